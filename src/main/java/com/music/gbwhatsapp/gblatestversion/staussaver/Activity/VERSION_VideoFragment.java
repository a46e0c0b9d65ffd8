/*
 * Lists status videos found on external storage in a two-column grid, with tabs that switch to the
 * image and saved screens. onCreate wires the views and listeners, then starts VideoLoadTask. That
 * task picks folders by the type statusSource reports and fills the shared
 * StatusFileLists.videoFiles off the main thread through findVideoFiles. On the main thread it
 * then shows either the grid or the no-data text. Tab switches, item opens and the back action
 * each run only once the ad call's callback fires.
 */
package com.music.gbwhatsapp.gblatestversion.staussaver.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.gbwhatsapp.gblatestversion.R;
import com.music.gbwhatsapp.gblatestversion.staussaver.Util.StatusFileLists;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.CallbackListener;
import com.personal.adsdk.Globals;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import status.gallery.StatusGridAdapter;
import common.BaseActivity;
import common.ItemClickHelper;
import common.OnItemPlayListener;

public class VERSION_VideoFragment extends BaseActivity {
    /**
     * Paths are relative to the external storage root; each Android11 variant is used only when
     * its legacy folder does not exist.
     */
    public static String whatsappStatusPath = "/WhatsApp/Media/.Statuses";
    public static String whatsappStatusPathAndroid11 = "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses";

    public static String businessStatusPath = "/WhatsApp Business/Media/.Statuses";
    public static String businessStatusPathAndroid11 = "/Android/media/com.whatsapp/WhatsApp Business/Media/.Statuses";

    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private TextView noDataText;
    /**
     * Overwritten on every scan; in the "wball" case it ends up holding the
     * businessStatusPath-based folder.
     */
    private String statusPath;
    private StatusGridAdapter adapter;
    private LayoutAnimationController layoutAnimation;
    private ItemClickHelper statusSource;
    private OnItemPlayListener itemClickListener;
    LinearLayout imageTab, videoTab, savedTab;
    private ImageView backButton;

    // Walks the directory tree breadth-first and collects all .mp4 files.
    private List<File> findVideoFiles(File directory) {
        List<File> result = new ArrayList<>();
        try {
            // listFiles returns null for a missing or unreadable folder, so Arrays.asList throws
            // and the catch returns an empty list.
            Queue<File> queue = new LinkedList<>(Arrays.asList(directory.listFiles()));
            while (!queue.isEmpty()) {
                // FIFO removal checks every entry of one level before its subfolders, so shallower
                // files come first in result.
                File file = queue.remove();
                if (file.isDirectory()) {
                    // A null listing from a subfolder throws here, ending the walk and keeping
                    // only the files collected so far.
                    queue.addAll(Arrays.asList(file.listFiles()));
                } else if (file.getName().endsWith(".mp4")) {
                    // The match is case-sensitive: ".MP4" and other video extensions are not
                    // collected.
                    result.add(file);
                }
            }
        } catch (Exception e) {
            Log.d("error", e.toString());
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        // finish() runs only from the callback, so the screen stays open until the ad call invokes
        // it.
        AdManager.getInstance(VERSION_VideoFragment.this).showInterstitial(R.mipmap.ad_ic_launcher, VERSION_VideoFragment.this, new CallbackListener() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, "", AdsManager.innerClickCount);

    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.w_version_fragment);
        Globals.setupQurekaBanner(VERSION_VideoFragment.this, (RelativeLayout) findViewById(R.id.rl_anim_header), 4);

        AdsManager.getInstance(VERSION_VideoFragment.this).showBannerAd((ViewGroup) findViewById(R.id.native_container1), AdsManager.admobBannerIds[1]);

        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Item taps pass the received position i and type string to VERSION_ShowItem after the
        // interstitial callback.
        itemClickListener = new OnItemPlayListener() {
            @Override
            public void onItemClick(int i, String type) {
                AdsManager.getInstance(VERSION_VideoFragment.this).showInterstitial(R.mipmap.ad_ic_launcher, VERSION_VideoFragment.this, new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        Log.e("type vid: ", type);
                        startActivity(new Intent(VERSION_VideoFragment.this, VERSION_ShowItem.class).putExtra("position", i).putExtra("type", type));
                    }
                }, "", AdsManager.mainClickCount);


            }
        };

        imageTab = findViewById(R.id.image);
        videoTab = findViewById(R.id.video);
        savedTab = findViewById(R.id.saved);

        // The video tab is drawn selected because this screen is the video tab.
        imageTab.setBackground(getResources().getDrawable(R.drawable.w_btnunselected));
        videoTab.setBackground(getResources().getDrawable(R.drawable.w_btnselected));
        savedTab.setBackground(getResources().getDrawable(R.drawable.w_btnunselected));

        imageTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AdsManager.getInstance(VERSION_VideoFragment.this).showInterstitial(R.mipmap.ad_ic_launcher, VERSION_VideoFragment.this, new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(VERSION_VideoFragment.this, VERSION_StatusActivity.class));
                        // finish() after startActivity swaps this screen out instead of stacking
                        // it, and overridePendingTransition(0, 0) removes the animation so the tab
                        // change looks in-place.
                        finish();
                        overridePendingTransition(0, 0);

                    }
                }, "", AdsManager.mainClickCount);

            }
        });

        // Already on the video tab, so a tap does nothing.
        videoTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        savedTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdsManager.getInstance(VERSION_VideoFragment.this).showInterstitial(R.mipmap.ad_ic_launcher, VERSION_VideoFragment.this, new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(VERSION_VideoFragment.this, VERSION_DownloadFragment.class));
                        finish();
                        overridePendingTransition(0, 0);

                    }
                }, "", AdsManager.mainClickCount);

            }
        });

        // Built with itemClickListener and later handed to the adapter; VideoLoadTask reads
        // getStatusType() from it, so it must be set before the task is executed below.
        statusSource = new ItemClickHelper(VERSION_VideoFragment.this, itemClickListener);

        layoutAnimation = AnimationUtils.loadLayoutAnimation(VERSION_VideoFragment.this, R.anim.w_layout_animation_from_bottom);

        progressBar = findViewById(R.id.progressbar_fragment);
        recyclerView = findViewById(R.id.recyclerView_fragment);

        noDataText = findViewById(R.id.textView_nodata_fragment);
        noDataText.setVisibility(View.GONE);
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new GridLayoutManager(this,2));

         {
            // The scan runs once per onCreate; onResume does not rescan.
            new VideoLoadTask().execute();
        }
    }

    /**
     * Inner, not static, so it can reach the activity's views and fields; its String parameters
     * are unused and doInBackground returns null.
     */
    public class VideoLoadTask extends AsyncTask<String, String, String> {
        /**
         * Set only in doInBackground's catch and read in onPostExecute, which the framework runs
         * after doInBackground returns.
         */
        boolean hasError = false;

        @SuppressLint("WrongConstant")
        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // Shows only the spinner until onPostExecute decides between the grid and the no-data
            // text.
            progressBar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            noDataText.setVisibility(View.GONE);
        }

        @Override
        public String doInBackground(String... strings) {
            try {
                // A null type throws here and sets hasError. A type matching none of the three
                // cases leaves videoFiles as the previous scan left it.
                switch (statusSource.getStatusType()) {
                    case "w":
                        // The fallback path is used without checking that it exists; if it is also
                        // missing, findVideoFiles returns an empty list and the no-data text
                        // shows.
                        statusPath = new File(Environment.getExternalStorageDirectory() + whatsappStatusPath).exists() ? Environment.getExternalStorageDirectory() + whatsappStatusPath
                                : Environment.getExternalStorageDirectory() + whatsappStatusPathAndroid11;
                        File whatsappDirectory = new File(statusPath);
                        StatusFileLists.videoFiles.clear();
                        // Points the shared static field at the new list, so any holder of the old
                        // reference keeps the cleared, empty list.
                        StatusFileLists.videoFiles = findVideoFiles(whatsappDirectory);
                        break;

                    case "wb":
                        statusPath = new File(Environment.getExternalStorageDirectory() + businessStatusPath).exists() ? Environment.getExternalStorageDirectory() + businessStatusPath
                                : Environment.getExternalStorageDirectory() + businessStatusPathAndroid11;
                        File businessDirectory = new File(statusPath);
                        StatusFileLists.videoFiles.clear();
                        StatusFileLists.videoFiles = findVideoFiles(businessDirectory);
                        break;

                    case "wball":
                        statusPath = new File(Environment.getExternalStorageDirectory() + whatsappStatusPath).exists() ? Environment.getExternalStorageDirectory() + whatsappStatusPath
                                : Environment.getExternalStorageDirectory() + whatsappStatusPathAndroid11;
                        File whatsappDirectory1 = new File(statusPath);
                        StatusFileLists.videoFiles.clear();
                        StatusFileLists.videoFiles = findVideoFiles(whatsappDirectory1);
                        statusPath = new File(Environment.getExternalStorageDirectory() + businessStatusPath).exists() ? Environment.getExternalStorageDirectory() + businessStatusPath
                                : Environment.getExternalStorageDirectory() + businessStatusPathAndroid11;
                        // Appends the second folder's videos after the first's. videoFiles is the
                        // ArrayList findVideoFiles just returned, so addAll works; e.g. 3 and 2
                        // files give 5, with the first folder's videos first.
                        StatusFileLists.videoFiles.addAll(findVideoFiles(new File(statusPath)));
                        break;
                }
            } catch (Exception e) {
                hasError = true;
                Log.d("error", e.toString());
            }
            return null;
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onPostExecute(String s) {
            // This branch does not hide the spinner; the shared hide after the if does.
            if (hasError) {
                recyclerView.setVisibility(View.GONE);
                noDataText.setVisibility(View.VISIBLE);
            } else {
                if (StatusFileLists.videoFiles.size() == 0) {
                    noDataText.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    noDataText.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                    // A new adapter is built on each non-empty scan, over the shared list with the
                    // "video" and "vid" arguments and statusSource for clicks.
                    adapter = new StatusGridAdapter(VERSION_VideoFragment.this, StatusFileLists.videoFiles, "video", "vid", statusSource);
                    recyclerView.setAdapter(adapter);
                    recyclerView.setLayoutAnimation(layoutAnimation);
                }
            }
            // Hides the spinner on every path, including the error branch.
            progressBar.setVisibility(View.GONE);
            super.onPostExecute(String.valueOf(s));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the native ad is requested again each time the screen returns.
        AdsManager.getInstance(VERSION_VideoFragment.this).showNativeAdView((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdsManager.admobNativeIds[2], "");

    }
}
