/*
 * Reads the installed versionName of com.whatsapp once in onCreate and shows it, or a
 * not-installed message when the package is missing. The update button opens that package's store
 * page through an ACTION_VIEW intent on a web URL. Back and the toolbar icon go through an
 * interstitial that finishes the activity in its callback, and onResume requests a native ad each
 * time.
 */
package com.music.gbwhatsapp.gblatestversion.p006ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.music.gbwhatsapp.gblatestversion.R;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.CallbackListener;
import com.personal.adsdk.Globals;

import androidx.appcompat.app.AppCompatActivity;
import app.ratehelper.RatingHelper;

/**
 * Shows the installed WhatsApp version; the update button opens its store page.
 */
public class GBV_WhatsAppUpdaterActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        // finish runs only in the ad callback, so the screen stays until the ad flow calls back.
        AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, this, new CallbackListener() {
            public void callbackCall() {
                GBV_WhatsAppUpdaterActivity.this.finish();
            }
        }, "", AdsManager.innerClickCount);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gbv_activity_whatsappupdater);
        RatingHelper.showRateDialog(this);
        Globals.setupQurekaBanner(this, (RelativeLayout) findViewById(R.id.rl_anim_header), 8);
        AdsManager.getInstance(this).showBannerAd((ViewGroup) findViewById(R.id.native_container1), AdsManager.admobBannerIds[1]);
        ((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                GBV_WhatsAppUpdaterActivity.this.onBackPressed();
            }
        });
        String version;
        try {
            // Read only at creation: after updating and returning, the text keeps the old value
            // until the activity is recreated. A null versionName would concatenate as the text
            // "null".
            version = "Installed version: " + getPackageManager().getPackageInfo("com.whatsapp", 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "WhatsApp not Installed";
        }
        ((TextView) findViewById(R.id.version)).setText(version);
        ((LinearLayout) findViewById(R.id.btn_update)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Hands the store URL to whichever installed app handles ACTION_VIEW for it.
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp")));
            }
        });
    }

    protected void onResume() {
        super.onResume();
        AdsManager.getInstance(this).showNativeAdView((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "1", AdsManager.admobNativeIds[1], "");
    }
}
