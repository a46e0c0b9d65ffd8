/*
 * Shows a screen for two special grants, modifying system settings and drawing over other apps,
 * which are checked and requested through RatingHelper. It repaints the rows in onCreate and again
 * in onActivityResult, after the user returns from a settings page. The next label appears once
 * both grants are held. Tapping it shows an AdsManager interstitial, then opens the second splash
 * and finishes. Back shows an AdManager interstitial and finishes in its callback.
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

public class Ad2_SecondPermissionActivity extends AppCompatActivity
{
    private TextView permissionText,permissionNextText, manageSettingsText, overlayText;
    private ImageView manageSettingsIcon, overlayIcon;

    /**
     * One-way painting: a row already marked "Allowed" stays so, and the next label is only ever
     * made visible.
     */
    private void updatePermissionStatus()
    {
        if (RatingHelper.canWriteSettings(Ad2_SecondPermissionActivity.this))
        {
            manageSettingsText.setText("Allowed");
            manageSettingsText.setTextColor(getResources().getColor(R.color.graytext));
            manageSettingsIcon.setImageDrawable(getResources().getDrawable(R.drawable.ad2_bt_true));
        }
        if (RatingHelper.canDrawOverlays(Ad2_SecondPermissionActivity.this))
        {
            overlayText.setText("Allowed");
            overlayText.setTextColor(getResources().getColor(R.color.graytext));
            overlayIcon.setImageDrawable(getResources().getDrawable(R.drawable.ad2_bt_true));
        }

        if (RatingHelper.hasSystemPermissions(Ad2_SecondPermissionActivity.this))
        {
            permissionNextText.setVisibility(View.VISIBLE);
        }

    }
    private void setListeners()
    {
        permissionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Requests both grants in one call with code 1234, the same code the per-row
                // requests use. onActivityResult repaints without checking it.
                RatingHelper.requestSystemPermissions(Ad2_SecondPermissionActivity.this, 1234);
            }
        });
        permissionNextText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                AdsManager.getInstance(Ad2_SecondPermissionActivity.this).showInterstitial(R.mipmap.ad_ic_launcher,com.music.gbwhatsapp.gblatestversion.SplashExit.activities.Ad2_SecondPermissionActivity.this, new CallbackListener() {
                    @Override
                    public void callbackCall()
                    {
                        // Runs only in the interstitial callback. Finishing drops this screen so
                        // back from the second splash does not return here.
                        Intent i = new Intent(Ad2_SecondPermissionActivity.this, com.music.gbwhatsapp.gblatestversion.SplashExit.activities.Ad2_SecondSplashActivity.class);
                        startActivity(i);
                        finish();
                    }
                },"",AdsManager.mainClickCount);

            }
        });
        manageSettingsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap requests only while the row reads "allow" in any case. After
                // updatePermissionStatus writes "Allowed", lower-casing gives "allowed", which
                // does not match, so granted rows ignore taps.
                if (manageSettingsText.getText().toString().toLowerCase().equals("allow"))
                {
                    RatingHelper.requestWriteSettingsPermission(Ad2_SecondPermissionActivity.this, 1234);
                }
            }
        });
        overlayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (overlayText.getText().toString().toLowerCase().equals("allow"))
                {
                    RatingHelper.requestOverlayPermission(Ad2_SecondPermissionActivity.this, 1234);
                }
            }
        });

    }

    /**
     * Must run before setListeners and updatePermissionStatus, which both use these fields.
     */
    private void initView()
    {
        permissionText = (TextView)findViewById(R.id.tv_permission);
        permissionNextText = (TextView)findViewById(R.id.tv_permission_next);
        manageSettingsIcon = (ImageView) findViewById(R.id.iv_manage_settings_permission);
        manageSettingsText = (TextView) findViewById(R.id.tv_manage_settings_permission);
        overlayIcon = (ImageView) findViewById(R.id.iv_manage_overlay_permission);
        overlayText = (TextView) findViewById(R.id.tv_manage_overlay_permission);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Repaints whatever the requestCode or resultCode, because both checks read live state
        // from RatingHelper.
        updatePermissionStatus();
    }

    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher,com.music.gbwhatsapp.gblatestversion.SplashExit.activities.Ad2_SecondPermissionActivity.this,new CallbackListener() {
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
        setContentView(R.layout.ad2_activity_second_permission);
        // Banner id slot 1 fills native_container1, while onResume fills native_container with
        // native ad slot 2.
        AdsManager.getInstance(Ad2_SecondPermissionActivity.this).showBannerAd((ViewGroup) findViewById(R.id.native_container1), AdsManager.admobBannerIds[1]);
        initView();
        setListeners();
        // Painting after binding lets a user who already holds both grants see the next label at
        // once.
        updatePermissionStatus();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requested again on every resume, including each return from a settings page.
        AdsManager.getInstance(this).showNativeAdView((ViewGroup) findViewById(R.id.native_container),"EFEBEB","2",AdsManager.admobNativeIds[2],"");

    }
}
