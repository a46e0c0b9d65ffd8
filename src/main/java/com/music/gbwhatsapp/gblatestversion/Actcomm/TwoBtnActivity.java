/*
 * A two-card menu screen with the same ad views and back-button wiring as TordaLia_AllBtnActivity,
 * but without permission, storage, overlay or bookmark setup. One card starts GBV_StartActivity
 * and the other starts TordaLia_AllBtnActivity, in each case from the interstitial callback with
 * mainClickCount. Back press finishes the screen only once the innerClickCount interstitial calls
 * back.
 */
package com.music.gbwhatsapp.gblatestversion.Actcomm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.music.gbwhatsapp.gblatestversion.GBV_StartActivity;
import com.music.gbwhatsapp.gblatestversion.R;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.CallbackListener;
import com.personal.adsdk.Globals;

public class TwoBtnActivity extends AppCompatActivity {
    private ImageView backButton;
    private CardView gbCard, videoDownCard;

    @Override
    public void onBackPressed() {
        // Uses AdManager rather than AdsManager. The activity is finished inside the callback
        // rather than directly, so it stays open until the callback runs.
        AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, this, new CallbackListener() {
            @Override
            public void callbackCall() {
                TwoBtnActivity.this.finish();
            }
        }, "", AdsManager.innerClickCount);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_two_btn);
        Globals.setupPolicyBanner(TwoBtnActivity.this, findViewById(R.id.for_ad_text), findViewById(R.id.ad_logo),
                findViewById(R.id.for_ad_third_party), null, 1);

        Globals.setupBlogBanner(TwoBtnActivity.this, findViewById(R.id.rl_anim_glb), 4, 8);
        Globals.setupQurekaBanner(TwoBtnActivity.this, (RelativeLayout) findViewById(R.id.rl_anim_header), 4);
        AdsManager.getInstance(this).showBannerAd(findViewById(R.id.native_container1), AdsManager.admobBannerIds[1]);

        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The on-screen back arrow takes the same ad-gated path as the system back press.
                onBackPressed();
            }
        });
        gbCard = (CardView) findViewById(R.id.gbBtn);
        // The VideoDown id here belongs to activity_two_btn and opens the full menu screen, while
        // the same id in activity_all_btn opens MainActivity1.
        videoDownCard = (CardView) findViewById(R.id.VideoDown);

        gbCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdsManager.getInstance(TwoBtnActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, TwoBtnActivity.this, new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(TwoBtnActivity.this, GBV_StartActivity.class));
                    }
                }, "", AdsManager.mainClickCount);
            }
        });
        videoDownCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdsManager.getInstance(TwoBtnActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, TwoBtnActivity.this, new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(TwoBtnActivity.this, TordaLia_AllBtnActivity.class));
                    }
                }, "", AdsManager.mainClickCount);

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requested on every resume, including on return from either screen a card opened.
        AdsManager.getInstance(this).showNativeAdView(findViewById(R.id.native_container), "EFEBEB", "1", AdsManager.admobNativeIds[1], "");
    }
}
