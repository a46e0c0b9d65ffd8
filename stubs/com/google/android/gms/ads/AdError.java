// Stand-in for the AdMob SDK (com.google.android.gms.ads): only the members the app calls.
package com.google.android.gms.ads;

public class AdError {
    private final String message;
    public AdError(String message) { this.message = message; }
    public int getCode() { return 3; }
    public String getMessage() { return message; }
}
