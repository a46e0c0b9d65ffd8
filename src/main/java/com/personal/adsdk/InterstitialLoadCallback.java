/*
 * Handles the result of an AdMob interstitial load for AdsManager. On success it stores the ad in
 * the manager's appOpenAd field and attaches a show callback. On failure it clears that field and,
 * when admobLoadIdsType is 2, fetches the next id and passes it to showAdmobInterstitial.
 */
package com.personal.adsdk;

import android.app.Activity;
import android.util.Log;

class InterstitialLoadCallback extends com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback {

    final Activity activity;
    final AdsManager adsManager;

    InterstitialLoadCallback(AdsManager adsManager, Activity activity) {
        this.adsManager = adsManager;
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
        Log.i("ContentValues", loadAdError.getMessage());
        // Clearing the field on failure keeps an earlier ad from staying in place after a failed
        // load.
        adsManager.appOpenAd = null;

        // In rotating-id mode, retry the load with the next configured id
        if (AdsManager.admobLoadIdsType == 2) {
            adsManager.admobInterstitialId = adsManager.getNextAdId(AdsManager.admobPlatform, "I", "Next");
            // An empty id skips the call, so the failure-driven retry chain stops here.
            if(!adsManager.admobInterstitialId.isEmpty()) {
                adsManager.showAdmobInterstitial(activity, adsManager.admobInterstitialId);
            }
        }
    }

    @Override
    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
        adsManager.appOpenAd = ad;
        Log.i("ContentValues", "onAdLoaded");
        // The show callback gets this instance so it can reach the same manager and activity
        // later.
        adsManager.appOpenAd.setFullScreenContentCallback(new InterstitialShowCallback(this));
    }
}
