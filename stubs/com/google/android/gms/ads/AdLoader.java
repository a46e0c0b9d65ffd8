// Stand-in for the AdMob SDK (com.google.android.gms.ads): fills each request with a plain NativeAd.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final Builder builder;
    AdLoader(Builder builder) { this.builder = builder; }

    /**
     * Answers before returning, unlike AdMob, which answers later; an empty id or one beginning
     * with fail gets no fill.
     */
    public void loadAd(AdRequest request) {
        LoadAdError error = LoadAdError.of(builder.adUnitId);
        if (error != null) {
            if (builder.adListener != null) builder.adListener.onAdFailedToLoad(error);
            return;
        }
        if (builder.adListener != null) builder.adListener.onAdLoaded();
        if (builder.nativeListener != null) builder.nativeListener.onNativeAdLoaded(new NativeAd());
    }

    public static class Builder {
        final String adUnitId;
        NativeAd.OnNativeAdLoadedListener nativeListener;
        AdListener adListener;

        public Builder(Context context, String adUnitId) { this.adUnitId = adUnitId; }
        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener l) { nativeListener = l; return this; }
        public Builder withAdListener(AdListener l) { adListener = l; return this; }
        public Builder withNativeAdOptions(NativeAdOptions options) { return this; }
        public AdLoader build() { return new AdLoader(this); }
    }
}
