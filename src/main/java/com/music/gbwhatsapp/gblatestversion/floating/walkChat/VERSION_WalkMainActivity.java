package com.music.gbwhatsapp.gblatestversion.floating.walkChat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.music.gbwhatsapp.gblatestversion.R;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.CallbackListener;
import com.personal.adsdk.Globals;

import base.BaseActivity;
import settings.PreferenceHelper;

/**
 * Walk-chat screen: a switch that stores the "ServiceON" preference, and a button that opens
 * WhatsApp.
 */
public class VERSION_WalkMainActivity extends BaseActivity {

    Button whatsappButton;
    ImageView walkButton;
    private ImageView backButton;
    /**
     * Shared across instances and starts true, but onCreate overwrites it from preferences, which
     * default to false.
     */
    public static boolean serviceOn = true;
    PreferenceHelper prefs;

    @Override
    public void onBackPressed() {
        // The activity finishes only inside the ad callback, so the back press does nothing until
        // the interstitial flow calls callbackCall.
        AdManager.getInstance(this).showInterstitial(
                R.mipmap.ad_ic_launcher,
                this, new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        finish();
                    }
                }, "", AdsManager.innerClickCount);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_activity_main_walk);

        Globals.setupQurekaBanner(this, (RelativeLayout)
                findViewById(R.id.rl_anim_header), 4);

        AdsManager.getInstance(VERSION_WalkMainActivity.this).showBannerAd((ViewGroup) findViewById(R.id.native_container1), AdsManager.admobBannerIds[1]);


        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        prefs = new PreferenceHelper(this);

        // Use the same "ServiceON" key here and in ServiceToggleListener, or the switch will not
        // survive a restart.
        serviceOn = prefs.getBoolean("ServiceON", false);

        walkButton = findViewById(R.id.btnWalk);

        walkButton.setImageResource(serviceOn ? R.drawable.ic_switch_on : R.drawable.ic_switch_off);
        whatsappButton = (Button) findViewById(R.id.openWhatsapp);

        whatsappButton.setOnClickListener(new OpenWhatsAppListener());
        walkButton.setOnClickListener(new ServiceToggleListener());
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdsManager.getInstance(VERSION_WalkMainActivity.this).showNativeAdView((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "1", AdsManager.admobNativeIds[1], "");
    }

    private class OpenWhatsAppListener implements View.OnClickListener {
        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View view) {
            Activity ctx = VERSION_WalkMainActivity.this;
            // Returns null when no launchable com.whatsapp package exists, which is the usual
            // not-installed case.
            Intent launchIntent = ctx.getPackageManager().getLaunchIntentForPackage("com.whatsapp");
            if (launchIntent == null) {
                Toast.makeText(VERSION_WalkMainActivity.this, "Whatsapp Have Not Been Installed.", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent sendIntent = new Intent(launchIntent);

            try {
                startActivity(sendIntent);
            } catch (ActivityNotFoundException anfe) {
                Toast.makeText(VERSION_WalkMainActivity.this, "Whatsapp Have Not Been Installed.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Flips the static flag, the switch image and the stored preference together so the three
     * always agree.
     */
    private class ServiceToggleListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            if (serviceOn) {
                serviceOn = false;
                walkButton.setImageResource(R.drawable.ic_switch_off);
                prefs.putBoolean("ServiceON", false);

            } else {
                serviceOn = true;
                walkButton.setImageResource(R.drawable.ic_switch_on);
                prefs.putBoolean("ServiceON", true);

            }
        }
    }

}
