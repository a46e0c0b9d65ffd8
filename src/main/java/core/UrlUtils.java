package core;

import com.music.gbwhatsapp.gblatestversion.R;
import com.music.gbwhatsapp.gblatestversion.WebApplication;

/**
 * Search engines, the browser's host lists and the media URL clean-up.
 */
public class UrlUtils {
    /** Ad hosts: the browser neither follows links to them nor offers their resources. */
    public static final String[] knownHosts = {"doubleclick.net", "googlesyndication.com", "googleadservices.com", "adservice.google"};
    /** Sites whose links load like any other. */
    public static final String[] secondaryHosts = {"facebook.com", "instagram.com", "twitter.com", "vimeo.com", "dailymotion.com"};

    /** The search engines' addresses are settings: the string arrays search_home_urls and search_query_urls. */
    public static String getHomeUrl(int searchEngine) {
        return pick(R.array.search_home_urls, searchEngine);
    }

    public static String getSearchUrl(int searchEngine) {
        return pick(R.array.search_query_urls, searchEngine);
    }

    private static String pick(int array, int searchEngine) {
        String[] urls = WebApplication.getInstance2().getResources().getStringArray(array);
        return urls[searchEngine % urls.length];
    }

    /**
     * The whole file's URL: byte-range parameters that players add to media requests are dropped.
     */
    public static String getDirectUrl(String url) {
        return url.replaceAll("&?bytestart=\\d+", "").replaceAll("&?byteend=\\d+", "");
    }
}
