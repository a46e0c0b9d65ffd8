/*
 * Sends a typed message to a phone number by opening the com.whatsapp app's send link with that
 * number and text. onCreate links the country code picker to the number field so getFullNumber
 * joins the picked code and the typed digits. The chat button checks both fields, asks
 * PackageManager whether com.whatsapp is installed, and then either launches the send link inside
 * that package or shows a dialog that opens its store listing. Back navigation waits for the
 * interstitial ad callback before finishing.
 */
package com.music.gbwhatsapp.gblatestversion.p006ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ratehelper.RatingHelper;
import com.hbb20.CountryCodePicker;
import com.music.gbwhatsapp.gblatestversion.R;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.CallbackListener;
import com.personal.adsdk.Globals;

public class GBV_DirectChatActivity extends AppCompatActivity {
    private ImageView backButton;
    LinearLayout chatButton;
    CountryCodePicker countryCodePicker;
    public EditText messageInput;
    EditText numberInput;

    /**
     * Builds a title-less, cancelable dialog from gbv_whtsapp_diloge, full width and as tall as
     * its content; its inst view is the only action wired here.
     */
    public void showInstallDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.gbv_whtsapp_diloge);
        dialog.setCancelable(true);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(17);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCancelable(true);
        dialog.show();
        ((TextView) dialog.findViewById(R.id.inst)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the store listing with a plain VIEW intent not tied to any package, then
                // closes the dialog.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp"));
                GBV_DirectChatActivity.this.startActivity(intent);
                dialog.cancel();
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishing happens only inside callbackCall, so the screen stays until the ad manager
        // reports back.
        AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, this, new CallbackListener() {
            @Override
            public void callbackCall() {
                GBV_DirectChatActivity.this.finish();
            }
        }, "", AdsManager.innerClickCount);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.gbv_activity_directchat);
        RatingHelper.showRateDialog(this);
        Globals.setupQurekaBanner(this, (RelativeLayout) findViewById(R.id.rl_anim_header), 8);
        AdsManager.getInstance(this).showBannerAd((ViewGroup) findViewById(R.id.native_container1), AdsManager.admobBannerIds[1]);
        ImageView imageView = (ImageView) findViewById(R.id.back);
        this.backButton = imageView;
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GBV_DirectChatActivity.this.onBackPressed();
            }
        });
        this.chatButton = (LinearLayout) findViewById(R.id.btn_Chat);
        this.numberInput = (EditText) findViewById(R.id.etNum);
        this.messageInput = (EditText) findViewById(R.id.edt_input);
        CountryCodePicker countryCodePicker = (CountryCodePicker) findViewById(R.id.ccp);
        this.countryCodePicker = countryCodePicker;
        // Registering the number field lets the picker build getFullNumber from the selected
        // country code followed by these digits; for example, code 91 and digits 12345 give
        // 9112345.
        countryCodePicker.registerCarrierNumberEditText(this.numberInput);
        this.chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApplicationInfo applicationInfo;
                // The number is checked before the message, so with both fields blank only the
                // number toast appears. Both checks compare with "" exactly, so input made only of
                // spaces passes.
                if (GBV_DirectChatActivity.this.numberInput.getText().toString().equals("")) {
                    Toast.makeText(GBV_DirectChatActivity.this, "Please Enter number", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (GBV_DirectChatActivity.this.messageInput.getText().toString().equals("")) {
                    Toast.makeText(GBV_DirectChatActivity.this, "Please Enter Message", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // getApplicationInfo throws NameNotFoundException when the package is not
                    // installed; the catch turns that into null so a single branch below handles
                    // it.
                    applicationInfo = GBV_DirectChatActivity.this.getPackageManager().getApplicationInfo("com.whatsapp", 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    applicationInfo = null;
                }
                if (applicationInfo == null) {
                    GBV_DirectChatActivity.this.showInstallDialog();
                    return;
                }
                // Uri.encode percent-escapes the message so spaces and & cannot split the query;
                // for example, "hi & bye" becomes "hi%20%26%20bye".
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://api.whatsapp.com/send?phone=" + GBV_DirectChatActivity.this.countryCodePicker.getFullNumber() + "&text=" + Uri.encode(GBV_DirectChatActivity.this.messageInput.getText().toString())));
                // setPackage limits the intent to com.whatsapp, so the link opens in that app
                // rather than in whatever else handles the address.
                intent.setPackage("com.whatsapp");
                GBV_DirectChatActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The native ad is requested again on every resume.
        AdsManager.getInstance(this).showNativeAdView((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "1", AdsManager.admobNativeIds[1], "");
    }
}
