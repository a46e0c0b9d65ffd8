/*
 * Holds one browser tab: its WebView, a selection flag and a title.
 */
package com.music.gbwhatsapp.gblatestversion.DAILYMO;

import android.webkit.WebView;

public class WebTab
{

    public boolean selected;
    public String title;
    public WebView webView;

    public WebTab(WebView webView) {
        this.webView = webView;
    }
}
