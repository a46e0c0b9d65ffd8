package com.personal.adsdk;

import android.app.Activity;

/**
 * An AdsManager of its own, so that its interstitial (Interstitial slot 2) loads and shows apart from the main one.
 */
public class AdManager extends AdsManager {

    private static AdManager instance;

    public AdManager(Activity activity) {
        super(activity);
    }

    public static AdManager getInstance(Activity activity) {
        AdsManager.getInstance(activity);
        if (instance == null) {
            instance = new AdManager(activity);
        }
        return instance;
    }
}
