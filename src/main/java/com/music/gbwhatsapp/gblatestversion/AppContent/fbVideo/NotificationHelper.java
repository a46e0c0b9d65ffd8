/*
 * Shows download progress as a notification, then a completion notice whose tap opens
 * MyCreationActivity. createNotification builds the one NotificationCompat.Builder and fetches the
 * NotificationManager into fields. setprogress, createNotification_end and notification_remove all
 * reuse those fields, so createNotification must run first. Every step posts under the caller's
 * notify id, so one id follows one download.
 */
package com.music.gbwhatsapp.gblatestversion.AppContent.fbVideo;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import com.music.gbwhatsapp.gblatestversion.AppContent.dowanloadediteams.MyCreationActivity;
import com.music.gbwhatsapp.gblatestversion.R;

public class NotificationHelper {
    public static final String NOTIFICATION_CHANNEL_ID = "10001";
    private Context mContext;
    private NotificationManager mNotificationManager;
    private NotificationCompat.Builder mBuilder;
    int contentText = 0;
    /**
     * Static, so the last reported percent is shared across all instances.
     */
    public static int finalprogress = 0;

    public NotificationHelper(Context context) {
        mContext = context;
    }

    @SuppressLint("WrongConstant")
    public void createNotification(String aMessageTitle, String aMessageBody, int aNotifyID) {
        Intent intent = new Intent(mContext, MyCreationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_IMMUTABLE is required for PendingIntent on Android 12 and later. Request code 0
        // with FLAG_UPDATE_CURRENT reuses one pending intent.
        PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        mBuilder = new NotificationCompat.Builder(mContext);
        mBuilder.setOngoing(true);             //Make this notification ongoing so can't be swiped away
        mBuilder.setSmallIcon(R.mipmap.ad_ic_launcher);
        mBuilder.setContentTitle(aMessageTitle);
        // contentText is still 0 here, so the body reads as the message, a new line and 0%.
        mBuilder.setContentText(aMessageBody + "\n" + contentText + "%");
        mBuilder.setAutoCancel(false);
        mBuilder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);

        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = NOTIFICATION_CHANNEL_ID;
            NotificationChannel channel = new NotificationChannel(
                    channelId,
                    "NOTIFICATION_CHANNEL_NAME",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            channel.setVibrationPattern(new
                    long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            mBuilder.setChannelId(channelId);
            mNotificationManager.createNotificationChannel(channel);
        }
        int p=100;
        int i = 0;
        // Determinate bar out of 100, starting at 0; setprogress moves it later.
        mBuilder.setProgress(p, i, false);
        mNotificationManager.notify(aNotifyID, mBuilder.build());
    }

    @SuppressLint("WrongConstant")
    public void createNotification_end(String aMessageTitle, String aMessageBody, int aNotifyID) {
        Intent intent = new Intent(mContext, MyCreationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The builder still carries setOngoing(true) from createNotification, so this notice is
        // dismissed by tapping, through auto-cancel.
        mBuilder.setContentTitle(aMessageTitle);
        mBuilder.setContentText(aMessageBody);
        mBuilder.setAutoCancel(true);

        // Max 0 with indeterminate false removes the bar. The cancel followed by notify posts the
        // notice afresh under the same id.
        mBuilder.setProgress(0, 0, false);
        mNotificationManager.cancel(aNotifyID);

        mBuilder.setContentIntent(contentIntent);
        mNotificationManager.notify(aNotifyID, mBuilder.build());
    }

    public void notification_remove(int aNotifyID) {
        mBuilder.setProgress(0, 0, false);
        mNotificationManager.cancel(aNotifyID);
    }

    public void setprogress(int i, int aNotifyID) {
        int p = 100;
        mBuilder.setProgress(p, i, false);
        // The text becomes just the percent, replacing the message body; i is read as a value out
        // of 100.
        mBuilder.setContentText(i + "%");
        mNotificationManager.notify(aNotifyID, mBuilder.build());

        finalprogress = i;
    }
}
