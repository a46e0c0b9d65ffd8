package com.personal.adsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.c_2;
import com.bumptech.glide.l_2;
import n3.h_2;

import java.io.File;

/**
 * Subclass whose overrides narrow each return type to AdRequestBuilder, so callers can chain
 * AdRequestBuilder methods without casting.
 */
public class AdRequestManager extends l_2 {

    public AdRequestManager(c_2 sdkRequestManager, k3.l_2 sdkEngine, k3.q_2 sdkGlideProgressListener, Context sdkContext) {
        super(sdkRequestManager, sdkEngine, sdkGlideProgressListener, sdkContext);
    }

    @Override
    public <T> AdRequestBuilder<T> d(Class<T> resourceClass) {
        // Passes the superclass fields c and d through unchanged, so every builder made here
        // shares this manager's state.
        return new AdRequestBuilder<>(c, this, resourceClass, d);
    }

    @Override
    public AdRequestBuilder<Bitmap> e() {
        // The cast throws ClassCastException if the superclass returns anything other than an
        // AdRequestBuilder; the same holds for each override below.
        return (AdRequestBuilder) super.e();
    }

    @Override
    public AdRequestBuilder<Drawable> f() {
        return (AdRequestBuilder) super.f();
    }

    @Override
    public AdRequestBuilder<Drawable> p(Bitmap resourceId) {
        return (AdRequestBuilder) super.p(resourceId);
    }

    @Override
    public AdRequestBuilder<Drawable> q(Uri resourceId) {
        return (AdRequestBuilder) super.q(resourceId);
    }

    @Override
    public AdRequestBuilder<Drawable> r(File filePath) {
        return (AdRequestBuilder) super.r(filePath);
    }

    @Override
    public AdRequestBuilder<Drawable> s(Integer id) {
        return (AdRequestBuilder) super.s(id);
    }

    @Override
    public AdRequestBuilder<Drawable> t(String url) {
        return (AdRequestBuilder) super.t(url);
    }

    @Override
    protected void y(h_2 requestOptions) {
        // An AdTargetWrapper is passed up unchanged, so options are never wrapped twice. Any other
        // options go through AdTargetWrapper.a first.
        if (!(requestOptions instanceof AdTargetWrapper)) {
            requestOptions = new AdTargetWrapper().a(requestOptions);
        }

        super.y(requestOptions);
    }

}
