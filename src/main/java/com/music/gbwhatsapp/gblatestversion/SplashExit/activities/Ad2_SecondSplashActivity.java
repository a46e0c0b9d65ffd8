/*
 * Runs a hub screen that sends each button tap through an interstitial ad before opening the next
 * screen, and it fills a banner slot and a native ad slot. onCreate connects six views to the
 * shared onClick and shows one of three footer views: the more-apps tile when the splash more-apps
 * list has items, otherwise the blog tile when the blog settings are complete, otherwise the share
 * tile. adList is filled in onCreate and by loadAds, and the iv_more branch of onClick reads it.
 * onResume registers a connectivity receiver and onPause unregisters it, so the two calls must
 * stay paired.
 */
package com.music.gbwhatsapp.gblatestversion.SplashExit.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.music.gbwhatsapp.gblatestversion.Actcomm.TwoBtnActivity;
import com.music.gbwhatsapp.gblatestversion.R;
import com.music.gbwhatsapp.gblatestversion.VERSION_BubbleFraActivity;
import com.music.gbwhatsapp.gblatestversion.p006ui.GBV_DirectChatActivity;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.CallbackListener;
import com.personal.adsdk.Globals;
import com.personal.adsdk.MoreAppItem;
import share.ShareHelper;

import java.util.ArrayList;

public class Ad2_SecondSplashActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView iv_start, btndirectchat, btn_bubble_chat;
    private LinearLayout ivRate, ivShare, ivMore, rl_anim_glb;
    /**
     * Promoted apps from AdsManager; a null or empty list hides the more-apps tile, and a tap on
     * it then does nothing.
     */
    private ArrayList<MoreAppItem> adList;

    /**
     * A new instance is created and registered in every onResume and unregistered in onPause;
     * calling unregisterReceiver on one that was never registered throws IllegalArgumentException,
     * so this lifecycle pairing must be kept.
     */
    private Ad2_NetworkChangeReceiver mNetworkReceiver;


    /**
     * Re-reads the more-apps list; the iv_more branch of onClick decides whether to act from
     * whatever list this leaves in adList.
     */
    public void loadAds() {
        adList = AdsManager.getInstance(this).getSplashMoreApps();
    }

    @Override
    public void onBackPressed() {
        // Goes through AdManager rather than AdsManager, with the inner click counter; finish()
        // runs only from the callback, so the screen closes after the ad flow reports back.
        AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, Ad2_SecondSplashActivity.this, new CallbackListener() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, "", AdsManager.innerClickCount);
    }

    @Override
    public void onClick(View view) {
        // The ad-gated cases start their target activity only inside callbackCall, so navigation
        // happens only if the ad SDK calls it back.
        switch (view.getId()) {
            case R.id.iv_start:
                // mainClickCount is handed to AdsManager with the callback; iv_start, directChat
                // and bubbleChat all use this same pattern.
                AdsManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, this, new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        Intent i = new Intent(Ad2_SecondSplashActivity.this, TwoBtnActivity.class);
                        startActivity(i);
                    }
                }, "", AdsManager.mainClickCount);
                break;
            // Rate and share open straight away, without an ad.
            case R.id.iv_rate:
                ShareHelper.rateApp(this);

                break;
            case R.id.iv_share:
                ShareHelper.shareApp(this);
                break;
            case R.id.iv_more:
                // A null or empty list skips the tap entirely; this interstitial gets 0 as its
                // count argument instead of a shared counter.
                if (adList != null && adList.size() != 0) {
                    AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, Ad2_SecondSplashActivity.this, new CallbackListener() {
                        @Override
                        public void callbackCall() {
                            startActivity(new Intent(Ad2_SecondSplashActivity.this, Ad2_MoreActivity.class));
                        }
                    }, "", 0);

                }
                break;

            case R.id.directChat:
                AdsManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, this, new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        Intent i = new Intent(Ad2_SecondSplashActivity.this, GBV_DirectChatActivity.class);
                        startActivity(i);
                    }
                }, "", AdsManager.mainClickCount);
                break;

            case R.id.bubbleChat:
                AdsManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, this, new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        Intent i = new Intent(Ad2_SecondSplashActivity.this, VERSION_BubbleFraActivity.class);
                        startActivity(i);
                    }
                }, "", AdsManager.mainClickCount);
                break;


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature and fullscreen flags are set before setContentView, because
        // requesting a window feature after content has been added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.ad2_activity_second_splash);

        // The banner uses the second admob banner id (index 1) and fills native_container1.
        AdsManager.getInstance(this).showBannerAd((ViewGroup) findViewById(R.id.native_container1), AdsManager.admobBannerIds[1]);

        iv_start = (ImageView) findViewById(R.id.iv_start);
        btndirectchat = (ImageView) findViewById(R.id.directChat);
        btn_bubble_chat = (ImageView) findViewById(R.id.bubbleChat);
        rl_anim_glb = (LinearLayout) findViewById(R.id.rl_anim_glb);
        ivRate = (LinearLayout) findViewById(R.id.iv_rate);
        ivMore = (LinearLayout) findViewById(R.id.iv_more);
        ivShare = (LinearLayout) findViewById(R.id.iv_share);
        iv_start.setOnClickListener(this);
        btndirectchat.setOnClickListener(this);
        btn_bubble_chat.setOnClickListener(this);
        ivRate.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        ivShare.setOnClickListener(this);




        // The footer views follow these rules: a non-empty list shows only the more tile;
        // otherwise the blog tile appears when blogButton is "1" and blogLink and blogLogo are
        // both non-null, non-empty and not the placeholder "Enter Value"; otherwise only the share
        // tile shows.
        adList = AdsManager.getInstance(this).getSplashMoreApps();
        if (adList != null && adList.size() != 0 && !adList.isEmpty()) {
            ivMore.setVisibility(View.VISIBLE);
            rl_anim_glb.setVisibility(View.GONE);
            ivShare.setVisibility(View.GONE);
        } else {
            if (AdsManager.blogButton.equals("1") && AdsManager.blogLink != null &&
                    !AdsManager.blogLink.isEmpty() && !AdsManager.blogLink.equalsIgnoreCase("Enter Value") &&
                    AdsManager.blogLogo != null && !AdsManager.blogLogo.isEmpty() && !AdsManager.blogLogo.equalsIgnoreCase("Enter Value")) {
                ivMore.setVisibility(View.GONE);
                rl_anim_glb.setVisibility(View.VISIBLE);
                ivShare.setVisibility(View.GONE);
            } else {
                ivMore.setVisibility(View.GONE);
                rl_anim_glb.setVisibility(View.GONE);
                ivShare.setVisibility(View.VISIBLE);
            }
        }

        // Only the text after the first '/' of blogLink is opened. For "a/b/c", indexOf returns 1,
        // so "b/c" opens. With no '/', indexOf is -1 and substring(0) opens the whole string.
        rl_anim_glb.setOnClickListener(view -> {
            // When thirdPartyAdDialog is "1", the link opens only after the user confirms the
            // redirect prompt from Globals; any other value opens it at once.
            if (AdsManager.thirdPartyAdDialog.equals("1")) {
                Globals.showRedirectConfirm(Ad2_SecondSplashActivity.this, new Globals.RedirectCallback() {
                    @Override
                    public void onConfirmed() {
                        String originalString = AdsManager.blogLink;
                        Globals.openInCustomTab(Ad2_SecondSplashActivity.this, originalString.substring(originalString.indexOf("/") + 1));
                    }
                });
            } else {
                String originalString = AdsManager.blogLink;
                Globals.openInCustomTab(Ad2_SecondSplashActivity.this, originalString.substring(originalString.indexOf("/") + 1));
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // The native ad is requested again on every resume, with background "EFEBEB", style "1"
        // and native id index 1.
        AdsManager.getInstance(this).showNativeAdView((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "1",AdsManager.admobNativeIds[1], "");

        IntentFilter mIntentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        mNetworkReceiver = new Ad2_NetworkChangeReceiver(this);
        registerReceiver(mNetworkReceiver, mIntentFilter);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Balances the registration in onResume, so the receiver listens only while the screen is
        // in the foreground.
        unregisterReceiver(mNetworkReceiver);

    }
}
