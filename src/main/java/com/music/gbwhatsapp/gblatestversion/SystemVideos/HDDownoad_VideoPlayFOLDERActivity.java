/*
 * Plays a single video file, whose path comes from the "ImageDataFile" intent extra, in a
 * full-screen VideoView with play/pause, previous/next, a seek bar and controls that hide
 * themselves. onCreate checks read-storage permission and calls initViews either right away or
 * from onRequestPermissionsResult once the user grants it. initViews wires the listeners and
 * starts playback. Each time the player is prepared, setupSeekBarAndProgress starts a 1 s loop on
 * progressHandler that copies the position into the seek bar and time text. onPause saves the
 * position in resumePosition, onResume reloads the video and seeks back to it, and onDestroy stops
 * the loop.
 */
package com.music.gbwhatsapp.gblatestversion.SystemVideos;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.music.gbwhatsapp.gblatestversion.R;

import java.util.ArrayList;

public class HDDownoad_VideoPlayFOLDERActivity extends AppCompatActivity {


    /**
     * Position in videoList, read from the "ssssss" extra. initViews puts exactly one path in
     * videoList, so 0 is its only valid index.
     */
    int currentIndex=0;
    VideoView videoView;
    ImageView prevButton,nextButton,playPauseButton;
    SeekBar seekBar;
    /**
     * Both are in milliseconds. They are kept as doubles and cast back to long for the text and to
     * int for the seek bar.
     */
    double currentPosition,totalDuration;
    TextView currentTimeText,totalTimeText;
    LinearLayout controlsLayout;
    boolean controlsVisible=true;
    RelativeLayout touchArea;
    /**
     * Both are created in initViews on the thread that calls it, so their runnables touch the
     * views on that thread.
     */
    Handler progressHandler, hideHandler;
    ArrayList<String>videoList ;
    ImageView landscapeButton,portraitButton;
    String videoPath;
    /**
     * -1 means no pause has been recorded yet, and onResume reloads playback only when this is 0
     * or more.
     */
    int resumePosition = -1;

    /**
     * Returns true only when the permission is already held. Otherwise it starts an asynchronous
     * request with code 0, and onRequestPermissionsResult handles the answer by checking for that
     * same code.
     */
    public boolean checkStoragePermission()
    {
        int checkforPermission= ContextCompat.checkSelfPermission(HDDownoad_VideoPlayFOLDERActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if(checkforPermission!= PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},0);
            return false;
        }
        return true;
    }
    public void setupControlsToggle() {
        // The runnable is created anew on each call, so removeCallbacks in this call's listener
        // cancels only the hide that this call posted. Hides posted by earlier calls stay queued.
        Runnable hideControls = new Runnable() {
            @Override
            public void run() {
                controlsLayout.setVisibility(View.GONE);
                controlsVisible = false;
            }
        };

        // The controls are shown at start and hide on their own 5 s after setup unless the user
        // taps first.
        hideHandler.postDelayed(hideControls, 5000);

        touchArea.setOnClickListener(v -> {
            // Cancels the pending hide first, so an older timer cannot hide controls the user has
            // just shown.
            hideHandler.removeCallbacks(hideControls);
            if (controlsVisible) {
                controlsLayout.setVisibility(View.GONE);
                controlsVisible = false;
            } else {
                controlsLayout.setVisibility(View.VISIBLE);
                hideHandler.postDelayed(hideControls, 5000); // hide after 5s
                controlsVisible = true;
            }
        });
    }





    public void setupNextButton() {
        nextButton.setOnClickListener(v -> {
            // videoList has one entry, so size() - 1 is 0, and any index of 0 or above shows the
            // toast instead.
            if (currentIndex < videoList.size() - 1) {
                currentIndex++;
                playVideoAt(currentIndex);
            } else {
                Toast.makeText(this, "No Next Video", Toast.LENGTH_SHORT).show();
            }
        });
    }




    /**
     * The index is only recorded, and the path handed to the player is always videoPath.
     * currentIndex is set only after start() returns; an exception is printed and swallowed,
     * leaving it unchanged.
     */
    public void playVideoAt(int index) {
        try {
            videoView.setVideoPath(videoPath);
            videoView.start();
            playPauseButton.setImageResource(R.drawable.pausee);
            currentIndex = index;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    public void setupPrevButton() {
        prevButton.setOnClickListener(v -> {
            // The pre-decrement changes currentIndex before the call. For example, index 2 becomes
            // 1 and is passed as 1.
            if (currentIndex > 0) {
                playVideoAt(--currentIndex);

            } else {
                Toast.makeText(this, "No Previous Video", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void setupPlayPauseButton() {
        playPauseButton.setOnClickListener(v -> {
            // The choice follows the player's real state rather than a stored flag, and the icon
            // is switched to match.
            if (videoView.isPlaying()) {
                videoView.pause();
                playPauseButton.setImageResource(R.drawable.play);
            } else {
                videoView.start();
                playPauseButton.setImageResource(R.drawable.pausee);
            }
        });
    }




    public void initViews() {
        landscapeButton=findViewById(R.id.screenorintetion);
        portraitButton=findViewById(R.id.screenorintetionPor);
        videoView = findViewById(R.id.videoview);
        prevButton = findViewById(R.id.prev);
        nextButton = findViewById(R.id.next);
        playPauseButton = findViewById(R.id.pause);
        seekBar = findViewById(R.id.seekbar);
        currentTimeText = findViewById(R.id.current);
        totalTimeText = findViewById(R.id.total);
        controlsLayout = findViewById(R.id.showProgress);
        touchArea = findViewById(R.id.relative);

        // Defaults to 0 when the extra is absent.
        currentIndex = getIntent().getIntExtra("ssssss",0);
        videoPath=getIntent().getStringExtra("ImageDataFile");

        videoList=new ArrayList<>();
        videoList.add(videoPath);

        // These must exist before setupControlsToggle posts to hideHandler and before the first
        // prepare makes setupSeekBarAndProgress use progressHandler.
        hideHandler=new Handler();
        progressHandler=new Handler();


        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Trace with one entry: at index 0, 0 < 1 gives 1 and videoPath replays with index
                // 1. On the next completion 1 < 1 fails, giving 0, so the index alternates between
                // 1 and 0.
                currentIndex = (currentIndex < videoList.size()) ? currentIndex + 1 : 0;
                playVideoAt(currentIndex);
            }
        });
        // The duration is reliable only once the player is prepared. Each playVideoAt therefore
        // leads to a fresh seek bar setup after its prepare.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                setupSeekBarAndProgress();
            }
        });

        // Both player listeners are registered before this first call, so the first prepare
        // already sets up the seek bar.
        playVideoAt(currentIndex);
        setupPrevButton();
        setupNextButton();
        setupPlayPauseButton();
        setupControlsToggle();

        // The two buttons swap visibility, so only the one offering the other orientation is
        // shown.
        landscapeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                landscapeButton.setVisibility(View.GONE);
                portraitButton.setVisibility(View.VISIBLE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });

        portraitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                landscapeButton.setVisibility(View.VISIBLE);
                portraitButton.setVisibility(View.GONE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });

    }




    /**
     * Each call replaces any earlier 1 s update loop on progressHandler. The loop also stops
     * rescheduling when an IllegalStateException is thrown.
     */
    public void setupSeekBarAndProgress() {
        currentPosition = videoView.getCurrentPosition();
        totalDuration = videoView.getDuration();

        totalTimeText.setText(formatTime((long) totalDuration));
        currentTimeText.setText(formatTime((long) currentPosition));
        // The seek bar counts in milliseconds. For example, a 95,000 ms video gives max 95000, and
        // progress maps directly to seekTo positions.
        seekBar.setMax((int) totalDuration);

        progressHandler.removeCallbacksAndMessages(null);
        progressHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    currentPosition = videoView.getCurrentPosition();
                    currentTimeText.setText(formatTime((long) currentPosition));
                    seekBar.setProgress((int) currentPosition);
                    // Rescheduled only after a successful update, so an exception ends the loop.
                    progressHandler.postDelayed(this, 1000);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }, 1000);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek happens only when the user releases the thumb, not on every progress
                // change while dragging.
                currentPosition = seekBar.getProgress();
                videoView.seekTo((int) currentPosition);
            }
        });
    }



    /**
     * Example: 3,725,000 ms gives hours 1, minutes 62 % 60 = 2 and seconds 5000 / 1000 = 5, so
     * "01:02:05". 65,000 ms has 0 hours and gives "01:05".
     */
    public String formatTime(long time) {
        int millis = (int) time;
        int hours = (millis / (1000 * 60 * 60));
        int minutes = ((millis / (1000 * 60)) % 60);
        int seconds = ((millis % (1000 * 60)) / 1000);
        return (hours > 0)
                ? String.format("%02d:%02d:%02d", hours, minutes, seconds)
                : String.format("%02d:%02d", minutes, seconds);
    }



    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView, which is why this order is
        // used.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.tordalia_activity_video_play);
        // Without the permission the view fields stay null until the grant arrives. onPause,
        // onResume and onDestroy check for that.
        if(checkStoragePermission()){
            initViews();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission entry is examined, which matches the single-permission request
        // sent with code 0 in checkStoragePermission.
        if (requestCode==0&&grantResults.length>0){
            if (permissions[0].equals(Manifest.permission.READ_EXTERNAL_STORAGE))
            {
                if(grantResults[0]==PackageManager.PERMISSION_DENIED){
                    Toast.makeText(getApplicationContext(),"Please allow storage permission",Toast.LENGTH_LONG).show();
                }else{
                    initViews();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            // Saved in milliseconds so onResume can seek back to the same point.
            resumePosition = videoView.getCurrentPosition();
        }
    }

    /**
     * onResume also runs right after onCreate, so at first start the listeners are set up a second
     * time; playback is reloaded only on a later resume, at the position saved in onPause.
     * Setting a listener replaces the earlier one, but each
     * setupControlsToggle call posts another 5 s auto-hide.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // videoView is still null when initViews has not run, for example while the permission
        // request is pending.
        if (videoView == null) {
            return;
        }

        if (resumePosition >= 0) {
            playVideoAt(currentIndex);
            // Issued right after setVideoPath, before the player is prepared. VideoView holds such
            // a seek and applies it once preparation completes.
            videoView.seekTo(resumePosition);
        }
        setupPrevButton();
        setupNextButton();
        setupPlayPauseButton();
        setupControlsToggle();
    }

    @Override
    protected void onDestroy() {
        // Clearing the queue stops the 1 s loop from posting again or touching views after the
        // activity is gone. The handler is null if initViews never ran.
        if (progressHandler != null) {
            progressHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
