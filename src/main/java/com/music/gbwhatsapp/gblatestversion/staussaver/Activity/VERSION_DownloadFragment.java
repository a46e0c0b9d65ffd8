/*
 * Screen that lists saved status images and videos in a two-column grid. onCreate builds the
 * folder path under external storage, sets up the tabs and the item-tap callback, then calls
 * reloadList. reloadList scans the folder into the static StatusFileLists.downloadFiles and binds
 * a StatusGridAdapter to it. onResume scans again, so files saved elsewhere appear on return. Each
 * tab, a tapped item and the back button first show an interstitial and act only inside its
 * callback.
 */
package com.music.gbwhatsapp.gblatestversion.staussaver.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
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

import common.BaseActivity;
import common.ItemClickHelper;
import common.OnItemPlayListener;
import status.gallery.StatusGridAdapter;

public class VERSION_DownloadFragment extends BaseActivity {
    /**
     * Assigned in onCreate; reloadList builds its ItemClickHelper from it, so it must be set
     * before the first reload.
     */
    private OnItemPlayListener callback;
    private ItemClickHelper helper;
    private ImageView backButton;
    private StatusGridAdapter adapter;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private TextView noDataText;

    /**
     * Appended to the Download path, so both of its slashes are needed.
     */
    public String statusFolder = "/status/";

    // Collects all image and video files below the folder, descending into subfolders.
    private List<File> listMediaFiles(File folder) {
        // The LinkedList is used as a queue: remove takes the head and addAll appends to the tail,
        // so folders are walked breadth first.
        List<File> list = new ArrayList<>();
        try {
            LinkedList<File> stack = new LinkedList<>();
            // listFiles returns null for a missing or unreadable folder; Arrays.asList then
            // throws, and the catch returns what was found so far, which is empty for a missing
            // root.
            stack.addAll(Arrays.asList(folder.listFiles()));

            while (!stack.isEmpty()) {
                File current = stack.remove();
                // Matching is case-sensitive, so "a.jpg" is listed and "A.JPG" is not; other
                // extensions are skipped.
                if (current.isDirectory()) {
                    stack.addAll(Arrays.asList(current.listFiles()));
                } else if (current.getName().endsWith(".png") ||
                        current.getName().endsWith(".jpg") ||
                        current.getName().endsWith(".gif") ||
                        current.getName().endsWith(".mp4")) {
                    list.add(current);
                }
            }
        } catch (Exception e) {
            // A failure is only logged, and a partial list is returned.
            Log.d("error", e.toString());
        }
        return list;
    }

    private File statusDir;
    private String filePath;
    @SuppressLint("WrongConstant")
    public void reloadList() {
        // Rebuilt on every reload from the current callback.
        helper = new ItemClickHelper(this, callback);
        LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(this, R.anim.w_layout_animation_from_bottom);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setLayoutAnimation(animationController);

        // Clearing empties the old list object before the field is pointed at a new one, so
        // anything still holding the old list sees it empty.
        StatusFileLists.downloadFiles.clear();
        StatusFileLists.downloadFiles = listMediaFiles(statusDir);
        adapter = new StatusGridAdapter(this, StatusFileLists.downloadFiles, "all", "down", helper);
        // For an empty result the "no data" text replaces the grid; the progress bar is hidden in
        // both branches.
        if (StatusFileLists.downloadFiles.size() == 0) {
            noDataText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else {
            noDataText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onBackPressed() {
        // finish runs only from the ad callback, so the screen stays open until that callback
        // fires.
        AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, VERSION_DownloadFragment.this, new CallbackListener() {
            @Override
            public void callbackCall() {
                finish();
            }
        },  "", AdsManager.innerClickCount);
    }

    LinearLayout imageTab;
    LinearLayout videoTab;
    LinearLayout savedTab;
    LinearLayout statusTab;

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.w_version_fragment);
        Globals.setupQurekaBanner(this, (RelativeLayout) findViewById(R.id.rl_anim_header), 4);

        AdsManager.getInstance(this).showBannerAd((ViewGroup) findViewById(R.id.native_container1),AdsManager.admobBannerIds[1]);
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });
        // Example: if app_name1 is "Saver", the path ends in "/Download/Saver/status/" under the
        // external storage root.
        String suspectedPath = "/Download/" + getResources().getString(R.string.app_name1) + statusFolder;
        filePath = Environment.getExternalStorageDirectory() + suspectedPath;


        Log.e("value2", filePath);

        statusDir = new File(filePath);
        progressBar = (ProgressBar) findViewById(R.id.progressbar_fragment);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView_fragment);
        noDataText = (TextView) findViewById(R.id.textView_nodata_fragment);
        // All three views stay hidden until reloadList decides which one to show.
        noDataText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        imageTab = findViewById(R.id.image);
        videoTab = findViewById(R.id.video);
        savedTab = findViewById(R.id.saved);
        statusTab = findViewById(R.id.status);

        // Above Android 10 (API 29) a single status tab is shown; on older versions separate image
        // and video tabs replace it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            statusTab.setVisibility(View.VISIBLE);
            imageTab.setVisibility(View.GONE);
            videoTab.setVisibility(View.GONE);
        } else {
            statusTab.setVisibility(View.GONE);
            imageTab.setVisibility(View.VISIBLE);
            videoTab.setVisibility(View.VISIBLE);
        }
        statusTab.setBackground(getResources().getDrawable(R.drawable.w_btnunselected));
        imageTab.setBackground(getResources().getDrawable(R.drawable.w_btnunselected));
        videoTab.setBackground(getResources().getDrawable(R.drawable.w_btnunselected));
        // The saved tab is drawn as selected because this screen is the saved view.
        savedTab.setBackground(getResources().getDrawable(R.drawable.w_btnselected));

        callback = new OnItemPlayListener() {
            @Override
            public void onItemPlay(int position, String type) {
                Log.e("type down: " , type);
                AdsManager.getInstance(VERSION_DownloadFragment.this).showInterstitial(R.mipmap.ad_ic_launcher,VERSION_DownloadFragment.this, new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        // The tapped position, the item type and the "fromdownload" marker go to
                        // VERSION_ShowItem.
                        startActivity(new Intent(VERSION_DownloadFragment.this, VERSION_ShowItem.class)
                                .putExtra("position", position)
                                .putExtra("type", type).putExtra("from", "fromdownload"));

                    }
                },  "", AdsManager.mainClickCount);



            }
        };

        // The status and image tabs both open VERSION_StatusActivity and close this screen;
        // overridePendingTransition(0, 0) turns off the switch animation.
        statusTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdsManager.getInstance(VERSION_DownloadFragment.this).showInterstitial(R.mipmap.ad_ic_launcher,VERSION_DownloadFragment.this, new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(VERSION_DownloadFragment.this, VERSION_StatusActivity.class));
                        finish();
                        overridePendingTransition(0, 0);

                    }
                },  "", AdsManager.mainClickCount);
            }
        });
        imageTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdsManager.getInstance(VERSION_DownloadFragment.this).showInterstitial(R.mipmap.ad_ic_launcher,VERSION_DownloadFragment.this, new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(VERSION_DownloadFragment.this, VERSION_StatusActivity.class));
                        finish();
                        overridePendingTransition(0, 0);

                    }
                },  "", AdsManager.mainClickCount);
            }
        });

        videoTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AdsManager.getInstance(VERSION_DownloadFragment.this).showInterstitial(R.mipmap.ad_ic_launcher,VERSION_DownloadFragment.this, new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(VERSION_DownloadFragment.this, VERSION_VideoFragment.class));
                        finish();
                        overridePendingTransition(0, 0);

                    }
                },  "", AdsManager.mainClickCount);
            }
        });

        // A click here does nothing, since this screen already is the saved tab.
        savedTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // reloadList builds this helper again straight away.
        helper = new ItemClickHelper(this, callback);
        // onResume follows onCreate, so the folder is scanned twice when the screen opens.
        reloadList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scanning again here picks up files added or deleted while the screen was in the
        // background.
        reloadList();
        AdsManager.getInstance(VERSION_DownloadFragment.this).showNativeAdView((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdsManager.admobNativeIds[2], "");


    }

}
