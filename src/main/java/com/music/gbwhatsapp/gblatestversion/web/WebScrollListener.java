package com.music.gbwhatsapp.gblatestversion.web;

/**
 * Receives scroll position, touch-down and touch-up events from an ObservableWebView.
 */
public interface WebScrollListener {

    void onScrollChanged(int scrollY, boolean canScrollUp, boolean canScrollDown);

    void onDownMotionEvent();

    void onUpOrCancelMotionEvent(ScrollDirection direction);
}
