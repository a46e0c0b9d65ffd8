/*
 * Starts, reads and cancels the sleep timer's end time, keeping one notifier per package name.
 * start turns hours and minutes into an absolute end time, stores it in SleepTimerSettings and
 * posts an ongoing notification with id 2 that shows the end time in the device's time format.
 * cancel clears the stored time and removes that notification. The notification goes to the
 * "sleep_timer" channel built by PausedMusicNotifier.channel, so both notifiers share one channel
 * and are told apart by their ids, 2 here and 1 there.
 */
package com.music.gbwhatsapp.gblatestversion.sleeptimer;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.music.gbwhatsapp.gblatestversion.R;

import java.text.DateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class CountdownNotifier {
    /**
     * Keyed by package name and filled only through getInstance.
     */
    private static ConcurrentMap<String, CountdownNotifier> instances = new ConcurrentHashMap<>();
    private final NotificationManager notificationManager;
    private final Resources resources;
    private final TimeFormatter timeFormatter;
    private final Context context;
    private final SleepTimerSettings settings;

    private CountdownNotifier(Context context) {
        this(
            context.getApplicationContext(),
            (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE),
            context.getApplicationContext().getResources(),
            new TimeFormatter(context.getApplicationContext())
        );
    }

    /*package*/ CountdownNotifier(
        @NonNull Context context,
        @NonNull NotificationManager notificationManager,
        @NonNull Resources resources,
        @NonNull TimeFormatter timeFormatter
    ) {
        // Only the application context is kept, so the long-lived singleton holds no activity.
        this.context = context.getApplicationContext();
        settings = SleepTimerSettings.getInstance(context);
        this.notificationManager = notificationManager;
        this.resources = resources;
        this.timeFormatter = timeFormatter;
    }

    /**
     * Returns the CountdownNotifier shared by all callers of the same package.
     *
     * @param context A context of the application
     */
    @NonNull
    public static CountdownNotifier getInstance(@NonNull Context context) {
        Objects.requireNonNull(context, "Argument context cannot be null");
        String packageName = context.getPackageName();
        // putIfAbsent returns the earlier instance, or null when this call inserted the new one; a
        // notifier is constructed on every call even if it ends up discarded.
        CountdownNotifier countdownNotifier = instances.putIfAbsent(
            packageName, new CountdownNotifier(context)
        );
        // A null result means this call's instance won, so it is read back from the map.
        return countdownNotifier == null ? instances.get(packageName) : countdownNotifier;
    }

    private Notification buildNotification(final @NonNull Date regularStopTime) {
        DateFormat timeFormat = timeFormatter.formatTime();
        String timeString = timeFormat.format(regularStopTime);
        String title = resources.getString(R.string.countdown_notification_title);
        String text = resources.getString(R.string.countdown_notification_text, timeString);

        // channel() runs on every build; on Android 8.0 and later it registers the channel before
        // the builder uses its id. setOngoing keeps the user from swiping the countdown away.
        return new NotificationCompat.Builder(context, PausedMusicNotifier.channel(context, notificationManager))
            .setSmallIcon(R.drawable.ic_timer).setContentTitle(title).setContentText(text).setOngoing(true).build();
    }

    /**
     * Starts the timer: the end time lies the given hours and minutes from now; the countdown
     * notification shows it.
     */
    public void start(int hours, int minutes) {
        // The 60L and 60000L literals force long arithmetic, so large hour counts cannot overflow
        // int. Example: hours 1, minutes 30 gives (60 + 30) * 60000 = 5,400,000 ms after now.
        Date endTime = new Date(System.currentTimeMillis() + (hours * 60L + minutes) * 60000L);
        settings.setEndTime(endTime);
        // start only stores and shows the end time; pausing playback at that time is scheduled
        // separately through PausedMusicNotifier.schedule.
        showCountdown(endTime);
    }

    /** The end time of the running timer, or null. */
    public Date getEndTime() {
        return settings.getEndTime();
    }

    public void cancel() {
        settings.reset();
        cancelNotification();
    }

    /**
     * Cancels the countdown notification.
     */
    public void cancelNotification() {
        // Id 2 must match the one used in showCountdown, and differ from the paused-music
        // notification's id 1.
        notificationManager.cancel(2);
    }

    /**
     * Posts the countdown notification for the given stop time.
     *
     * @param regularStopTime The time when the sleep timer will stop
     */
    public void showCountdown(@NonNull Date regularStopTime) {
        Notification notification = buildNotification(regularStopTime);
        notificationManager.notify(2, notification);
    }

    public static class TimeFormatter {
        private final Context context;

        public TimeFormatter(@NonNull Context context) {
            this.context = context;
        }

        @NonNull
        public DateFormat formatTime() {
            // The platform format follows the user's 12- or 24-hour setting.
            return android.text.format.DateFormat.getTimeFormat(context);
        }
    }
}
