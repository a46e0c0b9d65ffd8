/*
 * Plays entries from the static list held by TordaLia_VideoListActivity in a full-screen
 * VideoView, starting at the index passed as the "pos" extra. It adds previous, next and
 * play/pause buttons, a seek bar, orientation buttons and controls that hide when the overlay is
 * tapped. onCreate builds the player only when storage read permission is already held; otherwise
 * onRequestPermissionsResult builds it once the permission is granted. The button handlers, the
 * completion listener and onResume all read and write position, and playVideo keeps it in step
 * with the loaded entry. Once a clip is prepared, a handler task refreshes the time labels and
 * seek bar every second; onPause records the playback point and onResume reloads it.
 */
package com.music.gbwhatsapp.gblatestversion.SystemVideos;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.music.gbwhatsapp.gblatestversion.R;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.CallbackListener;

public class HDDownoad_VideoPlayActivity extends AppCompatActivity {
    /**
     * Index into TordaLia_VideoListActivity.videoList of the entry being played; initViews sets it
     * from the "pos" extra, which defaults to 0.
     */
    int position = 0;
    VideoView videoView;
    SeekBar seekBar;
    ImageView prevButton, nextButton, playPauseButton, landscapeButton, portraitButton;
    TextView currentTimeText, totalTimeText;
    /**
     * Playback point and length in milliseconds, stored as doubles and cast to int for the seek
     * bar and to long for formatTime.
     */
    double currentPosition, duration;
    LinearLayout controlsLayout;
    RelativeLayout overlayLayout;
    /**
     * Starts true because the controls are visible when the layout loads; the overlay click
     * handler and the delayed hide runnable keep it matched to controlsLayout.
     */
    boolean controlsVisible = true;
    Handler hideHandler, progressHandler;
    /**
     * -1 means no point has been saved yet. onPause sets it, so onResume reloads the clip only
     * after at least one pause.
     */
    int resumePosition = -1;

    /**
     * Returns true when read access is already granted. Otherwise it asks with request code 0 and
     * returns false, which leaves set-up to onRequestPermissionsResult.
     */
    public boolean checkStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 0);
            return false;
        }
        return true;
    }

    /**
     * Hides the controls after 5000 ms and makes taps on the overlay toggle them. Each tap first
     * cancels the pending hide, so a tap that shows the controls restarts a full 5 s timer instead
     * of letting an older timer hide them early.
     */
    public void setupControlsAutoHide() {
        final Runnable hideRunnable = new Runnable() {
            @Override
            public void run() {
                controlsLayout.setVisibility(View.GONE);
                controlsVisible = false;
            }
        };

        hideHandler.postDelayed(hideRunnable, 5000);
        overlayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideHandler.removeCallbacks(hideRunnable);
                if (controlsVisible) {
                    controlsLayout.setVisibility(View.GONE);
                    controlsVisible = false;
                } else {
                    controlsLayout.setVisibility(View.VISIBLE);
                    hideHandler.postDelayed(hideRunnable, 5000);
                    controlsVisible = true;
                }
            }
        });
    }

    public void setupNextButton() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Advances only while a later entry exists. With 5 entries, indices 0 to 3 move
                // forward and index 4 shows the toast without wrapping.
                if (position < TordaLia_VideoListActivity.videoList.size() - 1) {
                    int i = position + 1;
                    position = i;
                    playVideo(i);
                    return;
                }
                Toast.makeText(HDDownoad_VideoPlayActivity.this, "No Next Video", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads entry i's path as a URI and starts it. position is updated only after these calls
     * return, so if any step throws, the exception is printed and position keeps its old value.
     */
    public void playVideo(int i) {
        try {
            videoView.setVideoURI(Uri.parse(TordaLia_VideoListActivity.videoList.get(i).getPath()));
            videoView.start();
            playPauseButton.setImageResource(R.drawable.ic_pause);
            position = i;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setupPrevButton() {
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back only from index 1 or above; at index 0 it shows a toast instead of
                // wrapping to the end.
                if (HDDownoad_VideoPlayActivity.this.position > 0) {
                    HDDownoad_VideoPlayActivity videoPlayerActivity = HDDownoad_VideoPlayActivity.this;
                    int i = videoPlayerActivity.position - 1;
                    videoPlayerActivity.position = i;
                    videoPlayerActivity.playVideo(i);
                    return;
                }
                Toast.makeText(HDDownoad_VideoPlayActivity.this, "No Previous Video", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void setupPlayPauseButton() {
        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles on the VideoView's own playing state rather than on a stored flag, and
                // swaps the icon to esw while paused and ic_pause while playing.
                if (HDDownoad_VideoPlayActivity.this.videoView.isPlaying()) {
                    HDDownoad_VideoPlayActivity.this.videoView.pause();
                    HDDownoad_VideoPlayActivity.this.playPauseButton.setImageResource(R.drawable.esw);
                    return;
                }
                HDDownoad_VideoPlayActivity.this.videoView.start();
                HDDownoad_VideoPlayActivity.this.playPauseButton.setImageResource(R.drawable.ic_pause);
            }
        });
    }

    /**
     * Binds the views, reads the start index and wires the listeners. The completion and prepared
     * listeners are set before the first playVideo call, so the first clip's prepare also reaches
     * startProgressUpdates.
     */
    public void initViews() {
        landscapeButton = (ImageView) findViewById(R.id.screenorintetion);
        portraitButton = (ImageView) findViewById(R.id.screenorintetionPor);
        videoView = (VideoView) findViewById(R.id.videoview);
        prevButton = (ImageView) findViewById(R.id.prev);
        nextButton = (ImageView) findViewById(R.id.next);
        playPauseButton = (ImageView) findViewById(R.id.pause);
        seekBar = (SeekBar) findViewById(R.id.seekbar);
        currentTimeText = (TextView) findViewById(R.id.current);
        totalTimeText = (TextView) findViewById(R.id.total);
        controlsLayout = (LinearLayout) findViewById(R.id.showProgress);
        overlayLayout = (RelativeLayout) findViewById(R.id.relative);
        this.position = getIntent().getIntExtra("pos", 0);
        hideHandler = new Handler();
        progressHandler = new Handler();
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mediaPlayer) {
                // At the end of a clip, moves to the next entry and wraps to index 0 after the
                // last one. With 3 entries, playback runs 0, 1, 2, 0 and so on without stopping.
                position++;
                if (position < TordaLia_VideoListActivity.videoList.size()) {
                    HDDownoad_VideoPlayActivity videoPlayerActivity = HDDownoad_VideoPlayActivity.this;
                    videoPlayerActivity.playVideo(videoPlayerActivity.position);
                    return;
                }
                position = 0;
                HDDownoad_VideoPlayActivity videoPlayerActivity2 = HDDownoad_VideoPlayActivity.this;
                videoPlayerActivity2.playVideo(videoPlayerActivity2.position);
            }
        });
        // Every new URI is prepared again, so progress tracking restarts with each clip's own
        // duration.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mediaPlayer) {
                startProgressUpdates();
            }
        });
        playVideo(this.position);
        setupPrevButton();
        setupNextButton();
        setupPlayPauseButton();
        setupControlsAutoHide();
        // The two orientation buttons swap visibility so that only the button for the other
        // orientation shows, and each one locks the requested orientation.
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
     * Reads the position and duration from the prepared VideoView, fills both labels and sets the
     * seek bar range in milliseconds, then starts a one-second refresh loop. Pending messages are
     * cleared first, so only one loop runs when a new clip prepares.
     */
    public void startProgressUpdates() {
        currentPosition = (double) videoView.getCurrentPosition();
        double totalDuration = (double) videoView.getDuration();
        this.duration = totalDuration;
        totalTimeText.setText(formatTime((long) totalDuration));
        currentTimeText.setText(formatTime((long) currentPosition));
        seekBar.setMax((int) duration);
        progressHandler.removeCallbacksAndMessages(null);
        progressHandler.postDelayed(new Runnable() {
            public void run() {
                try {
                    currentPosition = (double) videoView.getCurrentPosition();
                    currentTimeText.setText(formatTime((long) currentPosition));
                    seekBar.setProgress((int) currentPosition);
                    // The task reposts itself, so the loop runs until the handler is cleared. If
                    // the player throws IllegalStateException, the repost is skipped and the loop
                    // stops.
                    progressHandler.postDelayed(this, 1000);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }, 1000);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Seeks only when the thumb is released, not on every progress change. Progress is in
            // milliseconds because the seek bar's max was set to the duration.
            public void onStopTrackingTouch(SeekBar seekBar) {
                currentPosition = (double) seekBar.getProgress();
                videoView.seekTo((int) currentPosition);
            }
        });
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, with minutes taken mod 60 so hours are
     * not counted twice. For example, 3725000 ms gives 1, 2 and 5, shown as "01:02:05". 125000 ms
     * shows as "02:05" because the hour field is left out when it is zero.
     */
    public String formatTime(long millis) {
        int timeInMilliseconds = (int) millis;
        int hours = timeInMilliseconds / 3600000;
        int minutes = (timeInMilliseconds / 60000) % 60;
        int seconds = (timeInMilliseconds % 60000) / 1000;
        if (hours > 0) {
            return String.format("%02d:%02d:%02d", Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds));
        }
        return String.format("%02d:%02d", Integer.valueOf(minutes), Integer.valueOf(seconds));
    }

    @Override
    public void onBackPressed() {
        // Closes the screen only from the callback passed to showInterstitial, so finishing
        // depends on that callback being run.
        AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, this, new CallbackListener() {
            @Override
            public void callbackCall() {
                HDDownoad_VideoPlayActivity.this.finish();
            }
        }, "", AdsManager.innerClickCount);
    }

    @Override
    protected void onDestroy() {
        // Stops the refresh loop so it no longer touches views. The null check covers the case
        // where permission was never granted and initViews never ran.
        if (progressHandler != null) {
            progressHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.tordalia_activity_video_play);
        // Views are bound only when permission is already held; otherwise the grant in
        // onRequestPermissionsResult runs initViews.
        if (checkStoragePermission()) {
            initViews();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 0, the code checkStoragePermission uses, is handled.
        if (requestCode != 0) {
            return;
        }
        // An empty result means the request was interrupted and nothing is set up.
        if (grantResults.length > 0 && permissions[0].equals("android.permission.READ_EXTERNAL_STORAGE")) {
            // A denial leaves the player unbound and shows a message; a grant runs the set-up that
            // onCreate skipped.
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                Toast.makeText(getApplicationContext(), "Please allow storage permission", Toast.LENGTH_LONG).show();
            } else {
                initViews();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            // Saved so that onResume can return to the same millisecond point after it reloads the
            // clip.
            resumePosition = videoView.getCurrentPosition();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // videoView is still null when initViews has not run because permission was not granted.
        if (videoView == null) {
            return;
        }
        // Reloads the current entry at the position saved in onPause on a later resume, and
        // re-registers the listeners on every resume. Each set* call replaces the earlier listener
        // rather than adding another.
        if (resumePosition >= 0) {
            playVideo(position);
            videoView.seekTo(resumePosition);
        }
        setupPrevButton();
        setupNextButton();
        setupPlayPauseButton();
        setupControlsAutoHide();
    }
}
