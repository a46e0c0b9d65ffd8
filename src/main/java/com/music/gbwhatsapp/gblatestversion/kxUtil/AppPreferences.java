/*
 * Typed getters and setters over one private preference file, shared through a synchronized lazy
 * singleton built on the application context. Every write goes through apply, so it lands in
 * memory at once and reaches disk in the background.
 */
package com.music.gbwhatsapp.gblatestversion.kxUtil;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The video player's stored settings, one preference file for the lists, the player and the
 * service.
 */
public class AppPreferences {
    private static AppPreferences instance;
    private final SharedPreferences prefs;

    private AppPreferences(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("video_player", Context.MODE_PRIVATE);
    }

    /**
     * synchronized so two threads asking at the same time cannot build two instances.
     */
    public static synchronized AppPreferences getInstance(Context context) {
        if (instance == null) instance = new AppPreferences(context);
        return instance;
    }

    /**
     * Shared by all the boolean setters; setOpenCount writes its int directly.
     */
    private void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean isGridView() {
        return prefs.getBoolean("grid_view", false);
    }

    public void setGridView(boolean value) {
        put("grid_view", value);
    }

    /**
     * Returns 0 until setOpenCount is called. Callers pass the new count; nothing here increments
     * it.
     */
    public int getOpenCount() {
        return prefs.getInt("open_count", 0);
    }

    public void setOpenCount(int value) {
        prefs.edit().putInt("open_count", value).apply();
    }

    public void setAudioMode(boolean value) {
        put("audio_mode", value);
    }

    public boolean isBackgroundPlay() {
        return prefs.getBoolean("background_play", false);
    }

    public void setBackgroundPlay(boolean value) {
        put("background_play", value);
    }

    public boolean isRepeatEnabled() {
        return prefs.getBoolean("repeat", false);
    }

    public void setRepeatEnabled(boolean value) {
        put("repeat", value);
    }

    /**
     * Defaults to true, unlike the other flags, so until it is set night mode counts as disabled.
     */
    public boolean isNightModeDisabled() {
        return prefs.getBoolean("night_mode_disabled", true);
    }

    public void setNightModeDisabled(boolean value) {
        put("night_mode_disabled", value);
    }

    public boolean isMuted() {
        return prefs.getBoolean("muted", false);
    }

    public void setMuted(boolean value) {
        put("muted", value);
    }
}
