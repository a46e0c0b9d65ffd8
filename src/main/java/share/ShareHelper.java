package share;

import android.app.Activity;
import android.content.Intent;

import app.ratehelper.RatingHelper;

import com.personal.adsdk.Globals;

/**
 * Rate and share buttons of the hub and the thank-you screen: both point at this app's store page.
 */
public class ShareHelper {

    /** Opens the store app on this app's page (RatingHelper's way). */
    public static void rateApp(Activity activity) {
        RatingHelper.openPlayStore(activity);
    }

    /** Shares the app's store link as plain text through the chooser. */
    public static void shareApp(Activity activity) {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, Globals.playStoreUrl(activity.getPackageName()));
        activity.startActivity(Intent.createChooser(share, "Share app"));
    }
}
