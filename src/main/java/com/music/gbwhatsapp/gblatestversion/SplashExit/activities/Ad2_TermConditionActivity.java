/*
 * Shows a terms screen. Two texts each carry a clickable Privacy Policy span that opens
 * Ad2_PrivacyPolicyActivity, and an agree button saves the checkbox state under the
 * "TermCondition" preference. initView must run before setupContent, because setupContent uses
 * every view that initView finds. The checkbox starts checked and switches which of tv_agree and
 * tv_notagree is visible, and tapping tv_notagree does nothing. Agreeing goes through an
 * interstitial, and only its callback saves the preference and opens Ad2_FirstSplashActivity.
 */
package com.music.gbwhatsapp.gblatestversion.SplashExit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.music.gbwhatsapp.gblatestversion.R;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.CallbackListener;
import app.ratehelper.RatingHelper;

public class Ad2_TermConditionActivity extends AppCompatActivity {

    private TextView tv1, tv2;
    private TextView tv_agree;
    private TextView tv_notagree;
    private CheckBox cb_agree1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad2_activity_term_condition);
        initView();
        setupContent();


    }

    private void setupContent() {
        // Privacy Policy link for tv1
        Spannable spannable1 = Spannable.Factory.getInstance().newSpannable("For more information, please refer to our Privacy Policy.");
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(Ad2_TermConditionActivity.this, Ad2_PrivacyPolicyActivity.class));
            }
        };
        // Offsets 42 to 57 cover "Privacy Policy." including the period: the 42-character prefix
        // "For more information, please refer to our " comes before it, and 57 is the full length.
        // Any change to the text needs new offsets.
        spannable1.setSpan(clickableSpan1, 42, 57, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps never reach the ClickableSpan.
        tv1.setMovementMethod(LinkMovementMethod.getInstance());
        tv1.setText(spannable1);


        // Privacy Policy link for tv2
        Spannable spannable2 = Spannable.Factory.getInstance().newSpannable("I've read and agree to Privacy Policy");
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(Ad2_TermConditionActivity.this, Ad2_PrivacyPolicyActivity.class));
            }
        };
        spannable2.setSpan(clickableSpan2, 23, 37, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv2.setMovementMethod(LinkMovementMethod.getInstance());
        tv2.setText(spannable2);


        tv_notagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                return;
            }
        });

        // setChecked runs before the listener is attached, so this call does not trigger it; the
        // first visibility of tv_agree and tv_notagree comes from the layout.
        cb_agree1.setChecked(true);
        cb_agree1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tv_agree.setVisibility(View.VISIBLE);
                    tv_notagree.setVisibility(View.GONE);
                } else {
                    tv_agree.setVisibility(View.GONE);
                    tv_notagree.setVisibility(View.VISIBLE);
                }
            }
        });

        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes mainClickCount; nothing is saved and no navigation happens until the ad
                // SDK calls callbackCall.
                AdsManager.getInstance(Ad2_TermConditionActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, Ad2_TermConditionActivity.this, new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        // tv_agree is visible only while the box is checked, so the value saved
                        // here is normally true. If the box is unchecked by the time the callback
                        // runs, false is saved and the checkbox plays the ad2_shake animation
                        // instead of navigating.
                        RatingHelper.setBooleanPref(Ad2_TermConditionActivity.this, cb_agree1.isChecked(), "TermCondition");
                        if (RatingHelper.getBooleanPref(Ad2_TermConditionActivity.this, "TermCondition")) {
                            Intent intent = new Intent(Ad2_TermConditionActivity.this, Ad2_FirstSplashActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            if (!RatingHelper.getBooleanPref(Ad2_TermConditionActivity.this, "TermCondition")) {
                                Animation animShake = AnimationUtils.loadAnimation(Ad2_TermConditionActivity.this, R.anim.ad2_shake);
                                cb_agree1.startAnimation(animShake);
                            }
                        }
                    }
                }, "", AdsManager.mainClickCount);
            }
        });
    }

    private void initView() {
        // Fills the view fields that setupContent relies on; a missing id here would cause a
        // NullPointerException there.
        cb_agree1 = findViewById(R.id.cb_check1);
        tv_agree = findViewById(R.id.tv_agree);
        tv_notagree = findViewById(R.id.tv_notagree);
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
    }

    @Override
    public void onBackPressed() {
        // Closes the screen only from the ad callback, using AdManager with the inner click
        // counter.
        AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, Ad2_TermConditionActivity.this, new CallbackListener() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, "", AdsManager.innerClickCount);
    }
}
