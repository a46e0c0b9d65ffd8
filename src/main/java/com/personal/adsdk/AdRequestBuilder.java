package com.personal.adsdk;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * The request builder that AdRequestManager hands out, in the shape of Glide's generated requests.
 */
public class AdRequestBuilder<T> extends RequestBuilder<T> {

    AdRequestBuilder(Glide glide, RequestManager requestManager, Class<T> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
}
