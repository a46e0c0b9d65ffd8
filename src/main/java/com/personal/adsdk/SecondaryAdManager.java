package com.personal.adsdk;

import android.app.Activity;

/**
 * An AdsManager of its own, so that its interstitial (Interstitial slot 4) loads and shows apart from the main one.
 */
public class SecondaryAdManager extends AdsManager {

    private static SecondaryAdManager instance;

    public SecondaryAdManager(Activity activity) {
        super(activity);
    }

    public static SecondaryAdManager getInstance(Activity activity) {
        AdsManager.getInstance(activity);
        if (instance == null) {
            instance = new SecondaryAdManager(activity);
        }
        return instance;
    }
}
