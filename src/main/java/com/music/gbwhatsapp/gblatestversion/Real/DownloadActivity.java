/*
 * Hosts the DownloadFragment file list in a screen framed by ads. onCreate sets the layout, a
 * header banner and a bottom banner, wires the back icon and puts the fragment into frameLayout,
 * while onResume fills the native ad slot. Both the back key and the back icon pass through an
 * interstitial before the activity finishes.
 */
package com.music.gbwhatsapp.gblatestversion.Real;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.music.gbwhatsapp.gblatestversion.R;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.CallbackListener;
import com.personal.adsdk.Globals;

public class DownloadActivity extends AppCompatActivity {

    private ImageView backButton;

    @Override
    public void onBackPressed() {

        // finish runs only inside the callback, so the activity stays open until the ad library
        // calls callbackCall.
        AdManager.getInstance(DownloadActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, DownloadActivity.this, new CallbackListener() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, "", AdsManager.innerClickCount);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);

        Globals.setupQurekaBanner(DownloadActivity.this, (RelativeLayout) findViewById(R.id.rl_anim_header), 4);

        AdsManager.getInstance(DownloadActivity.this).showBannerAd((ViewGroup) findViewById(R.id.native_container1), AdsManager.admobBannerIds[1]);

        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the back-key path so the icon also goes through the interstitial.
                onBackPressed();
            }
        });

        DownloadFragment fragment = new DownloadFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in frameLayout, so a recreated activity ends up
        // with one fresh DownloadFragment.
        transaction.replace(R.id.frameLayout, fragment);
        transaction.commit();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Placed in onResume, so the native ad is requested again each time the screen returns to
        // the foreground.
        AdsManager.getInstance(DownloadActivity.this).showNativeAdView((ViewGroup) findViewById(R.id.native_container), "EFEBEB",
                "1", AdsManager.admobNativeIds[1], "");
    }
}
