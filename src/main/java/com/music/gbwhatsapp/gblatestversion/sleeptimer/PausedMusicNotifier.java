/*
 * Pauses video playback when the sleep timer ends and then tells the user with a notification.
 * schedule queues one delayed task on a main-thread Handler and replaces any task queued earlier.
 * When the task fires, pausePlayback pauses the service held by VideoPlayerManager, clears
 * SleepTimerSettings and posts notification id 1. channel also serves CountdownNotifier, and one
 * instance exists per package name.
 */
package com.music.gbwhatsapp.gblatestversion.sleeptimer;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;

import android.app.NotificationChannel;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.music.gbwhatsapp.gblatestversion.VideoPlayerManager;
import com.music.gbwhatsapp.gblatestversion.videoService.HDDownoad_VideoService;

import com.music.gbwhatsapp.gblatestversion.R;

import java.util.Date;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class PausedMusicNotifier {
    private static ConcurrentMap<String, PausedMusicNotifier> instances = new ConcurrentHashMap<>();
    private final NotificationManager notificationManager;
    private final Resources resources;
    private final Context context;
    /**
     * The main looper makes the pause run on the UI thread, whichever thread called schedule.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Held in one field so that removeCallbacks gets the same object postDelayed queued; a new
     * method reference each time would not match, and an old task would survive.
     */
    private final Runnable pausePlayback = this::pausePlayback;

    @SuppressLint("WrongConstant")
    private PausedMusicNotifier(Context context) {
        // The raw context is passed on; the other constructor reduces it to the application
        // context.
        this(
            context,
            (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE),
            context.getApplicationContext().getResources()
        );
    }

    /*package*/ PausedMusicNotifier(
        @NonNull Context context,
        @NonNull NotificationManager notificationManager,
        @NonNull Resources resources
    ) {
        this.context = context.getApplicationContext();
        this.notificationManager = notificationManager;
        this.resources = resources;
    }

    /**
     * Returns the PausedMusicNotifier shared by all callers of the same package.
     *
     * @param context A context of the application
     */
    @NonNull
    public static PausedMusicNotifier getInstance(@NonNull Context context) {
        Objects.requireNonNull(context, "Argument context cannot be null");
        String packageName = context.getPackageName();
        PausedMusicNotifier pausedMusicNotifier = instances.putIfAbsent(
            packageName, new PausedMusicNotifier(context)
        );
        return pausedMusicNotifier == null ? instances.get(packageName) : pausedMusicNotifier;
    }

    @SuppressLint("WrongConstant")
    private Notification buildNotification() {
        String title = resources.getString(R.string.paused_music_notification_title);
        String text = resources.getString(R.string.paused_music_notification_text);

        return new NotificationCompat.Builder(context, channel(context, notificationManager))
            .setSmallIcon(R.drawable.ic_timer).setContentTitle(title).setContentText(text).setAutoCancel(true).build();
    }

    /** The sleep timer's notification channel, created on first use; returns its id. */
    static String channel(Context context, NotificationManager manager) {
        // Notification channels exist only from API 26; on older versions the compat builder
        // ignores the id. Creating a channel whose id already exists does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("sleep_timer", "Sleep timer", NotificationManager.IMPORTANCE_LOW));
        }
        return "sleep_timer";
    }

    /**
     * Pauses playback when the end time is reached, then posts the paused-music notification.
     */
    public void schedule(@NonNull Date endTime) {
        handler.removeCallbacks(pausePlayback);
        // Math.max turns an end time already past into a zero delay, so the pause runs at once.
        // Example: an end time 90 s ahead gives a delay of 90000 ms.
        handler.postDelayed(pausePlayback, Math.max(0, endTime.getTime() - System.currentTimeMillis()));
    }

    private void pausePlayback() {
        HDDownoad_VideoService service = VideoPlayerManager.getInstance().videoService;
        // With no service attached there is nothing to pause, but the timer is still reset and the
        // user is still notified.
        if (service != null) service.pause();
        SleepTimerSettings.getInstance(context).reset();
        showNotification();
    }

    public void cancel() {
        // Dropping the pending task first means a cancel before the end time stops the pause from
        // happening at all.
        handler.removeCallbacks(pausePlayback);
        cancelNotification();
    }

    /**
     * Cancels the paused music notification.
     */
    public void cancelNotification() {
        notificationManager.cancel(1);
    }

    /**
     * Posts the paused music notification.
     */
    public void showNotification() {
        Notification notification = buildNotification();
        notificationManager.notify(1, notification);
    }
}
