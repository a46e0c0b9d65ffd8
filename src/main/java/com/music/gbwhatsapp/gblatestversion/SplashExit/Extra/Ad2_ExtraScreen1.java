/*
 * Shows a single continue screen, with a banner ad loaded once in onCreate and a native ad loaded
 * on each resume. Tapping continue shows an interstitial, and its callback routes by permission
 * state: missing storage or camera permission opens the first permission screen, granted system
 * permissions open the second splash, and anything else opens the second permission screen. Back
 * shows an interstitial and finishes from its callback, while continue leaves this screen in
 * place.
 */
package com.music.gbwhatsapp.gblatestversion.SplashExit.Extra;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import app.ratehelper.RatingHelper;

import com.music.gbwhatsapp.gblatestversion.R;
import com.music.gbwhatsapp.gblatestversion.SplashExit.activities.Ad2_FirstPermissionActivity;
import com.music.gbwhatsapp.gblatestversion.SplashExit.activities.Ad2_SecondPermissionActivity;
import com.music.gbwhatsapp.gblatestversion.SplashExit.activities.Ad2_SecondSplashActivity;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.CallbackListener;

public class Ad2_ExtraScreen1 extends AppCompatActivity implements View.OnClickListener {
    private Button continueButton;

    @Override
    public void onBackPressed() {
        // finish is called only from the callback, after the ad manager returns control;
        // innerClickCount is passed through.
        AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, Ad2_ExtraScreen1.this, new CallbackListener() {
            @Override
            public void callbackCall() {
                finish();

            }
        }, "", AdsManager.innerClickCount);
    }


    // After the interstitial, opens the first screen whose permissions are still missing.
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_continue) {
            // Unlike back, this interstitial is given mainClickCount, and its callback does not
            // finish this activity.
            AdsManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, this, new CallbackListener() {
                @Override
                public void callbackCall() {
                    Intent intent;
                    // The storage and camera check runs first, so the system permission check is
                    // reached only once both are granted.
                    if (!RatingHelper.hasStorageAndCameraPermissions(Ad2_ExtraScreen1.this)) {
                        intent = new Intent(Ad2_ExtraScreen1.this, Ad2_FirstPermissionActivity.class);
                    } else if (RatingHelper.hasSystemPermissions(Ad2_ExtraScreen1.this)) {
                        startActivity(new Intent(Ad2_ExtraScreen1.this, Ad2_SecondSplashActivity.class));
                        return;
                    } else {
                        intent = new Intent(Ad2_ExtraScreen1.this, Ad2_SecondPermissionActivity.class);
                    }
                    startActivity(intent);
                }
            }, "", AdsManager.mainClickCount);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad2_activity_extrascreen1);
        // The banner goes into native_container1 once at creation, while native_container is
        // filled on every resume.
        AdsManager.getInstance(this).showBannerAd((ViewGroup) findViewById(R.id.native_container1), AdsManager.admobBannerIds[1]);
        this.continueButton = (Button) findViewById(R.id.ll_continue);
        this.continueButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Requested again on every resume, using index 1 of the native id array.
        AdsManager.getInstance(this).showNativeAdView((ViewGroup) findViewById(R.id.native_container),
                "EFEBEB", "1", AdsManager.admobNativeIds[1], "");
    }

}
