// Stand-in for the AdMob SDK (com.google.android.gms.ads): a blank interstitial, shown then dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    private FullScreenContentCallback callback;

    /**
     * Calls back before returning, where AdMob loads over the network and calls back later.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        LoadAdError error = LoadAdError.of(adUnitId);
        if (error != null) loadCallback.onAdFailedToLoad(error); else loadCallback.onAdLoaded(new InterstitialAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback c) { callback = c; }
    public void show(Activity activity) { FullScreenContentCallback.showAndDismiss(callback, "interstitial"); }
}
