/*
 * Shows the media files saved under the app's download status folder in a two-column grid and
 * links to neighbouring screens. onCreate builds the folder path, binds the views, picks which
 * tabs to show by API level and wires the click listeners, then calls loadMediaList. onResume
 * calls loadMediaList again, so the folder is rescanned each time the screen returns to the front.
 * loadMediaList scans the folder through collectMediaFiles, stores the result in the shared static
 * FileLists.downloadFiles and switches between the grid and the empty-state text. Every navigation
 * and item tap first calls showInterstitial and acts only inside its callback.
 */
package com.music.gbwhatsapp.gblatestversion.videodownloaderwhts.staussaver.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.gbwhatsapp.gblatestversion.MP3MUSIC.TordaLia_MainActivity;
import com.music.gbwhatsapp.gblatestversion.R;
import com.music.gbwhatsapp.gblatestversion.SYSTEMIMAGES._SystemImgesActivity;
import com.music.gbwhatsapp.gblatestversion.SystemVideos.TordaLia_VideoListActivity;
import com.music.gbwhatsapp.gblatestversion.videodownloaderwhts.staussaver.Util.FileLists;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.CallbackListener;
import com.personal.adsdk.Globals;
import media.viewer.MediaGridAdapter;
import common.BaseActivity;
import common.ItemClickHelper;
import common.OnItemPlayListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class TordaLia_MyCreationVideoActivity extends BaseActivity {

    /**
     * Appended last to the download path in onCreate; it is concatenated directly, so it keeps its
     * leading and trailing slashes.
     */
    public String statusSubfolder = "/status/";
    private ImageView backButtonImage;
    private MediaGridAdapter videoAdapter;
    private String folderPath;
    /**
     * Set in onCreate before the first loadMediaList call; collectMediaFiles reads it as the root
     * of the scan.
     */
    private File downloadFolder;
    private RecyclerView recyclerView;
    private TextView noDataText;
    private ProgressBar progressBar;
    private ItemClickHelper itemClickHelper;
    /**
     * Assigned in onCreate and handed to each new ItemClickHelper, so it must be set before any
     * helper is built.
     */
    private OnItemPlayListener itemPlayListener;

    // Walks the folder and its subfolders and collects image, GIF and MP4 files.
    private  List<File> collectMediaFiles(File dir) {
        // Holds the matches in the order the queue yields them; on an exception it is returned
        // with whatever was gathered up to that point.
        List<File> mediaFiles = new ArrayList<>();
        try {
            LinkedList<File> queue = new LinkedList<>();
            // If the folder does not exist, listFiles returns null and Arrays.asList throws, which
            // the catch below turns into an empty result.
            List<File> files = Arrays.asList(dir.listFiles());
            outer:
            while (true) {
                queue.addAll(files);
                while (!queue.isEmpty()) {
                    File f = queue.remove();
                    if (f.isDirectory()) {
                        // A folder's children are appended behind the entries still queued, giving
                        // breadth-first order: for a root of [a.jpg, sub, b.mp4] with sub holding
                        // c.png, the result is a.jpg, b.mp4, c.png.
                        files = Arrays.asList(f.listFiles());
                        continue outer;
                    }

                    // Matching is on the name suffix only and is case-sensitive, so "photo.JPG" is
                    // skipped.
                    if (f.getName().endsWith(".png") || f.getName().endsWith(".jpg") ||
                            f.getName().endsWith(".gif") || f.getName().endsWith(".mp4")) {
                        mediaFiles.add(f);
                    }
                }

                // The inner loop ends only when the queue is empty, so this break runs as soon as
                // no folder is left to expand.
                if (queue.isEmpty()) {
                    break;
                }
            }
        }catch (Exception e)
        {
          Log.d("error",e.toString());
        }

        return mediaFiles;
    }

    @SuppressLint("WrongConstant")
    public void loadMediaList()
    {
        // Rebuilt on every load so the helper holds the current itemPlayListener.
        itemClickHelper = new ItemClickHelper(this, itemPlayListener);
        LayoutAnimationController animationController =
                AnimationUtils.loadLayoutAnimation(this, R.anim.w_layout_animation_from_bottom);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setLayoutAnimation(animationController);
        // Empties the previous list object before the static field is pointed at the fresh scan
        // result.
        FileLists.downloadFiles.clear();
        FileLists.downloadFiles = collectMediaFiles(downloadFolder);
        videoAdapter = new MediaGridAdapter(
                this, FileLists.downloadFiles, "all", "down",
                itemClickHelper);
        // An empty scan shows only the no-data text; the progress bar is hidden in both branches.
        if (FileLists.downloadFiles.size() == 0) {
            noDataText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else {
            noDataText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The adapter is attached only when there is something to show.
            recyclerView.setAdapter(videoAdapter);
        }



    }

    @Override
    public void onBackPressed() {
        // Back goes through an interstitial counted with innerClickCount; the screen closes only
        // when the callback fires.
        AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, this, new CallbackListener() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, "", AdsManager.innerClickCount);
    }
    ImageView leftButton,localButton, musicButton;
    LinearLayout imageTab, videoTab, savedTab, statusTab;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, otherwise requesting a window feature after the content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.tordalia_activity_my_creation_vid);
        Globals.setupQurekaBanner(this, (RelativeLayout) findViewById(R.id.rl_anim_header),4);
        backButtonImage = findViewById(R.id.iv_back);
        backButtonImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // For an app_name1 value of "X" this yields "/Download/X/status/", placed under the
        // external storage root on the next line.
        String subPath = "/Download/" +getResources().getString(R.string.app_name1) + statusSubfolder;
        folderPath = Environment.getExternalStorageDirectory() + subPath;
        Log.e("value2", folderPath);
        downloadFolder = new File(folderPath);
        progressBar = findViewById(R.id.progressbar_fragment);
        recyclerView = findViewById(R.id.recyclerView_fragment);
        noDataText = findViewById(R.id.textView_nodata_fragment);
        // All three views start hidden; loadMediaList decides which of them become visible.
        noDataText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);

        // Replaces the process VM policy with a fresh builder result that enables no checks.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        leftButton = (ImageView) findViewById(R.id.tvLeft);
        ImageView giftButton = (ImageView) findViewById(R.id.tvRight);
        localButton = (ImageView) findViewById(R.id.localtext);
        musicButton = (ImageView) findViewById(R.id.music);

        // Opens the system images screen after the interstitial callback and closes this one.
        leftButton.setOnClickListener(v -> {
            AdsManager.getInstance(TordaLia_MyCreationVideoActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, TordaLia_MyCreationVideoActivity.this, new CallbackListener() {
                @Override
                public void callbackCall() {
                    Intent intent = new Intent(TordaLia_MyCreationVideoActivity.this, _SystemImgesActivity.class);

                    // Zero enter and exit animations are set around startActivity so the switch
                    // happens without a transition.
                    overridePendingTransition(0, 0);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    finish();
                }
            }, "", AdsManager.mainClickCount);
        });


        // Opens the local video list screen the same way.
        localButton.setOnClickListener(v -> {
            AdsManager.getInstance(TordaLia_MyCreationVideoActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, TordaLia_MyCreationVideoActivity.this, new CallbackListener() {
                @Override
                public void callbackCall() {
                    Intent intent = new Intent(TordaLia_MyCreationVideoActivity.this, TordaLia_VideoListActivity.class);

                    overridePendingTransition(0, 0);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    finish();
                }
            }, "", AdsManager.mainClickCount);

        });

        // Opens the music screen the same way.
        musicButton.setOnClickListener(v -> {
            AdsManager.getInstance(TordaLia_MyCreationVideoActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, TordaLia_MyCreationVideoActivity.this, new CallbackListener() {
                @Override
                public void callbackCall() {
                    Intent intent = new Intent(TordaLia_MyCreationVideoActivity.this, TordaLia_MainActivity.class);

                    overridePendingTransition(0, 0);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    finish();
                }
            }, "", AdsManager.mainClickCount);
        });

        imageTab = (LinearLayout) findViewById(R.id.image);
        videoTab = (LinearLayout) findViewById(R.id.video);
        savedTab = (LinearLayout) findViewById(R.id.saved);
        statusTab = (LinearLayout) findViewById(R.id.status);
        // Q is API 29, so on API 30 and above only the single status tab shows; on 29 and below
        // the separate image and video tabs show.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            statusTab.setVisibility(View.VISIBLE);
            imageTab.setVisibility(View.GONE);
            videoTab.setVisibility(View.GONE);
        } else {
            statusTab.setVisibility(View.GONE);
            imageTab.setVisibility(View.VISIBLE);
            videoTab.setVisibility(View.VISIBLE);
        }

        // The saved tab is drawn as selected because this screen is that tab.
        statusTab.setBackground(getResources().getDrawable(R.drawable.w_btnunselected));
        imageTab.setBackground(getResources().getDrawable(R.drawable.w_btnunselected));
        videoTab.setBackground(getResources().getDrawable(R.drawable.w_btnunselected));
        savedTab.setBackground(getResources().getDrawable(R.drawable.w_btnselected));

        // Assigned before the helper on the following lines is built; a tap opens the item viewer
        // only after the interstitial callback.
        itemPlayListener = new OnItemPlayListener() {
            @Override
            public void onItemPlay(int position, String type) {
                Log.e("type down: ", type);
                AdsManager.getInstance(TordaLia_MyCreationVideoActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, TordaLia_MyCreationVideoActivity.this, new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        // Passes the tapped grid position and the adapter's type string, with
                        // "fromdownload" marking where the viewer was opened from.
                        startActivity(new Intent(TordaLia_MyCreationVideoActivity.this, DW_VERSION_ShowItem.class)
                                .putExtra("position", position).putExtra("type", type).putExtra("from", "fromdownload"));

                    }
                }, "", AdsManager.mainClickCount);

            }
        };


        statusTab.setOnClickListener(v -> {
            AdsManager.getInstance(TordaLia_MyCreationVideoActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, TordaLia_MyCreationVideoActivity.this, new CallbackListener() {
                @Override
                public void callbackCall() {
                    // This activity finishes before the transition override, so the status screen
                    // replaces it.
                    startActivity(new Intent(TordaLia_MyCreationVideoActivity.this, DW_VERSION_StatusActivity.class));
                    finish();
                    overridePendingTransition(0, 0);
                }
            }, "", AdsManager.mainClickCount);

        });

        imageTab.setOnClickListener(v -> {
            AdsManager.getInstance(TordaLia_MyCreationVideoActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, TordaLia_MyCreationVideoActivity.this, new CallbackListener() {
                @Override
                public void callbackCall() {
                    // The image tab opens the same status screen as the status tab.
                    startActivity(new Intent(TordaLia_MyCreationVideoActivity.this, DW_VERSION_StatusActivity.class));
                    finish();
                    overridePendingTransition(0, 0);
                }
            }, "", AdsManager.mainClickCount);

        });
        videoTab.setOnClickListener(v -> {
            AdsManager.getInstance(TordaLia_MyCreationVideoActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, TordaLia_MyCreationVideoActivity.this, new CallbackListener() {
                @Override
                public void callbackCall() {
                    // The video tab opens DW_VERSION_VideoFragment and closes this screen.
                    startActivity(new Intent(TordaLia_MyCreationVideoActivity.this, DW_VERSION_VideoFragment.class));
                    finish();
                    overridePendingTransition(0, 0);
                }
            }, "", AdsManager.mainClickCount);

        });

        // Tapping the saved tab does nothing, since it is the current screen.
        savedTab.setOnClickListener(v -> {
        });
        itemClickHelper = new ItemClickHelper(this, itemPlayListener);

        // On first start the scan runs here and again in onResume.
        loadMediaList();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rescans each time the screen resumes, so files saved elsewhere appear on return.
        loadMediaList();
        // Fills the native_container view with a native ad each time the screen resumes.
        AdsManager.getInstance(this).showNativeAdView((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdsManager.admobNativeIds[2], "");
    }
}
