/*
 * Reads browser settings from the private SharedPreferences file "pre_key" and returns each with a
 * fixed default. The String fields are the stored key names, and each getter pairs one key with
 * getBoolean or getString, so a key that was never written yields the default.
 */
package com.music.gbwhatsapp.gblatestversion.DAILYMO;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.music.gbwhatsapp.gblatestversion.R;

public class AppPreferences {
    Context context;
    SharedPreferences prefs;
    /**
     * These strings are the keys on disk; renaming one makes values already saved under the old
     * name unreachable.
     */
    String preKey = "pre_key";
    String adBlocker = "adblocker";
    String defaultWeb = "default_web";
    String deskUserAgent = "desk_ua";
    String fullScreen = "full_screen";
    String nightMode = "night_mode";
    String wifiDownload = "wifi_download";

    public AppPreferences(Context context) {
        String secureFolder = Environment.getExternalStorageDirectory().toString() + "/.com.vidzone/.securefolder/";
        this.context = context;
        // Every getter reads through this one private prefs instance.
        this.prefs = context.getSharedPreferences(preKey, Context.MODE_PRIVATE);
        String appFolder = Environment.getExternalStorageDirectory().toString() + "/" + this.context.getString(R.string.nin) + "/";
        String secureFolderPath = Environment.getExternalStorageDirectory().toString() + "/.com.vidzone/.securefolder/";
    }

    /**
     * Ad blocking is the only boolean setting that defaults to on when nothing is saved.
     */
    public Boolean getAdBlocker() {
        return Boolean.valueOf(this.prefs.getBoolean(this.adBlocker, true));
    }

    public String getDefaultWeb() {
        // Falls back to the default_web_page string resource when no home page has been saved.
        return this.prefs.getString(this.defaultWeb, this.context.getString(R.string.default_web_page));
    }

    public Boolean getDeskUserAgent() {
        return Boolean.valueOf(this.prefs.getBoolean(this.deskUserAgent, false));
    }

    public Boolean getWifiDownload() {
        return Boolean.valueOf(this.prefs.getBoolean(this.wifiDownload, false));
    }

    public Boolean getFullScreen() {
        return Boolean.valueOf(this.prefs.getBoolean(this.fullScreen, false));
    }

    public Boolean getNightMode() {
        return Boolean.valueOf(this.prefs.getBoolean(this.nightMode, false));
    }
}
