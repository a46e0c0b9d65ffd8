package com.github.rubensousa.previewseekbar.exoplayer;

import android.content.Context;
import android.util.AttributeSet;

import com.github.rubensousa.previewseekbar.PreviewLoader;
import com.github.rubensousa.previewseekbar.PreviewView;
import com.google.android.exoplayer2.ui.DefaultTimeBar;

/**
 * Stand-in for the PreviewSeekBar library's PreviewTimeBar (not served by the registry): ExoPlayer's
 * DefaultTimeBar that keeps the preview loader and listeners it is given and shows no preview.
 */
public class PreviewTimeBar extends DefaultTimeBar implements PreviewView {
    private PreviewLoader previewLoader;
    private PreviewView.OnPreviewChangeListener listener;

    public PreviewTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPreviewLoader(PreviewLoader previewLoader) {
        this.previewLoader = previewLoader;
    }

    public void addOnPreviewChangeListener(PreviewView.OnPreviewChangeListener listener) {
        this.listener = listener;
    }
}
