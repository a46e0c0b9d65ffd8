/*
 * Streams a video into a full-screen VideoView with play and pause buttons, and lets the user save
 * a copy of a local file or share it. It reads the same three extras as the picture screen:
 * "video_url" is played, "CurrentFile" is copied or shared, and "FileName" names the copy. onPause
 * records the position and play state and drops the VideoView reference. onResume then finds the
 * view again and sets the URI, and the OnPreparedListener seeks and resumes from the saved values.
 * Save fills sourceFile and targetPath and then runs StreamDownloadTask, whose copyFile lets
 * exceptions propagate into the task's failed flag.
 */
package com.music.gbwhatsapp.gblatestversion.WhatsappPack;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.music.gbwhatsapp.gblatestversion.R;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.CallbackListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class HDDownoad_WAStreamVideo extends AppCompatActivity {
    /**
     * The copy goes to external storage plus this directory plus FileName, e.g. ".../Video
     * Downloader/b.mp4".
     */
    private static String downloadDir = "/Video Downloader/";
    String currentFile;
    String fileName;
    ImageView playButton;
    ImageView pauseButton;
    File sourceFile;
    StringBuilder targetPath;
    String videoUrl;
    VideoView videoView;
    private ImageView backButton;
    /**
     * Playback position in milliseconds from getCurrentPosition; 0 makes the first preparation
     * start at the beginning.
     */
    private int savedPosition = 0;
    /**
     * Starts true so the video plays as soon as it is first prepared.
     */
    private boolean wasPlaying = true;

    private boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();
    }

    // Copies the file and asks the media scanner to index the copy.
    public void copyFile(File sourceFile, File destFile) throws IOException {
        // Makes the save directory on the first save.
        if (!destFile.getParentFile().exists()) {
            destFile.getParentFile().mkdirs();
        }

        if (!destFile.exists()) {
            destFile.createNewFile();
        }
        // The nested finally blocks close the destination first and then the source. There is no
        // catch, so any IOException reaches StreamDownloadTask.
        java.nio.channels.FileChannel source = new FileInputStream(sourceFile).getChannel();
        try {
            java.nio.channels.FileChannel destination = new FileOutputStream(destFile).getChannel();
            try {
                // Copies sourceFile.length() bytes into the destination from position 0, over any
                // truncated earlier content.
                destination.transferFrom(source, 0, sourceFile.length());
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                mediaScanIntent.setData(Uri.fromFile(destFile));
                // The broadcast is reached only after a transfer without an exception.
                sendBroadcast(mediaScanIntent);
            } finally {
                if (destination != null) {
                    destination.close();
                }
            }
        } finally {
            if (source != null) {
                source.close();
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Finishing happens only inside callbackCall, once the ad SDK invokes it.
        AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, HDDownoad_WAStreamVideo.this, new CallbackListener() {
            @Override
            public void callbackCall() {
                finish();
            }
        },"", AdsManager.innerClickCount);
    }
    @Override
    @SuppressLint({"InvalidWakeLockTag"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.tordalia_activity_wastream_video);

        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });

        this.videoUrl = getIntent().getStringExtra("video_url");
        this.currentFile = getIntent().getStringExtra("CurrentFile");
        this.fileName = getIntent().getStringExtra("FileName");
        this.videoView = (VideoView) findViewById(R.id.streaming_video_laner_rla);
        this.playButton = (ImageView) findViewById(R.id.playy);
        this.pauseButton = (ImageView) findViewById(R.id.pause);
        try {
            // A parse or set failure is only printed, which leaves the view with no source and the
            // prepared listener never fires.
            this.videoView.setVideoURI(Uri.parse(this.videoUrl));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after each preparation. For example, if the user left while playing at 12000 ms,
        // onPause stored 12000 and true, so playback seeks to 12000 and starts. Exceptions here
        // are silently dropped.
        this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mediaPlayer) {
                try {
                    videoView.seekTo(savedPosition);
                    if (wasPlaying) {
                        videoView.start();
                    } else {
                        videoView.pause();
                    }
                } catch (Exception e) {

                }
            }
        });
        // Only the buttons are reset; the VideoView's position is left to the player.
        this.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mediaPlayer) {
                pauseButton.setVisibility(View.GONE);
                // When playback ends, the play button comes back.
                playButton.setVisibility(View.VISIBLE);
            }
        });
        this.playButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The two buttons swap visibility so that only the action that applies is shown.
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.VISIBLE);
                videoView.start();
            }
        });
        this.pauseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                pauseButton.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                videoView.pause();
            }
        });
        ((ImageView) findViewById(R.id.Save)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Same gate as the picture screen: with no active connected network, nothing is
                // copied.
                if (isNetworkAvailable()) {
                    try {
                        // A null CurrentFile makes this throw, which the catch below prints
                        // without any toast.
                        sourceFile = new File(currentFile);

                        targetPath = new StringBuilder();
                        targetPath.append(Environment.getExternalStorageDirectory() + downloadDir);
                        targetPath.append(fileName);

                        File file = new File(targetPath.toString());
                        // Matches by file name only, so an existing "b.mp4" blocks saving any
                        // other video with that name.
                        if (file.exists()) {
                            Toast.makeText(HDDownoad_WAStreamVideo.this, "Video already downloded", Toast.LENGTH_SHORT).show();
                        } else {
                            // The task reads sourceFile and targetPath later, on its worker
                            // thread.
                            new StreamDownloadTask().execute(new Void[0]);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(HDDownoad_WAStreamVideo.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        ((ImageView) findViewById(R.id.Share)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Uri uri;
                Intent intent = new Intent(Intent.ACTION_SEND);
                // The text extra carries this app's store listing link.
                String message = "https://play.google.com/store/apps/details?id=" + getPackageName();
                intent.setType("video/*");
                intent.putExtra(Intent.EXTRA_TEXT, message);
                // API 23 and up share a FileProvider content URI with authority package +
                // ".provider"; older versions share a raw file URI.
                if (Build.VERSION.SDK_INT >= 23) {
                    uri = FileProvider.getUriForFile(HDDownoad_WAStreamVideo.this, HDDownoad_WAStreamVideo.this.getPackageName() + ".provider", new File(HDDownoad_WAStreamVideo.this.currentFile));
                } else {
                    uri = Uri.fromFile(new File(HDDownoad_WAStreamVideo.this.currentFile));
                }
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                HDDownoad_WAStreamVideo.this.startActivity(Intent.createChooser(intent, "Share to"));
            }
        });
    }

    /**
     * Pauses and drops the reference; onPause has usually nulled it already, so this branch often
     * does nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.videoView != null) {
            this.videoView.pause();
            this.videoView = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            // Reads the position and state before pausing, so wasPlaying reflects what the user
            // was doing, not the pause below.
            savedPosition = videoView.getCurrentPosition();
            wasPlaying = videoView.isPlaying();
            videoView.pause();
            // Nulling forces onResume to take the rebind branch, which sets the URI again and
            // restores the position through the prepared listener.
            videoView = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume after onCreate the view is still set, so this branch seeks to 0 and
        // starts. After a pause, the else branch runs instead.
        if (videoView != null) {
            videoView.seekTo(savedPosition);
            if (wasPlaying) {
                videoView.start();
            } else {
                videoView.pause();
            }
        } else {
            // Finds the same view again by ID; the seek and start then come from
            // OnPreparedListener once the new URI is prepared.
            videoView = (VideoView) findViewById(R.id.streaming_video_laner_rla);
            try {
                videoView.setVideoURI(Uri.parse(videoUrl));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Runs the copy off the UI thread with a "Please Wait..." dialog and reports the result in a
     * toast.
     */
    public class StreamDownloadTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;
        private boolean failed = false;

        protected void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new ProgressDialog(HDDownoad_WAStreamVideo.this);
            this.progressDialog.setMessage("Please Wait...");
            this.progressDialog.show();
        }

        protected Void doInBackground(Void... voids) {
            try {
                // sourceFile and targetPath must already be set by the Save click. A failure is
                // printed and recorded, and onPostExecute still runs.
                copyFile(sourceFile, new File(targetPath.toString()));
            } catch (Exception e) {
                e.printStackTrace();
                failed = true;
            }
            return null;
        }

        /**
         * Runs on the UI thread. It dismisses the dialog and shows the failure or success toast
         * according to failed.
         */
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (this.progressDialog != null) {
                this.progressDialog.dismiss();
            }
            if (failed) {
                Toast.makeText(HDDownoad_WAStreamVideo.this, "Download failed", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(HDDownoad_WAStreamVideo.this, "Successfully downloaded", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
