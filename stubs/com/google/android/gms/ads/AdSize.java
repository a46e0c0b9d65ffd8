// Stand-in for the AdMob SDK (com.google.android.gms.ads): only the members the app calls.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(50);
    private final int height;
    AdSize(int height) { this.height = height; }
    public int getHeight() { return height; }
}
