/*
 * Runs the full-screen video screen around a shared ExoPlayer that the VideoPlayerManager
 * singleton owns, along with its playlist and current item. onCreate calls initialize, which runs
 * setupPlayerViews, then setupControls, then readDisplaySize. setupControls wires the buttons and
 * posts a runnable on controlContainer that reschedules itself every 500 ms. That runnable keeps
 * the play/pause icon, title, time bar and playlist scroll in step with the player, and hides the
 * controls after 3 s without interaction. onPause removes the runnable and onResume posts it
 * again. Touches on the control view drive brightness, volume and 7-second seeks, while a sleep
 * timer is kept in CountdownNotifier and mirrored on screen by a CountDownTimer.
 */
package com.music.gbwhatsapp.gblatestversion;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bullhead.equalizer.EqualizerFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.github.rubensousa.previewseekbar.exoplayer.PreviewTimeBar;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.music.gbwhatsapp.gblatestversion.customizeUI.HDDownload_WrapContentLinearLayoutManager;
import com.music.gbwhatsapp.gblatestversion.customizeUI.PlayPauseDrawable;
import com.music.gbwhatsapp.gblatestversion.kxUtil.AppPreferences;
import com.music.gbwhatsapp.gblatestversion.kxUtil.KxUtils;
import com.music.gbwhatsapp.gblatestversion.sleeptimer.CountdownNotifier;
import com.music.gbwhatsapp.gblatestversion.sleeptimer.TordaLia_CircularSeekBar;
import com.music.gbwhatsapp.gblatestversion.sleeptimer.PausedMusicNotifier;
import com.music.gbwhatsapp.gblatestversion.sleeptimer.SleepTimerSettings;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.CallbackListener;

import com.github.rubensousa.previewseekbar.PreviewView;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.folder.PlayingListAdapter;

import model.MediaItem;


import net.cachapa.expandablelayout.ExpandableLayout;
import net.steamcrafted.materialiconlib.MaterialDrawableBuilder;
import net.steamcrafted.materialiconlib.MaterialIconView;


/**
 * The activity is the touch listener of the player control view, and the preview-change listener
 * of the time bar, whose callbacks are left empty here.
 */
public class HDDownoad_PlayVideoActivity extends AppCompatActivity implements PreviewView.OnPreviewChangeListener, View.OnTouchListener {

    /**
     * Static, so every instance shares it. The speed dialog reads it to place its slider, and
     * onResume uses it to decide whether the speed label shows. It stays 1 until the speed slider
     * moves.
     */
    public static float playbackSpeed = 1f;
    /**
     * Loaded in initialize from the SLEEPTIMER and PLAYSPEED keys of the default preferences.
     * startTimer and the speed slider write 0 to those keys, and 0 (also the default) selects the
     * active look of the timer and speed controls.
     */
    public static int sleepTimerPref = 0, playSpeedPref = 0;


    /**
     * Keys in the default preferences for the last chosen sleep time, prefixed with the class
     * name. startTimer writes 0 hours and the chosen minutes, and showSleepTimerDialog presets its
     * slider from minutesKey.
     */
    private static final String hoursKey = HDDownoad_PlayVideoActivity.class.getName() + ".hours";
    private static final String minutesKey = HDDownoad_PlayVideoActivity.class.getName() + ".minutes";


    ImageView rotationButton, muteButton, volumeButton, sleepTimerButton,
            brightnessButton, equalizerButton, screenshotButton, repeatButton, nightModeButton;

    FrameLayout mainFrame;
    View overlayView;

    /**
     * Audio session id reported by the player through sessionIdListener and handed to the
     * equalizer by openEqualizer. It stays 0 until the first onAudioSessionIdChanged callback.
     */
    private int sessionId;
    private AnalyticsListener sessionIdListener;

    /**
     * Set in initialize from the instances onCreate passes in. startTimer starts it, and
     * resumeSleepTimer reads its end time to rebuild the on-screen countdown.
     */
    private CountdownNotifier sleepTimerStore;
    private PausedMusicNotifier sleepTimerNotifier;
    private SharedPreferences prefs;
    private SleepTimerSettings sleepTimerSettings;
    private TextView startTimerButton, cancelTimerButton;

    /**
     * Resize mode of the player view, kept in the range 0 to 4. initialize sets it to 0 and
     * onResizeClick advances it, wrapping around after 4.
     */
    int resizeMode;

    ImageView resizeButton;
    ImageView skipBackButton;
    ImageView skipForwardButton;
    ImageView lockButton;
    ImageView unlockButton;
    ImageView previewImageView;
    ImageView speedButton;
    /**
     * While true, hideControls and showControls only toggle the unlock button, so the regular
     * controls stay hidden until onUnlockClick.
     */
    boolean isLocked = false;
    SeekBar volumeSeekBar;
    SeekBar brightnessSeekBar;
    RequestOptions frameOptions;
    PreviewTimeBar previewTimeBar;
    PlayerControlView playerControlView;
    Toolbar toolbar;
    PlayingListAdapter playlistAdapter;
    RecyclerView playlistView;
    private LinearLayout brightnessCenterText;
    private LinearLayout brightnessSliderContainer;
    private LinearLayout volumeCenterContainer;
    private LinearLayout volumeSliderContainer;
    /**
     * ACTION_DOWN fills the down time and start point of the current touch, and the move and up
     * branches of onTouch read them.
     */
    private long touchDownTime;
    private float touchStartX;
    private float touchStartY;
    private float initialX;
    private float initialY;
    /**
     * These record which vertical drag is in progress. onTouch decides at most one of them per
     * touch in ACTION_MOVE and clears both on ACTION_DOWN.
     */
    private boolean isBrightnessChanging;
    private PlayerView playerView;
    private boolean isVolumeChanging;
    Runnable controlsUpdater;
    /**
     * Display width in pixels from readDisplaySize. onTouch halves it to choose brightness (left
     * half) or volume (right half).
     */
    private int screenWidth;
    private boolean isLeftSide;
    /**
     * Wall-clock time of the last interaction. The 500 ms updater hides the controls once this is
     * more than 3000 ms old.
     */
    private long lastInteractionTime;
    private boolean isRightSide;
    private float touchEndX;
    FloatingActionButton playPauseButton;
    private float touchEndY;
    FrameLayout previewFrameLayout;
    RelativeLayout controlContainer;
    private Handler tapHandler;
    RelativeLayout volumeRegion;
    private long moveDeltaX;
    RelativeLayout brightnessRegion;
    private long moveDeltaY;
    RelativeLayout skipForwardLayout;
    /**
     * Pixel height used to scale vertical drags. A drag of one third of this height sweeps
     * brightness or volume across its full range.
     */
    private float screenHeight;
    RelativeLayout skipBackLayout;
    /**
     * Brightness on a 0-255 scale at the start of a drag. It comes from the window when the window
     * has its own value, otherwise from the system setting.
     */
    private float startBrightness;
    private ExpandableLayout controlExpandable;
    private int startVolume;
    private ExpandableLayout playlistExpandable;
    private AudioManager audioManager;
    MaterialIconView expandControlButton;
    private ProgressBar brightnessProgress;
    MaterialIconView closeListButton;
    private TextView brightnessPercentText;
    MaterialIconView skipNextButton;
    private ImageView volumeCenterIcon;
    MaterialIconView skipPreviousButton;
    private TextView volumePercentText;
    MaterialIconView repeatModeButton;
    private ProgressBar volumeProgress;
    ImageView backgroundAudioButton;
    private Display display;
    ImageView popupButton;
    private Point displaySize;
    private TextView timerCancelText;
    TextView timeRemainingView;
    private CountDownTimer countDownTimer;
    private Handler playbackHandler;
    private Bitmap screenshotBitmap;
    TextView speedText;
    /**
     * Set to 1 when portrait is requested or detected and to 0 for landscape.
     * updateCurrentOrientation, onRotationClick and resetOrientation write it.
     */
    private int requestedOrientationMode;
    private int currentOrientation;
    /**
     * The item the time bar's duration was last set for. It starts as a fresh MediaItem, so the
     * first ready state seen by the updater sets the title and duration.
     */
    private MediaItem currentVideo = new MediaItem();
    /**
     * -999 matches no playlist index, so the first comparison with the manager's index differs and
     * the list scrolls to the playing item.
     */
    private int currentIndex = -999;
    /**
     * Singleton that holds the player, playlist, current item and seeking flag; this screen reads
     * and drives it.
     */
    VideoPlayerManager playerManager = VideoPlayerManager.getInstance();
    /**
     * The play-when-ready value the icon was last drawn for. The updater redraws the icon and
     * title when the player's value differs from it.
     */
    private boolean isPlaying = false;
    PlayPauseDrawable playPauseDrawable = new PlayPauseDrawable();
    private long lastTapTime = 0L;
    TordaLia_CircularSeekBar timerSeekBar = null;
    private String logTag = "zzz";
    private int savedOrientation = -1;
    /**
     * "1" while muted and "0" otherwise. onTouch starts no volume drag while it is "1".
     */
    private String muteState = "0";
    /**
     * openPopupPlayer sets this just before finish, so onStop leaves playback running; onStop then
     * clears it.
     */
    boolean openingPopup = false;
    /**
     * Request code for the overlay-permission settings page. onActivityResult matches it and
     * checks the permission again without asking.
     */
    int overlayRequestCode = 1;

    // Seeks 7 seconds back after a horizontal swipe.
    private void rewindBySwipe() {
        SimpleExoPlayer player = playerManager.getPlayerInstance();
        // Example: at 5,000 ms the target would be -2,000, so no seek happens; at 20,000 ms it
        // seeks to 13,000.
        int position = (int) player.getCurrentPosition() - 7000;
        if (player != null && (int) player.getCurrentPosition() - 7000 >= 0) {
            playerManager.getPlayerInstance().seekTo(position);
        }
    }

    /**
     * Opens the equalizer fragment for the player's audio session, in portrait, on top of the
     * player root layout.
     */
    private void openEqualizer() {
        try {
            new Bundle().putInt("session_id", sessionId);
            try {
                // This records the orientation before portrait is forced, so currentOrientation
                // and requestedOrientationMode describe what was on screen.
                updateCurrentOrientation();
                // The equalizer always opens in portrait. It is added under the
                // back-stack name "equalizer".
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                EqualizerFragment.Builder builder = EqualizerFragment.newBuilder();
                builder.setAccentColor(Color.parseColor("#4caf50"));
                // The session id comes from sessionIdListener and is 0 until the player has
                // reported one.
                builder.setAudioSessionId(sessionId);
                transaction.add(R.id.rl_player_root, builder.build());
                transaction.addToBackStack("equalizer");
                transaction.commit();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Seeks 7 seconds forward after a horizontal swipe.
    private void forwardBySwipe() {
        SimpleExoPlayer player = playerManager.getPlayerInstance();
        if (player != null) {
            // Example: at 7 s before the end the target equals the duration and the seek happens;
            // any later position leaves playback where it is.
            long position = (int) player.getCurrentPosition() + 7000;
            if (position <= playerManager.getPlayerInstance().getDuration()) {
                playerManager.getPlayerInstance().seekTo(position);
            }
        }
    }

    /**
     * Called by the updater once the controls have been idle for 3 s. When unlocked it hides the
     * control view and both slider regions; when locked only the unlock button needs hiding,
     * because onLockClick already hid the rest.
     */
    private void hideControls() {
        if (!isLocked) {
            PlayerControlView controlView = playerControlView;
            if (controlView != null) {
                controlView.hide();
            }
            RelativeLayout volumeLayout = volumeRegion;
            if (volumeLayout != null) {
                volumeLayout.setVisibility(View.GONE);
            }
            RelativeLayout brightnessLayout = brightnessRegion;
            if (brightnessLayout != null) {
                brightnessLayout.setVisibility(View.GONE);
            }
        } else {
            ImageView unlock = unlockButton;
            if (unlock != null) {
                unlock.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called from onPause and does nothing.
     */
    private void beforePause() {}

    /**
     * Immersive sticky full screen: the status and navigation bars hide and come back briefly on a
     * swipe, and the layout flags keep the content size the same when they do.
     */
    private void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * The player's repeat mode is set from the old flag: a set flag gives ExoPlayer mode 0 (off),
     * a cleared flag gives mode 1 (repeat one). The button is then drawn from the new flag.
     */
    private void toggleRepeat() {
        if (AppPreferences.getInstance(this).isRepeatEnabled()) {
            playerManager.getPlayerInstance().setRepeatMode(0);
        } else {
            playerManager.getPlayerInstance().setRepeatMode(1);
        }
        // The flag is flipped only after the player is updated, so both branches above read the
        // value from before the click.
        AppPreferences.getInstance(this)
                .setRepeatEnabled(!AppPreferences.getInstance(this).isRepeatEnabled());
        ImageView button;
        Resources resources;
        int background;
        if (AppPreferences.getInstance(this).isRepeatEnabled()) {
            repeatButton.setImageDrawable(getDrawable(R.drawable.ic_repeat));
            button = repeatButton;
            resources = getResources();
            background = R.drawable.deselct;
        } else {
            repeatButton.setImageDrawable(getDrawable(R.drawable.direpeat));
            button = repeatButton;
            resources = getResources();
            background = R.drawable.roundcontrolbg;
        }
        button.setBackground(resources.getDrawable(background));
    }

    /**
     * Draws repeatModeButton from the player's live shuffle and repeat state, so the icon matches
     * the player when the screen opens.
     */
    private void updateRepeatModeIcon() {
        if (playerManager.getPlayerInstance() == null) {
            return;
        }
        MaterialIconView button;
        MaterialDrawableBuilder.IconValue icon;
        // Same priority as in onRepeatModeClick: the shuffle flag is checked before the repeat mode.
        if (playerManager.getPlayerInstance().getShuffleModeEnabled()) {
            button = this.repeatModeButton;
            icon = MaterialDrawableBuilder.IconValue.SHUFFLE;
        } else if (playerManager.getPlayerInstance().getRepeatMode() == 0) {
            button = this.repeatModeButton;
            icon = MaterialDrawableBuilder.IconValue.REPEAT_OFF;
        } else if (playerManager.getPlayerInstance().getRepeatMode() == 1) {
            button = this.repeatModeButton;
            icon = MaterialDrawableBuilder.IconValue.REPEAT_ONCE;
        } else {
            button = this.repeatModeButton;
            icon = MaterialDrawableBuilder.IconValue.REPEAT;
        }
        button.setIcon(icon);
    }

    /**
     * Wires every control on the screen. setupPlayerViews must run first, because speedButton,
     * speedText, nightModeButton, overlayView and sleepTimerButton are looked up there and used
     * right away below.
     */
    private void setupControls() {
        speedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                // The dialog can't be closed by back or an outside touch, so it closes through the
                // reset icon, whose listener dismisses it.
                Dialog dialog = new Dialog(HDDownoad_PlayVideoActivity.this, R.style.CustomDialog1);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.tordalia_speed_playback_dialog);
                SeekBar seekBar = (SeekBar) dialog.findViewById(R.id.seekbar_playback);
                TextView valueText = (TextView) dialog.findViewById(R.id.value_playback);
                // Speed maps to progress as 4^(progress / 100 - 1).
                seekBar.setProgress((int) (HDDownoad_PlayVideoActivity.playbackSpeed = (float) ((Math.log(HDDownoad_PlayVideoActivity.playbackSpeed)
                        / Math.log(4.0) + 1.0) * 100.0)));
                // playbackSpeed holds the slider position for a moment and is converted back here.
                // Example: speed 2 gives log4(2) = 0.5, then (0.5 + 1) * 100 = 150 as progress,
                // and 4^(150/100 - 1) = 2 again; speed 1 maps to progress 100.
                float speed = HDDownoad_PlayVideoActivity.playbackSpeed = (float) Math.pow(4.0,
                        HDDownoad_PlayVideoActivity.playbackSpeed / 100.0F - 1.0F);
                valueText.setText(HDDownoad_PlayVideoActivity.this.formatSpeed(speed));
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                        // Progress 0 gives 0.25x, 100 gives 1x and 200 gives 4x; the slider's
                        // maximum comes from the dialog layout.
                        float newSpeed = (float) Math.pow(4.0, progress / 100.0F - 1.0F);
                        valueText.setText(HDDownoad_PlayVideoActivity.this.formatSpeed(newSpeed));
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(HDDownoad_PlayVideoActivity.this)
                                .edit();
                        // PLAYSPEED = 0 lets the next initialize and onResume show the speed label
                        // whenever playbackSpeed is not 1.
                        editor.putInt("PLAYSPEED", 0);
                        editor.apply();
                        // This tests the newly chosen speed; playbackSpeed is assigned newSpeed
                        // only at the end of this method.
                        if (newSpeed == 1.0F) {
                            HDDownoad_PlayVideoActivity.this.speedButton.setImageResource(R.drawable.ic_fast_forward);
                            HDDownoad_PlayVideoActivity activity = HDDownoad_PlayVideoActivity.this;
                            activity.speedButton.setBackground(activity.getResources()
                                    .getDrawable(R.drawable.roundcontrolbg));
                            HDDownoad_PlayVideoActivity.this.speedText.setVisibility(View.GONE);
                        } else {
                            HDDownoad_PlayVideoActivity.this.speedButton.setImageResource(R.drawable.deselct);
                            HDDownoad_PlayVideoActivity.this.speedText.setVisibility(View.VISIBLE);
                        }
                        HDDownoad_PlayVideoActivity activity = HDDownoad_PlayVideoActivity.this;
                        activity.speedText.setText(activity.formatSpeed(newSpeed));
                        PlaybackParams params = new PlaybackParams();
                        params.setSpeed(newSpeed);
                        // The one-argument PlaybackParameters changes only the speed and leaves
                        // the pitch at 1.
                        HDDownoad_PlayVideoActivity.this.playerManager.getPlayerInstance().setPlaybackParameters(new PlaybackParameters(newSpeed));
                        HDDownoad_PlayVideoActivity.playbackSpeed = newSpeed;
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar bar) {}

                    @Override
                    public void onStopTrackingTouch(SeekBar bar) {}
                });
                ((ImageView) dialog.findViewById(R.id.reset_playback_icon))
                        .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View resetView) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        // The overlay view is shown while night mode is on, and its starting visibility follows
        // the stored flag.
        if (AppPreferences.getInstance(this).isNightModeDisabled()) {
            nightModeButton.setImageResource(R.drawable.ic_night_mode);
            overlayView.setVisibility(View.GONE);
        } else {
            nightModeButton.setImageResource(R.drawable.ic_night_mode_selected);
            overlayView.setVisibility(View.VISIBLE);
        }
        nightModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HDDownoad_PlayVideoActivity.this.toggleNightMode();
            }
        });
        sleepTimerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HDDownoad_PlayVideoActivity.this.showSleepTimerDialog();
            }
        });
        // Unlike the other buttons, muteButton is looked up here. Its icon follows the stored mute
        // flag, and muteState mirrors that flag for onTouch.
        muteButton = (ImageView) findViewById(R.id.btn_muteunmute);
        ImageView muteView;
        int muteIcon;
        if (AppPreferences.getInstance(this).isMuted()) {
            muteState = "1";
            muteView = muteButton;
            muteIcon = R.drawable.ic_mute_selected;
        } else {
            muteState = "0";
            muteView = muteButton;
            muteIcon = R.drawable.ic_mute;
        }
        muteView.setImageDrawable(getDrawable(muteIcon));
        muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Muted is judged from the player's own volume being 0, not from the stored flag.
                if (HDDownoad_PlayVideoActivity.this.playerManager.getPlayerInstance().getVolume() == 0.0F) {
                    HDDownoad_PlayVideoActivity.this.playerManager.getPlayerInstance().setVolume(1.0F);
                    HDDownoad_PlayVideoActivity activity = HDDownoad_PlayVideoActivity.this;
                    activity.muteButton.setImageDrawable(activity.getDrawable(R.drawable.ic_mute));
                    AppPreferences.getInstance(HDDownoad_PlayVideoActivity.this).setMuted(true);
                    HDDownoad_PlayVideoActivity.this.muteState = "0";
                } else {
                    HDDownoad_PlayVideoActivity.this.muteState = "1";
                    HDDownoad_PlayVideoActivity.this.playerManager.getPlayerInstance().setVolume(0.0F);
                    HDDownoad_PlayVideoActivity activity = HDDownoad_PlayVideoActivity.this;
                    activity.muteButton.setImageDrawable(activity.getDrawable(R.drawable.ic_mute_selected));
                }
                // Whatever the branch above did, the stored flag is set here from the player's
                // volume, and the icon and muteState follow its new value.
                AppPreferences.getInstance(HDDownoad_PlayVideoActivity.this)
                        .setMuted(HDDownoad_PlayVideoActivity.this.playerManager.getPlayerInstance().getVolume() == 0.0F);
                ImageView button;
                Drawable drawable;
                if (AppPreferences.getInstance(HDDownoad_PlayVideoActivity.this).isMuted()) {
                    HDDownoad_PlayVideoActivity.this.muteState = "1";
                    HDDownoad_PlayVideoActivity activity = HDDownoad_PlayVideoActivity.this;
                    button = activity.muteButton;
                    drawable = activity.getDrawable(R.drawable.ic_mute_selected);
                } else {
                    HDDownoad_PlayVideoActivity.this.muteState = "0";
                    HDDownoad_PlayVideoActivity activity = HDDownoad_PlayVideoActivity.this;
                    button = activity.muteButton;
                    drawable = activity.getDrawable(R.drawable.ic_mute);
                }
                button.setImageDrawable(drawable);
            }
        });
        TextView rotateText = (TextView) findViewById(R.id.tvrotatetext);
        repeatModeButton = (MaterialIconView) findViewById(R.id.btn_repeatMode);
        repeatButton = (ImageView) findViewById(R.id.btn_repeatModemy);
        ImageView repeatView;
        Resources resources;
        int repeatBackground;
        // The repeat button's image and background follow the stored repeat flag, using the same
        // drawables as toggleRepeat.
        if (AppPreferences.getInstance(this).isRepeatEnabled()) {
            repeatButton.setImageDrawable(getDrawable(R.drawable.ic_repeat));
            repeatView = repeatButton;
            resources = getResources();
            repeatBackground = R.drawable.deselct;
        } else {
            repeatButton.setImageDrawable(getDrawable(R.drawable.direpeat));
            repeatView = repeatButton;
            resources = getResources();
            repeatBackground = R.drawable.roundcontrolbg;
        }
        repeatView.setBackground(resources.getDrawable(repeatBackground));
        // Without a player, everything below is skipped: the remaining listeners, the 500 ms
        // updater and the playlist. controlContainer and playlistExpandable then stay null, so
        // onPause, onResume and the menu's list toggle pass over them.
        if (playerManager.getPlayerInstance() == null) {
            return;
        }
        updateRepeatModeIcon();
        repeatModeButton.setOnClickListener(view -> onRepeatModeClick(view));
        repeatButton.setOnClickListener(view -> onRepeatClick(view));
        (equalizerButton = (ImageView) findViewById(R.id.btneualizer))
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HDDownoad_PlayVideoActivity.this.openEqualizer();
            }
        });
        // The listener is kept in a field so onDestroy can remove it from the player the singleton
        // manager holds.
        playerManager.getPlayerInstance().addAnalyticsListener(sessionIdListener = new AnalyticsListener() {
            // Keeps the audio session id for the equalizer.
            @Override
            public void onAudioSessionIdChanged(AnalyticsListener.EventTime eventTime, int audioSessionId) {
                HDDownoad_PlayVideoActivity.this.sessionId = audioSessionId;
            }
        });
        this.backgroundAudioButton = (ImageView) findViewById(R.id.btn_bgAudio);
        ImageView backgroundView;
        int backgroundIcon;
        // The icon shows whether playback continues after the screen stops; onStop reads the same
        // flag.
        if (AppPreferences.getInstance(this).isBackgroundPlay()) {
            backgroundView = this.backgroundAudioButton;
            backgroundIcon = R.drawable.ic_background_play_selected;
        } else {
            backgroundView = this.backgroundAudioButton;
            backgroundIcon = R.drawable.ic_background_play;
        }
        backgroundView.setImageResource(backgroundIcon);
        this.backgroundAudioButton.setOnClickListener(view -> onBackgroundAudioClick(view));
        (rotationButton = (ImageView) findViewById(R.id.btn_btnRotation))
                .setOnClickListener(view -> onRotationClick(view));
        (brightnessSeekBar = (SeekBar) findViewById(R.id.seekBar_brightness)).setMax(100);
        // The slider starts from the system brightness as a percentage, not from this window's own
        // value.
        brightnessSeekBar.setProgress(getSystemBrightness());
        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    HDDownoad_PlayVideoActivity.this.markInteraction();
                    HDDownoad_PlayVideoActivity.this.setBrightness(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {}

            @Override
            public void onStopTrackingTouch(SeekBar bar) {}
        });
        volumeSeekBar = (SeekBar) findViewById(R.id.seekBar_volume);
        // The slider counts in the music stream's own steps, not percent; a stream with 15 steps,
        // for example, gets a maximum of 15.
        if (getMaxVolume() >= -1) {
            volumeSeekBar.setMax(getMaxVolume());
            volumeSeekBar.setProgress(getCurrentVolume());
        }
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    // setVolume sets the music stream to this step directly.
                    HDDownoad_PlayVideoActivity.this.setVolume(progress);
                    HDDownoad_PlayVideoActivity.this.markInteraction();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {}

            @Override
            public void onStopTrackingTouch(SeekBar bar) {}
        });
        (brightnessButton = (ImageView) findViewById(R.id.btnBrightness))
                .setOnClickListener(view -> onBrightnessClick(view));
        (volumeButton = (ImageView) findViewById(R.id.btnVolumes))
                .setOnClickListener(view -> onVolumeClick(view));
        RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.layout_title_top);
        (popupButton = (ImageView) findViewById(R.id.btn_popup))
                .setOnClickListener(view -> onPopupClick(view));
        (expandControlButton = (MaterialIconView) findViewById(R.id.btn_btnExpandControl))
                .setOnClickListener(view -> onExpandControlClick(view));
        (controlExpandable = (ExpandableLayout) findViewById(R.id.expandable_layout))
                .setOnExpansionUpdateListener((fraction, state) -> onControlExpansionUpdate(fraction, state));
        volumeRegion = (RelativeLayout) findViewById(R.id.region_volume);
        brightnessRegion = (RelativeLayout) findViewById(R.id.region_brightness);
        (unlockButton = (ImageView) findViewById(R.id.btnEnableAllControl))
                .setOnClickListener(view -> onUnlockClick(view));
        skipBackLayout = (RelativeLayout) findViewById(R.id.layout_skip_pre_10s);
        skipForwardLayout = (RelativeLayout) findViewById(R.id.layout_skip_next_10s);
        previewFrameLayout = (FrameLayout) findViewById(R.id.previewFrameLayout);
        previewImageView = (ImageView) findViewById(R.id.preImageView);
        (previewTimeBar = (PreviewTimeBar) findViewById(R.id.previewTimebar)).addListener(new TimeBar.OnScrubListener() {
            @Override
            public void onScrubMove(TimeBar timeBar, long position) {
                HDDownoad_PlayVideoActivity.this.markInteraction();
            }

            @Override
            public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
                // The seek happens only once the drag ends. Clearing isSeeking lets the updater
                // move the bar again, and setting the position now keeps the bar from jumping back
                // before the next tick.
                HDDownoad_PlayVideoActivity.this.playerManager.getPlayerInstance().seekTo(position);
                HDDownoad_PlayVideoActivity.this.playerManager.isSeeking = false;
                HDDownoad_PlayVideoActivity.this.previewTimeBar.setPosition(position);
                HDDownoad_PlayVideoActivity.this.markInteraction();
            }

            @Override
            public void onScrubStart(TimeBar timeBar, long position) {
                HDDownoad_PlayVideoActivity activity = HDDownoad_PlayVideoActivity.this;
                // While isSeeking is true, the 500 ms updater leaves the bar's position alone, so
                // it doesn't fight the drag.
                activity.playerManager.isSeeking = true;
                activity.markInteraction();
            }
        });
        // Thumbnails come from loadPreview, which asks Glide for the video frame at the dragged
        // position.
        previewTimeBar.setPreviewLoader((position, max) -> loadPreview(position, max));
        previewTimeBar.addOnPreviewChangeListener(this);
        RelativeLayout bottomLayout = (RelativeLayout) findViewById(R.id.layout_btn_bot);
        (playPauseButton = (FloatingActionButton) findViewById(R.id.btnPlayPause))
                .setImageDrawable(playPauseDrawable);
        // With a one-item playlist, isPlaying is set to the opposite of play-when-ready, so the
        // updater's first tick redraws the icon and sets the title.
        if (playerManager.playlist.size() == 1) {
            isPlaying = !playerManager.getPlayerInstance().getPlayWhenReady();
            playerManager.refreshNotification();
        }
        // The first icon is drawn from the player's state, before the updater has run.
        if (playerManager.getPlayerInstance().getPlayWhenReady()) {
            playPauseDrawable.showPause(true);
        } else {
            playPauseDrawable.showPlay(true);
        }
        playPauseButton.setOnClickListener(view -> onPlayPauseClick(view));
        (resizeButton = (ImageView) findViewById(R.id.btnResize))
                .setOnClickListener(view -> onResizeClick(view));
        mainFrame = (FrameLayout) findViewById(R.id.flmain);
        (screenshotButton = (ImageView) findViewById(R.id.btn_screenshot))
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long toMicros = TimeUnit.MILLISECONDS.toMicros(HDDownoad_PlayVideoActivity.this.playerManager.getPlayerInstance().getCurrentPosition());
                HDDownoad_PlayVideoActivity.this.takeScreenshot(toMicros);
            }
        });
        (skipBackButton = (ImageView) findViewById(R.id.btn_skip_pre_10s))
                .setOnClickListener(view -> onSkipBackClick(view));
        (skipForwardButton = (ImageView) findViewById(R.id.btn_skip_next_10s))
                .setOnClickListener(view -> onSkipForwardClick(view));
        (skipNextButton = (MaterialIconView) findViewById(R.id.btn_skip_next))
                .setOnClickListener(view -> onNextClick(view));
        (skipPreviousButton = (MaterialIconView) findViewById(R.id.btn_skip_pre))
                .setOnClickListener(view -> onPreviousClick(view));
        (lockButton = (ImageView) findViewById(R.id.btnLock))
                .setOnClickListener(view -> onLockClick(view));
        // With a one-item playlist, playback rewinds to 0, the icon is drawn as play, and
        // togglePause is called.
        if (playerManager.playlist.size() == 1) {
            playerManager.getPlayerInstance().seekTo(0L);
            playPauseDrawable.showPlay(true);
            if (playerManager.getPlayerInstance() != null) {
                isPlaying = !playerManager.getPlayerInstance().getPlayWhenReady();
                playerManager.togglePause();
            }
        }
        // Refreshes the title, play state, time bar and playlist position every 500 ms.
        (controlContainer = (RelativeLayout) findViewById(R.id.layout_all_control_container))
                .postDelayed(controlsUpdater = new Runnable() {
            @Override
            public void run() {
                playerManager.refreshNotification();
                // The idle check runs on every tick. The runnable reposts itself every 500 ms
                // until onPause removes it.
                if (System.currentTimeMillis() - HDDownoad_PlayVideoActivity.this.lastInteractionTime > 3000L) {
                    HDDownoad_PlayVideoActivity.this.hideControls();
                }
                HDDownoad_PlayVideoActivity.this.controlContainer.postDelayed(this, 500L);
                if (HDDownoad_PlayVideoActivity.this.playerManager.getPlayerInstance() != null) {
                    VideoPlayerManager manager = HDDownoad_PlayVideoActivity.this.playerManager;
                    if (manager.currentItem != null) {
                        // The icon and title are redrawn only when play-when-ready has changed
                        // since the last tick.
                        if (manager.getPlayerInstance().getPlayWhenReady() != HDDownoad_PlayVideoActivity.this.isPlaying) {
                            HDDownoad_PlayVideoActivity activity = HDDownoad_PlayVideoActivity.this;
                            activity.isPlaying = activity.playerManager.getPlayerInstance().getPlayWhenReady();
                            if (HDDownoad_PlayVideoActivity.this.getSupportActionBar() != null) {
                                HDDownoad_PlayVideoActivity.this.getSupportActionBar()
                                        .setTitle(HDDownoad_PlayVideoActivity.this.playerManager.currentItem.getTitle());
                            }
                            if (HDDownoad_PlayVideoActivity.this.isPlaying) {
                                HDDownoad_PlayVideoActivity.this.playPauseDrawable.showPause(false);
                            } else {
                                HDDownoad_PlayVideoActivity.this.playPauseDrawable.showPlay(true);
                            }
                        }
                        HDDownoad_PlayVideoActivity activity = HDDownoad_PlayVideoActivity.this;
                        if (activity.previewTimeBar != null) {
                            long currentPosition = activity.playerManager.getPlayerInstance().getCurrentPosition();
                            MediaItem shownVideo = HDDownoad_PlayVideoActivity.this.currentVideo;
                            VideoPlayerManager playingManager = HDDownoad_PlayVideoActivity.this.playerManager;
                            // State 3 is ExoPlayer's ready state. When a different item has become
                            // ready, its title and duration are taken from the player, since the
                            // duration is known only then; otherwise the bar just follows the
                            // position.
                            if (shownVideo != playingManager.currentItem && playingManager.getPlayerInstance().getPlaybackState() == 3) {
                                if (HDDownoad_PlayVideoActivity.this.getSupportActionBar() != null) {
                                    HDDownoad_PlayVideoActivity.this.getSupportActionBar()
                                            .setTitle(HDDownoad_PlayVideoActivity.this.playerManager.currentItem.getTitle());
                                }
                                HDDownoad_PlayVideoActivity current = HDDownoad_PlayVideoActivity.this;
                                current.currentVideo = current.playerManager.currentItem;
                                long duration = HDDownoad_PlayVideoActivity.this.playerManager.getPlayerInstance().getDuration();
                                HDDownoad_PlayVideoActivity.this.previewTimeBar.setDuration(duration);
                            } else {
                                HDDownoad_PlayVideoActivity current = HDDownoad_PlayVideoActivity.this;
                                if (!current.playerManager.isSeeking) {
                                    current.previewTimeBar.setPosition(currentPosition);
                                }
                            }
                        }
                        // The list scrolls when the manager's index changes. The range check skips
                        // the scroll for an index outside the list, such as -1.
                        if (HDDownoad_PlayVideoActivity.this.currentIndex != HDDownoad_PlayVideoActivity.this.playerManager.getCurrentIndex()) {
                            HDDownoad_PlayVideoActivity current = HDDownoad_PlayVideoActivity.this;
                            current.currentIndex = current.playerManager.getCurrentIndex();
                            if (HDDownoad_PlayVideoActivity.this.currentIndex >= 0
                                    && HDDownoad_PlayVideoActivity.this.currentIndex < HDDownoad_PlayVideoActivity.this.playerManager.playlist.size()) {
                                HDDownoad_PlayVideoActivity target = HDDownoad_PlayVideoActivity.this;
                                target.playlistView.scrollToPosition(target.currentIndex);
                            }
                        }
                    }
                }
            }
        }, 500L);
        // A tap on the container shows the controls; onControlViewClick hides them again from the
        // control view.
        controlContainer.setOnClickListener(view -> onControlContainerClick(view));
        (playlistView = (RecyclerView) findViewById(R.id.recyclerView_playlist))
                .setLayoutManager(new HDDownload_WrapContentLinearLayoutManager(this, 1, false));
        PlayingListAdapter adapter = playlistAdapter = new PlayingListAdapter(this);
        playlistView.setAdapter(adapter);
        playlistAdapter.setVideos(playerManager.playlist);
        // The same scroll as in the updater, done once now so the list opens at the playing item;
        // the updater then finds the indexes equal.
        if (currentIndex != playerManager.getCurrentIndex()) {
            int index = playerManager.getCurrentIndex();
            currentIndex = index;
            if (index >= 0 && index < playerManager.playlist.size()) {
                playlistView.scrollToPosition(currentIndex);
            }
        }
        playlistExpandable = (ExpandableLayout) findViewById(R.id.expandable_recyclerView_layout);
        (closeListButton = (MaterialIconView) findViewById(R.id.btn_CloseList))
                .setOnClickListener(view -> onCloseListClick(view));
        // Applies margins and skip-button visibility for the starting orientation;
        // onConfigurationChanged does the same on rotation.
        updateLayoutForOrientation(getOrientation());
    }

    /**
     * Looks up the player views and the views setupControls needs, and attaches the shared player.
     * The activity is the control view's touch listener, so every gesture in onTouch arrives
     * through that view.
     */
    private void setupPlayerViews() {
        (playerControlView = (PlayerControlView) findViewById(R.id.player_control_view))
                .setOnTouchListener(this);
        // The toolbar and system bars follow the control view's visibility through
        // onControlVisibilityChange.
        playerControlView.addVisibilityListener(visibility -> onControlVisibilityChange(visibility));
        playerControlView.setOnClickListener(view -> onControlViewClick(view));
        playerControlView.setPlayer(playerManager.getPlayerInstance());
        // onTouch's volume drag reads and sets the music stream through this AudioManager.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        (playerView = (PlayerView) findViewById(R.id.player_view)).requestFocus();
        // Without a player, the player view gets none; the views below are still looked up.
        if (playerManager.getPlayerInstance() != null) {
            playerView.setPlayer(playerManager.getPlayerInstance());
            playerView.setResizeMode(resizeMode);
        }
        brightnessProgress = (ProgressBar) findViewById(R.id.brightness_slider);
        brightnessPercentText = (TextView) findViewById(R.id.brigtness_perc_center_text);
        volumeCenterIcon = (ImageView) findViewById(R.id.img_volumeCenter);
        volumePercentText = (TextView) findViewById(R.id.tv_vol_centerText);
        volumeProgress = (ProgressBar) findViewById(R.id.pb_volume);
        brightnessCenterText = (LinearLayout) findViewById(R.id.brightness_center_text);
        brightnessSliderContainer = (LinearLayout) findViewById(R.id.brightness_slider_container);
        volumeCenterContainer = (LinearLayout) findViewById(R.id.lv_containerCenter_volume);
        volumeSliderContainer = (LinearLayout) findViewById(R.id.lv_volume_container);
        RelativeLayout playerRoot = (RelativeLayout) findViewById(R.id.rl_player_root);
        RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.rlmain);
        nightModeButton = (ImageView) findViewById(R.id.btn_nightmode);
        overlayView = findViewById(R.id.overlay);
        sleepTimerButton = (ImageView) findViewById(R.id.btn_sleeptimer);
        speedButton = (ImageView) findViewById(R.id.btnspeed);
        speedText = (TextView) findViewById(R.id.tvspeed);
    }

    /**
     * The expand arrow turns with the panel: fraction 0 gives 0°, 0.5 gives 90° and 1 gives 180°.
     */
    private void onControlExpansionUpdate(float fraction, int state) {
        expandControlButton.setRotation(fraction * 180.0F);
    }

    /**
     * Counts as an interaction, so the updater waits another 3 s before hiding the controls.
     */
    private void showControls() {
        markInteraction();
        if (!isLocked) {
            PlayerControlView controlView = playerControlView;
            if (controlView != null) {
                controlView.show();
            }
        } else {
            ImageView unlock = unlockButton;
            if (unlock != null) {
                unlock.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onUnlockClick(View view) {
        unlockButton.setVisibility(View.GONE);
        isLocked = false;
        showControls();
    }

    /**
     * Keeps the layout flags of hideSystemUi but drops the hide flags, so the bars return without
     * resizing the content.
     */
    private void showSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * Rebuilds the on-screen countdown from the stored end time. Any running countdown is
     * cancelled first, so an earlier one stops writing the label.
     */
    private void resumeSleepTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        Calendar now = Calendar.getInstance();
        Date endTime = sleepTimerStore.getEndTime();
        // Example: end time 10:30:00 and now 10:25:30 give a 270,000 ms countdown, shown as 04:30.
        // An end time in the past, or none, clears the timer UI instead.
        if (endTime != null && endTime.getTime() > now.getTimeInMillis()) {
            countDownTimer = new SleepCountDownTimer(endTime.getTime() - now.getTimeInMillis()).start();
            // The notifier is scheduled again for the same end time. Mode 4 opens SleepTimerPrefs
            // with MODE_MULTI_PROCESS, and service_stopped false marks the timer as running.
            sleepTimerNotifier.schedule(endTime);
            getApplicationContext().getSharedPreferences("SleepTimerPrefs", 4).edit()
                    .putBoolean("service_stopped", false).commit();
            return;
        }
        clearSleepTimerUi();
    }

    /**
     * position is in milliseconds and RequestOptions.frame expects microseconds, hence the factor
     * 1000: 12,500 ms becomes 12,500,000 µs. Integer.MIN_VALUE as width and height is Glide's
     * original-size value.
     */
    private void loadPreview(long position, long max) {
        if (previewImageView != null) {
            frameOptions = new RequestOptions().frame(position * 1000L);
        }
        ((RequestBuilder) Glide.with(this).load(playerManager.currentItem.getPath()).override(Integer.MIN_VALUE, Integer.MIN_VALUE))
                .apply(frameOptions).into(previewImageView);
    }

    /**
     * Drops pending callbacks of tapHandler; onTouch calls this on a second quick tap within 2 s.
     */
    private void cancelTapHandler() {
        Handler handler = this.tapHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void onPlayPauseClick(View view) {
        markInteraction();
        if (playerManager.getPlayerInstance() != null) {
            // isPlaying is set to the opposite of getPlayWhenReady() before toggling, so the 500 ms updater sees
            // no mismatch.
            isPlaying = !playerManager.getPlayerInstance().getPlayWhenReady();
            playerManager.togglePause();
            // isPlaying now holds the state after the toggle, so the icon shows pause once
            // playback starts.
            if (isPlaying) {
                playPauseDrawable.showPause(true);
            } else {
                playPauseDrawable.showPlay(true);
            }
        }
    }

    /**
     * Flips the stored night-mode flag. The block after the flip sets the overlay and icon from
     * the new value, replacing the visibility set before it.
     */
    private void toggleNightMode() {
        if (AppPreferences.getInstance(this).isNightModeDisabled()) {
            overlayView.setVisibility(View.VISIBLE);
        } else {
            overlayView.setVisibility(View.GONE);
        }
        AppPreferences.getInstance(this)
                .setNightModeDisabled(!AppPreferences.getInstance(this).isNightModeDisabled());
        if (AppPreferences.getInstance(this).isNightModeDisabled()) {
            nightModeButton.setImageResource(R.drawable.ic_night_mode);
            overlayView.setVisibility(View.GONE);
        } else {
            nightModeButton.setImageResource(R.drawable.ic_night_mode_selected);
            overlayView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pauses only while playing, and only then drops the callbacks pending on playbackHandler.
     */
    private void pausePlayback() {
        if (playerManager.getPlayerInstance() != null && playerManager.getPlayerInstance().getPlayWhenReady()) {
            playerManager.getPlayerInstance().setPlayWhenReady(false);
            Handler handler = playbackHandler;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * Writes the frame as a JPEG into a folder named after the app at the root of external
     * storage. The file is named yyyyMMdd_HHmmss.jpg from the current local time, and the media
     * scanner is told about it afterwards.
     */
    private void saveScreenshot(Bitmap bitmap) {
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        File folder = new File(externalStorageDirectory.getAbsolutePath() + "/"
                + getResources().getString(R.string.app_name));
        folder.mkdirs();
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
        File file = new File(folder, fileName);
        file.renameTo(file);
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality. Errors are printed, the stream is still
            // closed, and the scan below still runs.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        // The scan path is built from the same folder and file name as the file written above.
        MediaScannerConnection.scanFile(this,
                new String[]{externalStorageDirectory.getAbsolutePath() + "/"
                + getResources().getString(R.string.app_name) + "/" + fileName}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
                new StringBuilder().append("-> uri=").append(uri);
            }
        });
    }

    // Cycles through the five resize modes of the player view.
    private void onResizeClick(View view) {
        markInteraction();
        // Example: mode 4 becomes 5 and wraps to 0; mode 0 keeps the ic_fit image set just below.
        if (++resizeMode > 4) {
            resizeMode = 0;
        }
        resizeButton.setImageResource(R.drawable.ic_fit);
        int mode = resizeMode;
        if (mode == 1) {
            resizeButton.setImageResource(R.drawable.ic_fit);
        } else {
            ImageView button;
            int icon;
            if (mode == 2) {
                button = resizeButton;
                icon = R.drawable.ic_fill;
                button.setImageResource(icon);
            } else if (mode == 3) {
                button = resizeButton;
                icon = R.drawable.ic_100;
                button.setImageResource(icon);
            } else if (mode == 4) {
                button = resizeButton;
                icon = R.drawable.ic_stretch;
                button.setImageResource(icon);
            }
        }
        // The player view gets the same resizeMode the icon was chosen from.
        playerView.setResizeMode(resizeMode);
    }

    /**
     * The target is clamped at 0: at 4,000 ms it seeks to 0, at 25,000 ms to 15,000.
     */
    private void onSkipBackClick(View view) {
        long currentPosition = playerManager.getPlayerInstance().getCurrentPosition();
        long target = currentPosition - 10000L < 0L ? 0L : currentPosition - 10000L;
        playerManager.getPlayerInstance().seekTo(target);
    }

    /**
     * Moves forward only if the target stays strictly before the end; at 5 s before the end,
     * nothing happens.
     */
    private void onSkipForwardClick(View view) {
        long target = playerManager.getPlayerInstance().getCurrentPosition() + 10000L;
        if (target < playerManager.getPlayerInstance().getDuration()) {
            playerManager.getPlayerInstance().seekTo(target);
        }
    }

    /**
     * Playlist moves are left to the manager. The updater then picks up the new item's title,
     * duration and list position once it is ready.
     */
    private void onNextClick(View view) {
        playerManager.playNext();
    }

    private void onPreviousClick(View view) {
        playerManager.playPrevious();
    }

    /**
     * Holds the current orientation. Landscape (2) requests 6, sensor landscape, and portrait (1)
     * requests 7, sensor portrait, so the device can still flip within that orientation. For any
     * other value it returns after hiding the controls, with the lock already set.
     */
    private void onLockClick(View view) {
        if (controlContainer != null && unlockButton != null) {
            isLocked = true;
            PlayerControlView controlView = playerControlView;
            if (controlView != null) {
                controlView.hide();
            }
            unlockButton.setVisibility(View.VISIBLE);
            int orientation = getOrientation();
            int requested;
            if (orientation == 2) {
                requested = 6;
            } else {
                if (orientation != 1) {
                    return;
                }
                requested = 7;
            }
            setRequestedOrientation(requested);
        }
    }

    /**
     * Icons cycle SHUFFLE, REPEAT, REPEAT_ONCE, REPEAT_OFF, then back to SHUFFLE. The shuffle check
     * takes priority over the repeat mode values.
     */
    private void onRepeatModeClick(View view) {
        MaterialIconView button;
        MaterialDrawableBuilder.IconValue icon;
        if (playerManager.getPlayerInstance().getShuffleModeEnabled()) {
            playerManager.getPlayerInstance().setShuffleModeEnabled(false);
            playerManager.getPlayerInstance().setRepeatMode(2);
            button = this.repeatModeButton;
            icon = MaterialDrawableBuilder.IconValue.REPEAT;
        } else if (playerManager.getPlayerInstance().getRepeatMode() == 2) {
            playerManager.getPlayerInstance().setRepeatMode(1);
            button = this.repeatModeButton;
            icon = MaterialDrawableBuilder.IconValue.REPEAT_ONCE;
        } else if (playerManager.getPlayerInstance().getRepeatMode() == 1) {
            playerManager.getPlayerInstance().setRepeatMode(0);
            button = this.repeatModeButton;
            icon = MaterialDrawableBuilder.IconValue.REPEAT_OFF;
        } else {
            // Shuffle is switched on without changing the repeat mode, which is 0 here; the next
            // click takes the shuffle branch and switches to repeat-all.
            playerManager.getPlayerInstance().setShuffleModeEnabled(true);
            button = this.repeatModeButton;
            icon = MaterialDrawableBuilder.IconValue.SHUFFLE;
        }
        button.setIcon(icon);
    }

    private void onControlContainerClick(View view) {
        showControls();
    }

    private void onCloseListClick(View view) {
        ExpandableLayout expandable = this.playlistExpandable;
        if (expandable != null) {
            expandable.toggle();
        }
    }

    private void onRepeatClick(View view) {
        toggleRepeat();
    }

    /**
     * Acts on the value from before the flip: turning background play off calls stopPlayback, and
     * turning it on refreshes the notification.
     */
    private void onBackgroundAudioClick(View view) {
        if (AppPreferences.getInstance(this).isBackgroundPlay()) {
            playerManager.stopPlayback();
        } else {
            playerManager.refreshNotification();
        }
        AppPreferences.getInstance(this)
                .setBackgroundPlay(!AppPreferences.getInstance(this).isBackgroundPlay());
        ImageView button;
        int icon;
        if (AppPreferences.getInstance(this).isBackgroundPlay()) {
            button = this.backgroundAudioButton;
            icon = R.drawable.ic_background_play_selected;
        } else {
            button = this.backgroundAudioButton;
            icon = R.drawable.ic_background_play;
        }
        button.setImageResource(icon);
    }

    // Applies a window brightness in percent, never below 5.
    private void setBrightness(int percent) {
        int value = percent <= 5 ? 5 : percent;
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Example: 3 gives 0.05 and 60 gives 0.60, so the slider can't make the window fully dark.
        attributes.screenBrightness = value / 100.0F;
        getWindow().setAttributes(attributes);
    }

    private void resetOrientation() {
        Log.d(logTag, "getOrientationFromShared: por" + savedOrientation);
        // Always requests portrait, whatever savedOrientation holds.
        requestedOrientationMode = 1;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Toggles between portrait (1) and landscape (2) from the current configuration; any other
     * value, such as undefined (0), changes nothing.
     */
    private void onRotationClick(View view) {
        updateCurrentOrientation();
        int orientation = currentOrientation;
        if (orientation != 1) {
            if (orientation != 2) {
                return;
            }
            requestedOrientationMode = 1;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        requestedOrientationMode = 0;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Fills the info dialog from the MediaItem; the format text comes from KxUtils.getExtension on
     * the path.
     */
    private void showVideoInfo(MediaItem video) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater()
                .inflate(R.layout.tordalia_content_video_info, null);
        ((TextView) view.findViewById(R.id.txtVideoTitle)).setText(video.getTitle());
        TextView locationText = (TextView) view.findViewById(R.id.txtLocation_value);
        locationText.setText(video.getPath());
        // Selecting the TextView is what lets a marquee-style text scroll.
        locationText.setSelected(true);
        ((TextView) view.findViewById(R.id.txtFormat_value))
                .setText(KxUtils.getExtension(video.getPath()));
        ((TextView) view.findViewById(R.id.txtFileSize_value)).setText(video.getSize());
        builder.setView(view);
        builder.create().show();
    }

    /**
     * Only one slider region is visible at a time; onVolumeClick does the mirror image.
     */
    private void onBrightnessClick(View view) {
        RelativeLayout brightnessLayout = brightnessRegion;
        if (brightnessLayout != null) {
            brightnessLayout.setVisibility(View.VISIBLE);
        }
        RelativeLayout volumeLayout = volumeRegion;
        if (volumeLayout != null) {
            volumeLayout.setVisibility(View.GONE);
        }
        markInteraction();
    }

    // Remembers the last user interaction; controls hide 3 s after it.
    private void markInteraction() {
        lastInteractionTime = System.currentTimeMillis();
    }

    /**
     * Portrait (1) hides the 10-second skip buttons and uses a 10 dp end margin; landscape (2)
     * shows them with 50 dp. Density is cast to int before multiplying, so density 2.75 gives 20
     * px and 100 px.
     */
    private void updateLayoutForOrientation(int orientation) {
        if (orientation == 1) {
            RelativeLayout backLayout = skipBackLayout;
            if (backLayout != null) {
                backLayout.setVisibility(View.GONE);
            }
            RelativeLayout forwardLayout = skipForwardLayout;
            if (forwardLayout != null) {
                forwardLayout.setVisibility(View.GONE);
            }
            ViewGroup group = toolbar;
            if (group != null) {
                ((ViewGroup.MarginLayoutParams) group.getLayoutParams()).setMarginEnd((int) getDensity() * 10);
            }
            ImageView expandButton = expandControlButton;
            if (expandButton != null) {
                ((ViewGroup.MarginLayoutParams) expandButton.getLayoutParams()).setMarginEnd((int) getDensity() * 10);
            }
        } else if (orientation == 2) {
            ViewGroup group = toolbar;
            if (group != null) {
                ((ViewGroup.MarginLayoutParams) group.getLayoutParams()).setMarginEnd((int) getDensity() * 50);
            }
            ImageView expandButton = expandControlButton;
            if (expandButton != null) {
                ((ViewGroup.MarginLayoutParams) expandButton.getLayoutParams()).setMarginEnd((int) getDensity() * 50);
            }
            RelativeLayout backLayout = skipBackLayout;
            if (backLayout != null) {
                backLayout.setVisibility(View.VISIBLE);
            }
            RelativeLayout forwardLayout = skipForwardLayout;
            if (forwardLayout != null) {
                forwardLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onVolumeClick(View view) {
        RelativeLayout volumeLayout = volumeRegion;
        if (volumeLayout != null) {
            volumeLayout.setVisibility(View.VISIBLE);
        }
        RelativeLayout brightnessLayout = brightnessRegion;
        if (brightnessLayout != null) {
            brightnessLayout.setVisibility(View.GONE);
        }
        markInteraction();
    }

    /**
     * Converts the 0-255 system setting to percent with integer math, so 128 gives 50 and 255
     * gives 100. A missing setting gives 70.
     */
    private int getSystemBrightness() {
        try {
            return Settings.System.getInt(getContentResolver(), "screen_brightness") * 100 / 255;
        } catch (Settings.SettingNotFoundException ex) {
            ex.printStackTrace();
            return 70;
        }
    }

    private void onPopupClick(View view) {
        checkOverlayPermission(this, true);
    }

    private int getOrientation() {
        return getResources().getConfiguration().orientation;
    }

    private float getDensity() {
        return getResources().getDisplayMetrics().density;
    }

    private void onExpandControlClick(View view) {
        markInteraction();
        ExpandableLayout expandable = controlExpandable;
        if (expandable != null) {
            expandable.toggle();
        }
    }

    /**
     * Takes the height from the resource display metrics; onTouch scales vertical drags by it.
     */
    private void readScreenHeight() {
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        getWindowManager().getDefaultDisplay().getMetrics(new DisplayMetrics());
    }

    /**
     * Returns the music stream's step count, at least 1: a missing audio service gives 0, which
     * becomes 1. If the query throws, it returns -1.
     */
    private int getMaxVolume() {
        AudioManager systemService = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int streamMaxVolume;
        if (systemService != null) {
            try {
                streamMaxVolume = systemService.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            } catch (Throwable ex) {
                ex.printStackTrace();
                return -1;
            }
        } else {
            streamMaxVolume = 0;
        }
        return streamMaxVolume < 1 ? 1 : streamMaxVolume;
    }

    /**
     * When the control view hides, the toolbar, slider regions and system bars go with it. When it
     * shows, the toolbar and bars come back and the idle timer restarts.
     */
    private void onControlVisibilityChange(int visibility) {
        if (visibility == View.GONE) {
            toolbar.setVisibility(View.GONE);
            hideSystemUi();
            RelativeLayout volumeLayout = volumeRegion;
            if (volumeLayout != null) {
                volumeLayout.setVisibility(View.GONE);
            }
            RelativeLayout brightnessLayout = brightnessRegion;
            if (brightnessLayout != null) {
                brightnessLayout.setVisibility(View.GONE);
            }
        }
        if (visibility == View.VISIBLE) {
            toolbar.setVisibility(View.VISIBLE);
            markInteraction();
            showSystemUi();
        }
    }

    /**
     * Maps the configuration orientation to requestedOrientationMode: portrait (1) gives index 0
     * and mode 1, landscape (2) gives index 1 and mode 0; other values leave the mode as it was.
     */
    private void updateCurrentOrientation() {
        int index = (currentOrientation = getResources().getConfiguration().orientation) - 1;
        if (index != 0) {
            if (index == 1) {
                requestedOrientationMode = 0;
            }
        } else {
            requestedOrientationMode = 1;
        }
    }

    private Point getDisplaySize() {
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        return point;
    }

    /**
     * A click on the control view hides it; taps on controlContainer show it again.
     */
    private void onControlViewClick(View view) {
        playerControlView.hide();
    }

    /**
     * Stores the display width for onTouch's left/right split, then reads the height through
     * readScreenHeight.
     */
    private void readDisplaySize() {
        display = getWindowManager().getDefaultDisplay();
        Point point = this.displaySize = new Point();
        display.getSize(point);
        Point size = this.displaySize;
        screenWidth = size.x;
        int height = size.y;
        readScreenHeight();
    }

    /**
     * Current step of the music stream, or 0 without an audio service.
     */
    private int getCurrentVolume() {
        AudioManager systemService = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (systemService != null) {
            return systemService.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        return 0;
    }

    /**
     * Called when the countdown ends or no future end time is stored: hides the remaining-time
     * label and restores the plain timer icon.
     */
    public void clearSleepTimerUi() {
        timeRemainingView.setVisibility(View.GONE);
        sleepTimerButton.setImageResource(R.drawable.ic_timer);
    }

    /**
     * Moves the stream one step toward the target with adjustStreamVolume (1 raises, -1 lowers),
     * then sets the exact step. Flag 0 shows no system volume panel, and failures from either call
     * are ignored.
     */
    public void setVolume(int volume) {
        AudioManager systemService = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int current = getCurrentVolume();
        if (systemService != null) {
            int direction = volume >= current ? 1 : -1;
            try {
                systemService.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, 0);
            } catch (Throwable ignored) {}
        }
        if (systemService != null) {
            try {
                systemService.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            } catch (Throwable ignored) {}
        }
    }

    /**
     * The circular slider picks minutes, starting from the last saved value. The start, cancel and
     * close controls each dismiss the dialog.
     */
    public void showSleepTimerDialog() {
        Dialog dialog = new Dialog(this, R.style.CustomDialog1);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tordalia_dialog_sleeptimer);
        dialog.setCancelable(false);
        timerSeekBar = (TordaLia_CircularSeekBar) dialog.findViewById(R.id.circularSeekBar1);
        startTimerButton = (TextView) dialog.findViewById(R.id.start_timer_button);
        timerSeekBar.setProgress(prefs.getInt(minutesKey, 0));
        TordaLia_CircularSeekBar seekBar = timerSeekBar;
        // A value of 1 or 0 reads "minute"; 2 or more reads "minutes".
        seekBar.setSubText(seekBar.getProgress() > 1 ? "minutes" : "minute");
        timerSeekBar.setOnSeekBarChangeListener(new TordaLia_CircularSeekBar.OnCircularSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(TordaLia_CircularSeekBar bar) {}

            @Override
            public void onProgressChanged(TordaLia_CircularSeekBar bar, int progress, boolean fromUser) {
                // A value below 1 is pushed back to 1, but the label below still uses the value
                // passed in.
                if (progress < 1) {
                    bar.setProgress(1);
                }
                String unit = progress > 1 ? "minutes" : "minute";
                DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(HDDownoad_PlayVideoActivity.this.getApplicationContext());
                Calendar instance = Calendar.getInstance();
                instance.add(Calendar.HOUR, 0);
                // The expiry label is now plus the chosen minutes, formatted in the device's 12-
                // or 24-hour style.
                instance.add(Calendar.MINUTE, progress);
                ((TextView) dialog.findViewById(R.id.tvExpiredTime))
                        .setText("Be paused at " + timeFormat.format(instance.getTime()));
                bar.setSubText(unit);
            }

            @Override
            public void onStopTrackingTouch(TordaLia_CircularSeekBar bar) {}
        });
        // The maximum is read from SleepTimerPrefs. onCreate stores 60 there when the key is
        // missing, so the 360 fallback applies only when the key is absent.
        timerSeekBar.setMax(getApplicationContext().getSharedPreferences("SleepTimerPrefs", 4).getInt("max_minutes", 360));
        startTimerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // startTimer stores and starts the timer first, so resumeSleepTimer builds the
                // countdown from the new end time rather than an old one or none.
                HDDownoad_PlayVideoActivity.this.startTimer(view);
                dialog.dismiss();
                HDDownoad_PlayVideoActivity.this.resumeSleepTimer();
            }
        });
        cancelTimerButton = (TextView) dialog.findViewById(R.id.cancel_timer_button);
        (timerCancelText = (TextView) dialog.findViewById(R.id.timercancel))
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        cancelTimerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancels every part of the timer: label, icon, store, notifier and on-screen
                // countdown. It also marks service_stopped as true in SleepTimerPrefs.
                HDDownoad_PlayVideoActivity.this.timeRemainingView.setVisibility(View.GONE);
                HDDownoad_PlayVideoActivity.this.sleepTimerButton.setImageResource(R.drawable.ic_timer);
                HDDownoad_PlayVideoActivity.this.sleepTimerStore.cancel();
                HDDownoad_PlayVideoActivity.this.sleepTimerNotifier.cancel();
                if (HDDownoad_PlayVideoActivity.this.countDownTimer != null) {
                    HDDownoad_PlayVideoActivity.this.countDownTimer.cancel();
                }
                HDDownoad_PlayVideoActivity.this.getApplicationContext().getSharedPreferences("SleepTimerPrefs", 4)
                        .edit().putBoolean("service_stopped", true).commit();
                Toast.makeText(HDDownoad_PlayVideoActivity.this,
                        R.string.timer_cancelled, Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // Opens the popup player, asking for the overlay permission first when needed.
    @SuppressLint("NewApi")
    public void checkOverlayPermission(Context context, boolean requestIfMissing) {
        if (Build.VERSION.SDK_INT <= 22) {
            openPopupPlayer();
            return;
        }
        if (Settings.canDrawOverlays(context)) {
            openPopupPlayer();
            return;
        }
        if (requestIfMissing) {
            startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                    Uri.parse("package:" + context.getPackageName())), overlayRequestCode);
        }
    }

    @Override
    public void onPreview(PreviewView previewView, int value, boolean flag) {}

    /**
     * Starts playback through the manager's video service at the manager's position, then closes
     * this screen; openingPopup stops onStop from pausing.
     */
    public void openPopupPlayer() {
        playerManager.videoService.startPlayback(playerManager.position, true);
        openingPopup = true;
        finish();
    }

    /**
     * Called 2 s after a screenshot to continue playback, but only if the player is currently
     * paused.
     */
    public void resumePlayback() {
        if (playerManager.getPlayerInstance() != null && !playerManager.getPlayerInstance().getPlayWhenReady()) {
            playerManager.getPlayerInstance().setPlayWhenReady(true);
        }
    }

    @Override
    public void onStartPreview(PreviewView previewView, int value) {}

    /**
     * Pauses playback and grabs the frame at the player's current position. It then plays a
     * shutter sound, saves the frame and shows it in a dialog for 2 s.
     */
    public void takeScreenshot(long timeMicros) {
        pausePlayback();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(playerManager.getCurrentPath());
            // Option 3 is OPTION_CLOSEST, which returns the frame at that exact time rather than
            // the nearest key frame. Example: 12,345 ms becomes 12,345,000 µs.
            screenshotBitmap = retriever.getFrameAtTime(TimeUnit.MILLISECONDS.toMicros(playerManager.getPlayerInstance().getCurrentPosition()), 3);
        } finally {
            try {
                retriever.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        MediaPlayer shutterSound = MediaPlayer.create(this, R.raw.ss_sound);
        // The sound's MediaPlayer releases itself when it finishes.
        shutterSound.setOnCompletionListener(mp -> mp.release());
        shutterSound.start();
        saveScreenshot(screenshotBitmap);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        getLayoutInflater();
        View view = getLayoutInflater()
                .inflate(R.layout.tordalia_screen_shot, null);
        builder.setView(view);
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.LI_SS);
        ((ImageView) view.findViewById(R.id.di_ss)).setImageBitmap(screenshotBitmap);
        // Sizes the dialog window to the width and height declared on the layout's root
        // LinearLayout.
        dialog.getWindow().setLayout(layout.getLayoutParams().width, layout.getLayoutParams().height);
        // Closes the preview after 2 seconds and continues playback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                HDDownoad_PlayVideoActivity.this.resumePlayback();
            }
        }, 2000L);
    }

    @Override
    @TargetApi(23)
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (overlayRequestCode == requestCode) {
            checkOverlayPermission(this, false);
        }
    }

    /**
     * Requests portrait, then shows an interstitial through AdsManager. Finishing is left to the
     * ad's callback, and the base back handling is not called.
     */
    @Override
    public void onBackPressed() {
        int orientationMode = requestedOrientationMode;
        resetOrientation();
        AdsManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, this,
                new CallbackListener() {
            @Override
            public void callbackCall() {
                HDDownoad_PlayVideoActivity.this.finish();
            }
        }, "", AdsManager.innerClickCount);
    }

    /**
     * Re-applies the orientation layout when the configuration changes without the activity being
     * recreated.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        updateLayoutForOrientation(configuration.orientation);
    }

    /**
     * Passes the sleep-timer singletons and default preferences into initialize. It then makes
     * sure SleepTimerPrefs has defaults: playback_pause true and max_minutes 60.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initialize(bundle, CountdownNotifier.getInstance(this),
                PreferenceManager.getDefaultSharedPreferences(this), PausedMusicNotifier.getInstance(this),
                SleepTimerSettings.getInstance(this));
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("SleepTimerPrefs", 4);
        if (!sharedPreferences.contains("playback_pause")) {
            sharedPreferences.edit().putBoolean("playback_pause", true).commit();
        }
        if (!sharedPreferences.contains("max_minutes")) {
            sharedPreferences.edit().putInt("max_minutes", 60).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.more_option, menu);
        return true;
    }

    /**
     * The menu action toggles the playlist panel and hides the system bars again. Info and share
     * act on the manager's current item and do nothing when it is null. Every path returns false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_menu) {
            ExpandableLayout expandable = this.playlistExpandable;
            if (expandable != null) {
                expandable.toggle();
                hideSystemUi();
            }
        } else if (itemId == R.id.action_info) {
            MediaItem video = playerManager.currentItem;
            if (video != null) {
                showVideoInfo(video);
            }
        } else if (itemId == R.id.action_share) {
            MediaItem video = playerManager.currentItem;
            if (video != null) {
                startActivity(Intent.createChooser(KxUtils.createShareIntent(this, video),
                        getString(R.string.action_share)));
            }
        }
        return false;
    }

    /**
     * Stops the 500 ms updater while the screen is not in the foreground; onResume posts it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        beforePause();
        RelativeLayout container = controlContainer;
        if (container != null) {
            container.removeCallbacks(controlsUpdater);
        }
    }

    /**
     * Rebuilds the sleep countdown, redraws the speed control and restarts the updater 500 ms
     * later.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumeSleepTimer();
        // The speed label shows when PLAYSPEED was 0 and the speed is not 1; after choosing 1.5,
        // for example, it reads "1.50x".
        if (playSpeedPref == 0 && playbackSpeed != 1.0F) {
            speedButton.setImageResource(R.drawable.deselct);
            speedText.setVisibility(View.VISIBLE);
            speedText.setText(formatSpeed(playbackSpeed));
        } else {
            speedButton.setImageResource(R.drawable.ic_fast_forward);
            speedButton.setBackground(getResources().getDrawable(R.drawable.roundcontrolbg));
            speedText.setVisibility(View.GONE);
        }
        RelativeLayout container = controlContainer;
        if (container != null) {
            container.postDelayed(controlsUpdater, 500L);
        }
    }

    /**
     * Pauses when leaving unless background play is on or the popup player is taking over.
     * togglePause is called only while play-when-ready is true.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (!AppPreferences.getInstance(this).isBackgroundPlay() && !openingPopup && playerManager.getPlayerInstance() != null && playerManager.getPlayerInstance().getPlayWhenReady()) {
            playerManager.togglePause();
        }
        openingPopup = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the session listener from the shared player and stops the on-screen countdown.
        // The stored sleep timer and notifier are left as they are.
        if (sessionIdListener != null && playerManager.getPlayerInstance() != null) {
            playerManager.getPlayerInstance().removeAnalyticsListener(sessionIdListener);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * The up arrow goes straight to the base back handling, skipping this class's onBackPressed
     * with its orientation reset and interstitial.
     */
    @Override
    public boolean onSupportNavigateUp() {
        super.onBackPressed();
        return true;
    }

    // Left half: vertical drag changes brightness; right half: volume; horizontal swipe seeks.
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Every event is consumed by returning true, so the view's default touch handling does not
        // run.
        float x = event.getX();
        float y = event.getY();
        int action = event.getAction();
        int direction = 0;
        if (action == MotionEvent.ACTION_DOWN) {
            touchDownTime = Calendar.getInstance().getTimeInMillis();
            touchStartX = event.getX();
            touchStartY = event.getY();
            initialX = x;
            initialY = y;
            isVolumeChanging = false;
            this.isBrightnessChanging = false;
            // The exact midpoint counts as left: x <= width / 2 is left, otherwise right. With
            // integer halving, width 1080 splits at 540.
            if (!(event.getX() < screenWidth / 2) && !(event.getX() <= screenWidth / 2)) {
                isLeftSide = false;
                isRightSide = true;
            } else {
                isLeftSide = true;
                isRightSide = false;
            }
        } else if (action == MotionEvent.ACTION_UP) {
            touchEndX = event.getX();
            float endY = touchEndY = event.getY();
            // A positive swipeX means the finger moved left, and a positive swipeY means it moved
            // up.
            float swipeX = touchStartX - touchEndX;
            float swipeY = touchStartY - endY;
            long pressDuration = Calendar.getInstance().getTimeInMillis() - touchDownTime;
            brightnessSliderContainer.setVisibility(View.GONE);
            brightnessCenterText.setVisibility(View.GONE);
            volumeCenterContainer.setVisibility(View.GONE);
            volumeSliderContainer.setVisibility(View.GONE);
            // A mostly vertical or motionless touch counts as a tap when it lasts under 150 ms. A
            // second such tap within 2 s of the last one cancels pending tap callbacks.
            if (Math.abs(swipeX) <= Math.abs(swipeY)) {
                if (pressDuration < 150L) {
                    if (SystemClock.elapsedRealtime() - lastTapTime < 2000L) {
                        cancelTapHandler();
                    }
                    lastTapTime = SystemClock.elapsedRealtime();
                }
            } else if (Math.abs(swipeX) > 160.0F) {
                if (swipeX > 0.0F) {
                    direction = 1;
                } else if (swipeX != 0.0F) {
                    direction = -1;
                }
                if (direction >= 0 && direction > 0) {
                    rewindBySwipe();
                } else {
                    forwardBySwipe();
                }
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            moveDeltaX = (long) Math.ceil(event.getX() - touchStartX);
            moveDeltaY = (long) Math.ceil(event.getY() - touchStartY);
            float distanceY = y - initialY;
            float absX = Math.abs(x - initialX);
            float absY = Math.abs(distanceY);
            // A vertical drag starts at most once per touch. The finger must still be within 80 px
            // of its down point on both axes and be moving more vertically than horizontally; the
            // chosen flag then holds until the next ACTION_DOWN.
            if (!isVolumeChanging && !this.isBrightnessChanging && absX <= 80.0F && absY <= 80.0F && Math.abs(moveDeltaY) > Math.abs(moveDeltaX)) {
                if (isLeftSide) {
                    this.isBrightnessChanging = true;
                    float screenBrightness = getWindow().getAttributes().screenBrightness;
                    // A negative window brightness means the window follows the system setting, so
                    // the start value is read from that setting on its 0-255 scale.
                    if (screenBrightness < 0.0F) {
                        try {
                            this.startBrightness = Settings.System.getInt(getContentResolver(), "screen_brightness");
                        } catch (Settings.SettingNotFoundException ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        this.startBrightness = screenBrightness * 255.0F;
                    }
                } else if (isRightSide) {
                    // While muted, the right half starts no volume drag, but startVolume is still
                    // read.
                    if (muteState.equals("1")) {
                        isVolumeChanging = false;
                    } else {
                        isVolumeChanging = true;
                    }
                    startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                }
            }
            boolean brightnessChanging = this.isBrightnessChanging;
            int volumePercent = 100;
            if (brightnessChanging) {
                // Screen y grows downward, so the sign is flipped and dragging up brightens.
                distanceY = -distanceY;
                // Example: height 1,920, start 128, drag up 320 px gives a delta of 320 * 255 * 3
                // / 1920 = 127. The total 255 clamps to 1.0, and the shown percent is 50 + 50 =
                // 100.
                int brightnessDelta = (int) (distanceY * 255.0F * 3.0F / screenHeight);
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                float delta = brightnessDelta;
                float baseBrightness = this.startBrightness;
                if ((baseBrightness + delta) / 255.0F >= 1.0F) {
                    attributes.screenBrightness = 1.0F;
                } else if ((baseBrightness + delta) / 255.0F <= 0.0F) {
                    // The bottom clamp is 0.01, not 0, and the shown percent is held between 1 and
                    // 100.
                    attributes.screenBrightness = 0.01F;
                } else {
                    attributes.screenBrightness = (baseBrightness + delta) / 255.0F;
                }
                brightnessSliderContainer.setVisibility(View.VISIBLE);
                brightnessCenterText.setVisibility(View.VISIBLE);
                getWindow().setAttributes(attributes);
                int brightnessPercent = (int) (this.startBrightness * 100.0F / 255.0F + distanceY * 3.0F * 100.0F / screenHeight);
                if (brightnessPercent > 100) {
                    brightnessPercent = 100;
                } else if (brightnessPercent < 1) {
                    brightnessPercent = 1;
                }
                brightnessProgress.setProgress(brightnessPercent);
                brightnessSeekBar.setProgress(brightnessPercent);
                brightnessPercentText.setText(MessageFormat.format(" {0}", Integer.valueOf(brightnessPercent)));
            }
            if (isVolumeChanging) {
                volumeCenterContainer.setVisibility(View.VISIBLE);
                float offset = -distanceY;
                int streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // Example: 15 steps, start 5, height 1,920, drag up 320 px gives 5 + (int) 7.5 =
                // 12 steps. The percent is 5 * 100 / 15 = 33 plus 50, which is 83.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, startVolume + (int) (streamMaxVolume * offset * 3.0F / screenHeight), 0);
                int newPercent = (int) (startVolume * 100 / streamMaxVolume + offset * 3.0F * 100.0F / screenHeight);
                volumeSliderContainer.setVisibility(View.VISIBLE);
                // A value above 100 keeps the starting 100, and a value below 0 becomes 0.
                if (newPercent <= 100) {
                    if (newPercent < 0) {
                        volumePercent = 0;
                    } else {
                        volumePercent = newPercent;
                    }
                }
                if (volumePercent < 1) {
                    volumeCenterIcon.setImageResource(R.drawable.ic_volume_mute);
                    volumePercentText.setVisibility(View.GONE);
                } else if (volumePercent >= 1) {
                    volumeCenterIcon.setImageResource(R.drawable.ic_volume);
                    volumePercentText.setVisibility(View.VISIBLE);
                }
                // The player's own volume follows the percent too, so 0 silences the player as
                // well as the stream.
                playerManager.getPlayerInstance().setVolume(volumePercent / 100f);
                volumePercentText.setText(MessageFormat.format(" {0}", Integer.valueOf(volumePercent)));
                volumeProgress.setProgress(volumePercent);
                volumeSeekBar.setProgress(getCurrentVolume());
            }
        }
        return true;
    }

    /**
     * Two decimals in a US locale, so 1.5 shows as "1.50x" on every device, never with a decimal
     * comma.
     */
    public String formatSpeed(float speed) {
        return String.format(Locale.US, "%.2fx", Float.valueOf(speed));
    }

    @Override
    public void onStopPreview(PreviewView previewView, int value) {}

    /**
     * Cancels any earlier store, notifier and countdown before starting. It saves the choice as 0
     * hours plus the minutes (45 means 0 h 45 min) and schedules store and notifier for the same
     * end time.
     */
    public void startTimer(View view) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        // SLEEPTIMER = 0 makes the next initialize show the timer as active.
        editor.putInt("SLEEPTIMER", 0);
        editor.apply();
        sleepTimerStore.cancel();
        sleepTimerNotifier.cancel();
        CountDownTimer timer = countDownTimer;
        if (timer != null) {
            timer.cancel();
        }
        timeRemainingView.setVisibility(View.VISIBLE);
        sleepTimerButton.setImageResource(R.drawable.ic_timer_selected);
        int progress = timerSeekBar.getProgress();
        if (progress < 1) {
            Toast.makeText(this, "Please choose a value greater than zero", Toast.LENGTH_SHORT).show();
            return;
        }
        prefs.edit().putInt(hoursKey, 0).putInt(minutesKey, progress).commit();
        sleepTimerSettings.reset();
        sleepTimerStore.start(0, progress);
        sleepTimerNotifier.schedule(sleepTimerStore.getEndTime());
    }

    /**
     * Order matters here: the layout and toolbar come first, setupPlayerViews runs before
     * setupControls, and the display size is read after both. The sleep-timer objects are stored
     * before onResume calls resumeSleepTimer.
     */
    public void initialize(Bundle bundle, CountdownNotifier countdownNotifier, SharedPreferences preferences,
            PausedMusicNotifier pausedMusicNotifier, SleepTimerSettings settings) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.tordalia_activity_play_video);
        resizeMode = 0;
        getDisplaySize();
        setSupportActionBar(toolbar = (Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        setupPlayerViews();
        setupControls();
        readDisplaySize();
        sleepTimerStore = countdownNotifier;
        prefs = preferences;
        sleepTimerNotifier = pausedMusicNotifier;
        sleepTimerSettings = settings;
        timeRemainingView = (TextView) findViewById(R.id.time_remaining_view);
        sleepTimerButton = (ImageView) findViewById(R.id.btn_sleeptimer);
        ImageView timerButton;
        int timerIcon;
        // SLEEPTIMER 0, which is also the default when the key is unset, shows the remaining-time
        // label and the selected timer icon.
        if ((sleepTimerPref = PreferenceManager.getDefaultSharedPreferences(this).getInt("SLEEPTIMER", 0)) == 0) {
            timeRemainingView.setVisibility(View.VISIBLE);
            timerButton = sleepTimerButton;
            timerIcon = R.drawable.ic_timer_selected;
        } else {
            timeRemainingView.setVisibility(View.GONE);
            timerButton = sleepTimerButton;
            timerIcon = R.drawable.ic_timer;
        }
        timerButton.setImageResource(timerIcon);
        playSpeedPref = PreferenceManager.getDefaultSharedPreferences(this).getInt("PLAYSPEED", 0);
    }

    // Shows the remaining sleep time and clears the timer UI when it ends.
    private class SleepCountDownTimer extends CountDownTimer {
        public SleepCountDownTimer(long millisInFuture) {
            // Ticks once a second. Example: 90,500 ms left is 90 s, shown as "01:30".
            super(millisInFuture, 1000L);
        }

        @Override
        public void onFinish() {
            HDDownoad_PlayVideoActivity.this.clearSleepTimerUi();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            HDDownoad_PlayVideoActivity.this.timeRemainingView.setText(DateUtils.formatElapsedTime(millisUntilFinished / 1000L));
        }
    }
}
