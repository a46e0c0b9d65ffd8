package com.music.gbwhatsapp.gblatestversion.staussaver.Util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/** The viewer's image: pinch to zoom between 1x and 4x. */
public class VERSION_TouchImageView extends AppCompatImageView {
    private final ScaleGestureDetector detector;

    public VERSION_TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float scale = Math.max(1f, Math.min(4f, getScaleX() * d.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Takes the whole gesture, so the second finger reaches the detector; the pager still
        // intercepts horizontal swipes.
        detector.onTouchEvent(event);
        return true;
    }
}
