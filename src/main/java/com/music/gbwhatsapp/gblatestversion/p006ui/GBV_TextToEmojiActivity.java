/*
 * Converts typed text to emoji into a preview TextView and shares the preview, not the input, to
 * the com.whatsapp package. Convert rejects empty input and writes toEmoji's result to output.
 * Send requires output to be non-empty, so Convert must run first. Send ships whatever output
 * shows at that moment, even if the input changed since. Back and the toolbar icon both go through
 * an interstitial that finishes the activity, and onResume asks for a native ad each time.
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
import android.widget.TextView;
import android.widget.Toast;

import com.music.gbwhatsapp.gblatestversion.R;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.CallbackListener;
import com.personal.adsdk.Globals;

import androidx.appcompat.app.AppCompatActivity;
import app.ratehelper.RatingHelper;

/**
 * Turns typed text into emoji: letters into letter symbols, digits into keycaps; the result can be
 * shared to WhatsApp.
 */
public class GBV_TextToEmojiActivity extends AppCompatActivity {
    EditText input;
    /**
     * Also serves as the converted state: send checks its length to decide whether a conversion
     * has happened.
     */
    TextView output;

    /**
     * a-z (any case) become regional indicator letters, each followed by a space so that two never
     * join into a flag; 0-9 become keycaps; anything else stays as it is.
     */
    public static String toEmoji(String text) {
        // Works per char, not per code point, so the two surrogate halves of an emoji already in
        // the input each fall to the else branch and are copied in order.
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            // Lowering first lets 'A' and 'a' map to the same symbol; the digit test below uses
            // the original c.
            char l = Character.toLowerCase(c);
            if (l >= 'a' && l <= 'z') {
                // 0x1F1E6 is the regional indicator for a, so the offset selects the letter: 'c'
                // gives 0x1F1E8. appendCodePoint writes it as a surrogate pair. The space means
                // "ab" becomes A, space, B, space, so the result ends in a space.
                sb.appendCodePoint(0x1F1E6 + (l - 'a')).append(' ');
            } else if (c >= '0' && c <= '9') {
                // Digit, then U+FE0F and the combining keycap U+20E3, so "7" becomes three chars.
                sb.append(c).append("\uFE0F\u20E3");
            } else {
                // Spaces, punctuation and every other character are copied unchanged.
                sb.append(c);
            }
        }
        return sb.toString();
    }

    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, this, new CallbackListener() {
            public void callbackCall() {
                GBV_TextToEmojiActivity.this.finish();
            }
        }, "", AdsManager.innerClickCount);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gbv_activity_texttoemoji);
        RatingHelper.showRateDialog(this);
        Globals.setupQurekaBanner(this, (RelativeLayout) findViewById(R.id.rl_anim_header), 8);
        AdsManager.getInstance(this).showBannerAd((ViewGroup) findViewById(R.id.native_container1), AdsManager.admobBannerIds[1]);
        ((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                GBV_TextToEmojiActivity.this.onBackPressed();
            }
        });
        input = (EditText) findViewById(R.id.edt_input);
        output = (TextView) findViewById(R.id.textView);
        ((LinearLayout) findViewById(R.id.btn_convert)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Only the exact empty string is rejected; whitespace-only input passes and
                // converts to itself.
                if (input.getText().toString().equals("")) {
                    Toast.makeText(GBV_TextToEmojiActivity.this, "Please Enter Text", Toast.LENGTH_SHORT).show();
                    return;
                }
                output.setText(toEmoji(input.getText().toString()));
            }
        });
        ((LinearLayout) findViewById(R.id.btn_send)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Any non-empty input converts to non-empty output, so an empty output means
                // Convert has not run yet.
                if (output.getText().length() == 0) {
                    Toast.makeText(GBV_TextToEmojiActivity.this, "Please Convert Text", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // Presence check: a missing package throws NameNotFoundException and lands in
                    // the toast below.
                    getPackageManager().getPackageInfo("com.whatsapp", 0);
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.setPackage("com.whatsapp");
                    intent.putExtra("android.intent.extra.TEXT", output.getText().toString());
                    startActivity(Intent.createChooser(intent, "Share with"));
                } catch (PackageManager.NameNotFoundException unused) {
                    Toast.makeText(GBV_TextToEmojiActivity.this, "WhatsApp not Installed", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    protected void onResume() {
        super.onResume();
        // Uses native slot "2" with admobNativeIds[2], where the other screens shown use slot 1.
        AdsManager.getInstance(this).showNativeAdView((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdsManager.admobNativeIds[2], "");
    }
}
