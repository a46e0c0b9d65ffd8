/*
 * Subclasses Glide's RequestManager so that the request builders it hands out are AdRequestBuilder
 * instances and every options object it stores has passed through AdTargetWrapper. The as(Class)
 * override holds the only AdRequestBuilder constructor call here. The asBitmap, asDrawable and
 * load overrides only narrow the superclass return types by casting.
 */
package com.personal.adsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class AdRequestManager extends RequestManager {

    /**
     * Arguments go to the superclass in its order: sdkRequestManager is the Glide instance,
     * sdkEngine the lifecycle, sdkGlideProgressListener the tree node.
     */
    public AdRequestManager(Glide sdkRequestManager, com.bumptech.glide.manager.Lifecycle sdkEngine, com.bumptech.glide.manager.RequestManagerTreeNode sdkGlideProgressListener, Context sdkContext) {
        super(sdkRequestManager, sdkEngine, sdkGlideProgressListener, sdkContext);
    }

    @Override
    public <T> AdRequestBuilder<T> as(Class<T> resourceClass) {
        // Passes the superclass fields glide and context through unchanged, so every builder made here
        // shares this manager's state.
        return new AdRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public AdRequestBuilder<Bitmap> asBitmap() {
        // Each cast holds only if the superclass method builds its result through the overridden
        // as(Class), which yields an AdRequestBuilder. Otherwise it throws ClassCastException. The
        // load overloads below rely on the same path.
        return (AdRequestBuilder) super.asBitmap();
    }

    @Override
    public AdRequestBuilder<Drawable> asDrawable() {
        return (AdRequestBuilder) super.asDrawable();
    }

    @Override
    public AdRequestBuilder<Drawable> load(Bitmap resourceId) {
        return (AdRequestBuilder) super.load(resourceId);
    }

    @Override
    public AdRequestBuilder<Drawable> load(Uri resourceId) {
        return (AdRequestBuilder) super.load(resourceId);
    }

    @Override
    public AdRequestBuilder<Drawable> load(File filePath) {
        return (AdRequestBuilder) super.load(filePath);
    }

    @Override
    public AdRequestBuilder<Drawable> load(Integer id) {
        return (AdRequestBuilder) super.load(id);
    }

    @Override
    public AdRequestBuilder<Drawable> load(String url) {
        return (AdRequestBuilder) super.load(url);
    }

    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        // An AdTargetWrapper is passed up unchanged, so options are never wrapped twice. Any other
        // options go through AdTargetWrapper.apply first.
        if (!(requestOptions instanceof AdTargetWrapper)) {
            requestOptions = new AdTargetWrapper().apply(requestOptions);
        }

        super.setRequestOptions(requestOptions);
    }

}
