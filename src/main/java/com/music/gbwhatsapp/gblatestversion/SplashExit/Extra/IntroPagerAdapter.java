/*
 * Supplies pages to the guide pager: each page inflates one layout, sets the animation and caption
 * for its position, and attaches itself to the container. The inflated root is the page key,
 * compared by identity in isViewFromObject and removed in destroyItem. Both methods cast it to
 * LinearLayout, so that layout's root must be one.
 */
package com.music.gbwhatsapp.gblatestversion.SplashExit.Extra;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.music.gbwhatsapp.gblatestversion.R;

import java.util.Objects;

public class IntroPagerAdapter extends PagerAdapter {
    int[] animations;
    Context context;
    LayoutInflater inflater;
    String[] texts;

    /**
     * Takes the guide activity itself as the context and uses it to get the layout inflater once.
     */
    public IntroPagerAdapter(Ad2_ExtraScreen2 ad2_guide, int[] anims, String[] des) {
        this.context = ad2_guide;
        this.animations = anims;
        this.texts = des;
        this.inflater = (LayoutInflater) ad2_guide.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The count comes from animations alone, so texts must be at least as long for every
        // position to bind.
        return this.animations.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = this.inflater.inflate(R.layout.ad2_activity_extrascreen_adpater, container, false);
        ((LottieAnimationView) itemView.findViewById(R.id.imageGuide)).setAnimation(this.animations[position]);
        ((TextView) itemView.findViewById(R.id.textInfo)).setText(this.texts[position]);
        // Throws a NullPointerException on a null container before addView is called.
        Objects.requireNonNull(container);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }
}
