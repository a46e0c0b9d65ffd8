// Stand-in for the AdMob SDK (com.google.android.gms.ads): only the members the app calls.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {}
    public void onAdFailedToShowFullScreenContent(AdError error) {}
    public void onAdShowedFullScreenContent() {}

    /** A stand-in full-screen ad is shown and dismissed at once; the log tells (the start command prints it). */
    public static void showAndDismiss(FullScreenContentCallback callback, String kind) {
        android.util.Log.i("AdMob", kind + " ad shown, then dismissed");
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }
}
