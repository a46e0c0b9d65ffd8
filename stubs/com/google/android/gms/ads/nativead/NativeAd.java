// Stand-in for the AdMob SDK (com.google.android.gms.ads): a native ad with plain texts.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public static class Image {
        public Drawable getDrawable() { return new ColorDrawable(0xff888888); }
    }

    /**
     * Gives the same fixed assets for every ad, where AdMob gives each served ad its own.
     */
    public String getHeadline() { return "Test Ad"; }
    public String getBody() { return "A plain test ad"; }
    public String getCallToAction() { return "Install"; }
    public String getAdvertiser() { return "Advertiser"; }
    public String getPrice() { return null; }
    public String getStore() { return null; }
    public Double getStarRating() { return 4.0; }
    public Image getIcon() { return new Image(); }
    public MediaContent getMediaContent() { return new MediaContent(); }
}
