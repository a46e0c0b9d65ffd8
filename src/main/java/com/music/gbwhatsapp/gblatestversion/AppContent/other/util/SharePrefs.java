/*
 * Singleton over the private preference file "SharePrefs". Callers read the stored user id and
 * session id by the USERID and SESSIONID keys.
 */
package com.music.gbwhatsapp.gblatestversion.AppContent.other.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The stored login values sent as the request cookie. */
public class SharePrefs {
    public static final String USERID = "userid";
    public static final String SESSIONID = "sessionid";
    private static SharePrefs instance;
    private final SharedPreferences prefs;

    private SharePrefs(Context context) {
        prefs = context.getSharedPreferences("SharePrefs", Context.MODE_PRIVATE);
    }

    public static SharePrefs getInstance(Context context) {
        if (instance == null) {
            instance = new SharePrefs(context.getApplicationContext());
        }
        return instance;
    }

    public String getString(String key) {
        // A key never written gives an empty string rather than null, so string concatenation with
        // it still works.
        return prefs.getString(key, "");
    }
}
