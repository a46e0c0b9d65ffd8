/*
 * Checks URLs with plain string tests. isBlocked looks for a UrlUtils.knownHosts entry anywhere in
 * the text, getMediaType looks for a video extension at the end of the path, and isValidUrl uses
 * the platform's URL checks.
 */
package filter;

import android.webkit.URLUtil;

import java.util.Locale;

import core.UrlUtils;

public class UrlFilter {
    private static final String[] videoExtensions = {".mp4", ".webm", ".3gp", ".mkv", ".m4v"};

    public static boolean isBlocked(String url) {
        for (String host : UrlUtils.knownHosts) {
            // This is a substring match, so a host that appears only inside a query string also
            // counts.
            if (url.contains(host)) return true;
        }
        return false;
    }

    /**
     * The video file extension of the URL's path ("mp4"), or "novideo".
     */
    public static String getMediaType(String url) {
        // The query and fragment are cut off and the case is folded first: "A/B.MP4?x=1" gives
        // "a/b.mp4", which returns "mp4".
        String path = url.split("[?#]")[0].toLowerCase(Locale.ENGLISH);
        for (String extension : videoExtensions) {
            if (path.endsWith(extension)) return extension.substring(1);
        }
        return "novideo";
    }

    public static boolean isValidUrl(String url) {
        return URLUtil.isNetworkUrl(url) && URLUtil.isValidUrl(url);
    }
}
