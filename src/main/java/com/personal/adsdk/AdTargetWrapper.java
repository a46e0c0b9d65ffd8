package com.personal.adsdk;

import com.bumptech.glide.request.RequestOptions;

/**
 * The options type of AdRequestManager, in the shape of Glide's generated options.
 */
public final class AdTargetWrapper extends RequestOptions {
}
