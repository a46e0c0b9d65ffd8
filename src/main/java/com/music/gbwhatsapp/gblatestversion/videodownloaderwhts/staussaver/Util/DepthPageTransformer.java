/*
 * Shrinks and fades ViewPager pages by their offset from centre, and hides pages more than one
 * page width away.
 */
package com.music.gbwhatsapp.gblatestversion.videodownloaderwhts.staussaver.Util;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class DepthPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position < -1) {
            page.setAlpha(0);
        } else if (position <= 1) {
            // An offset of 0.5 gives scale max(0.65, 0.5) = 0.65 and alpha max(0.3, 0.5) = 0.5.
            page.setScaleX(Math.max(0.65f, (1 - Math.abs(position))));
            page.setScaleY(Math.max(0.65f, (1 - Math.abs(position))));
            page.setAlpha(Math.max(0.3f, (1 - Math.abs(position))));
        } else {
            page.setAlpha(0);
        }
    }
}
