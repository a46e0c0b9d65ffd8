/*
 * Loads AdMob app-open ads and shows one when the user returns to the app from the background. The
 * constructor registers the instance for activity callbacks and for process lifecycle events. The
 * activity callbacks track the current activity and clear the background flag, and only the
 * process-level ON_STOP sets that flag. A resume that sees the flag shows the held ad. The fetch
 * methods store a loaded ad with its load time, and isAdAvailable gates both fetching and showing.
 * After an ad is dismissed it is dropped and fetchAd2 loads a replacement.
 */
package com.personal.adsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * A failed fetchAd1 load or a failed show sets this to true, and a successful fetchAd1 load
     * sets it to false; fetchAd2, fetchAd3 and fetchAd4 leave it unchanged.
     */
    public static boolean adLoadFailed = false;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private Activity currentActivity;
    private String adUnitId1, adUnitId2;
    private long loadTimestamp = (long) 2;

    /**
     * Every activity pause sets this to 1, and a resume shows an ad only while it is 1, then
     * raises it to 2, so one pause leads to at most one show.
     */
    public static int resumeState = 0;

    AdCallback adCallback;

    /**
     * Holds the single loaded ad shared by all fetch methods: a later load overwrites it, and
     * dismissal sets it back to null.
     */
    private AppOpenAd appOpenAd = null;

    /**
     * Set only once the SDK reports the ad as shown, not when show() is called; it blocks a second
     * show from showAdIfAvailable and from resumes.
     */
    public boolean isShowingAd = false;
    private static List<Boolean> adFailedActivityList = new ArrayList<>();

    public interface AdCallback {
        void onAdReady();

        void onAdFailed(String error);
    }

    /**
     * Only the process ON_STOP sets this; every activity callback that touches it clears it.
     */
    private boolean wasBackgrounded = false;

    private AdApplication application;

    public AppOpenManager() {
        application = AdApplication.getInstance();
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    // True while the ad was loaded less than the given number of hours ago.
    private boolean isExpired(long time) {
        long dateDifference = (new Date()).getTime() - this.loadTimestamp;
        long numMilliSecondsPerHour = time * 3600000;
        return (dateDifference < numMilliSecondsPerHour);
    }

    public void fetchAd2() {

        // A fresh ad is already held, so the method returns without loading and without telling
        // any caller.
        if (isAdAvailable()) {
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        super.onAdFailedToLoad(error);
                        Log.e("pol_ap_open3", "onAdFailedToShowFullScreenContent: " + error.getMessage() + "-----" + error.getCode());
                        Log.e("dsity_ao_open", error.getMessage() + "---" + error.getCode());
                    }

                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        super.onAdLoaded(appOpenAd);
                        appOpenAd = ad;
                        // isAdAvailable measures the four-hour freshness window from this time.
                        loadTimestamp = (new Date()).getTime();
                        Log.e("dsity_ao_open", "onAdLoaded: ");
                    }
                };
        AdRequest request = new AdRequest.Builder().build();
        // Reads the unit ID from the shared preferences file named after the package, using an
        // empty string when the key is absent.
        adUnitId2 = application.getSharedPreferences(application.getPackageName(), Context.MODE_PRIVATE).getString("AppOpenID2", "");
        Log.e("Dsity_ao_ad_id1", "fetchAd: " + adUnitId2);

        // The 1 is the portrait orientation constant of this older AppOpenAd.load overload.
        AppOpenAd.load(
                application, adUnitId2, request,
                1, this.loadCallback);
    }

    public void fetchAd1(AdCallback callback) {

        if (isAdAvailable()) {
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        super.onAdFailedToLoad(error);
                        adLoadFailed = true;
                        Log.e("pol_ap_open2", "onAdFailedToShowFullScreenContent: " + error.getMessage() + "----" + error.getMessage());
                        // The caller is told about the failure, and appOpenAd keeps whatever ad it
                        // held before.
                        callback.onAdFailed(error.getMessage());
                        Log.e("dsity_ao_open", error.getMessage() + "---" + error.getCode());
                    }

                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        super.onAdLoaded(appOpenAd);
                        adLoadFailed = false;
                        appOpenAd = ad;
                        loadTimestamp = (new Date()).getTime();
                        Log.e("dsity_ao_open", "onAdLoaded: ");
                        callback.onAdReady();
                    }
                };
        AdRequest request = new AdRequest.Builder().build();

        adUnitId1 = application.getSharedPreferences(application.getPackageName(), Context.MODE_PRIVATE).getString("AppOpenID1", "");
        Log.e("Dsity_ao_ad_id", "fetchAd(): " + adUnitId1);

        AppOpenAd.load(
                application, adUnitId1, request,
                1, this.loadCallback);
    }

    /**
     * Works like fetchAd1, but takes its unit ID from index 4 of AdsManager.admobAppOpenIds and
     * never changes adLoadFailed.
     */
    public void fetchAd4(AdCallback callback) {

        if (isAdAvailable()) {
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        super.onAdFailedToLoad(error);
                        Log.e("Appop4", "onAdFailedToLoad: ");

                        Log.e("Appop4", "onAdFailedToShowFullScreenContent: " + error.getMessage() + "----" + error.getMessage());
                        callback.onAdFailed(error.getMessage());
                        Log.e("Appop4", error.getMessage() + "---" + error.getCode());
                    }

                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        super.onAdLoaded(appOpenAd);

                        Log.e("Appop4", "onAdLoaded: ");
                        appOpenAd = ad;
                        loadTimestamp = (new Date()).getTime();
                        Log.e("Appop4", "onAdLoaded: ");
                        callback.onAdReady();
                    }
                };
        AdRequest request = new AdRequest.Builder().build();


        Log.e("Appop4", "fetchAd(): " + AdsManager.admobAppOpenIds[4]);

        AppOpenAd.load(
                application, AdsManager.admobAppOpenIds[4], request,
                1, this.loadCallback);
    }

    /**
     * Same as fetchAd4, but uses index 3 of AdsManager.admobAppOpenIds.
     */
    public void fetchAd3(AdCallback callback) {

        if (isAdAvailable()) {
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        super.onAdFailedToLoad(error);
                        Log.e("Appop3", "onAdFailedToLoad: ");

                        Log.e("Appop3", "onAdFailedToShowFullScreenContent: " + error.getMessage() + "----" + error.getMessage());
                        callback.onAdFailed(error.getMessage());
                        Log.e("Appop3", error.getMessage() + "---" + error.getCode());
                    }

                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        super.onAdLoaded(appOpenAd);

                        Log.e("Appop3", "onAdLoaded: ");
                        appOpenAd = ad;
                        loadTimestamp = (new Date()).getTime();
                        Log.e("Appop3", "onAdLoaded: ");
                        callback.onAdReady();
                    }
                };
        AdRequest request = new AdRequest.Builder().build();


        Log.e("Appop3", "fetchAd(): " + AdsManager.admobAppOpenIds[3]);

        AppOpenAd.load(
                application, AdsManager.admobAppOpenIds[3], request,
                1, this.loadCallback);
    }

    public boolean isAdAvailable() {
        // An ad loaded 3 hours ago gives 10800000 < 14400000, so it is available; at 5 hours,
        // 18000000 is not below the limit, so it is not.
        return this.appOpenAd != null && this.isExpired(4);
    }

    public void showAdIfAvailable(AdCallback callback) {

        Log.e("Dsity_ao_event", "showAdIfAvailable_L " + this.currentActivity);

        // Both the not-showing check and a fresh ad are needed; otherwise the caller is told it
        // failed and a new load starts.
        if (!this.isShowingAd && this.isAdAvailable()) {
            this.appOpenAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // The ad must be cleared before fetchAd2 runs, because fetchAd2
                            // returns at once while isAdAvailable still holds.
                            appOpenAd = null;
                            isShowingAd = false;

                            fetchAd2();
                            try {
                                // onAdReady here means the ad has closed and the caller may
                                // continue; a null or throwing callback is swallowed.
                                callback.onAdReady();
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            Log.e("pol_ap_open1", "onAdFailedToShowFullScreenContent: " + adError.getMessage() + "----" + adError.getCode());
                            // The ad is kept after a failed show, so the next call may try the
                            // same ad again.
                            isShowingAd = false;
                            adLoadFailed = true;
                            try {
                                callback.onAdFailed(adError.getMessage());
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }
                    });
            Log.e("Dsity_ao", "appOpenAd.show");
            // Shows over the activity recorded by the started and resumed callbacks.
            this.appOpenAd.show(currentActivity);
        } else {
            try {
                // An empty message tells the caller there was nothing to show; fetchAd2 then
                // prepares an ad for the next time.
                callback.onAdFailed("");
            } catch (Exception e) {
            }
            fetchAd2();
        }

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        wasBackgrounded = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        wasBackgrounded = true;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {

        currentActivity = activity;

        Log.e("Dsity_ao_event", "onActivityResumed: " + activity.getClass().getSimpleName());

        // On return from the background the pause set resumeState to 1 and ON_STOP set
        // wasBackgrounded, so this passes once; both values change here, so a second resume in the
        // same cycle fails the check.
        if (wasBackgrounded && resumeState == 1 && !isShowingAd) {
            resumeState += 1;
            wasBackgrounded = false;
            showAdIfAvailable(adCallback);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        wasBackgrounded = false;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.e("Dsity_ao_event", "onActivityPaused: " + activity.getClass().getSimpleName());
        wasBackgrounded = false;
        resumeState = 1;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        wasBackgrounded = false;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the reference only when the destroyed activity is the one recorded, so a newer
        // activity stays current.
        if (currentActivity == activity) {
            currentActivity = null;
        }
        wasBackgrounded = false;
    }
}
