// Stand-in for the AdMob SDK (com.google.android.gms.ads): a blank app-open ad, shown then dismissed.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd {
    private FullScreenContentCallback callback;

    public abstract static class AppOpenAdLoadCallback {
        public void onAdFailedToLoad(LoadAdError error) {}
        public void onAdLoaded(AppOpenAd ad) {}
    }

    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback loadCallback) {
        LoadAdError error = LoadAdError.of(adUnitId);
        if (error != null) loadCallback.onAdFailedToLoad(error); else loadCallback.onAdLoaded(new AppOpenAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback c) { callback = c; }
    /**
     * Reports shown and then dismissed at once and displays nothing, unlike AdMob's full-screen
     * ad.
     */
    public void show(Activity activity) { FullScreenContentCallback.showAndDismiss(callback, "app-open"); }
}
