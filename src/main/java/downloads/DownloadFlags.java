package downloads;

public class DownloadFlags {
    /** Set once the user has asked the browser for a download. */
    public static boolean downloadRequested = false;
}
