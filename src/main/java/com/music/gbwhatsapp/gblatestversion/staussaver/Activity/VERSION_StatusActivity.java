/*
 * Lists status media from a messaging app's folders in one of two ways, chosen by SDK level. On
 * every version onCreate starts LoadStatusFilesTask, which walks the status folders on external
 * storage on a worker thread, keeps images in the shared StatusFileLists.imageFiles and binds them
 * to a two-column grid. Above API 29 the activity also uses a persisted document-tree grant:
 * setupViews either loads the granted folder through LoadSavedUrisTask or shows an access prompt
 * that opens the system folder picker, and onActivityResult keeps the grant and reloads. Taps from
 * either list reach itemClickListener, which opens VERSION_ShowItem from an interstitial callback.
 */
package com.music.gbwhatsapp.gblatestversion.staussaver.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.music.gbwhatsapp.gblatestversion.R;
import com.music.gbwhatsapp.gblatestversion.staussaver.Util.StatusFileLists;
import com.music.gbwhatsapp.gblatestversion.staussaver.VideoItem;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.CallbackListener;
import com.personal.adsdk.Globals;
import app.ratehelper.RatingHelper;
import status.gallery.StatusGridAdapter;
import gallery.StatusListAdapter;
import callback.StatusCallback;
import common.BaseActivity;
import common.ItemClickHelper;
import common.OnItemPlayListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class VERSION_StatusActivity extends BaseActivity implements StatusCallback {
    /**
     * Status paths are relative to getExternalStorageDirectory. LoadStatusFilesTask tries the
     * shorter path first and uses the Android/media one only when the first does not exist.
     */
    public static String whatsAppStatusPath = "/WhatsApp/Media/.Statuses";
    public static String whatsAppStatusPathAndroid11 = "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
    public static String businessStatusPath = "/WhatsApp Business/Media/.Statuses";
    public static String businessStatusPathAndroid11 = "/Android/media/com.whatsapp/WhatsApp Business/Media/.Statuses";
    LinearLayout allowAccessLayout;
    TextView allowButton;
    RecyclerView statusRecyclerView;
    ArrayList<VideoItem> statusItems;
    TextView noResultText;
    ProgressDialog progressDialog;
    SwipeRefreshLayout swipeRefreshLayout;
    LinearLayout imageTab, videoTab, savedTab, statusTab;
    private RelativeLayout deviceLayout, normalLayout;
    /**
     * Content URIs of the top-level files in the granted tree. LoadSavedUrisTask.onPostExecute
     * appends to it, displayStatuses reads it and refreshStatuses replaces it.
     */
    private ArrayList<Uri> uriList;
    /**
     * Assigned in onCreate and used by onActivityResult for the content resolver, so it must be
     * set before a picker result can arrive.
     */
    private VERSION_StatusActivity activityInstance;
    private StatusListAdapter statusAdapter;
    private RecyclerView imageRecyclerView;
    private ProgressBar progressBar;
    private OnItemPlayListener itemClickListener;
    private LayoutAnimationController layoutAnimation;
    private TextView noDataText;
    /**
     * Written by LoadStatusFilesTask on its worker thread. After a "wball" scan it holds the
     * business folder path.
     */
    private String statusDirPath;
    private StatusGridAdapter imageAdapter;
    /**
     * Gives the status type that picks which folders are scanned, and is passed to the grid
     * adapter as its click source.
     */
    private ItemClickHelper statusSource;
    private ImageView backButton;

    /**
     * Turns uriList into VideoItems, keeping names ending in .png, .jpg or .mp4. Skipped files
     * still count toward the title number, so URIs [a.jpg, b.txt, c.mp4] give the titles
     * "WhatsStatus: 1" and "WhatsStatus: 3".
     */
    @SuppressLint("WrongConstant")
    private void displayStatuses() {
        statusRecyclerView.setVisibility(View.VISIBLE);
        allowAccessLayout.setVisibility(View.GONE);
        // On API 29 and lower nothing is added or bound here, and only the two visibility changes
        // above take effect.
        if (Build.VERSION.SDK_INT > 29) {
            for (int i = 0; i < uriList.size(); i++) {
                try {
                    Uri uri = uriList.get(i);
                    // The test runs on the whole URI string, so a document URI matches when its
                    // encoded path ends in the extension.
                    if (!uri.toString().endsWith(".png") && !uri.toString().endsWith(".jpg")) {
                        if (uri.toString().endsWith(".mp4")) {
                            statusItems.add(new VideoItem("WhatsStatus: " + (i + 1),
                                    uri,
                                    uri.toString(),
                                    DocumentFile.fromSingleUri(this, uri).getName()));
                        }
                    } else {
                        statusItems.add(new VideoItem("WhatsStatus: " + (i + 1),
                                uri,
                                uri.toString(),
                                DocumentFile.fromSingleUri(this, uri).getName()));
                    }
                } catch (Exception e) {
                    // An exception on any item returns before the adapter is set, so the list and
                    // the no-result text keep their previous state.
                    e.printStackTrace();
                    return;
                }
            }

            // An empty grant folder, or one holding only other file types, shows the no-result
            // text.
            if (statusItems.size() != 0) {
                noResultText.setVisibility(View.GONE);
            } else {
                noResultText.setVisibility(View.VISIBLE);
            }
            // A new adapter over statusItems is built on each call, with this activity as the
            // StatusCallback so taps reach onStatusClick.
            statusAdapter = new StatusListAdapter(this, statusItems, this);
            statusRecyclerView.setAdapter(statusAdapter);
        }
    }

    private List<File> listStatusImages(File listFile) {
        List<File> allFiles = new ArrayList<>();
        try {
            // This is a breadth-first walk with a FIFO queue. It collects only .png, .jpg and .gif
            // files, so videos never reach imageFiles. If listFiles returns null, for example for
            // a missing folder, Arrays.asList throws and the catch returns what was gathered so
            // far, which is empty when the top folder is missing.
            LinkedList nodesToTraverse = new LinkedList();

            File[] mainNode = listFile.listFiles();
            nodesToTraverse.addAll(Arrays.asList(mainNode));
            while (!nodesToTraverse.isEmpty()) {
                File child = (File) nodesToTraverse.remove();
                // A subfolder whose listFiles returns null also throws inside the loop. That ends
                // the walk and keeps the files already found.
                if (child.isDirectory()) {
                    File[] result = child.listFiles();
                    nodesToTraverse.addAll(Arrays.asList(result));
                } else if (child.getName().endsWith(".png") || child.getName().endsWith(".jpg") || child.getName().endsWith(".gif")) {
                    allFiles.add(child);
                }
            }
        } catch (Exception e) {
            Log.d("error", e.toString());
        }
        return allFiles;
    }

    /**
     * Needs allowAccessLayout, statusRecyclerView, swipeRefreshLayout and noResultText already
     * looked up by onCreate. It also builds progressDialog before any LoadSavedUrisTask can
     * dismiss it.
     */
    @SuppressLint("WrongConstant")
    private void setupViews() {
        uriList = new ArrayList<>();
        createProgressDialog();
        statusItems = new ArrayList<>();
        uriList = new ArrayList<>();

        swipeRefreshLayout.setOnRefreshListener(() -> refreshStatuses());

        // Any persisted grant counts as access. The spinner stays up until the task's
        // onPostExecute or onCancelled dismisses it.
        if (getContentResolver().getPersistedUriPermissions().size() > 0) {
            progressDialog.show();
            new LoadSavedUrisTask().execute();
            allowAccessLayout.setVisibility(View.GONE);
            statusRecyclerView.setVisibility(View.VISIBLE);
        } else {
            allowAccessLayout.setVisibility(View.VISIBLE);
            statusRecyclerView.setVisibility(View.GONE);
        }

        allowAccessLayout.setOnClickListener(new View.OnClickListener() {
            // Opens the system folder picker on the primary volume, aimed at the status folder,
            // with request code 2001, which onActivityResult checks.
            public void requestFolderAccess(Dialog d, View view) {
                try {
                    if (Build.VERSION.SDK_INT > 29) {
                        StorageManager sm = (StorageManager) getSystemService(Context.STORAGE_SERVICE);
                        StorageVolume volume = sm.getPrimaryStorageVolume();
                        Intent intent = volume.createOpenDocumentTreeIntent();
                        // The picker's initial URI is a tree root. Replacing /root/ with
                        // /document/ and appending the percent-encoded relative path turns it into
                        // a document URI for the status folder under Android/media.
                        Uri uri = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
                        String scheme = uri.toString();
                        scheme = scheme.replace("/root/", "/document/");
                        scheme += "%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";
                        uri = Uri.parse(scheme);
                        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
                        startActivityForResult(intent, 2001);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The dialog closes whether or not the picker started, including below API 30,
                // where nothing is launched.
                d.dismiss();
            }

            @Override
            public void onClick(View view) {
                // Each tap builds a new dialog and rebinds allowButton to that dialog's allow
                // view.
                final Dialog d = new Dialog(VERSION_StatusActivity.this, R.style.SheetDialog);
                d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                d.setContentView(R.layout.w_dialog_whatsapp_permission);
                allowButton = d.findViewById(R.id.tvAllow);
                allowButton.setOnClickListener(v -> requestFolderAccess(d, v));
                d.show();
            }
        });
    }

    /** A tapped status of the granted folder opens in the viewer as the grids' items do. */
    @Override
    public void onStatusClick(int position) {
        // The type "status" goes to VERSION_ShowItem together with the adapter's position.
        itemClickListener.onItemPlay(position, "status");
    }

    /**
     * Touches outside cannot cancel the dialog, so it stays up until a load task dismisses it.
     */
    public void createProgressDialog() {
        progressDialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Loading Status. Please wait...");
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    public void refreshStatuses() {
        // Both statusItems and uriList are replaced, so a pull-to-refresh lists the folder again
        // and renders the fresh URIs.
        statusItems = new ArrayList<>();
        uriList = new ArrayList<>();
        // Without a grant nothing is reloaded.
        if (getContentResolver().getPersistedUriPermissions().size() > 0) {
            new LoadSavedUrisTask().execute();
        }
        // The refresh spinner stops at once instead of waiting for the task. New items appear when
        // the task's onPostExecute runs.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            super.onActivityResult(requestCode, resultCode, intent);
            // Only a successful result for the picker's request code 2001 is handled.
            if (requestCode != 2001 || resultCode != RESULT_OK) {
                return;
            }

            Uri treeUri = intent.getData();
            // A chosen tree whose URI lacks ".Statuses" is ignored and no grant is kept, so the
            // access prompt stays as it was.
            if (!treeUri.toString().contains(".Statuses")) {
                return;
            }

            // With read and write persisted, later launches take the loading branch in setupViews
            // without prompting.
            activityInstance.getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            if (Build.VERSION.SDK_INT > 29) {
                new LoadSavedUrisTask().execute();
            }
        } catch (Exception e) {
            // Any failure here is printed, including the exception from a null result intent.
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {

        // Back does not finish at once. The activity closes from the ad manager's callback.
        AdManager.getInstance(VERSION_StatusActivity.this).showInterstitial(R.mipmap.ad_ic_launcher,VERSION_StatusActivity.this, new CallbackListener() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, "", AdsManager.innerClickCount);

    }

    /**
     * Lists the granted folder off the main thread and passes the URIs to displayStatuses.
     */
    public class LoadSavedUrisTask extends AsyncTask<String, String, String> {
        private final ArrayList<Uri> foundUris = new ArrayList<>();

        LoadSavedUrisTask() {
        }

        @Override
        public String doInBackground(String... f_url) {
            Activity activity = VERSION_StatusActivity.this;
            // get(0) throws when there is no grant. setupViews and refreshStatuses check the count
            // first, and onActivityResult persists a grant before starting the task.
            List<UriPermission> uriList = activity.getContentResolver().getPersistedUriPermissions();
            // Only the first persisted grant is listed, so with several grants the resolver's
            // order decides which folder is shown. Only top-level files are taken, and subfolders
            // are not entered. This runs on a worker thread and collects into the task's own list,
            // which onPostExecute appends to uriList on the main thread before displayStatuses.
            for (DocumentFile file : DocumentFile.fromTreeUri(activity, uriList.get(0).getUri()).listFiles()) {
                // Subfolders and the .nomedia marker are skipped. Every other file is kept here
                // whatever its type and filtered later by displayStatuses.
                if (!file.isDirectory() && !file.getName().equals(".nomedia")) {
                    foundUris.add(file.getUri());
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(String file_url) {
            // Dismissing first is harmless on the onActivityResult path, where the dialog was
            // never shown.
            progressDialog.dismiss();
            VERSION_StatusActivity.this.uriList.addAll(foundUris);
            displayStatuses();
        }

        @Override
        public void onProgressUpdate(String... progress) {
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            // A cancelled task hides the spinner and leaves uriList unchanged.
            progressDialog.dismiss();
        }
    }

    /**
     * LoadStatusFilesTask starts before activityInstance and the grant views are looked up.
     * setupViews runs last because it reads allowAccessLayout, statusRecyclerView,
     * swipeRefreshLayout and noResultText.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.w_version_activity_status);
        RatingHelper.showRateDialog(this);
        RelativeLayout rlHeader = (RelativeLayout) findViewById(R.id.rl_anim_header);
        Globals.setupQurekaBanner(this, rlHeader, 4);
        AdsManager.getInstance(this).showBannerAd((ViewGroup) findViewById(R.id.native_container1), AdsManager.admobBannerIds[1]);

        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
        imageTab = findViewById(R.id.image);
        videoTab = findViewById(R.id.video);
        savedTab = findViewById(R.id.saved);
        statusTab = findViewById(R.id.status);
        deviceLayout = findViewById(R.id.rl_r_device);
        normalLayout = findViewById(R.id.rl_normal);

        // Above API 29 the device panel and the status tab replace the image and video tabs. Lower
        // versions show the normal panel.
        if (Build.VERSION.SDK_INT > 29) {
            deviceLayout.setVisibility(View.VISIBLE);
            statusTab.setVisibility(View.VISIBLE);
            imageTab.setVisibility(View.GONE);
            videoTab.setVisibility(View.GONE);
        } else {
            statusTab.setVisibility(View.GONE);
            normalLayout.setVisibility(View.VISIBLE);
            imageTab.setVisibility(View.VISIBLE);
            videoTab.setVisibility(View.VISIBLE);
        }

        // imageTab and statusTab both get the selected background. The branch above makes only one
        // of them visible.
        imageTab.setBackground(getResources().getDrawable(R.drawable.w_btnselected));
        videoTab.setBackground(getResources().getDrawable(R.drawable.w_btnunselected));
        savedTab.setBackground(getResources().getDrawable(R.drawable.w_btnunselected));
        statusTab.setBackground(getResources().getDrawable(R.drawable.w_btnselected));


        imageTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The video tab starts its activity from the interstitial callback, then finishes this one
        // with no transition animation.
        videoTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AdsManager.getInstance(VERSION_StatusActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, VERSION_StatusActivity.this, new CallbackListener() {
                    @Override
                    public void callbackCall() {

                startActivity(new Intent(VERSION_StatusActivity.this, VERSION_VideoFragment.class));
                        finish();

                        overridePendingTransition(0, 0);

                    }
                }, "", AdsManager.mainClickCount);



            }
        });

        // The saved tab opens VERSION_DownloadFragment in the same way as the video tab does.
        savedTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AdsManager.getInstance(VERSION_StatusActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, VERSION_StatusActivity.this, new CallbackListener() {
                    @Override
                    public void callbackCall() {

                startActivity(new Intent(VERSION_StatusActivity.this, VERSION_DownloadFragment.class));
                        finish();

                        overridePendingTransition(0, 0);

                    }
                }, "", AdsManager.mainClickCount);





            }
        });

        // Shared by the grid, through statusSource, and by the granted-folder list, through
        // onStatusClick. The position and type reach VERSION_ShowItem as extras after the ad
        // callback.
        itemClickListener = new OnItemPlayListener() {
            @Override
            public void onItemPlay(int position, String type) {
                Log.e("type img: ", type);


                AdsManager.getInstance(VERSION_StatusActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, VERSION_StatusActivity.this, new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(VERSION_StatusActivity.this, VERSION_ShowItem.class).putExtra("position", position).putExtra("type", type));

                    }
                }, "", AdsManager.mainClickCount);



            }
        };
        // Built before the task starts, since doInBackground reads its status type.
        statusSource = new ItemClickHelper(this, itemClickListener);
        progressBar = findViewById(R.id.progressbar_fragment);
        imageRecyclerView = findViewById(R.id.recyclerView_fragment);
        noDataText = findViewById(R.id.textView_nodata_fragment);
        noDataText.setVisibility(View.GONE);
        layoutAnimation = AnimationUtils.loadLayoutAnimation(this, R.anim.w_layout_animation_from_bottom);
        imageRecyclerView.setHasFixedSize(true);
        // The image grid shows two columns.
        imageRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));

       // Runs in parallel with the folder creation below. The task only reads the status folders.
       new LoadStatusFilesTask().execute();
        activityInstance = this;
        try {
            // Creates Download/<app name>/ and its status/ subfolder on external storage. mkdirs
            // makes any missing levels, and a failure is only printed.
            String fullPath = Environment.getExternalStorageDirectory() + "/Download/" + getResources().getString(R.string.app_name1) + "/";
            File saveFile = new File(fullPath);
            if (!saveFile.exists()) {
                saveFile.mkdirs();
            }
            String statusPath = Environment.getExternalStorageDirectory() + "/Download/" + getResources().getString(R.string.app_name1) + "/" + "status/";
            File saveFolder = new File(statusPath);
            if (!saveFolder.exists()) {
                saveFolder.mkdirs();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        allowAccessLayout = (LinearLayout) findViewById(R.id.tvAllowAccess);
        statusRecyclerView = findViewById(R.id.rv_fileList);

        swipeRefreshLayout = findViewById(R.id.swiperefresh);
        noResultText = findViewById(R.id.tv_NoResult);


        setupViews();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The native ad is requested again on every resume, not only at creation.
        AdsManager.getInstance(this).showNativeAdView(((ViewGroup) findViewById(R.id.native_container)), "EFEBEB", "2", AdsManager.admobNativeIds[2], "");
    }

  /**
   * This task fills the shared StatusFileLists.imageFiles from the status folders chosen by
   * statusSource's type, then shows either the grid or the no-data text.
   */
  public class LoadStatusFilesTask extends AsyncTask<String, String, String> {
        /**
         * Read in onPostExecute. When true, the grid is hidden and the no-data text is shown.
         */
        boolean loadFailed = false;

        @Override
        public String doInBackground(String... args) {
            try {
                // Expected types are "w", "wb" and "wball". Any other value matches no case and
                // leaves imageFiles as it was.
                String type = statusSource.getStatusType();
                Log.e("ImageFragmentTAG"," type: "+type);
                // A null type throws here and is only logged, so imageFiles keeps its earlier
                // contents.
                switch (type) {
                    case "w":
                        if (new File(Environment.getExternalStorageDirectory() + whatsAppStatusPath).exists()) {
                            statusDirPath = Environment.getExternalStorageDirectory() + whatsAppStatusPath;
                        } else {
                            statusDirPath = Environment.getExternalStorageDirectory() + whatsAppStatusPathAndroid11;
                        }

                        File filess_whatsapp = new File(statusDirPath);

                        // The old list is cleared, then replaced by the new list returned from the
                        // walk.
                        StatusFileLists.imageFiles.clear();
                        StatusFileLists.imageFiles = listStatusImages(filess_whatsapp);
                        Log.e("file_size: 1 ", String.valueOf(StatusFileLists.imageFiles.size()));
                        break;

                    case "wb":
                        if (new File(Environment.getExternalStorageDirectory() + businessStatusPath).exists()) {
                            statusDirPath = Environment.getExternalStorageDirectory() + businessStatusPath;
                        } else {
                            statusDirPath = Environment.getExternalStorageDirectory() + businessStatusPathAndroid11;
                        }

                        File filess_whatsappBusiness = new File(statusDirPath);

                        StatusFileLists.imageFiles.clear();
                        StatusFileLists.imageFiles = listStatusImages(filess_whatsappBusiness);
                        Log.e("file_size: 2 ", String.valueOf(StatusFileLists.imageFiles.size()));
                        break;

                    case "wball":
                        if (new File(Environment.getExternalStorageDirectory() + whatsAppStatusPath).exists()) {
                            statusDirPath = Environment.getExternalStorageDirectory() + whatsAppStatusPath;
                        } else {
                            statusDirPath = Environment.getExternalStorageDirectory() + whatsAppStatusPathAndroid11;
                        }

                        File filess_whatsapp1 = new File(statusDirPath);

                        StatusFileLists.imageFiles.clear();
                        StatusFileLists.imageFiles = listStatusImages(filess_whatsapp1);
                        // For "wball" the business images are appended after the personal ones, so
                        // positions run across both: with 3 personal and 2 business images,
                        // positions 3 and 4 are business files.
                        if (new File(Environment.getExternalStorageDirectory() + businessStatusPath).exists()) {
                            statusDirPath = Environment.getExternalStorageDirectory() + businessStatusPath;
                        } else {
                            statusDirPath = Environment.getExternalStorageDirectory() + businessStatusPathAndroid11;
                        }

                        StatusFileLists.imageFiles.addAll(listStatusImages(new File(statusDirPath)));
                        Log.e("file_size: 3 ", String.valueOf(StatusFileLists.imageFiles.size()));
                        break;
                }

            } catch (Exception e) {
                Log.e("ImageFragmentTAG"," error: "+e.toString());
            }
            return null;
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onPostExecute(String result) {

           if (!loadFailed) {
               // An empty result shows the no-data text, which covers missing folders because
               // listStatusImages returns an empty list then.
               if (StatusFileLists.imageFiles.size() == 0) {
                   noDataText.setVisibility(View.VISIBLE);
                   progressBar.setVisibility(View.GONE);
                   imageRecyclerView.setVisibility(View.GONE);
               } else {
                   noDataText.setVisibility(View.GONE);
                   progressBar.setVisibility(View.GONE);
                   imageRecyclerView.setVisibility(View.VISIBLE);

                   // Each file is decoded only to log its bitmap, which is null for a file
                   // BitmapFactory cannot read.
                   for (int i = 0; i < StatusFileLists.imageFiles.size(); i++) {
                       String savePath = StatusFileLists.imageFiles.get(i).getAbsolutePath();
                       Bitmap bitmap = BitmapFactory.decodeFile(savePath);
                       Log.d("ImageFragmentTAG", "onPostExecute: " + savePath + "      " + bitmap);
                   }

                   // The grid reads the shared imageFiles list and sends taps through
                   // statusSource.
                   imageAdapter = new StatusGridAdapter(VERSION_StatusActivity.this,
                           StatusFileLists.imageFiles,
                           "image", "img",
                           statusSource);

                   imageRecyclerView.setAdapter(imageAdapter);
                   imageRecyclerView.setLayoutAnimation(layoutAnimation);

               }

           } else {
               imageRecyclerView.setVisibility(View.GONE);
               noDataText.setVisibility(View.VISIBLE);
           }

            // The progress bar is hidden on every path, whatever the result.
            progressBar.setVisibility(View.GONE);
            super.onPostExecute(String.valueOf(result));
        }

        /**
         * Runs on the main thread before doInBackground, so the spinner shows and the grid and
         * empty text stay hidden during the scan.
         */
        @SuppressLint("WrongConstant")
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            imageRecyclerView.setVisibility(View.GONE);
            noDataText.setVisibility(View.GONE);
        }
    }
}
