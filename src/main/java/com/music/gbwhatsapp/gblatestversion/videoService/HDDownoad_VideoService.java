/*
 * Runs an Android service that plays a list of videos through a shared player wrapper, shows an
 * optional floating popup window with the video and its own controls, and posts a media-style
 * notification. Control requests come from media session callbacks, notification action intents
 * delivered to onStartCommand, popup buttons and audio focus changes. Most of them go through
 * handleAction, which changes the play state and then rebuilds the notification. The list, the
 * current item and the autoPlay flag live in the VideoPlayerManager singleton, while the player
 * sits in a static field; next and previous indices are computed here, either in list order or
 * through a shuffled index array. Album art loads asynchronously, and no media notification is
 * built until a bitmap has arrived.
 */
package com.music.gbwhatsapp.gblatestversion.videoService;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.palette.graphics.Palette;

import com.google.android.exoplayer2.ui.PlayerView;
import com.music.gbwhatsapp.gblatestversion.HDDownoad_PlayVideoActivity;
import com.music.gbwhatsapp.gblatestversion.R;
import com.music.gbwhatsapp.gblatestversion.VideoPlayerManager;
import com.music.gbwhatsapp.gblatestversion.VideoPlayerManager2;
import com.music.gbwhatsapp.gblatestversion.kxUtil.TordaLia_MediaButtonIntentReceiver;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.Random;

import model.MediaItem;


/**
 * Acts as its own audio focus listener: requestAudioFocus registers this instance, and
 * onAudioFocusChange pauses, ducks or resumes in response.
 */
public class HDDownoad_VideoService extends Service implements AudioManager.OnAudioFocusChangeListener{

    /**
     * Static, so the whole process reads one player; onDestroy sets it to null, and initPlayer
     * creates a new one only when it is null.
     */
    public static VideoPlayerManager2 player;
    /**
     * Drawable on the popup play/pause button; handleAction, startPlayback and the popup ticker
     * switch it between its pause and play shapes.
     */
    com.music.gbwhatsapp.gblatestversion.customizeUI.PlayPauseDrawable playPauseDrawable = new com.music.gbwhatsapp.gblatestversion.customizeUI.PlayPauseDrawable();
    /**
     * Holds the most recent player.isPlaying() result, so true means playing; the popup ticker
     * redraws the button only when a fresh reading differs from it.
     */
    boolean paused = false;

    @Nullable
    private AudioManager audioManager;
    /**
     * Set when focus is lost for a short time while playing, so the next AUDIOFOCUS_GAIN resumes
     * playback; cleared on gain and on permanent loss.
     */
    private boolean resumeAfterFocusLoss = false;

    /**
     * Singleton holding the playlist, the current item, the autoPlay flag and the isShuffling flag
     * that the index helpers and startPlayback read and write.
     */
    VideoPlayerManager playlist = VideoPlayerManager.getInstance();
    private IntentFilter noisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    private final BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Pauses only while something is playing when audio is about to become noisy, for
            // example when headphones are unplugged; registered in onCreate and unregistered in
            // onDestroy.
            if (intent.getAction() != null && intent.getAction().equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY) && isPlaying()) {
                pause();
            }
        }
    };
    private NotificationManagerCompat notificationManager;
    /**
     * Shown as the notification time; it is set on the first build and kept afterwards, so the
     * time shown does not jump on each rebuild.
     */
    private long notificationStartTime = 0;
    /**
     * Id for the media notification, taken from this instance's hash; separate from the fixed id 1
     * used for the blank foreground notification in onCreate.
     */
    int notificationId = this.hashCode();
    /**
     * Item loaded into the player; startPlayback compares its path with the manager's current path
     * to decide whether to prepare again.
     */
    private MediaItem currentSong = new MediaItem();
    private MediaSessionCompat mediaSession;
    private PendingIntent contentIntent;
    com.music.gbwhatsapp.gblatestversion.kxUtil.AppPreferences serviceHelper;
    WindowManager.LayoutParams popupParams;
    private View popupView;  // inflated popup layout
    private WindowManager windowManager;
    private FrameLayout touchOverlay;
    /**
     * Bitmap loaded by Glide for the current item; buildNotification returns null until this is
     * set.
     */
    Bitmap albumArt;
    PlayerView playerView;
    ConstraintLayout controlContainer;
    RelativeLayout topControls;
    ImageButton playPauseButton;

    ImageView fullScreenButton;
    ImageView closeButton;
    ImageView resizeButton;
    /**
     * Time of the last popup touch or play/pause press; the ticker hides the controls once more
     * than 4000 ms have passed since it.
     */
    private long lastTouchTime;
    /**
     * Popup size step: 0, 1 and 2 map to 50%, 60% and 70% of the shorter screen side, starting at
     * the middle step.
     */
    private int resizeMode = 1;

    @Override
    public void onCreate() {
        super.onCreate();

        // The player and its event listener are set up before the media session, whose callbacks
        // call play, pause and the skip methods.
        initPlayer();
        setupMediaSession();
        serviceHelper = com.music.gbwhatsapp.gblatestversion.kxUtil.AppPreferences.getInstance(this);
        notificationManager = NotificationManagerCompat.from(this);
        // Tapping the notification body opens the full-screen player activity.
        contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, HDDownoad_PlayVideoActivity.class), PendingIntent.FLAG_IMMUTABLE);

        // From Android 8 a started foreground service must call startForeground quickly, so a
        // blank notification with id 1 goes up before any art exists; the channel is created first
        // because the builder names channel "id".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel3();
            Notification notification = new Notification.Builder(this, "id")
                    .setContentTitle("")
                    .setContentText("")
                    .build();
            startForeground(1, notification);
        }

        // Must be set before any play call, because requestAudioFocus uses it without a null
        // check.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        registerReceiver(noisyReceiver, noisyFilter);


    }

    @Override
    public void onDestroy() {
        // Teardown releases the session, unregisters the noisy receiver, releases and clears the
        // shared player so a later initPlayer builds a new one, leaves the foreground, drops audio
        // focus and removes the popup.
        super.onDestroy();
        mediaSession.release();
        unregisterReceiver(noisyReceiver);
        player.release();
        player = null;
        stopForeground(true);
        if (audioManager != null) {
            audioManager.abandonAudioFocus(this);
        }
        releasePlayer();
    }


    /**
     * Returned by onBind; a client bound in the same process gets this service instance straight
     * from it.
     */
    public class LocalBinder extends Binder {
        public HDDownoad_VideoService getService() {
            return HDDownoad_VideoService.this;

        }
    }

    private void setupMediaSession() {
        // Media button broadcasts go to TordaLia_MediaButtonIntentReceiver through an immutable
        // PendingIntent; the session is set active last, once callback, flags and receiver are in
        // place.
        ComponentName name = new ComponentName(getApplicationContext(), TordaLia_MediaButtonIntentReceiver.class);
        Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        mediaButtonIntent.setComponent(name);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, mediaButtonIntent, PendingIntent.FLAG_IMMUTABLE);

        mediaSession = new MediaSessionCompat(this, "Music Player");
        // Transport controls from the session are forwarded to the service's own play, pause,
        // next, previous and release methods; media-button intents go through
        // TordaLia_MediaButtonIntentReceiver.handleMediaButton.
        mediaSession.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
                return TordaLia_MediaButtonIntentReceiver.handleMediaButton(HDDownoad_VideoService.this, mediaButtonEvent);
            }

            @Override
            public void onPlay() {
                play();
            }

            @Override
            public void onPause() {
                pause();
            }

            @Override
            public void onSkipToNext() {
                playNext();
            }

            @Override
            public void onSkipToPrevious() {
                playPrevious();
            }

            @Override
            public void onStop() {
                releasePlayer();
            }
        });
        // Tells the framework the session handles transport controls and media buttons itself.
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS | MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS);
        mediaSession.setMediaButtonReceiver(pendingIntent);
        mediaSession.setActive(true);
    }

    // Creating Notification Channel
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel3() {
        // Create the NotificationChannel
        String id = "id";
        // Channel id "id" must match the id used by both notification builders in this class; low
        // importance keeps it silent.
        CharSequence name = "Music Player Background Service";
        int importance = NotificationManager.IMPORTANCE_LOW;

        NotificationChannel mChannel = new NotificationChannel(id, name, importance);
        mChannel.enableLights(true);
        mChannel.setLightColor(Color.RED);
        mChannel.setShowBadge(true);
        mChannel.enableVibration(false);
        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        NotificationManager notificationManager =
                (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(mChannel);
    }

    /**
     * While art is missing this only starts loading it and returns null; loadAlbumArt's callback
     * calls back here once the bitmap arrives, so the first call just schedules the work.
     */
    private Notification buildNotification() {
        if (albumArt == null) {
            if (playlist.currentItem != null) loadAlbumArt(playlist.currentItem);
            return null;
        }


        if (VideoPlayerManager.getInstance().currentItem == null) return null;
        // Load current song information

        final MediaItem currentSong = VideoPlayerManager.getInstance().currentItem;
        // The item's path is shown as the content text under its title.
        String songTitle = currentSong.getPath();

        // The icon is the opposite of the state: a pause icon while playing, a play icon
        // otherwise.
        int playPauseButton = player.isPlaying() ? com.music.gbwhatsapp.gblatestversion.R.drawable.ic_pause_white : R.drawable.ic_play_arrow_white_24dp;

        if (notificationStartTime == 0) {
            notificationStartTime = System.currentTimeMillis();
        }

        // Actions are added in the order previous, play/pause, next, close, giving them indices 0
        // to 3 for the compact view below.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "id")
                .setSmallIcon(com.music.gbwhatsapp.gblatestversion.R.drawable.ic_stat_name)
                .setLargeIcon(albumArt)
                .setContentIntent(contentIntent)
                .setContentTitle(currentSong.getTitle())
                .setContentText(songTitle)
                .setWhen(notificationStartTime)
                .addAction(R.drawable.ic_skip_previous_white_24dp, "", buildActionIntent(ACTION_PREV))
                .addAction(playPauseButton, "", buildActionIntent(ACTION_PLAY_PAUSE))
                .addAction(R.drawable.ic_skip_next_white_24dp, "", buildActionIntent(ACTION_NEXT))
                .addAction(R.drawable.ic_close, "", buildActionIntent(ACTION_CLOSE))
                .setOngoing(false)
                .setVisibility(1);

        androidx.media.app.NotificationCompat.MediaStyle mediaStyle = new androidx.media.app.NotificationCompat.MediaStyle();
        mediaStyle.setMediaSession(mediaSession.getSessionToken());
        // Picks actions by their addAction indices: play/pause, next, close, then previous.
        mediaStyle.setShowActionsInCompactView(1, 2, 3, 0);
        notificationBuilder.setStyle(mediaStyle);

        // Accent color is the dominant color of the art, with a fixed dark gray-blue fallback when
        // Palette finds none.
        if (albumArt != null)
            notificationBuilder.setColor(Palette.from(albumArt).generate().getDominantColor(Color.parseColor("#403f4d")));
        return notificationBuilder.build();
    }

    /**
     * Each button's PendingIntent starts this service with the action string, so taps arrive in
     * onStartCommand and then handleAction; all share request code 0, but the differing actions
     * keep the PendingIntents apart.
     */
    private PendingIntent buildActionIntent(String action) {
        final ComponentName serviceName = new ComponentName(this, HDDownoad_VideoService.class);
        Intent intent = new Intent(action);
        intent.setComponent(serviceName);
        PendingIntent pi = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        return pi;
    }

    /**
     * ACTION_CLOSE, ACTION_BLUETOOTH and the previous/play-pause/next actions the media-button
     * receiver sends are public; play and pause are used only inside this class.
     */
    public static final String ACTION_CLOSE = "dream.appmania.tikindia.videoplayer.tiktokplayer.tiktoeplayer.close";
    public static final String ACTION_PREV = "dream.appmania.tikindia.videoplayer.tiktokplayer.tiktoeplayer.previous";
    public static final String ACTION_PLAY_PAUSE = "dream.appmania.tikindia.videoplayer.tiktokplayer.tiktoeplayer.togglepause";
    private static final String ACTION_PLAY = "dream.appmania.tikindia.videoplayer.tiktokplayer.tiktoeplayerplay";
    private static final String ACTION_PAUSE = "dream.appmania.tikindia.videoplayer.tiktokplayer.tiktoeplayerpause";
    public static final String ACTION_NEXT = "dream.appmania.tikindia.videoplayer.tiktokplayer.tiktoeplayer.next";
    /**
     * Bluetooth intents carry the real action in a "command" extra, which onStartCommand unwraps
     * before dispatch.
     */
    public static final String ACTION_BLUETOOTH = "dream.appmania.tikindia.videoplayer.tiktokplayer.tiktoeplayer.video_service_blutooth";


    /*
     * Custom Video Popup Player all Code
     * */
    private void showPopup() {
        // Any earlier popup is removed first so only one overlay window is attached.
        removePopup();

        // Only calls the default interception and is hidden below; dragging is handled on
        // controlContainer instead.
        touchOverlay = new FrameLayout(this) {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                return super.onInterceptTouchEvent(ev);
            }
        };

        LayoutInflater layoutInflater = (LayoutInflater) this.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the view is attached directly to the window manager.
        popupView = layoutInflater.inflate(com.music.gbwhatsapp.gblatestversion.R.layout.tordalia_popup_video, null, false);
        playerView = popupView.findViewById(com.music.gbwhatsapp.gblatestversion.R.id.player_view);

        // WindowManager Params
        popupParams = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY :
                        WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );

        // Window Manager
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // popupView has no parent, so its root is itself; removePopup and the drag code use
        // popupView directly.
        if (windowManager != null) windowManager.addView(popupView.getRootView(), popupParams);
        // Applies the width for the current resizeMode as soon as the view is attached.
        updateLayoutSize();
        // Attaches the shared ExoPlayer to the popup surface; releasePlayer detaches it again.
        playerView.setPlayer(player.getPlayer());


        controlContainer = popupView.findViewById(com.music.gbwhatsapp.gblatestversion.R.id.layout_all_control_container);
        topControls = popupView.findViewById(com.music.gbwhatsapp.gblatestversion.R.id.layout_control_top);
        // Control Buttons
        fullScreenButton = popupView.findViewById(com.music.gbwhatsapp.gblatestversion.R.id.btnFullScreenMode);
        fullScreenButton.setOnClickListener(this::onFullScreenClick);

        closeButton = popupView.findViewById(com.music.gbwhatsapp.gblatestversion.R.id.btnClosePopUp);
        closeButton.setOnClickListener(this::onCloseClick);

        resizeButton = popupView.findViewById(com.music.gbwhatsapp.gblatestversion.R.id.btnResize);
        resizeButton.setOnClickListener(this::onResizeClick);

        playPauseButton = popupView.findViewById(com.music.gbwhatsapp.gblatestversion.R.id.btnPlayPause);
        playPauseButton.setImageDrawable(playPauseDrawable);
        playPauseDrawable.showPause(false);
        playPauseButton.setOnClickListener(this::onPlayPauseClick);


        touchOverlay.setVisibility(View.GONE);
        setupTouchListener();


        // Runs on the UI thread, first after 500 ms and then every second because it reposts
        // itself on controlContainer; it hides controls after 4 s without a touch and keeps the
        // drawable in step with the player.
        Runnable hideTicker = new Runnable() {
            @Override
            public void run() {

                long elapsedTime = System.currentTimeMillis() - lastTouchTime;
                if (elapsedTime > 4000) {
                    hideControls();
                }
                // Redraws only when the playing state has changed since the last reading: playing
                // shows the pause shape, stopped shows the play shape.
                if (player != null && paused != player.isPlaying()) {
                    paused = player.isPlaying();
                    if (paused)
                        playPauseDrawable.showPause(false);
                    else
                        playPauseDrawable.showPlay(false);
                }
                controlContainer.postDelayed(this, 1000);
            }
        };
        controlContainer.postDelayed(hideTicker, 500);

    }

    private int getScreenWidth() {
        return screenWidthOf(this);
    }

    private int getScreenHeight() {
        return screenHeightOf(this);
    }

    /**
     * Reads the size of the given context's default display in pixels; static so callers outside
     * the service can use it.
     */
    public static int screenWidthOf(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    // Get screen height
    public static int screenHeightOf(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.y;
    }


    private void onPlayPauseClick(View v) {
        // Records the state before toggling; handleAction then redraws the drawable from the new
        // state.
        if (player != null) paused = player.isPlaying();
        handleAction(ACTION_PLAY_PAUSE);
    }

    private void onResizeClick(View v) {
        cycleResizeMode();
    }

    private void onCloseClick(View v) {
        dismissPopup();
    }

    private void onFullScreenClick(View v) {
        // Saves the playback state before dismissing so the activity can continue; dismissing
        // either releases the popup or closes playback, depending on the background-play setting.
        player.savePlaybackState();
        dismissPopup();

        Intent intent = new Intent(HDDownoad_VideoService.this, HDDownoad_PlayVideoActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a service context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    private void setupTouchListener() {
        // Dragging moves the window: the new position is the start position plus the finger's
        // travel, for example a popup at x=100 touched at rawX=300 and dragged to rawX=350 moves
        // to x=150.
        controlContainer.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            private float touchDownX, touchDownY;
            private int initialParamX, initialParamY;

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        initialParamX = popupParams.x;
                        initialParamY = popupParams.y;
                        touchDownX = event.getRawX();
                        touchDownY = event.getRawY();
                        // Each touch restarts the 4 s hide timer and brings the controls back.
                        lastTouchTime = System.currentTimeMillis();
                        showControls();
                        return true;

                    case MotionEvent.ACTION_MOVE:
                        popupParams.x = initialParamX + (int) (event.getRawX() - touchDownX);
                        popupParams.y = initialParamY + (int) (event.getRawY() - touchDownY);
                        if (popupView != null) {
                            windowManager.updateViewLayout(popupView, popupParams);
                        }
                        v.performClick();
                        return true;
                }
                // Other events, such as ACTION_UP, are not consumed.
                return false;
            }
        });
    }

    /**
     * Hides only the play/pause button and the top bar, so the video stays visible; the null
     * checks cover calls before the popup is inflated.
     */
    private void hideControls() {
        if (playPauseButton != null) {
            playPauseButton.setVisibility(View.GONE);
        }
        if (topControls != null) {
            topControls.setVisibility(View.GONE);
        }
    }

    private void showControls() {
        if (playPauseButton != null) {
            playPauseButton.setVisibility(View.VISIBLE);
        }
        if (topControls != null) {
            topControls.setVisibility(View.VISIBLE);
        }
    }

    // Method to check for overlay permission
    private boolean canDrawOverlays() {
        // Check if the build version is Marshmallow or above
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Settings.canDrawOverlays exists only from API 23, which is the first level above
            // LOLLIPOP_MR1.
            return Settings.canDrawOverlays(getApplicationContext());
        }
        return true; // Always return true for versions below Marshmallow
    }

    private void loadAlbumArt(MediaItem song) {
        // Loads a bitmap from the item's path with no view target. On success it stores the art
        // and, when background play is on, posts the notification on the main thread. A failure
        // leaves albumArt as it was, so buildNotification keeps returning null; returning false
        // leaves Glide's normal handling in place.
        Glide.with(this)
                .asBitmap()
                .load(song.getPath())
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        albumArt = resource;
                        // submit() reports on Glide's thread; the player is read on the main one
                        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
                            if (serviceHelper.isBackgroundPlay()) startForeground(notificationId, buildNotification());
                        });
                        return false;
                    }
                }).submit();
    }

    /**
     * Width is the shorter screen side times the resizeMode fraction, for example a 1080×2340
     * screen gives 1080, so mode 1 yields 648 px and mode 2 yields 756 px; the height is left to
     * the layout.
     */
    private void updateLayoutSize() {
        if (popupView != null) { // Check if the view is created
            int screenWidth = getScreenWidth();
            int screenHeight = getScreenHeight();
            int size = Math.min(screenWidth, screenHeight);

            // Update the width of the player based on the resize mode
            ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
            if (layoutParams != null) {
                if (resizeMode == 0) {
                    layoutParams.width = (int) (size * 0.5f); // Set to 50% width
                } else if (resizeMode == 1) {
                    layoutParams.width = (int) (size * 0.6f); // Set to 60% width
                } else if (resizeMode == 2) {
                    layoutParams.width = (int) (size * 0.7f); // Set to 70% width
                }

                playerView.setLayoutParams(layoutParams);
                playerView.requestLayout();
            }
        }


    }

    /**
     * Cycles 0→1→2→0 and then applies the new width.
     */
    private void cycleResizeMode() {
        if (resizeMode == 0) {
            resizeMode = 1;
        } else if (resizeMode == 1) {
            resizeMode = 2;
        } else if (resizeMode == 2) {
            resizeMode = 0;
        }
        updateLayoutSize();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new LocalBinder, and each one points back to this same service.
        return new LocalBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning true asks the system to call onRebind when clients bind again.
        return true;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        String action = intent.getAction();
        // For Bluetooth intents the "command" extra replaces the action before dispatch.
        if (action != null && action.equals(ACTION_BLUETOOTH) && intent.getExtras() != null) {
            action = intent.getExtras().getString("command");
        }
        handleAction(action);

        // If the process is killed, the service is not recreated until something starts it again.
        return START_NOT_STICKY;
    }

    /**
     * Dispatcher shared by every control source; it does nothing without an action or a player.
     * After the action it rebuilds the notification and, only when background play is enabled,
     * puts the service in the foreground with it; close returns early and skips that step.
     */
    public void handleAction(String action) {
        if (action == null) return;
        if (player == null) return;
        if (action.equals(ACTION_NEXT)) {
            playNext();
        } else if (action.equals(ACTION_PREV)) {
            playPrevious();
        } else if (action.equals(ACTION_PLAY_PAUSE)) {
            if (player.isPlaying()) {
                pause();
            } else {
                play();
            }
            // Reset touch time so the controls stay visible after play/pause
            lastTouchTime = System.currentTimeMillis();
            // Update drawable state
            if (popupView != null) {
                if (player.isPlaying()) {
                    // Playing
                    playPauseDrawable.showPause(false);
                } else {
                    // Paused
                    playPauseDrawable.showPlay(false);
                }
            }

        } else if (action.equals(ACTION_CLOSE)) {

            // Close removes the popup, cancels the notification, leaves the foreground and pauses,
            // but keeps the player object alive.
            releasePlayer();
            notificationManager.cancel(notificationId);
            stopForeground(true);
            player.setPlayWhenReady(false);
            return;
        } else if (action.equals(ACTION_PAUSE)) {
            pause();
            // Update drawable state
            playPauseDrawable.showPlay(false);

        } else if (action.equals(ACTION_PLAY)) {
            play();
            // Update drawable state
            playPauseDrawable.showPause(false);

        }

        // May be null while art is still loading; nothing is posted then, and the loader's
        // callback posts it later.
        Notification notification = buildNotification();
        if (notification != null) {
            if (serviceHelper.isBackgroundPlay()) startForeground(notificationId, notification);
        }
    }

    public void setVolume(float volume) {
        if (player != null)
            player.setVolume(volume);
    }

    /**
     * Only clears playWhenReady; audio focus is kept.
     */
    public void pause() {

        if (null != player) {
            player.setPlayWhenReady(false);
        }
    }

    /**
     * Playback starts only when focus is granted; a refused request leaves the player paused.
     */
    public void play() {
        if (null != player) {
            if (requestAudioFocus()) {
                player.setPlayWhenReady(true);
            }
        }
    }

    /**
     * Steps the manager's current item back, wrapping to the end, and starts it without the popup.
     */
    public void playPrevious() {

        MediaItem prev = getPreviousSong();

        if (prev == null) return;
        playlist.currentItem = prev;
        startPlayback(0, false);
    }

    /**
     * Steps to the next item in list or shuffle order, wrapping to the start; an empty list does
     * nothing.
     */
    public void playNext() {
        if(getNextSong() == null){
            return; }
        playlist.currentItem = getNextSong();
        startPlayback(0, false);
    }

    // Starts the current playlist item if it changed and optionally shows the popup player
    public void startPlayback(long position, boolean showPopup) {
        if (!requestAudioFocus()) {
            return;
        }
        if (player == null) {
            initPlayer();
        }
        // A containment check on the paths: calling again for the item already loaded skips
        // preparing and only handles the popup.
        if (!currentSong.getPath().contains(VideoPlayerManager.getInstance().getCurrentPath())) {
            currentSong = VideoPlayerManager.getInstance().currentItem;
            player.prepare(true, false);
            // The manager's autoPlay flag decides whether preparation starts playing at once.
            player.setPlayWhenReady(VideoPlayerManager.getInstance().autoPlay);
            if (player.isPlaying()) {
                playPauseDrawable.showPause(true);
            } else {
                playPauseDrawable.showPlay(true);
            }
            // On Android 6 and above, art is read from storage only with the read permission;
            // without it art is cleared, so no media notification can be built.
            if (Build.VERSION.SDK_INT >= 23
                    && !com.music.gbwhatsapp.gblatestversion.kxUtil.KxUtils.hasPermission("android.permission.READ_EXTERNAL_STORAGE")) {
                albumArt = null;
            } else {
                loadAlbumArt(VideoPlayerManager.getInstance().currentItem);
            }
        }
        if (showPopup && popupView == null && canDrawOverlays()) {
            showPopup();
            if (popupView != null) {
                popupView.setVisibility(View.VISIBLE);
            }
        }
    }

    public boolean isPlaying() {
        // Reports false when no player exists.
        if (player == null) return false;
        return player.isPlaying();
    }

    /**
     * Rebuilds and reposts the notification only while the player is ready; unlike handleAction,
     * it does not check the background-play setting.
     */
    public void updateForegroundIfPlaying() {
        // 3 = ready state
        if (getPlayer().getPlaybackState() != 3) {
            return;
        }
        Notification notification = buildNotification();
        if (notification != null) {
            startForeground(notificationId, notification);
        }
    }

    /**
     * Only in the ready state and after onCreate: drops foreground and notification, pauses, then
     * calls play, which asks for focus again.
     */
    public void restartPlayback() {
        // 3 = ready state
        if (getPlayer().getPlaybackState() != 3) {
            return;
        }
        if (notificationManager != null) {
            stopForeground(true);
            notificationManager.cancel(notificationId);
            player.getPlayer().setPlayWhenReady(false);
            play();
        }
    }

    /**
     * Keeps the static player if one exists and attaches a new event listener to it each time this
     * runs.
     */
    public void initPlayer() {
        if (player == null) {
            player = new VideoPlayerManager2(getApplicationContext());
        }
        player.getPlayer().addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // 4 = ended state
                if (playbackState == 4) {
// The player has finished playing the media.
                    if (playlist.playlist.size() == 0) {
                        return;
                    }
                    if (getNextIndexUnshuffled() == -1) return;
                    if (getNextIndexUnshuffled() >= playlist.playlist.size()) return;
                    playlist.currentItem = playlist.playlist.get(getNextIndexUnshuffled());
                    startPlayback(0, false);


                }
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                // Builds a new shuffled order whenever shuffle is switched on or off.
                shuffleQueue();
            }

            @Override
            public void onSeekProcessed() {
                // Clears the manager's isShuffling flag after every seek.
                VideoPlayerManager.getInstance().isShuffling = false;
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // A playback error skips to the next item through handleAction.
                handleAction(ACTION_NEXT);
            }

        });
    }

    /**
     * Uses the stream-based request and returns true only when it is granted; depends on onCreate
     * having set audioManager.
     */
    public boolean requestAudioFocus() {
        int res = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        return res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }


    @Override
    public void onAudioFocusChange(int focusChange) {
        // Gain resumes if a short loss paused playback, or else restores full volume after
        // ducking; permanent loss gives up focus and pauses without resuming later; a duck request
        // lowers volume to 20%; a short loss pauses and marks for resume, but only if playing.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                if (resumeAfterFocusLoss && !isPlaying())
                    handleAction(ACTION_PLAY);
                else if (isPlaying())
                    setVolume(1f);


                resumeAfterFocusLoss = false;
                break;

            case AudioManager.AUDIOFOCUS_LOSS:
                audioManager.abandonAudioFocus(this);
                resumeAfterFocusLoss = false;
                handleAction(ACTION_PAUSE);
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                setVolume(0.2f);
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (isPlaying()) {
                    resumeAfterFocusLoss = true;
                    handleAction(ACTION_PAUSE);
                }
                break;
        }
    }

    /**
     * Detaches and removes only the popup; the ExoPlayer itself stays alive until onDestroy
     * releases it.
     */
    public void releasePlayer() {
        if (playerView != null) playerView.setPlayer(null);
        playerView = null;

        removePopup();
    }

    public void dismissPopup() {
        // With background play on, only the popup goes and audio continues; otherwise playback
        // closes fully through ACTION_CLOSE.
        if (serviceHelper.isBackgroundPlay()) {
            releasePlayer();
        } else {
            handleAction(ACTION_CLOSE);
        }
    }

    public boolean isPopupShowing() {
        return popupView != null;
    }

    /**
     * Clearing popupView is what isPopupShowing and startPlayback test for.
     */
    public void removePopup() {
        if (windowManager != null && popupView != null) {
            windowManager.removeView(popupView);
            popupView = null;
        }
    }


    /**
     * Needs the static player to exist; after onDestroy it is null and this call throws.
     */
    public SimpleExoPlayer getPlayer() {
        return player.getPlayer();
    }

    /**
     * Regenerates the order when its length differs from the list size, finds the current item by
     * path (the last match wins), then returns the slot holding that index, for example 4 items,
     * current index 2 and order {3,2,0,1} give slot 1; -1 when not found or empty.
     */
    private int findShuffledIndex() {
        if (shuffleOrder.length != playlist.playlist.size()) {
            shuffleQueue();
        }

        if (playlist.playlist.size() == 0) return -1;
        int indexNumber = -1;
        for (int i = 0; i < playlist.playlist.size(); i++) {
            if (playlist.currentItem.getPath().equals(playlist.playlist.get(i).getPath())) {
                indexNumber = i;
            }
        }
        if (indexNumber == -1 || shuffleOrder.length == 0) return -1;
        for (int i = 0; i < shuffleOrder.length; i++) {
            if (indexNumber == shuffleOrder[i]) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Index of the item whose path matches the current one, the last match winning; 0 when none
     * match and -1 for an empty list.
     */
    public int getCurrentIndex() {
        if (playlist.playlist.size() == 0) return -1;
        int indexNumber = 0;
        for (int i = 0; i < playlist.playlist.size(); i++) {
            if (playlist.currentItem.getPath().equals(playlist.playlist.get(i).getPath())) {
                indexNumber = i;
            }
        }
        return indexNumber;
    }



    private int getNextIndex() {
        // With shuffle on, returns the entry after the current slot and wraps to slot 0: with
        // order {3,2,0,1}, slot 1 gives 0 and slot 3 gives 3. In list order it is current+1,
        // wrapping to 0.
        if (player.getPlayer().getShuffleModeEnabled()) {
            if (findShuffledIndex() < shuffleOrder.length - 1) {
                return shuffleOrder[findShuffledIndex() + 1];
            }
            return shuffleOrder[0];
        }
        int indexNumber = getCurrentIndex() + 1;
        if (indexNumber < playlist.playlist.size()) {
            return indexNumber;
        }
        return 0;
    }

    /**
     * Used when an item ends: in shuffle mode the last slot gives -1 instead of wrapping; in list
     * order, going past the end gives 0, or -1 in repeat mode 1. For example 3 items with current
     * index 1 give 2.
     */
    private int getNextIndexUnshuffled() {
        if (player.getPlayer().getShuffleModeEnabled()) {
            if (findShuffledIndex() < shuffleOrder.length - 1) {
                return shuffleOrder[findShuffledIndex() + 1];
            }
            return -1;
        }
        int indexNumber = 0;
        for (int i = 0; i < playlist.playlist.size(); i++) {
            if (playlist.currentItem.getPath().equals(playlist.playlist.get(i).getPath())) {
                indexNumber = i + 1;
                if (indexNumber >= playlist.playlist.size()) {
                    // 1 = repeat mode "one"
                    if (player.getPlayer().getRepeatMode() == 1) {
                        indexNumber = -1;
                    } else {
                        indexNumber = 0;
                    }
                }
            }
        }

        return indexNumber;
    }

    private MediaItem getNextSong() {
        // Null on an empty list or an index out of range.
        if (playlist.playlist.size() == 0 || getNextIndex() == -1) return null;
        if (getNextIndex() >= playlist.playlist.size()) return null;
        return playlist.playlist.get(getNextIndex());
    }

    private int getPreviousIndex() {
        // With shuffle on, takes the previous slot and wraps from slot 0 (or not found) to the
        // last slot; in list order it is current-1, wrapping to the last index, so 5 items at
        // index 0 give 4.
        if (player.getPlayer().getShuffleModeEnabled()) {
            if (findShuffledIndex() <= 0) {
                return shuffleOrder[shuffleOrder.length - 1];
            }
            return shuffleOrder[findShuffledIndex() - 1];
        }
        int indexNumber = getCurrentIndex() - 1;
        if (indexNumber < 0) {
            indexNumber = playlist.playlist.size() - 1;
        }
        return indexNumber;
    }

    private MediaItem getPreviousSong() {
        int index = getPreviousIndex();
        if (playlist.playlist.size() == 0 || index == -1) return null;
        return playlist.playlist.get(index);
    }

    /**
     * Starts as length 10 filled with zeros; findShuffledIndex rebuilds it whenever its length
     * differs from the playlist size.
     */
    public int[] shuffleOrder = new int[10];

    /**
     * Fills 0..n-1 and then permutes it; an empty list keeps the old order.
     */
    public void shuffleQueue() {
        if (playlist.playlist.size() < 1) {
            return;
        }
        shuffleOrder = new int[playlist.playlist.size()];
        for (int i = 0; i < playlist.playlist.size(); i++) {
            shuffleOrder[i] = i;
        }
        shuffle(shuffleOrder);
    }

    // Used to shuffle the playback queue by shuffling the corresponding index array.
    private void shuffle(int[] array) {
        // Fisher–Yates: from the end, swaps each slot with a random slot at or below it, so every
        // order is equally likely; for example {0,1,2} with i=2 drawing 0 becomes {2,1,0}.
        Random rnd = new Random();
        for (int i = array.length - 1; i > 0; i--) {
            int index = rnd.nextInt(i + 1);
            int temp = array[index];
            array[index] = array[i];
            array[i] = temp;
        }
    }
}
