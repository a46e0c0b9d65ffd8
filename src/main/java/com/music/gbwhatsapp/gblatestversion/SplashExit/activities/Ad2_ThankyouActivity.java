/*
 * Shows a closing screen with rate and share buttons, a native ad and a blog banner, plus a yes/no
 * choice. "No" goes through an interstitial, reopens Ad2_SecondSplashActivity and finishes this
 * screen. "Yes" sets RESULT_OK and calls finishAffinity. Back is ignored, so these buttons are the
 * only way out.
 */
package com.music.gbwhatsapp.gblatestversion.SplashExit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.music.gbwhatsapp.gblatestversion.R;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.CallbackListener;
import com.personal.adsdk.Globals;
import share.ShareHelper;

public class Ad2_ThankyouActivity extends AppCompatActivity implements View.OnClickListener{

    private ImageView rt_bt, st_bt, no_bt, yes_bt;

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features are requested before super.onCreate and setContentView, the order that
        // requestWindowFeature needs.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.ad2_activity_thankyou);

        CardView Lv = findViewById(R.id.cv_bottom);
        // The bottom card slides in from below when the layout first appears.
        Lv.setAnimation(AnimationUtils.loadAnimation(Ad2_ThankyouActivity.this, R.anim.s_slide_bottom_to_top));
        rt_bt = findViewById(R.id.iv_rate);
        st_bt = findViewById(R.id.iv_share);
        rt_bt.setOnClickListener(this);
        st_bt.setOnClickListener(this);

        no_bt = findViewById(R.id.ty_no);
        yes_bt = findViewById(R.id.ty_yes);

        no_bt.setOnClickListener(this);
        yes_bt.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, with background "E9E9E9", style "3" and native id index 3.
        AdsManager.getInstance(this).showNativeAdView((ViewGroup) findViewById(R.id.native_container), "E9E9E9", "3",AdsManager.admobNativeIds[3], "");
        // The blog banner is set up again on each resume, after the native ad request.
        Globals.setupBlogBanner(this, (RelativeLayout) findViewById(R.id.rl_anim_glb), 4, 8);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_rate:
                ShareHelper.rateApp(this);

                break;

            case R.id.iv_share:
                ShareHelper.shareApp(this);
                break;

            case R.id.ty_no:
                AdsManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, this, new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        Intent i = new Intent(Ad2_ThankyouActivity.this, Ad2_SecondSplashActivity.class);
                        startActivity(i);
                        finish();
                    }
                }, "", AdsManager.mainClickCount);
                break;

            case R.id.ty_yes:
                // The first splash started this screen for result 3 and closes on RESULT_OK.
                setResult(RESULT_OK);
                // finishAffinity closes this activity and every activity directly below it in the
                // task that shares its affinity.
                finishAffinity();
                break;
        }
    }
}
