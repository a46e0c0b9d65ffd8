/*
 * Shows the status videos found on the device in a two-column grid, inside a screen with three
 * tabs (images, videos, saved) and ad placements. onCreate wires the tabs and the item-click
 * listener, builds the ItemClickHelper, then starts LoadVideosTask. The task reads the status type
 * from that helper, scans one or both status folders on a background thread, and stores the .mp4
 * files in the shared static list FileLists.hiddenFiles. The UI thread then shows either a "no
 * data" view or a MediaGridAdapter over that same list. Tapping a tile or switching tabs first
 * goes through an interstitial ad, and the next activity starts inside the ad callback.
 */
package com.music.gbwhatsapp.gblatestversion.videodownloaderwhts.staussaver.Activity;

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
import com.music.gbwhatsapp.gblatestversion.videodownloaderwhts.staussaver.Util.FileLists;
import com.personal.adsdk.Globals;
import com.personal.adsdk.CallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import media.viewer.MediaGridAdapter;
import common.BaseActivity;
import common.ItemClickHelper;
import common.OnItemPlayListener;

public class DW_VERSION_VideoFragment extends BaseActivity {
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private TextView noDataView;
    /**
     * Holds the folder the background task resolved last. After a "wball" scan it points at the
     * business folder, not the standard one.
     */
    private String statusPath;
    private LayoutAnimationController layoutAnimation;
    private ItemClickHelper statusSource;
    private MediaGridAdapter adapter;

    /**
     * These are relative to the external storage root. Each folder pair is a legacy location and a
     * fallback under Android/media, and doInBackground tries them in that order. They are public,
     * static and non-final, so any code can change them before a scan runs.
     */
    public static String whatsAppStatusPath = "/WhatsApp/Media/.Statuses";
    public static String whatsAppStatusAndroidPath = "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
    public static String businessStatusPath = "/WhatsApp Business/Media/.Statuses";
    public static String businessStatusAndroidPath = "/Android/media/com.whatsapp/WhatsApp Business/Media/.Statuses";


    private OnItemPlayListener itemClickListener;
    private ImageView backButton;

    /**
     * These are the three tab buttons. Their backgrounds mark the video tab as the current one.
     */
    LinearLayout imageTab, videoTab, savedTab;

    // Walks the folder tree below the given root and collects every .mp4 file
    private List<File> listVideos(File videoFileRoot) {

        // Whatever has been collected is returned even if the walk fails partway, so a failure
        // gives a partial or empty list, never null.
        ArrayList<File> inFiles = new ArrayList<>();
        try {
            // The queue gives a breadth-first walk. Files directly under the root come before
            // files in subfolders.
            LinkedList<File> filesDirectory = new LinkedList<>();

            // listFiles() returns null when the root does not exist or cannot be read.
            // Arrays.asList(null) then throws, the catch below takes it, and the result is an
            // empty list. A missing status folder therefore gives no videos, not a crash.
            filesDirectory.addAll(Arrays.asList(videoFileRoot.listFiles()));
            while (!filesDirectory.isEmpty()) {

                File currentFile = filesDirectory.remove();
                if (currentFile.isDirectory()) {

                    // An unreadable subfolder throws here in the same way, which ends the whole
                    // walk with only the files found so far.
                    filesDirectory.addAll(Arrays.asList(currentFile.listFiles()));

                } else if (currentFile.getName().endsWith(".mp4")) {

                    // The match is case-sensitive, so a file named "clip.MP4" is skipped.
                    inFiles.add(currentFile);
                }
            }
        } catch (Exception e) {
            Log.d("error",e.toString());
        }
        return inFiles;
    }

    @Override
    public void onBackPressed() {
        // finish() runs only inside the ad callback, so the activity stays open until the ad SDK
        // calls back.
        com.personal.adsdk.AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, this, new CallbackListener() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, "", com.personal.adsdk.AdsManager.innerClickCount);
    }
    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.w_version_fragment_down);

        Globals.setupQurekaBanner(DW_VERSION_VideoFragment.this, (RelativeLayout) findViewById(R.id.rl_anim_header), 4);
        com.personal.adsdk.AdsManager adsManager = com.personal.adsdk.AdsManager.getInstance(this);
        adsManager.showBannerAd((ViewGroup) findViewById(R.id.native_container1), com.personal.adsdk.AdsManager.admobBannerIds[1]);

        backButton = findViewById(R.id.iv_back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Both position and type are captured by the inner callbacks and sent unchanged as the
        // "position" and "type" extras. DW_VERSION_ShowItem reads those extras by those exact
        // keys.
        itemClickListener = new OnItemPlayListener() {
            @Override
            public void onItemClick(int position, final String type) {
                com.personal.adsdk.AdsManager.getInstance(DW_VERSION_VideoFragment.this).showInterstitial(R.mipmap.ad_ic_launcher, DW_VERSION_VideoFragment.this, new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        Log.e("type vid: ", type);
                        startActivity(new Intent(DW_VERSION_VideoFragment.this, DW_VERSION_ShowItem.class).putExtra("position", position).putExtra("type", type));
                    }
                }, "", com.personal.adsdk.AdsManager.mainClickCount);
            }
        };

        imageTab = findViewById(R.id.image);
        videoTab = findViewById(R.id.video);
        savedTab = findViewById(R.id.saved);

        imageTab.setBackground(getResources().getDrawable(R.drawable.picsunelect));
        videoTab.setBackground(getResources().getDrawable(R.drawable.vidselect));
        savedTab.setBackground(getResources().getDrawable(R.drawable.picsunelect));


        imageTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.personal.adsdk.AdsManager.getInstance(DW_VERSION_VideoFragment.this).showInterstitial(R.mipmap.ad_ic_launcher, DW_VERSION_VideoFragment.this, new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        // Calling finish() right after startActivity makes the tab switch replace
                        // this screen instead of stacking on it. overridePendingTransition(0, 0)
                        // turns off the transition animation so the tabs feel like one screen.
                        startActivity(new Intent(DW_VERSION_VideoFragment.this, DW_VERSION_StatusActivity.class));
                        finish();
                        overridePendingTransition(0, 0);

                    }
                }, "", com.personal.adsdk.AdsManager.mainClickCount);
            }
        });
        videoTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        savedTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.personal.adsdk.AdsManager.getInstance(DW_VERSION_VideoFragment.this).showInterstitial(R.mipmap.ad_ic_launcher, DW_VERSION_VideoFragment.this, new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(DW_VERSION_VideoFragment.this, DW_VERSION_DownloadFragment.class));
                        finish();
                        overridePendingTransition(0, 0);
                    }
                }, "", com.personal.adsdk.AdsManager.mainClickCount);

            }
        });


        // This helper must exist before the task starts, because doInBackground asks it for the
        // status type.
        statusSource = new ItemClickHelper(this, itemClickListener);
        layoutAnimation = AnimationUtils.loadLayoutAnimation(this, R.anim.w_layout_animation_from_bottom);

        progressBar = findViewById(R.id.progressbar_fragment);
        recyclerView = findViewById(R.id.recyclerView_fragment);
        noDataView = findViewById(R.id.textView_nodata_fragment);

        noDataView.setVisibility(View.GONE);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        // The scan runs off the UI thread, and all view changes happen in onPreExecute and
        // onPostExecute.
        new LoadVideosTask().execute();
    }


    @SuppressLint("StaticFieldLeak")
    public class LoadVideosTask extends AsyncTask<String, String, String> {

        /**
         * This is written on the worker thread and read in onPostExecute. AsyncTask makes writes
         * from doInBackground visible to onPostExecute.
         */
        boolean failed = false;

        @SuppressLint("WrongConstant")
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            noDataView.setVisibility(View.GONE);
        }

        @Override
        public String doInBackground(String... strings) {
            try {
                File file;

                // Only "w", "wb" and "wball" are handled. Any other value leaves
                // FileLists.hiddenFiles holding whatever an earlier scan put there.
                switch (statusSource.getStatusType()) {
                    case "w":
                        // The legacy folder wins whenever it exists. The fallback is used without
                        // its own existence check, because listVideos turns a missing folder into
                        // an empty list.
                        statusPath = new File(Environment.getExternalStorageDirectory() + (whatsAppStatusPath)).exists() ? (Environment.getExternalStorageDirectory() + (whatsAppStatusPath)) : (Environment.getExternalStorageDirectory() + (whatsAppStatusAndroidPath));
                        file = new File(statusPath);
                        // clear() empties the old list object in place, and then the field is
                        // pointed at the fresh list from listVideos.
                        FileLists.hiddenFiles.clear();
                        FileLists.hiddenFiles = listVideos(file);


                        break;
                    case "wb":
                        statusPath = new File(Environment.getExternalStorageDirectory() + (businessStatusPath)).exists() ? (Environment.getExternalStorageDirectory() + (businessStatusPath)) : (Environment.getExternalStorageDirectory() + (businessStatusAndroidPath));
                        file = new File(statusPath);
                        FileLists.hiddenFiles.clear();
                        FileLists.hiddenFiles = listVideos(file);

                        break;
                    case "wball":
                        // "wball" merges both folders. The standard folder's videos replace the
                        // list and the business folder's are appended after them. For example, 3
                        // and 2 .mp4 files give 5 tiles, with the standard ones first.
                        statusPath = new File(Environment.getExternalStorageDirectory() + (whatsAppStatusPath)).exists() ? (Environment.getExternalStorageDirectory() + (whatsAppStatusPath)) : (Environment.getExternalStorageDirectory() + (whatsAppStatusAndroidPath));
                        file = new File(statusPath);
                        FileLists.hiddenFiles.clear();
                        FileLists.hiddenFiles = listVideos(file);

                        statusPath = new File(Environment.getExternalStorageDirectory() + (businessStatusPath)).exists() ? (Environment.getExternalStorageDirectory() + (businessStatusPath)) : (Environment.getExternalStorageDirectory() + (businessStatusAndroidPath));
                        FileLists.hiddenFiles.addAll(listVideos(new File(statusPath)));
                        break;
                }



            } catch (Exception e1) {
                failed = true;
                Log.d("error", e1.toString());

            }
            return null;
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onPostExecute(String result) {
            if (!failed) {
                // This branch means the scan succeeded and found nothing, which is different from
                // a failed scan.
                if (FileLists.hiddenFiles.size() == 0) {
                    noDataView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    noDataView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // The adapter is handed the shared static list itself, so a later scan that
                    // reassigns FileLists.hiddenFiles does not reach this adapter.
                    adapter = new MediaGridAdapter(DW_VERSION_VideoFragment.this, FileLists.hiddenFiles, "video", "vid", statusSource);
                    recyclerView.setAdapter(adapter);
                    // The layout animation is set after the adapter so the first batch of tiles
                    // animates in from the bottom.
                    recyclerView.setLayoutAnimation(layoutAnimation);

                }
            } else {
                recyclerView.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
            }

            // Only this line hides the spinner on the failure path, because the else branch above
            // leaves the progress bar alone.
            progressBar.setVisibility(View.GONE);
            super.onPostExecute(String.valueOf(result));
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        com.personal.adsdk.AdsManager adsManager = com.personal.adsdk.AdsManager.getInstance(this);
        // The native ad container is filled again on every resume, including the first one right
        // after onCreate.
        adsManager.showNativeAdView((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", com.personal.adsdk.AdsManager.admobNativeIds[2], "");
    }
}
