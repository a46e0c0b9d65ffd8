// Stand-in for the AdMob SDK (com.google.android.gms.ads): a blank media view.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) { super(context, attrs); }
    public void setMediaContent(MediaContent content) {}
}
