/*
 * Reads string values from the private "VIDEODOWNLOADER" SharedPreferences file and returns an
 * empty string for missing keys. getInstance lazily keeps one shared instance built from the first
 * context passed, and later contexts are ignored. The public constructor still makes independent
 * instances.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionPreferences
{
    public static String SESSION_ID_KEY = "session_id";
    public static String USER_ID_KEY = "user_id";
    public static String PREFS_NAME = "VIDEODOWNLOADER";

    private SharedPreferences prefs;
    private static SessionPreferences instance;

    public SessionPreferences(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
    public static SessionPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new SessionPreferences(context);
        }
        return instance;
    }

    public String getValue(String key) {
        return prefs.getString(key, "");
    }
}
