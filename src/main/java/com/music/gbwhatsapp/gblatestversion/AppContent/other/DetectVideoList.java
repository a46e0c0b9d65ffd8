/*
 * Shows one video, with its size and URL passed in the FILESIZE and DOWNURL intent extras, and
 * downloads it through the system DownloadManager. onCreate creates the HDVideoDownloads folder
 * under the public Download directory, registers three completion receivers and wires the download
 * icon. A tap calls downloadVideo, which waits for storage permission, enqueues the request and
 * stores its id in the static downloadId2. onDownloadComplete2 then matches each completion
 * broadcast against that id.
 */
package com.music.gbwhatsapp.gblatestversion.AppContent.other;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.music.gbwhatsapp.gblatestversion.AppContent.activities.TordaLia_BaseActivity;
import com.music.gbwhatsapp.gblatestversion.AppContent.model.DownloadModel;
import com.music.gbwhatsapp.gblatestversion.AppContent.other.util.Utils;
import com.music.gbwhatsapp.gblatestversion.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DetectVideoList extends TordaLia_BaseActivity {
    /**
     * Static so the static receiver below can read it. It holds only the id of the latest enqueue,
     * so an earlier download that finishes after a newer one starts gets no success toast from
     * that receiver.
     */
    public static long downloadId2 = 0;
    /**
     * Holds the absolute folder path after onCreate. downloadVideo then overwrites it with a file
     * name relative to the public Downloads directory.
     */
    String downloadPath;
    StringBuilder stringBuilder;

    private void downloadVideo(final String url) {
        getStoragePermission(new PermissionCallBack(){

            @Override
            public void permissionGranted() {
                // hh is the 12-hour clock hour with no AM/PM field, so a download at 14:05:09 ends
                // its name in 02-05-09.
                final String format = new SimpleDateFormat("yyyy-MM-dd-hh-mm-ss").format(new Date());
                downloadPath = "/HDVideoDownloads/Video_" + format + ".mp4";

                // A null or empty URL shows the failure toast and leaves the screen open. Any
                // other URL is enqueued, toasted and the screen closes.
                if (url != null && !TextUtils.isEmpty(url)){
                    if (url != null) {
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        // The relative path resolves under the public Downloads directory, inside
                        // the HDVideoDownloads folder that onCreate creates.
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,downloadPath);
                        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                        // onDownloadComplete2 later matches completion broadcasts against the id
                        // returned here.
                        downloadId2 =downloadManager.enqueue(request);
                    }


                    Toast.makeText(DetectVideoList.this, "Download start...", Toast.LENGTH_SHORT).show();
                    finish();
                }else{
                    Toast.makeText(DetectVideoList.this, "Failed to download", Toast.LENGTH_SHORT).show();
                }



            }
        });


    }

    @Override
    public void onBackPressed() {



            super.onBackPressed();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detect_video_list);

        stringBuilder = new StringBuilder();
        stringBuilder.append(Environment.getExternalStorageDirectory());
        stringBuilder.append(File.separator);
        stringBuilder.append("Download");
        stringBuilder.append(File.separator);
        stringBuilder.append("HDVideoDownloads");
        stringBuilder.append(File.separator);
        downloadPath = stringBuilder.toString();

        File direct = new File(downloadPath);



        // mkdir creates only the last path segment, so this relies on the Download folder already
        // existing.
        if (!direct.exists()) {
            direct.mkdir();
        }
        // All three receivers are registered for the same completion broadcast, so one finished
        // download reaches each of them.
        registerReceiver(Utils.onDownloadComplete,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        registerReceiver(DownloadModel.onDownloadComplete1,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        registerReceiver(onDownloadComplete2,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        findViewById(R.id.btnback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        final ImageView downIMG = (ImageView)findViewById(R.id.btnDownloadSheetSimple);
        TextView makelenttxt = (TextView) findViewById(R.id.tvTitleLayoutDownloadSheetSimple);
        TextView filesizeTXT = (TextView) findViewById(R.id.tvSizeDownloadSheetSimple);

        Intent getIntent = getIntent();

        final String str0 = getIntent.getStringExtra("FILESIZE");


        makelenttxt.setText("Video");
        if (str0 != null && !TextUtils.isEmpty(str0)) {
            filesizeTXT.setText(str0);
        }

        final String downUrl = getIntent.getStringExtra("DOWNURL");

        downIMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the raw URL, which appears as null when the DOWNURL extra is missing,
                // before the download starts.
                Toast.makeText(DetectVideoList.this, "str3 :-"+downUrl, Toast.LENGTH_SHORT).show();
                downloadVideo(downUrl);
            }
        });

    }

    public static BroadcastReceiver onDownloadComplete2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the id extra yields -1. The success toast appears only when the
            // id equals the last enqueued one.
            long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

            if (downloadId2 == referenceId) {
                Toast.makeText(context, "Download successful", Toast.LENGTH_SHORT).show();

            }
        }
    };
}
