/*
 * Shows the files saved under the app's Download status folder as a two-column grid, and opens a
 * tapped item in DW_VERSION_ShowItem. refreshList scans the folder and publishes the result
 * through the static FileLists.downloadFiles list. It runs at the end of onCreate and again in
 * every onResume, so the grid is rebuilt each time the screen returns to the foreground. The tab
 * bar switches screens, and each switch, each item tap and Back first pass through an interstitial
 * ad call, with the real action placed in its callback.
 */
package com.music.gbwhatsapp.gblatestversion.videodownloaderwhts.staussaver.Activity;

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
import com.music.gbwhatsapp.gblatestversion.videodownloaderwhts.staussaver.Util.FileLists;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.CallbackListener;
import com.personal.adsdk.Globals;

import media.viewer.MediaGridAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import common.BaseActivity;
import common.ItemClickHelper;
import common.OnItemPlayListener;

public class DW_VERSION_DownloadFragment extends BaseActivity {

    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private TextView noDataText;
    LinearLayout imageTab;
    LinearLayout videoTab;
    LinearLayout savedTab;
    LinearLayout statusTab;
    /**
     * Appended to the download folder path in onCreate, so it must begin and end with a slash.
     */
    public String folderName = "/status/";
    private ItemClickHelper clickHelper;
    private OnItemPlayListener itemClickListener;
    private File downloadDir;
    private String downloadPath;
    private MediaGridAdapter adapter;

    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, this, new CallbackListener() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, "", AdsManager.innerClickCount);
    }
    /**
     * Walks the tree breadth-first with a queue, adding every directory's children and keeping
     * only regular files. Example: root holding a.jpg and sub/b.mp4 yields [a.jpg, b.mp4].
     */
    private List<File> collectMediaFiles(File root) {
        List<File> mediaFiles = new ArrayList<File>();
        try {
            Queue<File> filesAndDirs = new LinkedList<File>();
            // If the folder does not exist, listFiles returns null and Arrays.asList throws. The
            // catch then returns an empty list, and an error midway returns whatever was collected
            // so far.
            List<File> filesDirs = Arrays.asList(root.listFiles());
            filesAndDirs.addAll(filesDirs);
            while (!filesAndDirs.isEmpty()) {
                File file = filesAndDirs.remove();
                if (file.isDirectory()) {
                    filesAndDirs.addAll(Arrays.asList(file.listFiles()));
                } else {
                    // The suffix test is case-sensitive, so "clip.MP4" or "photo.JPEG" is left
                    // out.
                    if (file.getName().endsWith(".png") || file.getName().endsWith(".jpg") || file.getName().endsWith(".gif") || file.getName().endsWith(".mp4")) {
                        mediaFiles.add(file);
                    }
                }
            }
        } catch (Exception e) {
            Log.d("error", e.toString());
        }
        return mediaFiles;
    }

    @SuppressLint("WrongConstant")
    public void refreshList() {

        // A fresh helper is built from itemClickListener on every refresh, so that listener must
        // be assigned before the first refreshList call.
        clickHelper = new ItemClickHelper(this, itemClickListener);
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(this, R.anim.w_layout_animation_from_bottom);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setLayoutAnimation(animation);
        // The old list object is emptied before the field is pointed at the new list, so any
        // holder of the previous reference sees it empty.
        FileLists.downloadFiles.clear();
        List<File> newlist = collectMediaFiles(downloadDir);
        FileLists.downloadFiles = newlist;
        adapter = new MediaGridAdapter(this, newlist, "all", "down", clickHelper);
        // With no files, only the no-data text is shown, and the adapter is never attached to the
        // RecyclerView.
        if (FileLists.downloadFiles.size() == 0) {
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

    private ImageView backButton;

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.w_version_fragment_down);

        Globals.setupQurekaBanner(this,(RelativeLayout) findViewById(R.id.rl_anim_header),4);
        AdsManager.getInstance(this).showBannerAd((ViewGroup) findViewById(R.id.native_container1), AdsManager.admobBannerIds[1]);
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // For an app_name1 value of "X", this gives "<external storage>/Download/X/status/".
        downloadPath = Environment.getExternalStorageDirectory() + "/Download/" + getResources().getString(R.string.app_name1) + folderName;
        Log.e("value2", downloadPath);
        downloadDir = new File(downloadPath);
        progressBar = (ProgressBar) findViewById(R.id.progressbar_fragment);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView_fragment);
        noDataText = (TextView) findViewById(R.id.textView_nodata_fragment);
        noDataText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        imageTab = (LinearLayout) findViewById(R.id.image);
        videoTab = (LinearLayout) findViewById(R.id.video);
        savedTab = (LinearLayout) findViewById(R.id.saved);
        statusTab = (LinearLayout) findViewById(R.id.status);
        // From API 30 (above Q) the image and video tabs are hidden, leaving the status and saved
        // tabs.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            imageTab.setVisibility(View.GONE);
            videoTab.setVisibility(View.GONE);
        } else {
            imageTab.setVisibility(View.VISIBLE);
            videoTab.setVisibility(View.VISIBLE);
        }
        // The saved tab is drawn as selected, since this screen is that tab.
        statusTab.setBackground(getResources().getDrawable(R.drawable.w_btnunselected));
        imageTab.setBackground(getResources().getDrawable(R.drawable.w_btnunselected));
        videoTab.setBackground(getResources().getDrawable(R.drawable.w_btnunselected));
        savedTab.setBackground(getResources().getDrawable(R.drawable.w_btnselected));

        // The tapped position and type travel as extras with "from" set to "fromdownload". The
        // position indexes the list built in refreshList.
        itemClickListener = new OnItemPlayListener() {
            @Override
            public void onItemClick(int position, final String type) {

                Log.e("type down: ", type);
                AdsManager.getInstance(DW_VERSION_DownloadFragment.this).showInterstitial(R.mipmap.ad_ic_launcher, DW_VERSION_DownloadFragment.this, new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(DW_VERSION_DownloadFragment.this, DW_VERSION_ShowItem.class).putExtra("position", position).putExtra("type", type).putExtra("from", "fromdownload"));
                    }
                }, "", AdsManager.mainClickCount);


            }
        };
        // The status and image tabs both open DW_VERSION_StatusActivity.
        statusTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AdsManager.getInstance(DW_VERSION_DownloadFragment.this).showInterstitial(R.mipmap.ad_ic_launcher, DW_VERSION_DownloadFragment.this, new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(DW_VERSION_DownloadFragment.this, DW_VERSION_StatusActivity.class));
                        // Finishing and passing 0,0 to overridePendingTransition makes the tab
                        // change swap screens with no animation and keeps only one tab screen on
                        // the back stack.
                        finish();
                        overridePendingTransition(0, 0);
                    }
                }, "", AdsManager.mainClickCount);


            }
        });
        imageTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AdsManager.getInstance(DW_VERSION_DownloadFragment.this).showInterstitial(R.mipmap.ad_ic_launcher, DW_VERSION_DownloadFragment.this, new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(DW_VERSION_DownloadFragment.this, DW_VERSION_StatusActivity.class));
                        finish();
                        overridePendingTransition(0, 0);
                    }
                }, "", AdsManager.mainClickCount);



            }
        });
        videoTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AdsManager.getInstance(DW_VERSION_DownloadFragment.this).showInterstitial(R.mipmap.ad_ic_launcher, DW_VERSION_DownloadFragment.this, new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(DW_VERSION_DownloadFragment.this, DW_VERSION_VideoFragment.class));
                        finish();
                        overridePendingTransition(0, 0);
                    }
                }, "", AdsManager.mainClickCount);



            }
        });
        // Tapping the saved tab does nothing, since it is the current screen.
        savedTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        clickHelper = new ItemClickHelper(this, itemClickListener);
        // onResume runs right after onCreate, so on first start the folder is scanned twice.
        refreshList();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Rescanning here picks up files added or removed while another screen was in front.
        refreshList();
        AdsManager.getInstance(this).showNativeAdView((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdsManager.admobNativeIds[2], "");

    }

}
