package com.music.gbwhatsapp.gblatestversion.web;

/**
 * Receives scroll position, scroll-stop and direction-change events.
 */
public interface WebScrollListener {

    void onScrollChanged(int scrollY, boolean canScrollUp, boolean canScrollDown);

    void onScrollStopped();

    void onDirectionChanged(ScrollDirection direction);
}
