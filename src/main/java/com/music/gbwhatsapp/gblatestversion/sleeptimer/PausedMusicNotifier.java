package com.music.gbwhatsapp.gblatestversion.sleeptimer;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.music.gbwhatsapp.gblatestversion.R;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Posts and cancels the paused-music notification under id 1, with one instance per package name.
 */
public class PausedMusicNotifier {
    private static ConcurrentMap<String, PausedMusicNotifier> instances = new ConcurrentHashMap<>();
    private final NotificationManager notificationManager;
    private final Resources resources;

    @SuppressLint("WrongConstant")
    private PausedMusicNotifier(Context context) {
        this(
            context,
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE),
            context.getResources()
        );
    }

    /*package*/ PausedMusicNotifier(
        @NonNull Context context,
        @NonNull NotificationManager notificationManager,
        @NonNull Resources resources
    ) {
        context.getApplicationContext();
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
        // putIfAbsent returns null when this call stored the new notifier, so the stored one is
        // read back; otherwise the existing one is returned and the new one is dropped.
        PausedMusicNotifier pausedMusicNotifier = instances.putIfAbsent(
            packageName, new PausedMusicNotifier(context)
        );
        return pausedMusicNotifier == null ? instances.get(packageName) : pausedMusicNotifier;
    }

    // Loads the texts but builds no notification; always returns null.
    @SuppressLint("WrongConstant")
    private Notification buildNotification() {
        String title = resources.getString(R.string.paused_music_notification_title);
        String text = resources.getString(R.string.paused_music_notification_text);

        return null;
    }

    /**
     * Cancels the paused music notification.
     */
    public void cancelNotification() {
        // Id 1 must match the id in showNotification and stay distinct from the countdown
        // notification's id 2.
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
