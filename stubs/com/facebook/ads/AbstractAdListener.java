// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): only the members the app calls.
package com.facebook.ads;

public abstract class AbstractAdListener {
    public void onError(Ad ad, AdError error) {}
    public void onAdLoaded(Ad ad) {}
    public void onInterstitialDismissed(Ad ad) {}
}
