/*
 * Lists every image row in the device's external MediaStore as a two-column grid and, after an
 * interstitial ad, opens the full-view screen for a tapped image. The static images list is filled
 * by loadImages and handed by reference to the adapter, so reordering or refilling it changes what
 * the grid shows. Header icons open other screens behind an interstitial and close this one. On
 * resume, flags left in static fields of the full-view screen cause this screen to restart, which
 * reloads the list.
 */
package com.music.gbwhatsapp.gblatestversion.SYSTEMIMAGES;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.gbwhatsapp.gblatestversion.MP3MUSIC.TordaLia_MainActivity;
import com.music.gbwhatsapp.gblatestversion.R;
import com.music.gbwhatsapp.gblatestversion.SystemVideos.TordaLia_VideoListActivity;
import com.music.gbwhatsapp.gblatestversion.videodownloaderwhts.staussaver.Activity.TordaLia_MyCreationVideoActivity;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.CallbackListener;
import com.personal.adsdk.Globals;

import java.util.ArrayList;
import java.util.Collections;

public class _SystemImgesActivity extends AppCompatActivity implements ImageListAdapter.OnItemClickListener {

    /**
     * Static, so the list outlives each instance of this screen; the adapter holds this same
     * object rather than a copy.
     */
    public static ArrayList<MediaItem> images = new ArrayList();
    RecyclerView recyclerView;
    ImageListAdapter adapter;
    LinearLayout noDataLayout;
    ImageView rightImage,localTextImage, musicImage;
    private ImageView backImage;

    /**
     * Runs the navigation only from the ad's callback; "Position" carries i, an index into images
     * after it was reversed in onCreate.
     */
    public void onItemClick(final int i) {
        AdsManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, _SystemImgesActivity.this, new CallbackListener() {
            public void callbackCall() {
                Intent intent = new Intent(_SystemImgesActivity.this, TordaLia_FullViewActivity.class);
                intent.putExtra("ImageDataFile", String.valueOf(images.get(i)));
                intent.putExtra("Position", i);
                startActivity(intent);
            }
        }, "", AdsManager.mainClickCount);
    }

    /**
     * Column order is not relied on, because loadImages looks each column up by name.
     */
    String[] projection = {"_data", "title", "_size", "height", "width"};

    /**
     * Clears and refills images in the provider's default order, since no selection or sort order
     * is passed.
     */
    public void loadImages() {
        images.clear();
        Cursor query = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, this.projection, (String) null, (String[]) null, (String) null);
        while (query.moveToNext()) {
            // Values are read as text, so size, height and width are kept as strings such as
            // "204800" or "1920".
            String string = query.getString(query.getColumnIndex("_data"));
            String string2 = query.getString(query.getColumnIndex("title"));
            String string3 = query.getString(query.getColumnIndex("_size"));
            String string4 = query.getString(query.getColumnIndex("height"));
            String string5 = query.getString(query.getColumnIndex("width"));
            MediaItem mediaItem = new MediaItem();
            mediaItem.setPath(string);
            mediaItem.setTitle(string2);
            mediaItem.setSize(string3);
            mediaItem.setHeight(string4);
            mediaItem.setWidth(string5);
            images.add(mediaItem);
        }
        // Releases the cursor once every row has been copied into MediaItem objects.
        query.close();
    }

    /**
     * The screen closes from the ad's callback rather than directly, so back is handled by the
     * interstitial flow.
     */
    public void onBackPressed() {
        AdManager.getInstance(_SystemImgesActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, _SystemImgesActivity.this, new CallbackListener() {
            public void callbackCall() {
                _SystemImgesActivity.this.finish();
            }
        }, "", AdsManager.innerClickCount);
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Passing FLAG_FULLSCREEN as both value and mask changes only that flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.hddownloadactivity_system_imges);
        // Header animation and banner ad are set up in their containers before the rest of the
        // screen is wired.
        Globals.setupQurekaBanner(_SystemImgesActivity.this, (RelativeLayout) findViewById(R.id.rl_anim_header), 4);
        AdsManager.getInstance(this).showBannerAd((ViewGroup) findViewById(R.id.native_container1), AdsManager.admobBannerIds[1]);

        // The on-screen back icon goes through the same ad-gated back handling as the system back
        // key.
        this.backImage = (ImageView) findViewById(R.id.iv_back);
        this.backImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                _SystemImgesActivity.this.onBackPressed();
            }
        });
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        this.noDataLayout = (LinearLayout) findViewById(R.id.NoDATA);
        musicImage = (ImageView) findViewById(R.id.music);
        ImageView leftImage = (ImageView) findViewById(R.id.tvLeft);
        this.rightImage = (ImageView) findViewById(R.id.tvRight);
        this.localTextImage = (ImageView) findViewById(R.id.localtext);

        // Reflects what the static list still holds from an earlier visit; it is checked again
        // after the reload below.
        if (images.size() == 0) {
            this.noDataLayout.setVisibility(View.VISIBLE);
        } else {
            this.noDataLayout.setVisibility(View.GONE);
        }
        // Reloads before the adapter is created, so the grid is built from the current MediaStore
        // contents.
        loadImages();
        this.recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        // The application context is passed for Glide and clicks come back to this screen through
        // onItemClick.
        this.adapter = new ImageListAdapter(getApplicationContext(), images, this);

        // newest images first
        Collections.reverse(images);

        // The list was reversed after the adapter took it, so the adapter sees the reversed order.
        this.recyclerView.setAdapter(adapter);
        // Shows the empty-state layout when the query returned no rows.
        if (images.size() == 0) {
            this.noDataLayout.setVisibility(View.VISIBLE);
        } else {
            this.noDataLayout.setVisibility(View.GONE);
        }
        this.adapter.notifyDataSetChanged();

        // Each header icon shows an interstitial, then starts its screen with no transition and
        // finishes this one, so it does not stay on the back stack.
        this.rightImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdsManager.getInstance(_SystemImgesActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, _SystemImgesActivity.this, new CallbackListener() {
                    public void callbackCall() {
                        Intent intent = new Intent(_SystemImgesActivity.this, TordaLia_MyCreationVideoActivity.class);
                        // Clearing the pending transition both before and after startActivity
                        // suppresses the switch animation.
                        _SystemImgesActivity.this.overridePendingTransition(0, 0);
                        _SystemImgesActivity.this.startActivity(intent);
                        _SystemImgesActivity.this.overridePendingTransition(0, 0);
                        _SystemImgesActivity.this.finish();
                    }
                }, "", AdsManager.mainClickCount);
            }
        });

        // Same ad-gated switch as the icon above, to the video list screen.
        this.localTextImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdsManager.getInstance(_SystemImgesActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, _SystemImgesActivity.this, new CallbackListener() {
                    public void callbackCall() {
                        Intent intent = new Intent(_SystemImgesActivity.this, TordaLia_VideoListActivity.class);
                        _SystemImgesActivity.this.overridePendingTransition(0, 0);
                        _SystemImgesActivity.this.startActivity(intent);
                        _SystemImgesActivity.this.overridePendingTransition(0, 0);
                        _SystemImgesActivity.this.finish();
                    }
                }, "", AdsManager.mainClickCount);
            }
        });

        // Same ad-gated switch, to the music screen.
        this.musicImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdsManager.getInstance(_SystemImgesActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, _SystemImgesActivity.this, new CallbackListener() {
                    public void callbackCall() {
                        Intent intent = new Intent(_SystemImgesActivity.this, TordaLia_MainActivity.class);
                        _SystemImgesActivity.this.overridePendingTransition(0, 0);
                        _SystemImgesActivity.this.startActivity(intent);
                        _SystemImgesActivity.this.overridePendingTransition(0, 0);
                        _SystemImgesActivity.this.finish();
                    }
                }, "", AdsManager.mainClickCount);
            }
        });

    }

    protected void onResume() {
        super.onResume();
        // The native ad is requested on every resume, including the first one after onCreate.
        AdsManager.getInstance(this).showNativeAdView((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdsManager.admobNativeIds[2], "");
        // restart the screen when the full view changed the image list
        if (TordaLia_FullViewActivity.deleteRequested) {
            // Updates the empty-state view just before the restart below.
            if (images.size() == 0) {
                this.noDataLayout.setVisibility(View.VISIBLE);
            } else {
                this.noDataLayout.setVisibility(View.GONE);
            }
            // Both flags are cleared before restarting, so the new instance does not restart
            // again, and a delete that also set the rename flag causes only one restart.
            TordaLia_FullViewActivity.deleteRequested = false;
            TordaLia_FullViewActivity.renameRequested = false;
            // Finishing and starting the same intent without transitions runs onCreate again,
            // which reloads the images from MediaStore.
            finish();
            overridePendingTransition(0, 0);
            startActivity(getIntent());
            overridePendingTransition(0, 0);
        }
        // A rename without a delete triggers the same restart.
        if (TordaLia_FullViewActivity.renameRequested) {
            TordaLia_FullViewActivity.renameRequested = false;
            finish();
            overridePendingTransition(0, 0);
            startActivity(getIntent());
            overridePendingTransition(0, 0);
        }
    }
}
