package com.music.gbwhatsapp.gblatestversion.sleeptimer;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

/**
 * The sleep timer's stored end time, in the "SleepTimerPrefs" file the player screen also uses.
 */
public class SleepTimerSettings {
    private static SleepTimerSettings instance;
    private final SharedPreferences prefs;

    private SleepTimerSettings(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("SleepTimerPrefs", Context.MODE_PRIVATE);
    }

    public static synchronized SleepTimerSettings getInstance(Context context) {
        if (instance == null) instance = new SleepTimerSettings(context);
        return instance;
    }

    /** Null when no timer is set. */
    public Date getEndTime() {
        long end = prefs.getLong("end_time", 0);
        return end == 0 ? null : new Date(end);
    }

    public void setEndTime(Date endTime) {
        prefs.edit().putLong("end_time", endTime.getTime()).commit();
    }

    public void reset() {
        prefs.edit().remove("end_time").commit();
    }
}
