/*
 * Builds a message of N lines, each holding the single BLANK character and joined by newlines, and
 * offers it to the com.whatsapp package through a share chooser. The send button parses the typed
 * count and shows a toast for anything non-numeric or below 1. Otherwise it builds the text and
 * passes it to shareToWhatsApp. Back, from the system or the toolbar icon, goes through an
 * interstitial whose callback finishes the activity, and onResume asks for a native ad each time
 * the screen returns.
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

/**
 * Sends a message that shows as blank: the typed number of lines of an invisible character.
 */
public class GBV_BlankMessActivity extends AppCompatActivity {
    /** Hangul filler: shown as empty space, but not trimmed away as whitespace. */
    static final String BLANK = "\u3164";
    /**
     * Holds the line count as text; assigned in onCreate before any click can read it.
     */
    EditText input;

    @Override
    public void onBackPressed() {
        // The activity finishes only inside callbackCall, so closing waits on the ad flow; until
        // that callback runs the screen stays open.
        AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, this, new CallbackListener() {
            public void callbackCall() {
                GBV_BlankMessActivity.this.finish();
            }
        }, "", AdsManager.innerClickCount);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gbv_activity_blankmess);
        RatingHelper.showRateDialog(this);
        Globals.setupQurekaBanner(this, (RelativeLayout) findViewById(R.id.rl_anim_header), 8);
        AdsManager.getInstance(this).showBannerAd((ViewGroup) findViewById(R.id.native_container1), AdsManager.admobBannerIds[1]);
        ((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Sends the icon through onBackPressed so it takes the same interstitial path as
                // the system back key.
                GBV_BlankMessActivity.this.onBackPressed();
            }
        });
        input = (EditText) findViewById(R.id.edt_input);
        ((LinearLayout) findViewById(R.id.btn_send)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int lines;
                try {
                    // Empty text, letters and values past the int range all throw
                    // NumberFormatException and become 0, which the check below rejects; "-3"
                    // parses but is rejected the same way.
                    lines = Integer.parseInt(input.getText().toString());
                } catch (NumberFormatException e) {
                    lines = 0;
                }
                if (lines < 1) {
                    Toast.makeText(GBV_BlankMessActivity.this, "Please Enter Number", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // Starting with one BLANK and adding "\n" plus BLANK lines-1 times gives
                    // exactly that many lines: for 3 the text is BLANK, newline, BLANK, newline,
                    // BLANK, which is 5 chars.
                    StringBuilder message = new StringBuilder(BLANK);
                    for (int i = 1; i < lines; i++) {
                        message.append('\n').append(BLANK);
                    }
                    shareToWhatsApp(message.toString());
                } catch (OutOfMemoryError | RuntimeException e) {
                    // A very large count can exhaust memory while the builder grows; catching
                    // OutOfMemoryError here turns that into a toast.
                    Toast.makeText(GBV_BlankMessActivity.this, "Number is too large", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sends plain text to the WhatsApp package only; a toast when it is not installed.
     */
    public void shareToWhatsApp(String str) {
        try {
            // Used as a presence check: a missing package throws NameNotFoundException, which is
            // the only path to the not-installed toast.
            getPackageManager().getPackageInfo("com.whatsapp", 0);
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            // setPackage limits the intent to that one package, so the chooser lists only its
            // share targets.
            intent.setPackage("com.whatsapp");
            intent.putExtra("android.intent.extra.TEXT", str);
            startActivity(Intent.createChooser(intent, "Share with"));
        } catch (PackageManager.NameNotFoundException unused) {
            Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_LONG).show();
        }
    }

    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only at creation, so the native ad is requested again each
        // time the screen comes back.
        AdsManager.getInstance(this).showNativeAdView((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "1", AdsManager.admobNativeIds[1], "");
    }
}
