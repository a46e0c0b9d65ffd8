/*
 * Static help screen. It sets up a header banner and a standard banner ad when created, refreshes
 * a native ad on each resume, and finishes only after an interstitial callback counted against
 * innerClickCount.
 */
package com.music.gbwhatsapp.gblatestversion;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.personal.adsdk.AdsManager;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.CallbackListener;
import com.personal.adsdk.Globals;

public class VERSION_HelpActivity extends AppCompatActivity {
    private ImageView backButton;




    public void onBackPressed() {
        AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, VERSION_HelpActivity.this, new CallbackListener() {
            @Override
            public void callbackCall() {

                finish();
            }
        }, "", AdsManager.innerClickCount);

    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.version_activity_help);
        // The header banner goes into rl_anim_header, which the layout must contain as a
        // RelativeLayout or the cast fails.
        Globals.setupQurekaBanner(VERSION_HelpActivity.this, (RelativeLayout) findViewById(R.id.rl_anim_header), 4);

        AdsManager.getInstance(this).showBannerAd((ViewGroup) findViewById(R.id.native_container1), AdsManager.admobBannerIds[1]);

        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });

    }



    @Override
    protected void onResume() {
        super.onResume();
        // Native ad index 2 is used here, so admobNativeIds needs at least three entries.
        AdsManager.getInstance(this).showNativeAdView((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdsManager.admobNativeIds[2], "");
    }





}
