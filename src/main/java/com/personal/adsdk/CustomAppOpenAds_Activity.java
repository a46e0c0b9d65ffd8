/*
 * Shows one ad item that the static fields hand over. start stores the item and the close
 * callback, then launches the screen, and onCreate fills the title, icon and action button from
 * that item. Back, the close image and a missing item all leave through finishWithCallback, so a
 * stored callback runs once and is then dropped.
 */
package com.personal.adsdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.bumptech.glide.Glide;

/**
 * The house app-open ad: one "AppOpen" item of the advertise list, full screen until closed.
 */
public class CustomAppOpenAds_Activity extends AppCompatActivity {

    public static AdListItem adData;
    public static CallbackListener closeCallback;

    public static void start(Activity activity, CallbackListener callbackListener, AdListItem adData) {
        CustomAppOpenAds_Activity.adData = adData;
        CustomAppOpenAds_Activity.closeCallback = callbackListener;
        // Both statics must be set before startActivity, because the new screen reads them in
        // onCreate.
        activity.startActivity(new Intent(activity, CustomAppOpenAds_Activity.class));
    }

    /**
     * The callback is nulled after it is called, so a second way out (back after the close image)
     * does not run it again.
     */
    private void finishWithCallback() {
        finish();
        if (closeCallback != null) {
            closeCallback.callbackCall();
            closeCallback = null;
        }
    }

    @Override
    public void onBackPressed() {
        finishWithCallback();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.cust_appopen);
        // With no item there is nothing to show, so the screen closes and still runs the callback
        // so that the caller goes on.
        if (adData == null) {
            finishWithCallback();
            return;
        }
        ((TextView) findViewById(R.id.native_ad_title)).setText(adData.getAppName().split("/")[0]);
        Glide.with(this).load(adData.getAppLogo()).into((ImageView) findViewById(R.id.native_ad_icon));
        findViewById(R.id.native_ad_call_to_action).setOnClickListener(view -> {
            String link = adData.getAppPackageName();
            // A value containing "http" opens as a web page in a custom tab; any other value is
            // taken as a package name and opened as its store page.
            if (link.contains("http")) {
                Globals.openInCustomTab(this, link);
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Globals.playStoreUrl(link))));
            }
        });
        findViewById(R.id.ImgClose).setOnClickListener(view -> finishWithCallback());
        // Advances AdsManager's shared app-open index only after the ad has been laid out.
        AdsManager.appOpenIndex++;
    }
}
