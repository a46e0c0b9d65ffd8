/*
 * Shows an image in a full-screen preview and lets the user save a copy to shared storage or share
 * the original. onCreate reads three extras: "video_url" is what Glide displays, "CurrentFile" is
 * the path to copy or share, and "FileName" names the saved copy. SaveClickListener fills the
 * shared fields sourceFile and targetPath before it starts DownloadTask, and DownloadTask reads
 * them on a worker thread. ShareClickListener sends the original file through a FileProvider URI,
 * not the saved copy. Back presses go through an interstitial ad, and the activity finishes only
 * from that ad's callback.
 */
package com.music.gbwhatsapp.gblatestversion.WhatsappPack;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.music.gbwhatsapp.gblatestversion.R;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.CallbackListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class HDDownoad_WAPreviewpix extends AppCompatActivity {
    /**
     * Save target is this directory under external storage followed by the FileName extra, e.g.
     * "/storage/emulated/0" + "/Video Downloader/" + "a.jpg".
     */
    private static String downloadDir = "/Video Downloader/";
    String currentFile;
    String fileName;
    ImageView previewImage;
    ImageView saveButton;
    ImageView shareButton;
    File sourceFile;
    StringBuilder targetPath;
    String videoUrl;
    private ImageView backButton;

    public HDDownoad_WAPreviewpix() {
        new Handler();
    }

    /**
     * True only when there is an active network that reports both connected and available; a null
     * active network gives false. Save is refused when this is false.
     */
    private boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();
    }

    // Copies the file and asks the media scanner to index the copy.
    public void copyFile(File sourceFile, File destFile, Activity activity) throws IOException {
        // Creates the save directory on the first save, e.g. "/storage/emulated/0/Video
        // Downloader/" for a target of ".../Video Downloader/a.jpg".
        if (!destFile.getParentFile().exists()) {
            destFile.getParentFile().mkdirs();
        }

        if (!destFile.exists()) {
            destFile.createNewFile();
        }
        // FileOutputStream truncates an existing destination, so a partial earlier copy is
        // overwritten rather than appended to.
        FileChannel source = new FileInputStream(sourceFile).getChannel();
        try {
            FileChannel destination = new FileOutputStream(destFile).getChannel();
            try {
                // Asks for sourceFile.length() bytes, written from position 0 of the destination.
                destination.transferFrom(source, 0, sourceFile.length());
                // The scan request is sent only if the transfer returned without an exception, so
                // gallery apps learn only about copies that were written.
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                mediaScanIntent.setData(Uri.fromFile(destFile));
                activity.sendBroadcast(mediaScanIntent);

                if (source != null) {
                    source.close();
                }
                if (destination != null) {
                    destination.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Rethrown after printing so DownloadTask's catch can set failed and show
                // "Download failed".
                throw e;
            } finally {
                destination.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            source.close();
        }
    }

    @Override
    public void onBackPressed() {
        // The activity closes only when the ad SDK calls callbackCall; if that callback never
        // arrives, back does nothing.
        AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, HDDownoad_WAPreviewpix.this, new CallbackListener() {
            @Override
            public void callbackCall() {
                finish();
            }
        },"", AdsManager.innerClickCount);
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The title request must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Hides the status bar so the preview fills the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.tordalia_activity_wapreviewpix);
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Routes the on-screen back arrow through the same ad-then-finish path as the
                // system back key.
                onBackPressed();
            }
        });
        this.saveButton = (ImageView) findViewById(R.id.Save);
        this.shareButton = (ImageView) findViewById(R.id.Share);
        this.previewImage = (ImageView) findViewById(R.id.Imageview);
        Intent intent = getIntent();
        // A missing extra is null here: a null FileName makes the target end in "null", and a null
        // CurrentFile makes new File throw, which Save's catch prints.
        this.videoUrl = intent.getStringExtra("video_url");
        this.currentFile = intent.getStringExtra("CurrentFile");
        this.fileName = intent.getStringExtra("FileName");

        // The launcher icon shows until the image loads, and it stays if loading fails.
        Glide.with(HDDownoad_WAPreviewpix.this).load(this.videoUrl).apply(new RequestOptions().placeholder(R.mipmap.ad_ic_launcher)).into(this.previewImage);

        this.saveButton.setOnClickListener(new SaveClickListener());
        this.shareButton.setOnClickListener(new ShareClickListener());
    }

    class SaveClickListener implements View.OnClickListener {
        SaveClickListener() {
        }

        public void onClick(View view) {
            if (isNetworkAvailable()) {
                try {
                    // Both fields are overwritten on each tap, so a running task reads whatever
                    // the latest tap set.
                    sourceFile = new File(currentFile);

                    targetPath = new StringBuilder();
                    targetPath.append(Environment.getExternalStorageDirectory() + downloadDir);
                    targetPath.append(fileName);

                    File file = new File(targetPath.toString());
                    // Duplicates are detected by name only: if "a.jpg" is already saved, tapping
                    // Save again only shows the toast and copies nothing, even if the content
                    // differs.
                    if (file.exists()) {
                        Toast.makeText(HDDownoad_WAPreviewpix.this, "Picture already downloded", Toast.LENGTH_SHORT).show();
                    } else {
                        new DownloadTask().execute(new Void[0]);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                Toast.makeText(HDDownoad_WAPreviewpix.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            }

        }
    }

    class ShareClickListener implements View.OnClickListener {
        ShareClickListener() {
        }

        public void onClick(View view) {
            // getUriForFile throws IllegalArgumentException when the file is outside the paths
            // configured for this authority. Nothing here catches it.
            Uri photoURI = FileProvider.getUriForFile(HDDownoad_WAPreviewpix.this, HDDownoad_WAPreviewpix.this.getPackageName() + ".provider", new File(currentFile));
            Intent intent = new Intent(Intent.ACTION_SEND);

            // The share text is this app's store listing link, built from its package name.
            String message = "https://play.google.com/store/apps/details?id=" + getPackageName();
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_TEXT, message);
            intent.putExtra(Intent.EXTRA_STREAM, photoURI);
            startActivity(Intent.createChooser(intent, "Share to"));
        }
    }
    public class DownloadTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;
        /**
         * Starts false; set only by a caught exception in doInBackground.
         */
        boolean failed;

        protected void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new ProgressDialog(HDDownoad_WAPreviewpix.this);
            this.progressDialog.setMessage("Please Wait...");
            this.progressDialog.show();
        }

        protected Void doInBackground(Void... voids) {
            try {
                // Runs off the UI thread, so the copy and the media-scan broadcast happen there.
                copyFile(sourceFile, new File(targetPath.toString()), HDDownoad_WAPreviewpix.this);
            } catch (Exception e) {
                e.printStackTrace();
                failed = true;
            }
            return null;
        }

        /**
         * Runs on the UI thread after doInBackground returns. It dismisses the dialog before
         * either toast.
         */
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (this.progressDialog != null) {
                this.progressDialog.dismiss();
            }
            if (failed) {
                Toast.makeText(HDDownoad_WAPreviewpix.this, "Download failed", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(HDDownoad_WAPreviewpix.this, "Successfully downloaded", Toast.LENGTH_SHORT).show();
        }
    }
}
