package share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.personal.adsdk.Globals;

/**
 * Rate and share buttons of the hub and the thank-you screen: both point at this app's store page.
 */
public class ShareHelper {

    /** Opens the store app on this app's page, or the web page when no store app answers. */
    public static void rateApp(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Globals.playStoreUrl(activity.getPackageName()))));
        }
    }

    /** Shares the app's store link as plain text through the chooser. */
    public static void shareApp(Activity activity) {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, Globals.playStoreUrl(activity.getPackageName()));
        activity.startActivity(Intent.createChooser(share, "Share app"));
    }
}
