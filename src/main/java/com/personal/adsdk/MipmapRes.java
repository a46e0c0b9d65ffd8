/*
 * Holds one int constant assigned in a static block, so it is not a compile-time constant.
 */
package com.personal.adsdk;

public final class MipmapRes {

    public static final int ad_ic_launcher;

    static {
        ad_ic_launcher = 2131689473;
    }
}
