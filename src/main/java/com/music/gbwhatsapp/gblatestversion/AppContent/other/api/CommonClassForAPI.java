/*
 * Wraps the two calls of the REST service. Each call subscribes on the io scheduler and delivers
 * on the main executor of the stored activity, so the observer's callbacks may touch views.
 * getInstance must be called first. It keeps one shared instance but replaces the stored activity
 * on every call, so both calls use the activity most recently passed in.
 */
package com.music.gbwhatsapp.gblatestversion.AppContent.other.api;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;
import com.music.gbwhatsapp.gblatestversion.AppContent.other.mymodel.TwitterResponse;
import com.music.gbwhatsapp.gblatestversion.Real.api.RestClient;

import io.reactivex.schedulers.Schedulers;
import reactive.ResultObserver;

/** Runs the downloader's API calls off the main thread and hands the result to the observer on it. */
public class CommonClassForAPI {
    /**
     * Passed to getResult alongside the cookie; callTwitterApi does not send it.
     */
    private static final String USER_AGENT = "Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/90.0 Mobile Safari/537.36";
    private static CommonClassForAPI instance;
    private static Activity mActivity;

    public static CommonClassForAPI getInstance(Activity activity) {
        mActivity = activity;
        if (instance == null) {
            instance = new CommonClassForAPI();
        }
        return instance;
    }

    public void callResult(ResultObserver<JsonObject> observer, String url, String cookie) {
        RestClient.getInstance(mActivity).getService().getResult(url, cookie, USER_AGENT)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(ContextCompat.getMainExecutor(mActivity)))
                .subscribe(observer);
    }

    /**
     * The reply arrives already parsed into TwitterResponse, whereas callResult hands back raw
     * JSON for the caller to map.
     */
    public void callTwitterApi(ResultObserver<TwitterResponse> observer, String url, String tweetId) {
        RestClient.getInstance(mActivity).getService().callTwitter(url, tweetId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(ContextCompat.getMainExecutor(mActivity)))
                .subscribe(observer);
    }
}
