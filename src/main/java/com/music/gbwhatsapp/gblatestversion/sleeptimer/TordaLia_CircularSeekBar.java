/*
 * Custom view drawing a grey ring, plus a green arc from twelve o'clock sweeping clockwise in
 * proportion to progress over max, with the value and sub text centred. A touch maps the finger's
 * angle around the view centre to a value. Every change, from code or touch, goes through the
 * private setProgress, which clamps to 0..max, notifies the listener and redraws.
 */
package com.music.gbwhatsapp.gblatestversion.sleeptimer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A round seek bar: the arc shows progress of max, the centre shows the value and a sub text;
 * dragging around the centre sets the value.
 */
public class TordaLia_CircularSeekBar extends View {

    public interface OnCircularSeekBarChangeListener {
        void onProgressChanged(TordaLia_CircularSeekBar bar, int progress, boolean fromUser);

        void onStartTrackingTouch(TordaLia_CircularSeekBar bar);

        void onStopTrackingTouch(TordaLia_CircularSeekBar bar);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * max starts at 100; setMax does not re-clamp progress, so a lower max leaves a larger
     * progress until the next set.
     */
    private int progress, max = 100;
    private String subText = "";
    private OnCircularSeekBarChangeListener listener;

    public TordaLia_CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        setProgress(progress, false);
    }

    private void setProgress(int value, boolean fromUser) {
        // Clamps before notifying, e.g. 150 with max 100 gives 100 and -5 gives 0; the listener
        // fires even when the value did not change.
        progress = Math.max(0, Math.min(max, value));
        if (listener != null) listener.onProgressChanged(this, progress, fromUser);
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setSubText(String subText) {
        this.subText = subText;
        invalidate();
    }

    public void setOnSeekBarChangeListener(OnCircularSeekBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Radius is inset by 12 px so the 12 px stroke, centred on the oval, stays inside the
        // view.
        float w = getWidth(), h = getHeight(), r = Math.min(w, h) / 2 - 12;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(12);
        paint.setColor(0xFF9E9E9E);
        RectF oval = new RectF(w / 2 - r, h / 2 - r, w / 2 + r, h / 2 + r);
        canvas.drawOval(oval, paint);
        paint.setColor(0xFF4CAF50);
        // -90 starts at the top; the sweep is 360 times progress over max, so 25 of 100 draws 90
        // degrees. Math.max(1, max) avoids dividing by zero when max is 0.
        canvas.drawArc(oval, -90, 360f * progress / Math.max(1, max), false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF212121);
        // Both text sizes scale with the radius, so the labels grow and shrink with the view.
        paint.setTextSize(r / 2);
        canvas.drawText(String.valueOf(progress), w / 2, h / 2, paint);
        paint.setTextSize(r / 5);
        canvas.drawText(subText, w / 2, h / 2 + r / 3, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // atan2(dx, -dy) measures clockwise from straight up: a touch to the right gives 90, below
        // gives 180, and left gives -90, turned into 270 on the next step.
        double angle = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
        if (event.getAction() == MotionEvent.ACTION_DOWN && listener != null) listener.onStartTrackingTouch(this);
        // With max 60, a touch at 90 degrees gives 15. DOWN, MOVE and UP all set progress, so the
        // release point counts too; a point just left of the top gives nearly 360, which rounds to
        // max.
        setProgress((int) Math.round((angle < 0 ? angle + 360 : angle) / 360 * max), true);
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) listener.onStopTrackingTouch(this);
        // Returning true claims the gesture, so MOVE and UP keep arriving here.
        return true;
    }
}
