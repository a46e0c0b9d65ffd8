package app.core;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Small values kept in the default shared preferences.
 */
public class ShareHelper {

    public static void saveString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
