/*
 * An immutable holder: the constructor sets all five values, which cannot change afterwards, and
 * readers get the name, package name and logo.
 */
package com.personal.adsdk;

/**
 * One entry of the more-apps lists ("MORE_APP_SPLASH" / "MORE_APP_EXIT").
 */
public class MoreAppItem {

    private final String appId, appName, appPackageName, appLogo, appStatus;

    /**
     * Arguments are stored as given, with no null check.
     */
    public MoreAppItem(String appId, String appName, String appPackageName, String appLogo, String appStatus) {
        this.appId = appId;
        this.appName = appName;
        this.appPackageName = appPackageName;
        this.appLogo = appLogo;
        this.appStatus = appStatus;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public String getAppLogo() {
        return appLogo;
    }
}
