/*
 * Callbacks the tab pager fires with a tab's page position.
 */
package com.music.gbwhatsapp.gblatestversion.DAILYMO;

public interface TabListener {
    void onTabClose(int position);
    void onTabSelect(int position);
}
