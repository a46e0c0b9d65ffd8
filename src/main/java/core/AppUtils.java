package core;

import android.content.Context;
import android.provider.Settings;
import android.util.Patterns;

public class AppUtils {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * True for text that reads as a web address ("example.com", "http://a.b/c"); false for search
     * words.
     */
    public static boolean isUrl(String text) {
        return Patterns.WEB_URL.matcher(text.trim()).matches();
    }
}
