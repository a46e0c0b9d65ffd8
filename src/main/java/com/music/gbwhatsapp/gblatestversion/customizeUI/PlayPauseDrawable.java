/*
 * A white play or pause icon drawn from the current bounds. showPlay and showPause flip one flag
 * and invalidate, and draw picks the shape from that flag.
 */
package com.music.gbwhatsapp.gblatestversion.customizeUI;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws a play triangle or two pause bars in white. The animate flag is taken and the shape
 * switches at once.
 */
public class PlayPauseDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean pause;

    public PlayPauseDrawable() {
        paint.setColor(0xFFFFFFFF);
    }

    public void showPause(boolean animate) {
        pause = true;
        invalidateSelf();
    }

    public void showPlay(boolean animate) {
        pause = false;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // Both shapes start a quarter in from the left and top and span half the height; for
        // 100x100 bounds at the origin, l=25 and t=25.
        float w = b.width(), h = b.height(), l = b.left + w / 4, t = b.top + h / 4;
        if (pause) {
            // For a width of 100 the bars span x 25 to 41.7 and 58.3 to 75, a w/6 gap apart.
            canvas.drawRect(l, t, l + w / 6, t + h / 2, paint);
            canvas.drawRect(l + w / 3, t, l + w / 2, t + h / 2, paint);
        } else {
            Path p = new Path();
            p.moveTo(l, t);
            // The tip sits at mid-height of the shape, (75, 50) for 100x100 bounds.
            p.lineTo(l + w / 2, t + h / 4);
            p.lineTo(l, t + h / 2);
            p.close();
            canvas.drawPath(p, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
