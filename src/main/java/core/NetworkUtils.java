/*
 * Answers connectivity questions from the system's active network. isConnected always asks through
 * the application instance; isMobileData asks through the context it is given.
 */
package core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.music.gbwhatsapp.gblatestversion.WebApplication;

public class NetworkUtils {

    /**
     * This is null when the device has no active network, and both callers treat that as false.
     */
    private static NetworkInfo activeNetwork(Context context) {
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    public static boolean isConnected() {
        NetworkInfo info = activeNetwork(WebApplication.getInstance2());
        return info != null && info.isConnected();
    }

    public static boolean isMobileData(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Only the network type is compared, so a mobile network counts here whether or not it is
        // connected yet.
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
