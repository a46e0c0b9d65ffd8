/*
 * Works as a home menu of tool screens. onCreate builds the layout, fills the header and banner ad
 * slots, copies a database out of the app's assets, and sends taps from ten image tiles to
 * onClick. Each tile tap asks the ad SDK for an interstitial and starts its destination screen
 * only inside the SDK's callback. Back presses, from the hardware key or the on-screen back image,
 * go through the same kind of interstitial and finish the activity in its callback. onResume
 * reloads a native ad slot each time the screen comes back to the foreground.
 */
package com.music.gbwhatsapp.gblatestversion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.music.gbwhatsapp.gblatestversion.p006ui.GBV_BlankMessActivity;
import com.music.gbwhatsapp.gblatestversion.p006ui.GBV_CaptionStatusActivity;
import com.music.gbwhatsapp.gblatestversion.p006ui.GBV_DirectChatActivity;
import com.music.gbwhatsapp.gblatestversion.p006ui.GBV_MessActivity;
import com.music.gbwhatsapp.gblatestversion.p006ui.GBV_QuickReplyActivity;
import com.music.gbwhatsapp.gblatestversion.p006ui.GBV_SearchProfileActivity;
import com.music.gbwhatsapp.gblatestversion.p006ui.GBV_TextReapeaterActivity;
import com.music.gbwhatsapp.gblatestversion.p006ui.GBV_TextToEmojiActivity;
import com.music.gbwhatsapp.gblatestversion.p006ui.GBV_WhatsAppUpdaterActivity;
import com.music.gbwhatsapp.gblatestversion.staussaver.Activity.VERSION_StatusActivity;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.CallbackListener;
import com.personal.adsdk.Globals;

import java.io.IOException;
import java.util.ArrayList;

import app.core.DatabaseHelper;

public class GBV_StartActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Assigned in onCreate and used only to route on-screen back taps into onBackPressed.
     */
    private ImageView backButton;

    static {
        new ArrayList<>();
    }

    /**
     * super.onBackPressed is never called, so the activity closes only when the SDK invokes
     * callbackCall and finish runs. This path goes through AdManager with innerClickCount, while
     * the tiles use AdsManager with mainClickCount.
     */
    @Override
    public void onBackPressed() {
        AdManager.getInstance(GBV_StartActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, GBV_StartActivity.this, new CallbackListener() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, "", AdsManager.innerClickCount);
    }

    @Override
    public void onClick(View view) {
        // Each case pairs one tile id with one destination and passes the same mainClickCount. A
        // view id with no case falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.cd1:
                // startActivity sits inside callbackCall, so the destination opens only when the
                // ad step calls back, not when the tile is tapped. The same shape repeats in every
                // case below.
                AdsManager.getInstance(GBV_StartActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, GBV_StartActivity.this, new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(GBV_StartActivity.this, GBV_DirectChatActivity.class));
                    }
                }, "", AdsManager.mainClickCount);
                break;
            case R.id.cd11:
                AdsManager.getInstance(GBV_StartActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, GBV_StartActivity.this, new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(GBV_StartActivity.this, GBV_WhatsAppUpdaterActivity.class));
                    }
                }, "", AdsManager.mainClickCount);
                break;
            case R.id.cd12:
                AdsManager.getInstance(GBV_StartActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, GBV_StartActivity.this, new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(GBV_StartActivity.this, GBV_SearchProfileActivity.class));
                    }
                }, "", AdsManager.mainClickCount);
                break;
            case R.id.cd2:
                AdsManager.getInstance(GBV_StartActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, GBV_StartActivity.this, new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(GBV_StartActivity.this, GBV_BlankMessActivity.class));
                    }
                }, "", AdsManager.mainClickCount);
                break;
            case R.id.cd3:
                AdsManager.getInstance(GBV_StartActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, GBV_StartActivity.this, new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(GBV_StartActivity.this, GBV_MessActivity.class));
                    }
                }, "", AdsManager.mainClickCount);
                break;
            case R.id.cd5:
                AdsManager.getInstance(GBV_StartActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, GBV_StartActivity.this, new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        // This is the one destination taken from the staussaver package rather
                        // than from p006ui. Otherwise it is launched through the same interstitial
                        // step.
                        startActivity(new Intent(GBV_StartActivity.this, VERSION_StatusActivity.class));
                    }
                }, "", AdsManager.mainClickCount);
                break;
            case R.id.cd6:
                AdsManager.getInstance(GBV_StartActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, GBV_StartActivity.this, new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(GBV_StartActivity.this, GBV_QuickReplyActivity.class));
                    }
                }, "", AdsManager.mainClickCount);
                break;
            case R.id.cd7:
                AdsManager.getInstance(GBV_StartActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, GBV_StartActivity.this, new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(GBV_StartActivity.this, GBV_TextToEmojiActivity.class));
                    }
                }, "", AdsManager.mainClickCount);
                break;
            case R.id.cd8:
                AdsManager.getInstance(GBV_StartActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, GBV_StartActivity.this, new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(GBV_StartActivity.this, GBV_TextReapeaterActivity.class));
                    }
                }, "", AdsManager.mainClickCount);
                break;
            case R.id.cd9:
                AdsManager.getInstance(GBV_StartActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, GBV_StartActivity.this, new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(GBV_StartActivity.this, GBV_CaptionStatusActivity.class));
                    }
                }, "", AdsManager.mainClickCount);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because every findViewById below looks up ids inside
        // gbv_home_activity_main.
        setContentView(R.layout.gbv_home_activity_main);
        RelativeLayout rl = findViewById(R.id.rl_anim_header);
        // The header container is handed to an SDK helper with 8 as its last argument.
        // rl_anim_header must exist in this layout, or rl is null when it is passed on.
        Globals.setupQurekaBanner(this,rl,8);

        // Uses index 1 of the banner id array, so that array needs at least two entries or this
        // line throws.
        AdsManager.getInstance(GBV_StartActivity.this).showBannerAd((ViewGroup) findViewById(R.id.native_container1), AdsManager.admobBannerIds[1]);
        // If iv_back is missing from the layout, the setOnClickListener call on the next line
        // throws during creation.
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The database copy runs on every onCreate. An IOException is only printed, so the screen
        // still finishes opening and the tiles are still wired.
        DatabaseHelper db =new DatabaseHelper(GBV_StartActivity.this);
        try {
            db.copyDatabaseFromAssets();
        } catch (IOException e) {
            e.printStackTrace();
        }

        ((ImageView) findViewById(R.id.cd1)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.cd2)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.cd3)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.cd5)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.cd6)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.cd7)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.cd8)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.cd9)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.cd11)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.cd12)).setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The native ad loads here instead of in onCreate, so it reloads every time the user
        // returns from a tool screen. It uses index 2 of the native id array, which therefore
        // needs at least three entries.
        AdsManager.getInstance(this).showNativeAdView(
                (ViewGroup) findViewById(R.id.native_container),
                "EFEBEB", "2",
                AdsManager.admobNativeIds[2], "");
    }
}
