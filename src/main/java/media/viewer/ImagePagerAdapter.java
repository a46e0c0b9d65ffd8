/*
 * Pages through a list of media paths one full-screen view at a time, loading each into a zoomable
 * image view with Glide. Each page is inflated in instantiateItem, added to the container and
 * returned as its own key, which isViewFromObject matches by identity and destroyItem later
 * removes. A play button stays on for items not judged to be images and, after an interstitial ad
 * step, opens the player activity with the item's path.
 */
package media.viewer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.music.gbwhatsapp.gblatestversion.R;
import com.music.gbwhatsapp.gblatestversion.videodownloaderwhts.DW_VideoPlayerActivity;
import com.music.gbwhatsapp.gblatestversion.videodownloaderwhts.staussaver.Activity.DW_VERSION_ShowItem;
import com.music.gbwhatsapp.gblatestversion.staussaver.Util.VERSION_TouchImageView;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.CallbackListener;

import java.io.File;
import java.util.List;

import androidx.viewpager.widget.PagerAdapter;

public class ImagePagerAdapter extends PagerAdapter {
    /**
     * Items are used only through toString() as paths, so File objects and plain strings both
     * work.
     */
    private List<?> files;
    private Activity activity;
    private String mediaType;

    public ImagePagerAdapter(Activity activity, List<?> files,String mediaType) {
        this.activity = activity;
        this.files = files;
        this.mediaType=mediaType;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Returning this for every object means notifyDataSetChanged drops and rebuilds all live pages
     * instead of keeping any of them.
     */
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes it possible to reload the PagerAdapter
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        Log.e("image size: ",String.valueOf(files.size()));
        return files.size();
    }




    @SuppressLint("WrongConstant")
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.w_version_show_adapter_down, container, false);

        VERSION_TouchImageView imageView = view.findViewById(R.id.imageView_image_show_adapter);
        ImageView img_play = view.findViewById(R.id.imageView_play);


        // The .png test sits outside the mediaType checks, so any path containing .png hides the
        // button whatever the type. Under "all", x.jpg is hidden but x.mp4 keeps the button, and
        // under "video" x.jpg keeps it too.
        if (mediaType.equals("image") || (mediaType.equals("all") && files.get(position).toString().contains(".jpg")) || (files.get(position).toString().contains(".png"))
        ) {
            img_play.setVisibility(View.GONE);
        }

        img_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click casts the activity to DW_VERSION_ShowItem, so the adapter must be
                // given that activity for the button to work. The player opens only from the
                // callback, after the interstitial step.
                AdsManager.getInstance((DW_VERSION_ShowItem) activity).showInterstitial(R.mipmap.ad_ic_launcher, (DW_VERSION_ShowItem) activity, new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        Intent intent = new Intent(activity, DW_VideoPlayerActivity.class);
                        // The player reads the path from the "PathVideo" extra.
                        intent.putExtra("PathVideo", files.get(position).toString());
                        activity.startActivity(intent);
                    }
                }, "", AdsManager.mainClickCount);


            }
        });
        Log.e("image_adpter", files.get(position).toString());
        ((RequestBuilder) Glide.with(activity).load(files.get(position).toString()).placeholder(R.color.colorPrimary)).into(imageView);

        // The attached view doubles as the page key, and destroyItem later removes this same
        // object.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
