package com.personal.adsdk;

import android.app.Activity;

/**
 * An AdsManager of its own, so that its interstitial (Interstitial slot 3, the splash one) loads and shows apart from the main one.
 */
public class InterstitialAds extends AdsManager {

    private static InterstitialAds instance;

    public InterstitialAds(Activity activity) {
        super(activity);
    }

    public static InterstitialAds getInstance(Activity activity) {
        AdsManager.getInstance(activity);
        if (instance == null) {
            instance = new InterstitialAds(activity);
        }
        return instance;
    }
}
