/*
 * Single-method callback interface; callbackCall takes no arguments and returns nothing.
 */
package com.personal.adsdk;

public interface CallbackListener {

    public void callbackCall();
}
