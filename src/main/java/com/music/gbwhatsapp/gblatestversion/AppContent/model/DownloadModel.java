package com.music.gbwhatsapp.gblatestversion.AppContent.model;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import retrofit2.Retrofit;

/**
 * Download model built by DownloadModel_Factory; its two fields are filled by
 * DownloadModel_MembersInjector after the constructor.
 */
public class DownloadModel {
    /** Id of this model's last queued download; 0 until one is made. */
    public static long downloadId1 = 0;

    SharedPreferences sharedPreferences;
    Retrofit retrofit;
    private final Context context;

    public DownloadModel(Context context) {
        this.context = context;
    }

    public static BroadcastReceiver onDownloadComplete1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (downloadId1 == intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)) {
                Toast.makeText(context, "Download successful", Toast.LENGTH_SHORT).show();
            }
        }
    };
}
