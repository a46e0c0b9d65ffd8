package core;

/**
 * Search engines, the browser's host lists and the media URL clean-up.
 */
public class UrlUtils {
    /** Ad hosts: the browser neither follows links to them nor offers their resources. */
    public static final String[] knownHosts = {"doubleclick.net", "googlesyndication.com", "googleadservices.com", "adservice.google"};
    /** Sites whose links load like any other. */
    public static final String[] secondaryHosts = {"facebook.com", "instagram.com", "twitter.com", "vimeo.com", "dailymotion.com"};
    private static final String[] homeUrls = {"https://www.google.com", "https://www.bing.com", "https://duckduckgo.com"};
    private static final String[] searchUrls = {"https://www.google.com/search?q=", "https://www.bing.com/search?q=", "https://duckduckgo.com/?q="};

    public static String getHomeUrl(int searchEngine) {
        return homeUrls[searchEngine % homeUrls.length];
    }

    public static String getSearchUrl(int searchEngine) {
        return searchUrls[searchEngine % searchUrls.length];
    }

    /**
     * The whole file's URL: byte-range parameters that players add to media requests are dropped.
     */
    public static String getDirectUrl(String url) {
        return url.replaceAll("&?bytestart=\\d+", "").replaceAll("&?byteend=\\d+", "");
    }
}
