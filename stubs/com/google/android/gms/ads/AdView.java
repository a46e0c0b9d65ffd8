// Stand-in for the AdMob SDK (com.google.android.gms.ads): a blank banner view.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener listener;
    private String adUnitId;

    public AdView(Context context) { super(context); }
    public void setAdSize(AdSize size) { setMinimumHeight(size.getHeight()); }
    public void setAdUnitId(String id) { adUnitId = id; }
    public void setAdListener(AdListener l) { listener = l; }

    /** Fills at once; the result reaches the listener when one is set (now or later). */
    public void loadAd(AdRequest request) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            LoadAdError error = LoadAdError.of(adUnitId);
            if (listener == null) return;
            if (error != null) listener.onAdFailedToLoad(error); else listener.onAdLoaded();
        });
    }
}
