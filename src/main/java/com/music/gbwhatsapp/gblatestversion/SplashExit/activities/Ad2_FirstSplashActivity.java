/*
 * Acts as the first splash screen: continue leads into the onboarding chain after an interstitial,
 * the privacy link opens the policy screen, and back shows an exit dialog. When
 * AdsManager.exitScreen is "1" that dialog is the app's own, otherwise RatingHelper's
 * rate-and-exit dialog. Each onResume preloads interstitials in four ad managers, refills the
 * native ad and registers a connectivity receiver that onPause unregisters, so those two calls
 * must stay paired. The exit path starts the thank-you screen for result code 3, and its OK result
 * finishes this screen as well.
 */
package com.music.gbwhatsapp.gblatestversion.SplashExit.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.music.gbwhatsapp.gblatestversion.R;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.CallbackListener;
import com.personal.adsdk.SecondaryAdManager;
import com.personal.adsdk.TertiaryAdManager;
import app.ratehelper.RatingHelper;

public class Ad2_FirstSplashActivity extends AppCompatActivity implements View.OnClickListener
{
    private Button continueButton;
    private TextView privacyText ;
    /**
     * Replaced with a new instance on every onResume and unregistered in onPause. Since
     * Ad2_NetworkChangeReceiver reacts only to the second splash and more-apps screens, its
     * broadcasts do nothing here.
     */
    private Ad2_NetworkChangeReceiver networkReceiver;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results act. Code 3 is the thank-you screen started from the exit dialog, and
        // setting RESULT_OK before finishing hands that outcome to whatever started this screen.
        if (resultCode == RESULT_OK)
        {
            switch(requestCode)
            {
                case 3:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        // Exactly "1" selects the custom dialog; any other value falls back to
        // RatingHelper.showRateExitDialog.
        if (AdsManager.exitScreen.equals("1"))
        {
            // Full-screen translucent dialog with no title. Because it is not cancelable, back and
            // outside taps do not close it, only the two buttons do.
            final Dialog dialog = new Dialog(Ad2_FirstSplashActivity.this, android.R.style.Theme_Translucent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.ad2_dialog_exit);
            dialog.setCancelable(false);
            TextView no= (TextView) dialog.findViewById(R.id.noBtn);
            TextView yes= (TextView) dialog.findViewById(R.id.yesBtn);

            no.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            yes.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Uses TertiaryAdManager with a click count of 0. The thank-you screen starts
                    // only from the callback, and for a result, so its OK can close this screen.
                    TertiaryAdManager.getInstance(com.music.gbwhatsapp.gblatestversion.SplashExit.activities.Ad2_FirstSplashActivity.this).showInterstitial(R.mipmap.ad_ic_launcher,com.music.gbwhatsapp.gblatestversion.SplashExit.activities.Ad2_FirstSplashActivity.this, new CallbackListener() {
                        @Override
                        public void callbackCall() {
                            Intent i = new Intent(Ad2_FirstSplashActivity.this, com.music.gbwhatsapp.gblatestversion.SplashExit.activities.Ad2_ThankyouActivity.class);
                            startActivityForResult(i,3);
                        }
                    }, "", 0);

                }
            });

            // The native ad is placed into the dialog's own container before the dialog is shown.
            AdsManager.getInstance(this).showNativeAdView((ViewGroup) dialog.findViewById(R.id.native_container),"EFEBEB",
                    "1",AdsManager.admobNativeIds[1],"");


            dialog.show();


        } else {
            RatingHelper.showRateExitDialog(this);
        }
    }
    @Override
    public void onClick(View view)
    {
        // Both the continue button and the privacy text route here through
        // setOnClickListener(this).
        switch (view.getId())
        {
            case R.id.ll_continue:
                // Reset on every continue tap, as well as in onCreate and onResume.
                RatingHelper.rateSkipped = false;
                AdsManager.getInstance(Ad2_FirstSplashActivity.this).showInterstitial(R.mipmap.ad_ic_launcher,Ad2_FirstSplashActivity.this, new CallbackListener() {
                    @Override
                    public void callbackCall()
                    {
                        // Example: extraScreen1 "0", extraScreen2 "0", storage granted but camera
                        // not leads to Ad2_FirstPermissionActivity. With extraScreen1 "1" the
                        // first extra screen opens regardless of permissions.
                        if (!AdsManager.extraScreen1.equals("1"))
                        {
                            Intent i;
                            // Order is the three-page guide when the config's ExtraSceen2 is "1",
                            // then storage and camera, then system permissions, then the second
                            // splash. This screen is not finished here, so back returns to it.
                            if (AdsManager.extraScreen2.equals("1"))
                            {
                                startActivity(new Intent(Ad2_FirstSplashActivity.this, com.music.gbwhatsapp.gblatestversion.SplashExit.Extra.Ad2_ExtraScreen2.class));
                            }
                            else if (!RatingHelper.hasStorageAndCameraPermissions(Ad2_FirstSplashActivity.this))
                            {
                                 i = new Intent(Ad2_FirstSplashActivity.this, Ad2_FirstPermissionActivity.class);
                                startActivity(i);
                            }else
                            {
                                // Reached only when storage and camera are both held. A missing
                                // settings-write or overlay grant then sends the user to
                                // Ad2_SecondPermissionActivity.
                                if (!RatingHelper.hasSystemPermissions(Ad2_FirstSplashActivity.this))
                                {
                                    i = new Intent(Ad2_FirstSplashActivity.this, Ad2_SecondPermissionActivity.class);
                                    startActivity(i);
                                }
                                else
                                {
                                    startActivity(new Intent(Ad2_FirstSplashActivity.this, Ad2_SecondSplashActivity.class));

                                }
                            }



                        } else
                        {
                            startActivity(new Intent(Ad2_FirstSplashActivity.this, com.music.gbwhatsapp.gblatestversion.SplashExit.Extra.Ad2_ExtraScreen1.class));
                        }

                    }

                },"", AdsManager.mainClickCount);
                break;
            case R.id.privacyText:
                startActivity(new Intent(Ad2_FirstSplashActivity.this, com.music.gbwhatsapp.gblatestversion.SplashExit.activities.Ad2_PrivacyPolicyActivity.class));
                break;



        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad2_activity_first_splash);

        // Banner id slot 1 goes into native_container1; the native ad in native_container is
        // filled in onResume.
        AdsManager.getInstance(Ad2_FirstSplashActivity.this).showBannerAd((ViewGroup) findViewById(R.id.native_container1), AdsManager.admobBannerIds[1]);
        RatingHelper.rateSkipped = false;

        continueButton = (Button) findViewById(R.id.ll_continue);
        privacyText = (TextView) findViewById(R.id.privacyText);

        continueButton.setOnClickListener(this);
        privacyText.setOnClickListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Must mirror the registerReceiver call in onResume, which creates the receiver this
        // unregisters.
        unregisterReceiver(networkReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        RatingHelper.rateSkipped = false;
        // Each manager is refreshed with its own interstitial id slot: 1, 2, 4 and 5. AdManager is
        // the one later screens show on back, and TertiaryAdManager the one the exit dialog shows.
        AdsManager.getInstance(this).refreshAds(this, AdsManager.admobInterstitialIds[1],"");
        com.personal.adsdk.AdManager.getInstance(this).refreshAds(this,AdsManager.admobInterstitialIds[2],"");
        SecondaryAdManager.getInstance(this).refreshAds(this, AdsManager.admobInterstitialIds[4],"");
        TertiaryAdManager.getInstance(this).refreshAds(this, AdsManager.admobInterstitialIds[5],"");

        AdsManager.getInstance(this).showNativeAdView((ViewGroup) findViewById(R.id.native_container),"EFEBEB",
                "1",AdsManager.admobNativeIds[1],"");


        // Registered on each resume for connectivity broadcasts and released in onPause.
        networkReceiver = new Ad2_NetworkChangeReceiver(Ad2_FirstSplashActivity.this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

}
