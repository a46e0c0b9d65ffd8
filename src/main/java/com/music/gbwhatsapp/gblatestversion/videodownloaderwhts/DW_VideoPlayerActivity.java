/*
 * Plays one video full screen with the platform's media controls, reading its location as a URI
 * string from the "PathVideo" intent extra. Leaving the screen goes through an interstitial ad
 * call, and the activity closes only when that call's callback runs finish().
 */
package com.music.gbwhatsapp.gblatestversion.videodownloaderwhts;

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

public class DW_VideoPlayerActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        // finish() sits inside the callback and super.onBackPressed() is never called, so Back
        // closes the screen only once the ad manager invokes callbackCall.
        AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher,this,new CallbackListener() {
            @Override
            public void callbackCall() {
                finish();
            }
        },"",AdsManager.innerClickCount);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the platform throws; the
        // fullscreen flag also hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.w_activity_video_player_down);

        VideoView videoView = findViewById(R.id.videoView);
        // If this extra is absent, the failure from parsing or playing lands in the catch below,
        // which only prints the stack trace and leaves the player blank.
        String path_video = getIntent().getStringExtra("PathVideo");
        try {
            MediaController mc = new MediaController(this);

            mc.setAnchorView(videoView);
            Uri video = Uri.parse(path_video);
            videoView.setMediaController(mc);
            videoView.setVideoURI(video);
            // start() is called right after setVideoURI; VideoView begins playback once the media
            // is prepared, so no prepared-listener work is needed for it.
            videoView.start();

            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {


                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {

                }
            });


            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
