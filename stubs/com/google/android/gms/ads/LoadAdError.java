// Stand-in for the AdMob SDK (com.google.android.gms.ads): only the members the app calls.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) { super(message); }

    /** The stand-in fills every request, except ad unit ids that are empty or start with "fail". */
    public static LoadAdError of(String adUnitId) {
        return adUnitId == null || adUnitId.isEmpty() || adUnitId.startsWith("fail") ? new LoadAdError("No fill: " + adUnitId) : null;
    }
}
