package settings;

/**
 * User settings, kept by SettingsStore as one JSON string. A new instance holds the defaults.
 */
public class AppSettings {
    private int maxDownloads = 3;
    private boolean mobileDataAllowed = true;
    private int searchEngine;

    public int getMaxDownloads() {
        return maxDownloads;
    }

    public boolean isMobileDataAllowed() {
        return mobileDataAllowed;
    }

    public int getSearchEngine() {
        return searchEngine;
    }
}
