package filter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class LinkHandler {

    /**
     * Hands the link to an app that can open it; true when one took it.
     */
    public static boolean handleUrl(Context context, String url) {
        if (url == null) return false;
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
