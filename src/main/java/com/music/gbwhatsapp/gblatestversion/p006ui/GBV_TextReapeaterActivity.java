/*
 * Repeats a piece of text a chosen number of times and lets the user copy or share the result.
 * onClickG builds the output through TextRepeater.repeat, onClickR clears every field, and onclick
 * copies the output to the clipboard or sends it to the com.whatsapp package. These three handlers
 * take a View, are not attached anywhere in this class, and all use the views bound at the end of
 * onCreate.
 */
package com.music.gbwhatsapp.gblatestversion.p006ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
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
import textutil.TextRepeater;

public class GBV_TextReapeaterActivity extends AppCompatActivity {
    /**
     * Bound in onCreate; the handlers read this and the three fields below without null checks.
     */
    EditText dataInput;
    EditText limitInput;
    CheckBox newLineCheck;
    TextView outputView;

    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, this, new CallbackListener() {
            public void callbackCall() {
                GBV_TextReapeaterActivity.this.finish();
            }
        }, "", AdsManager.innerClickCount);
    }

    /**
     * Any exception from parsing the limit or from repeat is caught and shown as one toast; for
     * example an empty or non-numeric limit such as "abc" makes parseInt throw
     * NumberFormatException.
     */
    public void onClickG(View view) {
        try {
            // The checkbox changes only the fourth argument to repeat; the other flags and the
            // trailing empty string are the same in both calls.
            if (this.newLineCheck.isChecked()) {
                this.outputView.setText(TextRepeater.repeat(this.dataInput.getText().toString(), Integer.parseInt(this.limitInput.getText().toString()), true, true, false, ""));
            } else {
                this.outputView.setText(TextRepeater.repeat(this.dataInput.getText().toString(), Integer.parseInt(this.limitInput.getText().toString()), true, false, false, ""));
            }
        } catch (Exception unused) {
            Toast.makeText(this, "Please Enter All Requirement", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns all four views to their empty state, including unchecking the new-line box.
     */
    public void onClickR(View view) {
        this.dataInput.setText("");
        this.limitInput.setText("");
        this.newLineCheck.setChecked(false);
        this.outputView.setText("");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gbv_activity_textreapeater);

        //rateus dialog
        RatingHelper.showRateDialog(this);

        //header anim ads
        Globals.setupQurekaBanner(this, (RelativeLayout) findViewById(R.id.rl_anim_header), 8);

        getPackageManager();
        ((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                GBV_TextReapeaterActivity.this.onBackPressed();
            }
        });

        this.dataInput = (EditText) findViewById(R.id.editText_data);
        this.limitInput = (EditText) findViewById(R.id.editText_limit);
        this.newLineCheck = (CheckBox) findViewById(R.id.newLine);
        this.outputView = (TextView) findViewById(R.id.textView);
    }

    protected void onResume() {
        super.onResume();
        AdsManager.getInstance(this).showNativeAdView((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdsManager.admobNativeIds[2],"");
    }

    /**
     * str starts as the copy message, and the share branch switches it to the not-installed
     * message before trying. A successful share returns early, so the final toast shows either the
     * copy confirmation or the missing-package notice. Views with any other id return without a
     * toast.
     */
    public void onclick(View view) {
        String str = "Copied to clipboard";
        if (view.getId() == R.id.button_copy) {
            ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setText(this.outputView.getText());
        } else if (view.getId() == R.id.button_share) {
            PackageManager packageManager = getPackageManager();
            str = "WhatsApp not Installed";
            try {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                // Existence check only: a missing package throws, leaves the try, and reaches the
                // toast with the not-installed message.
                packageManager.getPackageInfo("com.whatsapp", 0);
                intent.setPackage("com.whatsapp");
                intent.putExtra("android.intent.extra.TEXT", this.outputView.getText().toString());
                startActivity(Intent.createChooser(intent, "Share with"));
                return;
            } catch (PackageManager.NameNotFoundException unused) {
            }
        } else {
            return;
        }
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }
}
