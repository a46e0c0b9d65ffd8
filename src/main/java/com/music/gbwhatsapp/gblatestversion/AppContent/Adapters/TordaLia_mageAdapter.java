/*
 * Feeds a ViewPager four pages, each a plain ImageView showing one fixed drawable in array order,
 * created when the pager asks for a page and removed when it lets the page go.
 */
package com.music.gbwhatsapp.gblatestversion.AppContent.Adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.music.gbwhatsapp.gblatestversion.R;

/** The four image pages of the downloader guide. */
public class TordaLia_mageAdapter extends PagerAdapter {
    private static final int[] IMAGES = {R.drawable.fb1, R.drawable.insta1, R.drawable.tw1, R.drawable.tt1};
    private final Context context;

    public TordaLia_mageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return IMAGES.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so a page matches only its
        // own view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(IMAGES[position]);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the view added in instantiateItem, so it can be removed from the container
        // directly.
        container.removeView((View) object);
    }
}
