/*
 * Static helpers shared by the download screens, plus one instance check for network state. The
 * progress dialog, the notification helper and the last download id are static, so only one of
 * each is live at a time. startDownload records the id and helper that onDownloadComplete later
 * matches, and showProgressDialog dismisses any previous dialog before showing a new one.
 */
package com.music.gbwhatsapp.gblatestversion.AppContent.other.util;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.music.gbwhatsapp.gblatestversion.AppContent.fbVideo.NotificationHelper;

import java.io.File;

/** Shared helpers of the social downloader: folders, toasts, the progress dialog and downloads. */
public class Utils {
    /** Sub-folder of the public Downloads folder that every source saves into (my downloads lists it). */
    public static String RootDirectoryFacebook = "/HDVideoDownloads/";
    /**
     * All four roots name the same folder, so createFileFolder, which only uses the Facebook one,
     * covers every source.
     */
    public static String RootDirectoryInsta = "/HDVideoDownloads/";
    public static String RootDirectoryTwitter = "/HDVideoDownloads/";
    public static String RootDirectoryTikTok = "/HDVideoDownloads/";

    private static ProgressDialog progressDialog;
    private static NotificationHelper notificationHelper;
    /**
     * Stays -1 until the first enqueue. Each startDownload overwrites it, so only the latest
     * download is matched on completion.
     */
    private static long downloadId = -1;

    private final Context context;

    public Utils(Context context) {
        this.context = context;
    }

    /**
     * Returns false when no network is active, since getActiveNetworkInfo then returns null.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Builds <external storage>/Download/HDVideoDownloads/; an existing folder is left as it is.
     */
    public static void createFileFolder() {
        new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + RootDirectoryFacebook).mkdirs();
    }

    public static void setToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showProgressDialog(Context context) {
        hideProgressDialog(context);
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Clears the field even when the dialog was not showing, so a later show always starts fresh;
     * the context argument is not used.
     */
    public static void hideProgressDialog(Context context) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /** Opens the given app, or its store page when it isn't installed. */
    public static void OpenApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        }
        context.startActivity(intent);
    }

    /** Queues url with the DownloadManager into Downloads/dir/fileName and shows a progress notification. */
    public static void startDownload(String url, String dir, Context context, String fileName) {
        setToast(context, "Download Started");
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The path is dir + fileName under the public Downloads folder, e.g. "/HDVideoDownloads/"
        // + "reel_1.mp4" gives Downloads/HDVideoDownloads/reel_1.mp4.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, dir + fileName);
        downloadId = ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        notificationHelper = new NotificationHelper(context.getApplicationContext());
        // The download id, cast to int, doubles as the notification id, so onDownloadComplete can
        // replace this same notification.
        notificationHelper.createNotification(fileName, "Downloading", (int) downloadId);
    }

    /** When the last queued download completes, its notification turns into one that opens my downloads. */
    public static BroadcastReceiver onDownloadComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // Ids of other downloads are ignored, and so are broadcasts that arrive before any
            // startDownload, while the helper is still null.
            if (id == downloadId && notificationHelper != null) {
                notificationHelper.createNotification_end("Download complete", "Tap to open your downloads", (int) id);
            }
        }
    };
}
