package com.github.rubensousa.previewseekbar;

/**
 * Stand-in for the PreviewSeekBar library's PreviewView (2.x; the library is not served by the
 * registry): only the listener the player screen implements.
 */
public interface PreviewView {

    interface OnPreviewChangeListener {
        void onStartPreview(PreviewView previewView, int progress);

        void onStopPreview(PreviewView previewView, int progress);

        void onPreview(PreviewView previewView, int progress, boolean fromUser);
    }
}
