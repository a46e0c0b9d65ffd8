/*
 * Queues a file download with the system DownloadManager and reports the outcome with toasts.
 * startDownload first runs checkRequirements, which checks the Wi-Fi-only setting from
 * AppPreferences and the storage permission. It then builds a request that saves into a fixed
 * subfolder of the public Downloads directory and carries the WebView cookies for the URL. After
 * enqueueing, a broadcast receiver waits for the completion broadcast of that one download id.
 * checkInternet is a separate check that shows a toast when no active network exists.
 */
package com.music.gbwhatsapp.gblatestversion.DAILYMO;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.widget.Toast;

import java.io.File;

@SuppressLint("WrongConstant")
public class DownloadHelper {
    File downloadDir;
    public Context context;
    AppPreferences preferences;
    BroadcastReceiver downloadReceiver;
    int requestCode = 122;

    public DownloadHelper(Context context) {
        this.context = context;
        try {
            this.preferences = new AppPreferences(context);
        } catch (Exception e) {
        }
    }

    /**
     * Only warns. With Wi-Fi-only on and Wi-Fi off it shows the Wi-Fi toast; otherwise it shows
     * the storage toast when WRITE_EXTERNAL_STORAGE is not held. Nothing is returned, so
     * startDownload carries on either way.
     */
    private void checkRequirements() {
        String str;
        // A new helper reads the same system Wi-Fi service, so this gives the same answer as
        // calling isWifiEnabled2 on this instance.
        if (!preferences.getWifiDownload() || new DownloadHelper(context).isWifiEnabled2().booleanValue()) {
            if (hasPermission("android.permission.WRITE_EXTERNAL_STORAGE", null, requestCode)) {
                return;
            }
            str = "Please allow storage permission.";
        } else {
            str = "Warning! Please enable wifi or disable 'Download with wifi only' from settings.";
        }
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    @SuppressLint("WrongConstant")
    public void checkInternet() {
        // getActiveNetworkInfo returns null when no default network is active, which is the only
        // case that shows the toast.
        if (((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() == null) {
            Toast.makeText(context, "No Internet!", Toast.LENGTH_SHORT).show();
        }
    }

    public boolean hasPermission(String str, String str2, int i) {
        // Below API 23, permissions are granted at install, so they count as held.
        if (Build.VERSION.SDK_INT < 23 || context.checkSelfPermission(str) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    @SuppressLint("WrongConstant")
    public Boolean isWifiEnabled2() {
        // Reports whether the Wi-Fi radio is switched on, not whether a Wi-Fi network is
        // connected.
        if (((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled()) {
            return Boolean.valueOf(true);
        }
        return Boolean.valueOf(false);
    }

    /**
     * str2 is the file name inside the download folder. A null name makes URLUtil.guessFileName
     * derive one from the URL, so a URL ending in /clip.mp4 saves as clip.mp4.
     */
    public void startDownload(String url, String str2) {
        Toast.makeText(context, "Start Download", Toast.LENGTH_SHORT).show();
        checkRequirements();
        if (str2 == null) {
            str2 = URLUtil.guessFileName(url, null, null);
        }
        try {
            // The Request constructor throws IllegalArgumentException for URIs that are not http
            // or https, and the outer catch turns that into a failure toast.
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            // Adds the finished file to the media store.
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(1);
            try {
                downloadDir = new File(Environment.DIRECTORY_DOWNLOADS, "/Vidzone/");
                if (!downloadDir.exists()) {
                    downloadDir.mkdirs();
                }
                Log.d("TAG", "str2: " + str2);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/Vidzone/" + str2);
                // Sends the page's session cookies with the download so it is fetched with the
                // same session; no header is added when none exist.
                String cookie = CookieManager.getInstance().getCookie(url);
                if (cookie != null) {
                    request.addRequestHeader("Cookie", cookie);
                }
                final long downloadId = ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
                // A receiver is registered for this request. It shows its toast only when this
                // request completes and then unregisters itself.
                downloadReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // The completion broadcast arrives for every finished download, so only
                        // the id returned by enqueue is accepted; -1 is the fallback when the
                        // extra is absent.
                        if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) != downloadId) {
                            return;
                        }
                        // Uses the helper's context, the one registerReceiver was called on,
                        // because the parameter named context shadows it.
                        DownloadHelper.this.context.unregisterReceiver(this);
                        Toast.makeText(context, "Video Download Successfully", Toast.LENGTH_SHORT).show();
                    }
                };
                context.registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (IllegalArgumentException e2) {
                    return;
                }
                // Failures while setting the destination, cookies or enqueue end here, with the
                // stack trace logged before the failure toast.
                Toast.makeText(context, "Download failed", Toast.LENGTH_SHORT).show();
            }
        } catch (IllegalArgumentException e3) {
            Toast.makeText(context, "Download failed", Toast.LENGTH_SHORT).show();
        }
    }
}
