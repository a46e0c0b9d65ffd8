/*
 * Shows a list of media files as swipeable ViewPager pages, each page an inflated preview layout
 * whose cover image Glide loads straight from the file path. Pages are created in instantiateItem
 * and returned as their own key objects, which isViewFromObject matches by equality and
 * destroyItem removes from the container. Files whose names end in ".mp4" get a visible play
 * button that, on tap, shows an interstitial ad and then opens VideoPlayerActivity with the file
 * path.
 */
package com.music.gbwhatsapp.gblatestversion.Real;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.music.gbwhatsapp.gblatestversion.R;
import com.music.gbwhatsapp.gblatestversion.staussaver.VideoPlayerActivity;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.CallbackListener;

import java.io.File;
import java.util.ArrayList;

public class MediaPagerAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<File> files;
    private LayoutInflater inflater;

    /**
     * Paging state is neither saved nor restored: saveState returns null and this method ignores
     * its input, so pages are always rebuilt from the file list.
     */
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    public Parcelable saveState() {
        return null;
    }

    /**
     * The list is stored by reference, so the caller's later changes to it show up after
     * notifyDataSetChanged. The context is cast to PreviewActivity when a play button is tapped,
     * so it must be one.
     */
    public MediaPagerAdapter(Context context2, ArrayList<File> filesList, PreviewActivity fragmentActivity) {
        this.context = context2;
        this.files = filesList;
        this.inflater = LayoutInflater.from(context2);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getCount() {
        return this.files.size();
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public void destroyItem(@NonNull ViewGroup viewGroup, int i, @NonNull Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getItemPosition(Object obj) {
        // -2 is PagerAdapter.POSITION_NONE, so every notifyDataSetChanged discards and re-creates
        // all live pages instead of keeping them at their positions.
        return -2;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public boolean isViewFromObject(View view, Object obj) {
        return view.equals(obj);
    }

    @SuppressLint("WrongConstant")
    @NonNull
    @Override // androidx.viewpager.widget.PagerAdapter
    public Object instantiateItem(@NonNull final ViewGroup viewGroup, final int i) {

        // Inflated without attaching (false) because the view is added to the container explicitly
        // below, at child index 0.
        View inflate = this.inflater.inflate(R.layout.item_preview, viewGroup, false);
        final ImageView imageView = (ImageView) inflate.findViewById(R.id.imageViewPlay);
        Glide.with(context).load(files.get(i).getPath()).into((ImageView) inflate.findViewById(R.id.imageViewCover));
        viewGroup.addView(inflate, 0);
        // The match is case-sensitive: a file named "clip.MP4" gets no play button.
        if (this.files.get(i).getName().endsWith(".mp4")) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.parse(((File) MediaPagerAdapter.this.files.get(i)).getPath()), "video/*");
                MediaPagerAdapter.this.context.startActivity(intent);
            }
        });


        // Tap flow: the ad manager shows an interstitial, and only its callback launches the
        // player, passing the path under the "PathVideo" extra; the position i is captured here,
        // so the path is read from the list at tap time.
        imageView.setOnClickListener(view -> {

            AdsManager.getInstance((PreviewActivity) context).showInterstitial(R.mipmap.ad_ic_launcher, (PreviewActivity) context, new CallbackListener() {
                @Override
                public void callbackCall() {
                    Intent intent = new Intent(context, VideoPlayerActivity.class);
                    intent.putExtra("PathVideo", files.get(i).getPath());
                    context.startActivity(intent);
                }
            }, "", AdsManager.innerClickCount);
        });

        // The page view itself is the key object that ViewPager later hands back to
        // isViewFromObject and destroyItem.
        return inflate;
    }
}
