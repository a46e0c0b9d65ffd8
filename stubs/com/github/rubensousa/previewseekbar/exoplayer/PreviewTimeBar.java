/*
 * A DefaultTimeBar that passes each scrub move to the preview loader; unlike the library's bar, it
 * drops preview-change listeners, so none is ever called.
 */
package com.github.rubensousa.previewseekbar.exoplayer;

import android.content.Context;
import android.util.AttributeSet;

import com.github.rubensousa.previewseekbar.PreviewLoader;
import com.github.rubensousa.previewseekbar.PreviewView;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.TimeBar;

/**
 * Stand-in for the PreviewSeekBar library's PreviewTimeBar (not served by the registry): ExoPlayer's
 * DefaultTimeBar that, while it is scrubbed, asks the preview loader for the frame under the thumb.
 */
public class PreviewTimeBar extends DefaultTimeBar implements PreviewView {
    private PreviewLoader previewLoader;
    private long duration;

    public PreviewTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        addListener(new TimeBar.OnScrubListener() {
            @Override
            public void onScrubStart(TimeBar timeBar, long position) {
            }

            @Override
            public void onScrubMove(TimeBar timeBar, long position) {
                if (previewLoader != null) previewLoader.loadPreview(position, duration);
            }

            @Override
            public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
            }
        });
    }

    @Override
    public void setDuration(long duration) {
        super.setDuration(duration);
        this.duration = duration;
    }

    public void setPreviewLoader(PreviewLoader previewLoader) {
        this.previewLoader = previewLoader;
    }

    public void addOnPreviewChangeListener(PreviewView.OnPreviewChangeListener listener) {
    }
}
