/*
 * Plain data holder for one house ad entry, filled through setters and read through getters with
 * no checks, so unset fields stay null and adId stays 0.
 */
package com.personal.adsdk;

/**
 * One house ad of the "Advertise_List".
 */
public class AdListItem {

    private int adId;
    /**
     * Every value, including rating and download count, is held as the string that was set, so
     * callers must parse any number themselves.
     */
    private String appName, appPackageName, appLogo, appBanner, appShortDescription, appRating, appDownload, appAdFormat;

    public void setAdId(int adId) { this.adId = adId; }
    public void setAppName(String appName) { this.appName = appName; }
    public void setAppPackageName(String appPackageName) { this.appPackageName = appPackageName; }
    public void setAppLogo(String appLogo) { this.appLogo = appLogo; }
    public void setAppBanner(String appBanner) { this.appBanner = appBanner; }
    public void setAppShortDescription(String appShortDescription) { this.appShortDescription = appShortDescription; }
    public void setAppRating(String appRating) { this.appRating = appRating; }
    public void setAppDownload(String appDownload) { this.appDownload = appDownload; }
    public void setAppAdFormat(String appAdFormat) { this.appAdFormat = appAdFormat; }

    public String getAppName() { return appName; }
    public String getAppPackageName() { return appPackageName; }
    public String getAppLogo() { return appLogo; }
    public String getAppBanner() { return appBanner; }
    public String getAppShortDescription() { return appShortDescription; }
    public String getAppRating() { return appRating; }
    public String getAppDownload() { return appDownload; }
    public String getAppAdFormat() { return appAdFormat; }
}
