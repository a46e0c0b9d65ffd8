/*
 * Plays a video full screen from the URI string passed in the "PathVideo" intent extra, with the
 * standard MediaController for seeking and pausing. Pressing back shows an interstitial and
 * finishes the activity only from its callback. Errors during setup are printed, and the activity
 * stays open with an empty view.
 */
package com.music.gbwhatsapp.gblatestversion.staussaver;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.music.gbwhatsapp.gblatestversion.R;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.CallbackListener;

public class VideoPlayerActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, VideoPlayerActivity.this, new CallbackListener() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, "", AdsManager.innerClickCount);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_FULLSCREEN hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.w_activity_video_player);
        VideoView videoView = findViewById(R.id.videoView);
        // The extra is null if the sender left it out; Uri.parse then throws, and the catch below
        // handles it.
        String PathVideo = getIntent().getStringExtra("PathVideo");

        try {
            MediaController mediaController = new MediaController(this);
            mediaController.setAnchorView(videoView);

            Uri video = Uri.parse(PathVideo);
            videoView.setMediaController(mediaController);
            videoView.setVideoURI(video);
            // VideoView defers playback until the media is prepared, so calling start before the
            // listeners are set is allowed.
            videoView.start();

            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                }
            });
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                }
            });
        } catch (Exception e) {
            // Only printed, so a bad URI leaves a blank player rather than closing the screen.
            e.printStackTrace();
        }
    }
}
