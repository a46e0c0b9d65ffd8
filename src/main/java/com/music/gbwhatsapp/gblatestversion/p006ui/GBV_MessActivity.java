/*
 * Lets the user type a text message and hand it to the com.whatsapp app through a share chooser,
 * with ad and rating views set up around the screen. onCreate wires the header arrow to the same
 * ad-gated back handling as the system back key, and the send button copies the input into message
 * before calling shareToWhatsApp. shareToWhatsApp checks that the package exists first, so a
 * missing app ends in a toast instead of a started intent.
 */
package com.music.gbwhatsapp.gblatestversion.p006ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.music.gbwhatsapp.gblatestversion.R;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.CallbackListener;
import com.personal.adsdk.Globals;

import androidx.appcompat.app.AppCompatActivity;
import app.ratehelper.RatingHelper;

public class GBV_MessActivity extends AppCompatActivity {
    /**
     * Bound in onCreate and read only when the send button is pressed.
     */
    EditText input;
    /**
     * Holds the text last sent, copied from input just before sharing.
     */
    String message;

    @Override
    public void onBackPressed() {
        // Back does not call super; the activity closes only when the ad manager invokes the
        // callback below, so the screen stays open until then.
        AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, this, new CallbackListener() {
            public void callbackCall() {
                GBV_MessActivity.this.finish();
            }
        }, "", AdsManager.innerClickCount);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gbv_activity_mess);

        //rateus dialog
        RatingHelper.showRateDialog(this);

        //header anim ads
        Globals.setupQurekaBanner(this, (RelativeLayout) findViewById(R.id.rl_anim_header), 8);

        //banner adsView
        AdsManager.getInstance(this).showBannerAd((ViewGroup) findViewById(R.id.native_container1),AdsManager.admobBannerIds[1]);

        //top back button click
        ((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Routes through onBackPressed so the arrow gets the same ad step as the system
                // back key.
                GBV_MessActivity.this.onBackPressed();
            }
        });

        input = (EditText) findViewById(R.id.edt_input);
        ((LinearLayout) findViewById(R.id.btn_send)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Only an exactly empty string is rejected; input made of spaces passes and is
                // shared as typed.
                if (input.getText().toString().equals("")) {
                    Toast.makeText(GBV_MessActivity.this, "Please Enter Message", Toast.LENGTH_SHORT).show();
                    return;
                }
                GBV_MessActivity gBV_MessActivity = GBV_MessActivity.this;
                gBV_MessActivity.message = gBV_MessActivity.input.getText().toString();
                // Text read from the field is never null, and the empty case already returned, so
                // this test holds on each press that reaches it.
                if (GBV_MessActivity.this.message != null && GBV_MessActivity.this.message.length() != 0) {
                    GBV_MessActivity gBV_MessActivity2 = GBV_MessActivity.this;
                    gBV_MessActivity2.shareToWhatsApp(gBV_MessActivity2.message);
                }
            }
        });
    }

    public void shareToWhatsApp(String str) {
        PackageManager packageManager = getPackageManager();
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            // Used only as an existence check: getPackageInfo throws NameNotFoundException when
            // the package is absent, which jumps to the toast before setPackage or startActivity
            // run.
            packageManager.getPackageInfo("com.whatsapp", 0);
            intent.setPackage("com.whatsapp");
            intent.putExtra("android.intent.extra.TEXT", str);
            startActivity(Intent.createChooser(intent, "Share with"));
        } catch (PackageManager.NameNotFoundException unused) {
            Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_LONG).show();
        }
    }

    protected void onResume() {
        super.onResume();
        // The native ad is requested again on every resume, into native_container with slot index
        // 1.
        AdsManager.getInstance(this).showNativeAdView((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "1", AdsManager.admobNativeIds[1],"");
    }
}
