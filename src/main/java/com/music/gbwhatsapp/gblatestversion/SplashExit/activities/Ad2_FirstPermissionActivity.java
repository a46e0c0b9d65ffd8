/*
 * Shows a screen where the user grants storage and camera permissions through RatingHelper, then
 * moves on after an interstitial ad. onCreate binds the views, attaches the click handlers and
 * paints the current grant state. onRequestPermissionsResult repaints that state after each system
 * dialog, so the next label appears once both permissions are held. Next shows an AdsManager
 * interstitial and, in its callback, opens either the system-permission screen or the second
 * splash, then finishes this screen.
 */
package com.music.gbwhatsapp.gblatestversion.SplashExit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.music.gbwhatsapp.gblatestversion.R;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.CallbackListener;
import app.ratehelper.RatingHelper;

public class Ad2_FirstPermissionActivity extends AppCompatActivity
{
    private TextView permissionText,permissionNextText, storagePermissionText, cameraPermissionText;
    private ImageView storagePermissionIcon, cameraPermissionIcon;

    /**
     * Only moves rows toward the granted look: a row already reading "Allowed" is never reset, and
     * the next label is shown but never hidden again. Calling it again just repeats the same
     * changes.
     */
    private void updatePermissionStatus()
    {
        if (RatingHelper.hasStoragePermissions(Ad2_FirstPermissionActivity.this))
        {
            storagePermissionText.setText("Allowed");
            storagePermissionText.setTextColor(getResources().getColor(R.color.graytext));
            storagePermissionIcon.setImageDrawable(getResources().getDrawable(R.drawable.ad2_bt_true));
        }
        if (RatingHelper.hasCameraPermission(Ad2_FirstPermissionActivity.this))
        {
            cameraPermissionText.setText("Allowed");
            cameraPermissionText.setTextColor(getResources().getColor(R.color.graytext));
            cameraPermissionIcon.setImageDrawable(getResources().getDrawable(R.drawable.ad2_bt_true));
        }

        // The next label depends on RatingHelper's combined check, not on the two row checks
        // above.
        if (RatingHelper.hasStorageAndCameraPermissions(Ad2_FirstPermissionActivity.this))
        {
            permissionNextText.setVisibility(View.VISIBLE);
        }

    }

    private void setListeners()
    {
        // Asks for both permissions in one call with request code 1234, the same code every
        // request on this screen uses. onRequestPermissionsResult repaints without looking at the
        // code.
        permissionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                RatingHelper.requestStorageAndCameraPermissions(com.music.gbwhatsapp.gblatestversion.SplashExit.activities.Ad2_FirstPermissionActivity.this, 1234);
            }
        });
        permissionNextText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Navigation happens inside the ad callback, so the next screen opens only when
                // the interstitial flow reports back. AdsManager.mainClickCount is passed straight
                // through to the ad library.
                AdsManager.getInstance(com.music.gbwhatsapp.gblatestversion.SplashExit.activities.Ad2_FirstPermissionActivity.this).showInterstitial(R.mipmap.ad_ic_launcher,com.music.gbwhatsapp.gblatestversion.SplashExit.activities.Ad2_FirstPermissionActivity.this, new CallbackListener() {
                    @Override
                    public void callbackCall()
                    {
                        Intent i;
                        // Example: with storage and camera granted but settings-write or overlay
                        // still missing, this opens Ad2_SecondPermissionActivity; with everything
                        // held it skips to the second splash.
                        if (!RatingHelper.hasSystemPermissions(Ad2_FirstPermissionActivity.this))
                        {
                            i = new Intent(Ad2_FirstPermissionActivity.this, com.music.gbwhatsapp.gblatestversion.SplashExit.activities.Ad2_SecondPermissionActivity.class);
                        } else {
                             i = new Intent(Ad2_FirstPermissionActivity.this, com.music.gbwhatsapp.gblatestversion.SplashExit.activities.Ad2_SecondSplashActivity.class);
                        }
                        startActivity(i);
                        // Finishing removes this screen from the back stack, so back on the next
                        // screen does not return here.
                        finish();
                    }
                },"",AdsManager.mainClickCount);

            }
        });
        storagePermissionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap requests only while the row reads "allow" in any case. Once
                // updatePermissionStatus sets "Allowed", its lower-case form "allowed" no longer
                // matches, so a granted row ignores taps.
                if (storagePermissionText.getText().toString().toLowerCase().equals("allow"))
                {
                    RatingHelper.requestStoragePermissions(com.music.gbwhatsapp.gblatestversion.SplashExit.activities.Ad2_FirstPermissionActivity.this, 1234);
                }
            }
        });
        cameraPermissionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cameraPermissionText.getText().toString().toLowerCase().equals("allow"))
                {
                    RatingHelper.requestCameraPermission(com.music.gbwhatsapp.gblatestversion.SplashExit.activities.Ad2_FirstPermissionActivity.this, 1234);
                }
            }
        });

    }

    /**
     * Must run before setListeners and updatePermissionStatus, which both dereference these
     * fields.
     */
    private void initView()
    {
        permissionText = (TextView)findViewById(R.id.tv_permission);
        permissionNextText = (TextView)findViewById(R.id.tv_permission_next);
        storagePermissionIcon = (ImageView) findViewById(R.id.iv_storagepermission);
        storagePermissionText = (TextView) findViewById(R.id.tv_storagepermission);
        cameraPermissionIcon = (ImageView) findViewById(R.id.iv_camerapermission);
        cameraPermissionText = (TextView) findViewById(R.id.tv_camerapermission);

    }

    @Override
    public void onBackPressed() {
        // Back uses AdManager rather than AdsManager, with innerClickCount. The screen closes only
        // from inside the callback.
        AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher,com.music.gbwhatsapp.gblatestversion.SplashExit.activities.Ad2_FirstPermissionActivity.this,new CallbackListener() {
            @Override
            public void callbackCall() {
                finish();
            }
        },"", AdsManager.innerClickCount);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad2_activity_first_permission);
        // The banner goes into native_container1 using banner id slot 1, while onResume fills
        // native_container with a native ad.
        AdsManager.getInstance(this).showBannerAd((ViewGroup) findViewById(R.id.native_container1), AdsManager.admobBannerIds[1]);

        initView();
        setListeners();
        // Painting last means a user who already granted both permissions sees the next label
        // immediately.
        updatePermissionStatus();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Repaints regardless of requestCode or grantResults, because updatePermissionStatus reads
        // live permission state through RatingHelper.
        updatePermissionStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the native ad is requested again after returning from a
        // permission dialog or another screen.
        AdsManager.getInstance(this).showNativeAdView((ViewGroup) findViewById(R.id.native_container),"EFEBEB","2",AdsManager.admobNativeIds[2],"");

    }
}
