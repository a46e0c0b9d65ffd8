package com.personal.adsdk;

import android.app.Activity;

/**
 * An AdsManager of its own, so that its interstitial (Interstitial slot 5) loads and shows apart from the main one.
 */
public class TertiaryAdManager extends AdsManager {

    private static TertiaryAdManager instance;

    public TertiaryAdManager(Activity activity) {
        super(activity);
    }

    public static TertiaryAdManager getInstance(Activity activity) {
        AdsManager.getInstance(activity);
        if (instance == null) {
            instance = new TertiaryAdManager(activity);
        }
        return instance;
    }
}
