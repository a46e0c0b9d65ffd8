/*
 * Shows WhatsApp status media in two ways. On creation a background task scans status folders on
 * external storage, picked by the click helper's status type, into the shared FileLists.imageFiles
 * list, which a two-column grid then shows. On API levels above 29 the activity also reads the
 * status folder through a persisted Storage Access Framework grant. The user picks the folder,
 * onActivityResult persists the grant, ScanStatusTreeTask collects the tree's file URIs into
 * statusUris, and loadStatusFiles turns the images and mp4 files among them into VideoItem rows
 * for StatusListAdapter. Taps on a status row reach imageClickListener through onStatusClick,
 * which opens the viewer after an interstitial.
 */
package com.music.gbwhatsapp.gblatestversion.videodownloaderwhts.staussaver.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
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
import com.music.gbwhatsapp.gblatestversion.staussaver.VideoItem;
import com.music.gbwhatsapp.gblatestversion.videodownloaderwhts.staussaver.Util.FileLists;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.CallbackListener;
import com.personal.adsdk.Globals;
import common.BaseActivity;
import common.ItemClickHelper;
import common.OnItemPlayListener;
import callback.StatusCallback;
import media.viewer.MediaGridAdapter;
import gallery.StatusListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class DW_VERSION_StatusActivity extends BaseActivity implements StatusCallback {
    /**
     * The four status folder paths are relative to the external storage root. For each WhatsApp
     * variant, the plain path is used when it exists, and otherwise the one under Android/media.
     */
    public static String MEDIA_PATH_BUSINESS = "/WhatsApp Business/Media/.Statuses";
    public static String MEDIA_PATH_BUSINESS_ALT = "/Android/media/com.whatsapp/WhatsApp Business/Media/.Statuses";
    public static String MEDIA_PATH_WHATSAPP = "/WhatsApp/Media/.Statuses";
    public static String MEDIA_PATH_WHATSAPP_ALT = "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
    /**
     * This holds this same activity. It is set in onCreate before initPermissionAndViews, because
     * the progress dialog, the permission dialog and the download folder paths are all built from
     * it.
     */
    private DW_VERSION_StatusActivity activityInstance;
    private ImageView backButton;
    private LayoutAnimationController layoutAnimation;
    private ItemClickHelper imageListAdapterHelper;
    private OnItemPlayListener imageClickListener;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    /**
     * The last folder that LoadStatusImagesTask resolved. It is written from the background thread
     * and used only inside that task.
     */
    private String statusPath;
    private TextView noDataText;
    private MediaGridAdapter imageAdapter;
    LinearLayout imageTab,videoTab,savedTab;
    /**
     * These are the document URIs found by the last tree scan. ScanStatusTreeTask appends to this
     * list, and refreshStatuses replaces it with an empty list before rescanning.
     */
    private ArrayList<Uri> statusUris;
    SwipeRefreshLayout swipeRefresh;
    RecyclerView fileList;
    LinearLayout allowAccessLayout;
    TextView allowButton;
    TextView noResultText;
    private RelativeLayout deviceLayout,normalLayout;
    private StatusListAdapter statusAdapter;
    /**
     * Rows built by loadStatusFiles from statusUris. The list is handed directly to
     * StatusListAdapter.
     */
    ArrayList<VideoItem> statusItems;
    ProgressDialog progressDialog;

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.w_version_activity_status_down);
        Globals.setupQurekaBanner(this, findViewById(R.id.rl_anim_header), 4);
        AdsManager.getInstance(this).showBannerAd((ViewGroup) findViewById(R.id.native_container1), AdsManager.admobBannerIds[1]);
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });

        imageTab = (LinearLayout) findViewById(R.id.image);
        videoTab = (LinearLayout) findViewById(R.id.video);
        savedTab = (LinearLayout) findViewById(R.id.saved);

        LinearLayout statusTab = (LinearLayout) findViewById(R.id.status);
        deviceLayout = findViewById(R.id.rl_r_device);
        normalLayout = findViewById(R.id.rl_normal);

        // SDK levels above 29 show the device layout for the folder-grant list and hide the image
        // and video tabs. Lower levels show the normal layout with both tabs.
        if (Build.VERSION.SDK_INT > 29) {

            deviceLayout.setVisibility(View.VISIBLE);
            imageTab.setVisibility(View.GONE);
            videoTab.setVisibility(View.GONE);
        } else {

            normalLayout.setVisibility(View.VISIBLE);
            imageTab.setVisibility(View.VISIBLE);
            videoTab.setVisibility(View.VISIBLE);
        }

        // The image tab is drawn as selected because this activity is the image view. The video
        // and saved tabs both use the unselected drawable.
        imageTab.setBackground(getResources().getDrawable(R.drawable.picselect));
        videoTab.setBackground(getResources().getDrawable(R.drawable.videounselect));
        savedTab.setBackground(getResources().getDrawable(R.drawable.videounselect));
        imageTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

            }
        });
        // The video and saved tabs open their activity only from the interstitial callback. They
        // then finish this activity, and the zero transition removes the switch animation.
        videoTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdsManager.getInstance(DW_VERSION_StatusActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, DW_VERSION_StatusActivity.this, new CallbackListener() {
                    public void callbackCall() {
                        startActivity(new Intent(DW_VERSION_StatusActivity.this, DW_VERSION_VideoFragment.class));
                        finish();
                        overridePendingTransition(0, 0);
                    }
                }, "", AdsManager.innerClickCount);
            }
        });
        savedTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdsManager.getInstance(DW_VERSION_StatusActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, DW_VERSION_StatusActivity.this, new CallbackListener() {
                    public void callbackCall() {
                        startActivity(new Intent(DW_VERSION_StatusActivity.this, DW_VERSION_DownloadFragment.class));
                        finish();
                        overridePendingTransition(0, 0);
                    }
                }, "", AdsManager.innerClickCount);
            }
        });


        // Every item tap goes through here. The interstitial runs first, and the viewer is started
        // from its callback with the tapped position and the type string as extras. This activity
        // stays open under the viewer.
        this.imageClickListener = new OnItemPlayListener() {
            @Override
            public void onItemClick(final int position, final String type) {
                Log.e("type img: ", type);
                AdsManager.getInstance(DW_VERSION_StatusActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, DW_VERSION_StatusActivity.this, new CallbackListener() {
                    public void callbackCall() {
                        startActivity(
                                new Intent(DW_VERSION_StatusActivity.this, DW_VERSION_ShowItem.class).putExtra("position", position).putExtra("type",
                                        type));


                    }
                }, "", AdsManager.innerClickCount);
            }
        };
        // The helper wraps the listener and supplies getStatusType, which LoadStatusImagesTask
        // reads to choose the folders. It must therefore exist before that task is started.
        this.imageListAdapterHelper = new ItemClickHelper(this, this.imageClickListener);
        this.progressBar = (ProgressBar) findViewById(R.id.progressbar_fragment);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView_fragment);
        this.noDataText = (TextView) findViewById(R.id.textView_nodata_fragment);
        this.noDataText.setVisibility(View.GONE);
        this.layoutAnimation = AnimationUtils.loadLayoutAnimation(this, R.anim.w_layout_animation_from_bottom);
        this.recyclerView.setHasFixedSize(true);
        // The grid has two columns. The layout animation loaded just above is applied only once
        // images have been found.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        // The filesystem scan runs on every create, whatever the SDK level, so the grid is filled
        // independently of the folder grant.
        new LoadStatusImagesTask().execute(new String[0]);


        this.activityInstance = this;

        try {
            // Makes sure the app's download folder and its status subfolder exist under the
            // external Download directory. mkdirs also creates any missing parents, and any
            // exception is only printed, so onCreate goes on.
            String filesPath = Environment.getExternalStorageDirectory() + "/Download/" + this.activityInstance.getResources().getString(R.string.app_name1) + "/";
            File checkfile = new File(filesPath);
            if (!checkfile.exists()) {
                checkfile.mkdirs();
            }
            filesPath = Environment.getExternalStorageDirectory() + "/Download/" + this.activityInstance.getResources().getString(R.string.app_name1) + "/status/";
            checkfile = new File(filesPath);
            if (!checkfile.exists()) {
                checkfile.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        this.allowAccessLayout =  findViewById(R.id.tvAllowAccess);
        this.fileList = (RecyclerView) findViewById(R.id.rv_fileList);
        this.swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
        this.noResultText =  findViewById(R.id.tv_NoResult);
        // The views used by the grant flow must be found before this call, because it reads the
        // swipe layout, the access layout and the file list right away.
        this.initPermissionAndViews();

    }

    protected void onResume() {
        super.onResume();
        // The native ad is requested again on every resume, not only once at creation.
        AdsManager.getInstance(this).showNativeAdView((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdsManager.admobNativeIds[2], "");
    }

    /** A tapped status of the granted folder opens in the viewer as the grids' items do. */
    @Override
    public void onStatusClick(int position) {
        imageClickListener.onItemClick(position, "status");
    }

    public void createProgressDialog() {
        this.progressDialog = new ProgressDialog(this.activityInstance, R.style.AppCompatAlertDialogStyle);
        // Style 0 is the spinner style, so together with the indeterminate flag the dialog shows
        // an endless spinner. A tap outside does not dismiss it.
        this.progressDialog.setProgressStyle(0);
        this.progressDialog.setTitle("Loading");
        this.progressDialog.setMessage("Loading Status. Please wait...");
        this.progressDialog.setIndeterminate(true);
        this.progressDialog.setCanceledOnTouchOutside(false);
    }

    @SuppressLint({"WrongConstant"})
    private void initPermissionAndViews() {
        this.statusUris = new ArrayList();
        createProgressDialog();
        this.statusItems = new ArrayList();
        this.statusUris = new ArrayList();
        // A swipe-down refresh clears and rescans the granted tree through refreshStatuses.
        this.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                DW_VERSION_StatusActivity.this.refreshStatuses();
            }
        });
        // Any persisted URI grant counts as access, whatever folder it is for. The dialog is shown
        // before the scan starts and is dismissed in the scan's onPostExecute or onCancelled.
        if (getContentResolver().getPersistedUriPermissions().size() > 0) {
            progressDialog.show();
            new ScanStatusTreeTask().execute(new String[0]);
            allowAccessLayout.setVisibility(View.GONE);
            fileList.setVisibility(View.VISIBLE);
        } else {
            allowAccessLayout.setVisibility(View.VISIBLE);
            fileList.setVisibility(View.GONE);
        }
        allowAccessLayout.setOnClickListener(new View.OnClickListener() {
            // Opens the system folder picker pointed at the WhatsApp status folder
            public void openStatusFolderPicker(Dialog permissionDialog, View view) {
                try {
                    // On SDK 29 and below the picker is not launched, but the permission dialog is
                    // still dismissed below.
                    if (Build.VERSION.SDK_INT > 29) {

                        StorageManager sm = (StorageManager) DW_VERSION_StatusActivity.this.getSystemService(STORAGE_SERVICE);
                        // The primary volume's tree intent carries a root URI as its initial
                        // location. Replacing its root segment with a document segment and
                        // appending the encoded folder suffix points the picker at a starting
                        // folder.
                        Intent intent = sm.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
                        Uri startDir = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
                        Uri customUri = Uri.parse(startDir.toString().replace("/root/", "/document/")
                                + "%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses");
                        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, customUri);
                        // Request code 2001 is the one that onActivityResult matches to accept the
                        // pick.
                        startActivityForResult(intent, 2001);

                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // Dismissed after the try, so the dialog closes even when building or starting the
                // intent throws.
                permissionDialog.dismiss();
            }

            public void onClick(View view) {
                // A new dialog is built on each tap of the allow-access area. Its allow button
                // starts the folder picker and dismisses the dialog.
                final Dialog access_permissionDialog = new Dialog(activityInstance, R.style.SheetDialog);
                access_permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                access_permissionDialog.setContentView(R.layout.w_dialog_whatsapp_permission_down);
                allowButton = (TextView) access_permissionDialog.findViewById(R.id.tvAllow);
                allowButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        openStatusFolderPicker(access_permissionDialog, view);
                    }
                });
                access_permissionDialog.show();
            }
        });
    }

    /**
     * Refresh clears statusItems and statusUris and rescans the document tree, so files added
     * after the last scan appear.
     */
    public void refreshStatuses() {
        // New empty lists replace the old ones, so a rescan does not append to the previous scan's
        // URIs and rows.
        this.statusItems = new ArrayList();
        this.statusUris = new ArrayList();

        if (getContentResolver().getPersistedUriPermissions().size() > 0) {
            new ScanStatusTreeTask().execute(new String[0]);
        }
        // The swipe spinner is stopped at once, while the scan keeps running in the background and
        // fills the list when it ends.
        this.swipeRefresh.setRefreshing(false);
    }

    @SuppressLint({"WrongConstant"})
    private void loadStatusFiles() {
        this.fileList.setVisibility(View.VISIBLE);
        this.allowAccessLayout.setVisibility(View.GONE);
        // Only SDK levels above 29 build rows here. Below that, the method only toggles the two
        // views and leaves the list without an adapter.
        if (Build.VERSION.SDK_INT > 29) {
            for (int i = 0; i < this.statusUris.size(); i++) {
                try {
                    Uri fileUri = (Uri) this.statusUris.get(i);
                    // The type is decided by the URI's suffix alone. Only .png, .jpg and .mp4
                    // become rows, and every other file is skipped.
                    if (fileUri.toString().endsWith(".png") || fileUri.toString().endsWith(".jpg")) {
                        ArrayList arrayList = this.statusItems;
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("WhatsStatus: ");
                        // The label number is the position in statusUris, not in statusItems, so
                        // skipped files leave gaps. For example, [a.jpg, b.txt, c.mp4] gives the
                        // labels "WhatsStatus: 1" and "WhatsStatus: 3".
                        stringBuilder.append(i + 1);
                        arrayList.add(new VideoItem(stringBuilder.toString(), fileUri, new File(fileUri.toString()).getAbsolutePath(), new File(fileUri.toString()).getName()));
                    } else if (fileUri.toString().endsWith(".mp4")) {
                        ArrayList arrayList2 = this.statusItems;
                        StringBuilder stringBuilder2 = new StringBuilder();
                        stringBuilder2.append("WhatsStatus: ");
                        stringBuilder2.append(i + 1);
                        arrayList2.add(new VideoItem(stringBuilder2.toString(), fileUri, new File(fileUri.toString()).getAbsolutePath(), new File(fileUri.toString()).getName()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception on any URI ends the method at once, so neither the no-result
                    // text nor the adapter is updated for that scan.
                    return;
                }
            }
            // The no-result text shows only when no URI passed the suffix check, including when
            // the tree held no files at all.
            if (this.statusItems.size() != 0) {
                this.noResultText.setVisibility(View.GONE);
            } else {
                this.noResultText.setVisibility(View.VISIBLE);
            }
            // A new adapter is built on every load. This activity is passed as the StatusCallback,
            // so row taps come back through onStatusClick.
            StatusListAdapter statusAdapter = new StatusListAdapter(this, this.statusItems, this);
            this.statusAdapter = statusAdapter;
            this.fileList.setAdapter(statusAdapter);
        }
    }

    /**
     * Lists the granted tree off the main thread, then hands the URIs to the activity on the main
     * thread. Callers must make sure that a persisted grant exists, because doInBackground reads
     * the first one without checking.
     */
    public class ScanStatusTreeTask extends AsyncTask<String, String, String> {
        /**
         * Each task instance collects into its own list, so scans that overlap do not write into
         * each other's results.
         */
        private final ArrayList<Uri> foundUris = new ArrayList<>();

        ScanStatusTreeTask() {
        }

        // Collects the files of the first granted document tree, skipping folders and .nomedia
        public String doInBackground(String... strArr) {
            Activity activity = DW_VERSION_StatusActivity.this;
            List<UriPermission> persistedUriPermissions = activity.getContentResolver().getPersistedUriPermissions();
            // Only the first persisted grant is listed, and only its top level. listFiles does not
            // descend, so files inside subfolders are not found.
            for (DocumentFile file : DocumentFile.fromTreeUri(activity, persistedUriPermissions.get(0).getUri()).listFiles()) {
                if (!file.isDirectory() && !file.getName().equals(".nomedia")) {
                    foundUris.add(file.getUri());
                }
            }
            return null;
        }

        public void onPostExecute(String str) {
            // Dismissing is harmless when the dialog is not showing, which is the case for swipe
            // refreshes and for scans started after a folder pick.
            DW_VERSION_StatusActivity.this.progressDialog.dismiss();
            // The found URIs are appended to whatever statusUris already holds, and
            // loadStatusFiles then rebuilds the rows from the whole list.
            DW_VERSION_StatusActivity.this.statusUris.addAll(foundUris);
            loadStatusFiles();
        }

        public void onProgressUpdate(String... strArr) {
        }

        public void onCancelled() {
            super.onCancelled();
            // The dialog is also dismissed on cancel, so it never stays on screen when
            // onPostExecute does not run.
            DW_VERSION_StatusActivity.this.progressDialog.dismiss();
        }



    }

    @SuppressLint({"WrongConstant"})
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            super.onActivityResult(requestCode, resultCode, intent);
            // 2001 matches the request started by the folder picker. A cancelled pick or any other
            // request is ignored.
            if (requestCode == 2001 && resultCode == RESULT_OK) {
                // Any exception from here on, such as a missing result intent, is caught by the
                // surrounding try and only printed.
                Uri data = intent.getData();
                // Only a picked URI containing the status folder name is accepted. Any other
                // folder gets no grant and starts no scan.
                if (data.toString().contains(".Statuses")) {
                    // Persisting the read plus write grant keeps access across restarts, which is
                    // what the persisted-permission checks in this class rely on.
                    this.activityInstance.getContentResolver().takePersistableUriPermission(data,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // The scan is started only on the same SDK levels where the picker is
                    // launched.
                    if (Build.VERSION.SDK_INT > 29) {
                        new ScanStatusTreeTask().execute(new String[0]);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void onBackPressed() {
        // Back does not close the screen directly. The activity finishes only when the
        // interstitial callback runs.
        AdManager.getInstance(DW_VERSION_StatusActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, DW_VERSION_StatusActivity.this, new CallbackListener() {
            public void callbackCall() {
                finish();
            }
        }, "", AdsManager.innerClickCount);
    }


    /**
     * Scans the chosen status folders on the filesystem and fills the grid. Its cancelled flag
     * starts out false, and onPostExecute checks it to choose between the grid and the no-data
     * text.
     */
    public class LoadStatusImagesTask extends AsyncTask<String, String, String> {
        boolean cancelled;

        public LoadStatusImagesTask() {
            this.cancelled = false;
        }

        public String doInBackground(String... strArr) {
            File file;
            try {
                // The type comes from the click helper. A null type makes hashCode throw, which
                // the catch below only logs, and the grid then shows whatever imageFiles already
                // held.
                String type = imageListAdapterHelper.getStatusType();
                Log.e("ImageFragmentTAG", " type: " + type);
                // Pick which WhatsApp variant's status folder to scan
                char c = 65535;
                // The type picks which status folders are scanned. The hash is checked first and
                // equals() confirms it, so a different string with the same hash is not taken. For
                // example, "wb" hashes to 119*31 + 98 = 3787. Any other type leaves c at 65535, no
                // branch runs and imageFiles is left as it was.
                int hashCode = type.hashCode();
                if (hashCode != 119) {
                    if (hashCode != 3787) {
                        if (hashCode == 112915190) {
                            if (type.equals("wball")) {
                                c = 2;
                            }
                        }
                    } else if (type.equals("wb")) {
                        c = 1;
                    }
                } else if (type.equals("w")) {
                    c = 0;
                }
                // The values 0, 1 and 2 select the plain WhatsApp folder, the Business folder, or
                // both together. Each resolves the plain path first and falls back to the path
                // under Android/media.
                if (c == 0) {
                    if (new File(Environment.getExternalStorageDirectory() + MEDIA_PATH_WHATSAPP).exists()) {
                        statusPath = Environment.getExternalStorageDirectory() + MEDIA_PATH_WHATSAPP;
                    } else {
                        statusPath = Environment.getExternalStorageDirectory() + MEDIA_PATH_WHATSAPP_ALT;
                    }
                    file = new File(statusPath);
                    // imageFiles is static and shared. It is cleared and then replaced with a new
                    // list, so the grid always reads what the latest scan stored.
                    FileLists.imageFiles.clear();
                    FileLists.imageFiles = listStatusImages(file);
                    Log.e("file_size: 1 ", String.valueOf(FileLists.imageFiles.size()));
                } else if (c == 1) {
                    if (new File(Environment.getExternalStorageDirectory() + MEDIA_PATH_BUSINESS).exists()) {
                        statusPath = Environment.getExternalStorageDirectory() + MEDIA_PATH_BUSINESS;
                    } else {
                        statusPath = Environment.getExternalStorageDirectory() + MEDIA_PATH_BUSINESS_ALT;
                    }
                    file = new File(statusPath);
                    FileLists.imageFiles.clear();
                    FileLists.imageFiles = listStatusImages(file);
                    Log.e("file_size: 2 ", String.valueOf(FileLists.imageFiles.size()));
                } else if (c == 2) {
                    // Both variants start from the WhatsApp folder list. The Business images are
                    // appended to the new list in imageFiles, so the result holds the WhatsApp
                    // images first and then the Business ones.
                    if (new File(Environment.getExternalStorageDirectory() + MEDIA_PATH_WHATSAPP).exists()) {
                        statusPath = Environment.getExternalStorageDirectory() + MEDIA_PATH_WHATSAPP;
                    } else {
                        statusPath = Environment.getExternalStorageDirectory() + MEDIA_PATH_WHATSAPP_ALT;
                    }
                    file = new File(statusPath);
                    FileLists.imageFiles.clear();
                    FileLists.imageFiles = listStatusImages(file);

                    if (new File(Environment.getExternalStorageDirectory() + MEDIA_PATH_BUSINESS).exists()) {
                        statusPath = Environment.getExternalStorageDirectory() + MEDIA_PATH_BUSINESS;
                    } else {
                        statusPath = Environment.getExternalStorageDirectory() + MEDIA_PATH_BUSINESS_ALT;
                    }
                    FileLists.imageFiles.addAll(listStatusImages(new File(statusPath)));
                    Log.e("file_size: 3 ", String.valueOf(FileLists.imageFiles.size()));
                }
            } catch (Exception e) {
                Log.e("ImageFragmentTAG", " error: " + e.toString());
            }
            return null;
        }

        @SuppressLint({"WrongConstant"})
        public void onPostExecute(String str) {
            // Every path in this branch hides the progress bar. With no files, only the no-data
            // text is visible. Otherwise the grid is shown with a new adapter and the entry
            // animation.
            if (!this.cancelled) {
                if (FileLists.imageFiles.size() == 0) {
                    noDataText.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    noDataText.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // Each found file is decoded to a bitmap on the main thread only so it can be
                    // logged. The bitmap is not passed on.
                    for (int i = 0; i < FileLists.imageFiles.size(); i++) {
                        String absolutePath = ((File) FileLists.imageFiles.get(i)).getAbsolutePath();
                        Bitmap decodeFile = BitmapFactory.decodeFile(absolutePath);
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("onPostExecute: ");
                        stringBuilder.append(absolutePath);
                        stringBuilder.append("      ");
                        stringBuilder.append(decodeFile);
                        Log.d("ImageFragmentTAG", stringBuilder.toString());
                    }
                    DW_VERSION_StatusActivity activity = DW_VERSION_StatusActivity.this;
                    // The adapter gets the shared imageFiles list itself, together with the same
                    // click helper whose type chose the folders.
                    activity.imageAdapter = new MediaGridAdapter(activity, FileLists.imageFiles, "image", "img", activity.imageListAdapterHelper);
                    recyclerView.setAdapter(imageAdapter);
                    recyclerView.setLayoutAnimation(layoutAnimation);
                }
            } else {
                // When cancelled, the grid is hidden and the no-data text is shown, whatever the
                // scan found.
                recyclerView.setVisibility(View.GONE);
                noDataText.setVisibility(View.VISIBLE);
            }
            progressBar.setVisibility(View.GONE);
            super.onPostExecute(String.valueOf(str));
        }

        @SuppressLint({"WrongConstant"})
        public void onPreExecute() {
            super.onPreExecute();
            // The progress bar is shown and the grid and no-data text are hidden before the scan.
            // onPostExecute reverses this according to the result.
            progressBar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            noDataText.setVisibility(View.GONE);
        }
    }

    // Walks the folder tree and collects .png, .jpg and .gif files
    private List<File> listStatusImages(File file) {
        // Returns the matching files found so far, in the order they were reached. On any
        // exception the partial list is returned instead of failing.
        ArrayList arrayList = new ArrayList();
        try {
            LinkedList linkedList = new LinkedList();
            // If the starting folder cannot be listed, listFiles gives null and Arrays.asList
            // throws. The catch below then returns the empty list.
            List asList = Arrays.asList(file.listFiles());
            scan:
            while (true) {
                linkedList.addAll(asList);
                while (!linkedList.isEmpty()) {
                    // The linked list works as a queue. Files are taken from the front, and a
                    // folder's children are added at the back.
                    File file2 = (File) linkedList.remove();
                    if (file2.isDirectory()) {
                        // For a folder, the labelled continue goes back to the top of the outer
                        // loop. That step adds the folder's children to the queue behind the
                        // entries still waiting, so the walk covers every level.
                        asList = Arrays.asList(file2.listFiles());
                        continue scan;
                    } else if (file2.getName().endsWith(".png") || file2.getName().endsWith(".jpg") || file2.getName().endsWith(".gif")) {
                        arrayList.add(file2);
                    }
                }
                // This return is reached only once the queue is empty, after every folder has been
                // expanded.
                return arrayList;
            }
        } catch (Exception e) {
            Log.d("error", e.toString());
            return arrayList;
        }
    }
}
