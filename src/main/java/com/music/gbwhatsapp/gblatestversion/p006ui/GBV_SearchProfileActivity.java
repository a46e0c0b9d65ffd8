/*
 * Opens a chat link for a phone number entered with a country code picker. The number field is
 * registered with the CountryCodePicker, and getFullNumber supplies the number used in the link.
 * Pressing chat builds a send URL ending in that number and starts a VIEW intent for it. Ads and
 * the rate dialog are set up in onCreate, and back goes through the interstitial before finishing.
 */
package com.music.gbwhatsapp.gblatestversion.p006ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.hbb20.CountryCodePicker;
import com.music.gbwhatsapp.gblatestversion.R;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.CallbackListener;
import com.personal.adsdk.Globals;

import androidx.appcompat.app.AppCompatActivity;
import app.ratehelper.RatingHelper;

public class GBV_SearchProfileActivity extends AppCompatActivity {
    LinearLayout chatButton;
    /**
     * Kept as a field so the click handler can read the full number from it.
     */
    CountryCodePicker countryPicker;
    EditText numberInput;

    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, this, new CallbackListener() {
            public void callbackCall() {
                GBV_SearchProfileActivity.this.finish();
            }
        }, "", AdsManager.innerClickCount);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gbv_activity_searchprofile);

        //rateus dialog
        RatingHelper.showRateDialog(this);

        //header anim ads
        Globals.setupQurekaBanner(this, (RelativeLayout) findViewById(R.id.rl_anim_header), 8);

        //banner adsView
        AdsManager.getInstance(this).showBannerAd((ViewGroup) findViewById(R.id.native_container1),AdsManager.admobBannerIds[1]);

        ((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                GBV_SearchProfileActivity.this.onBackPressed();
            }
        });
        this.chatButton = (LinearLayout) findViewById(R.id.btn_Chat);
        this.numberInput = (EditText) findViewById(R.id.etNum);
        CountryCodePicker codePicker = (CountryCodePicker) findViewById(R.id.ccp);
        this.countryPicker = codePicker;
        // Links the picker to the typed digits that getFullNumber later reads.
        codePicker.registerCarrierNumberEditText(this.numberInput);
        this.chatButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Only an exactly empty field is refused; any other text goes on to build the URL
                // without further checks.
                if (GBV_SearchProfileActivity.this.numberInput.getText().toString().equals("")) {
                    Toast.makeText(GBV_SearchProfileActivity.this, "Please Enter Number", Toast.LENGTH_SHORT).show();
                } else {
                    // The number is appended after phone= as returned, and the VIEW intent leaves
                    // it to whichever app handles that URL.
                    GBV_SearchProfileActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://api.whatsapp.com/send?phone=" + GBV_SearchProfileActivity.this.countryPicker.getFullNumber())));
                }
            }
        });
    }

    protected void onResume() {
        super.onResume();
        // The native ad is requested again on every resume, into native_container with slot index
        // 1.
        AdsManager.getInstance(this).showNativeAdView((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "1", AdsManager.admobNativeIds[1],"");
    }
}
