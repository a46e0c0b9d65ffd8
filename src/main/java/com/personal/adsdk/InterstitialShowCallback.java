/*
 * Reacts to the stored interstitial's full-screen events, reaching AdsManager and the Activity
 * through the load callback that created it. On dismissal it passes the current interstitial id
 * back to showAdmobInterstitial and then calls invokeCallback. A show or a failed show both call
 * refreshAds with the second interstitial id.
 */
package com.personal.adsdk;

import android.util.Log;

class InterstitialShowCallback extends com.google.android.gms.ads.FullScreenContentCallback {
    final InterstitialLoadCallback loadCallback;

    InterstitialShowCallback(InterstitialLoadCallback loadCallback){
        this.loadCallback = loadCallback;
    }
    @Override
    public void onAdDismissedFullScreenContent() {
        Log.e("adss","The ad was dismissed.");
        if(AdsManager.admobLoadIdsType == 2) {
            // In mode 2 the id is reset to the "First" entry rather than advanced.
            loadCallback.adsManager.admobInterstitialId = loadCallback.adsManager.getNextAdId(AdsManager.admobPlatform, "I", "First");
        }
        // This call runs before invokeCallback.
        loadCallback.adsManager.showAdmobInterstitial(loadCallback.activity, loadCallback.adsManager.admobInterstitialId);
        loadCallback.adsManager.invokeCallback();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // An AdMob interstitial can be shown only once, so the manager drops its reference as soon
        // as it appears.
        loadCallback.adsManager.appOpenAd = null;
        // This requires admobInterstitialIds to hold at least two entries.
        AdsManager.getInstance(loadCallback.activity).refreshAds(loadCallback.activity, AdsManager.admobInterstitialIds[1], "");
        Log.e("adss","The ad was shown.");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
        Log.e("adss","The ad failed to show.");
        AdsManager.getInstance(loadCallback.activity).refreshAds(loadCallback.activity, AdsManager.admobInterstitialIds[1],"");
    }
}
