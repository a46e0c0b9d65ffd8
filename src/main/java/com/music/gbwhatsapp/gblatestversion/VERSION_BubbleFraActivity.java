/*
 * Screen that shows a banner ad on create and a native ad on each resume. It has three buttons.
 * Back finishes only after an interstitial callback. Info opens VERSION_HelpActivity after an
 * interstitial using mainClickCount. The floating button opens
 * VERSION_FloatingStylishOpenShortCutActivity right away, with no ad.
 */
package com.music.gbwhatsapp.gblatestversion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.music.gbwhatsapp.gblatestversion.floating.stylish.VERSION_FloatingStylishOpenShortCutActivity;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.CallbackListener;

public class VERSION_BubbleFraActivity extends AppCompatActivity {
  private ImageView backButton;

  ImageView infoButton;
  /**
   * The activity finishes only inside the interstitial callback, counted against innerClickCount.
   */
  public void onBackPressed() {
 AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, VERSION_BubbleFraActivity.this, new CallbackListener() {
      @Override
      public void callbackCall() {
        finish();
      }
    }, "", AdsManager.innerClickCount);
  }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_fragment_bubble);
        // Uses banner id index 1, so admobBannerIds must hold at least two entries.
        AdsManager.getInstance(this).showBannerAd((ViewGroup) findViewById(R.id.native_container1), AdsManager.admobBannerIds[1]);
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar back icon goes through the same ad-then-finish path as the system
                // back key.
                VERSION_BubbleFraActivity.this.onBackPressed();
            }
        });

        infoButton = (ImageView) findViewById(R.id.info);
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdsManager.getInstance(VERSION_BubbleFraActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, VERSION_BubbleFraActivity.this, new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        Intent intent = new Intent(VERSION_BubbleFraActivity.this, VERSION_HelpActivity.class);
                        VERSION_BubbleFraActivity.this.startActivity(intent);
                    }
                }, "", AdsManager.mainClickCount);
            }
        });

        AppCompatButton floatingStylish = (AppCompatButton) findViewById(R.id.floatingbutton);
        floatingStylish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent inflaterActivity = new Intent(VERSION_BubbleFraActivity.this, VERSION_FloatingStylishOpenShortCutActivity.class);
                VERSION_BubbleFraActivity.this.startActivity(inflaterActivity);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so a new native ad request is made every time the screen comes
        // back, with native id index 1.
        AdsManager.getInstance(this).showNativeAdView((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "1", AdsManager.admobNativeIds[1], "");
    }

}
