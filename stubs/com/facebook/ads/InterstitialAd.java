// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): only the members the app calls.
package com.facebook.ads;

import android.content.Context;

/** A blank interstitial: loads unless its id is empty or starts with "fail"; show reports it dismissed (and logs it, which the start command prints). */
public class InterstitialAd implements Ad {
    private final String placementId;
    private AbstractAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) { this.placementId = placementId; }

    public LoadConfigBuilder buildLoadAdConfig() { return new LoadConfigBuilder(); }

    public void loadAd(LoadConfigBuilder config) {
        loaded = !placementId.isEmpty() && !placementId.startsWith("fail");
        if (listener == null) return;
        if (loaded) listener.onAdLoaded(this); else listener.onError(this, new AdError());
    }

    public boolean isAdLoaded() { return loaded; }

    public boolean show() {
        loaded = false;
        android.util.Log.i("AudienceNetwork", "interstitial ad shown, then dismissed");
        if (listener != null) listener.onInterstitialDismissed(this);
        return true;
    }

    public class LoadConfigBuilder {
        public LoadConfigBuilder withAdListener(AbstractAdListener l) { listener = l; return this; }
        public LoadConfigBuilder build() { return this; }
    }
}
