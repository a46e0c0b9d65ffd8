/*
 * Shrinks and fades ViewPager pages as they leave center, hiding those more than one page away.
 */
package com.music.gbwhatsapp.gblatestversion.staussaver.Util;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class DepthPageTransformer implements ViewPager.PageTransformer
{
    @Override
    public void transformPage(View view, float position)
    {
        // NaN also fails position <= 1, so it is hidden.
        if (position < -1 || !(position <= 1))
        {
            view.setAlpha(0);
        }
        else
        {
            // E.g. at 0.2 scale and alpha are 0.8; scale bottoms out at 0.65, alpha at 0.3.
            view.setScaleX(Math.max(.65f, 1 - Math.abs(position)));
            view.setScaleY(Math.max(.65f, 1 - Math.abs(position)));
            view.setAlpha(Math.max(.3f, 1 - Math.abs(position)));
        }
    }
}
