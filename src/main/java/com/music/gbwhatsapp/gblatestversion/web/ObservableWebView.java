/*
 * WebView that tracks the vertical scroll direction between successive onScrollChanged calls and
 * forwards scroll and touch events to one WebScrollListener. A touch up or cancel reports the
 * direction from the latest scroll.
 */
package com.music.gbwhatsapp.gblatestversion.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * WebView that reports its scrolling and touches to a WebScrollListener.
 */
public class ObservableWebView extends WebView {
    private WebScrollListener callbacks;
    private int lastScrollY;
    /**
     * STOP until the first scroll change arrives.
     */
    private ScrollDirection direction = ScrollDirection.STOP;

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewCallbacks(WebScrollListener callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // A larger t means the content moved toward its bottom, labelled UP here: last 100 and t
        // 140 gives UP, and an equal value gives STOP.
        direction = t > lastScrollY ? ScrollDirection.UP : t < lastScrollY ? ScrollDirection.DOWN : ScrollDirection.STOP;
        lastScrollY = t;
        if (callbacks != null) {
            // -1 tells whether it can still scroll toward the top, 1 toward the bottom.
            callbacks.onScrollChanged(t, canScrollVertically(-1), canScrollVertically(1));
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (callbacks != null) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                callbacks.onDownMotionEvent();
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                callbacks.onUpOrCancelMotionEvent(direction);
            }
        }
        // super always runs, so the page still scrolls and takes taps while being observed.
        return super.onTouchEvent(event);
    }
}
