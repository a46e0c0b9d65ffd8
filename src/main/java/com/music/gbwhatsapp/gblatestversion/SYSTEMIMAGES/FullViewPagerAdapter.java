/*
 * Builds the pages of a swipeable full-screen viewer, one per MediaItem in the list it was given,
 * loading each item's path into the page's large image view with Glide. Each page has a play icon
 * that hands the item's path to an external viewer as video, and delete and share icons that click
 * the owning screen's own buttons, so that screen's handlers decide what they act on. Pages are
 * added to and removed from the container by this adapter and matched by view identity; no pager
 * state is saved or restored.
 */
package com.music.gbwhatsapp.gblatestversion.SYSTEMIMAGES;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.music.gbwhatsapp.gblatestversion.R;

import java.io.File;
import java.util.ArrayList;

public class FullViewPagerAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<MediaItem> items;
    /**
     * The owning screen; its deleteButton and shareButton fields must be set before any page icon
     * is tapped, since the page listeners call performClick on them.
     */
    private TordaLia_FullViewActivity fullViewActivity;

    public FullViewPagerAdapter(Context context2, ArrayList<MediaItem> arrayList, TordaLia_FullViewActivity fullViewActivity) {
        this.context = context2;
        this.fullViewActivity = fullViewActivity;
        this.items = arrayList;
        this.inflater = LayoutInflater.from(this.context);
    }

    public void playVideo(int i, View view) {
        Intent intent = new Intent("android.intent.action.VIEW");
        Uri uri = Uri.parse(this.items.get(i).path);
        if (uri.getScheme() == null) {
            uri = Uri.fromFile(new File(this.items.get(i).path));
        }
        intent.setDataAndType(uri, "video/*");
        this.context.startActivity(intent);
    }

    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }

    public int getCount() {
        return this.items.size();
    }

    // POSITION_NONE: pages are always recreated
    public int getItemPosition(Object obj) {
        return -2;
    }


    @SuppressLint("WrongConstant")
    public Object instantiateItem(ViewGroup viewGroup, final int i) {
        // Inflated without attaching because the page is added to the container by hand below,
        // which PagerAdapter expects instantiateItem to do.
        View inflate = this.inflater.inflate(R.layout.tordalia_avd_slidingimages_layout, viewGroup, false);
        ImageView imageView = inflate.findViewById(R.id.im_vpPlay);
        final ImageView imageView2 = (ImageView) inflate.findViewById(R.id.im_share);
        final ImageView imageView3 = (ImageView) inflate.findViewById(R.id.im_delete);
        final ImageView imageView4 = (ImageView) inflate.findViewById(R.id.im_fullViewImage);
        MediaItem mediaItem = this.items.get(i);
        Glide.with(this.context).load(mediaItem.path).into(imageView4);
        viewGroup.addView(inflate, 0);
        imageView.setOnClickListener(new View.OnClickListener() {
            // Copies the page's position at creation, so the play icon opens the item this page
            // was built for.
            private final int itemPosition;

            {
                itemPosition = i;
            }

            public final void onClick(View view) {
                FullViewPagerAdapter.this.playVideo(itemPosition, view);
            }
        });

        // The page's delete and share do what the screen's buttons do, on the page shown.
        imageView3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                fullViewActivity.deleteButton.performClick();
            }
        });

        imageView2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                fullViewActivity.shareButton.performClick();
            }

        });
        return inflate;
    }

    /**
     * Pages are the view objects returned by instantiateItem, so a page belongs to a key only when
     * they are the same view.
     */
    public boolean isViewFromObject(View view, Object obj) {
        return view.equals(obj);
    }

    /**
     * Nothing is restored, matching saveState, which returns no state.
     */
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    public Parcelable saveState() {
        return null;
    }
}
