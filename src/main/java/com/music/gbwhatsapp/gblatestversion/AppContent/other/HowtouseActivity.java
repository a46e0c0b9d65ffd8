/*
 * Shows a four-step how-to screen whose images and captions depend on the static
 * MainActivity1.value, surrounded by banner and native ads. onCreate sets up the banners, binds
 * the views, then picks one of four init methods. onResume calls for a native ad on every return
 * to the foreground. Both the back key and the on-screen back icon go through onBackPressed, which
 * closes the screen only inside the interstitial callback.
 */
package com.music.gbwhatsapp.gblatestversion.AppContent.other;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.music.gbwhatsapp.gblatestversion.AppContent.activities.MainActivity1;
import com.music.gbwhatsapp.gblatestversion.R;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.CallbackListener;
import com.personal.adsdk.Globals;

public class HowtouseActivity extends AppCompatActivity {
    private ImageView backBtn;
    @Override
    public void onBackPressed() {
        // finish runs only from callbackCall, so the screen stays open until AdManager invokes
        // that callback. The empty string and AdsManager.innerClickCount are passed through as
        // they are.
        AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher,this, new CallbackListener() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, "", AdsManager.innerClickCount);
    }

    /**
     * These are null until onCreate binds them, so the init methods must run after the
     * findViewById calls.
     */
    public LinearLayout LLHowToLayout;
    public ImageView imHowto1;
    public ImageView imHowto2;
    public ImageView imHowto3;
    public ImageView imHowto4;

    public TextView tvHowTo1;
    public TextView tvHowTo2;
    public TextView tvHowTo3;
    public TextView tvHowTo4;
    private ImageView iv_back;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_how_to);
        Globals.setupQurekaBanner(this, findViewById(R.id.rl_anim_header), 4);

        AdsManager.getInstance(this).showBannerAd( findViewById(R.id.native_container1),AdsManager.admobBannerIds[1]);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        // The back icon reuses onBackPressed, so it also passes through the interstitial before
        // closing.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        LLHowToLayout = (LinearLayout) findViewById(R.id.LLHowToLayout);
        imHowto1 = (ImageView) findViewById(R.id.im_howto1);
        imHowto2 = (ImageView) findViewById(R.id.im_howto2);
        imHowto3 = (ImageView) findViewById(R.id.im_howto3);
        imHowto4 = (ImageView) findViewById(R.id.im_howto4);
        tvHowTo1 = (TextView) findViewById(R.id.tvHowTo1);
        tvHowTo2 = (TextView) findViewById(R.id.tvHowTo2);
        tvHowTo3 = (TextView) findViewById(R.id.tvHowTo3);
        tvHowTo4 = (TextView) findViewById(R.id.tvHowTo4);

        // Read once, at creation: 1 picks fb, 2 INSTA, 3 twitter and 4 tiktok. Any other value
        // runs no init method, so the views keep what the layout defines.
        int type = MainActivity1.value;

        if (type == 1){
            initViewsfb();
        }else if (type == 2){
            initViewsINSTA();
        }else if (type == 3){
            initViewstwitter();
        }else if (type == 4){
            initViewstiktok();
        }

    }

    /**
     * Each init method loads its four drawables in order into imHowto1 to imHowto4 and sets text
     * only on tvHowTo1 and tvHowTo3. tvHowTo2 and tvHowTo4 keep their layout text.
     */
    private void initViewsINSTA() {
        Glide.with(this).load(R.drawable.insta1).into(imHowto1);
        Glide.with(this).load(R.drawable.insta2).into(imHowto2);
        Glide.with(this).load(R.drawable.insta3).into(imHowto3);
        Glide.with(this).load(R.drawable.insta4).into(imHowto4);
        tvHowTo1.setText(getResources().getString(R.string.opn_insta));
        tvHowTo3.setText(getResources().getString(R.string.opn_insta));
    }
    private void initViewsfb() {
        Glide.with(this).load(R.drawable.fb1).into(imHowto1);
        Glide.with(this).load(R.drawable.fb2).into(imHowto2);
        Glide.with(this).load(R.drawable.fb3).into(imHowto3);
        Glide.with(this).load(R.drawable.fb4).into(imHowto4);
        tvHowTo1.setText(getResources().getString(R.string.opn_fb));
        tvHowTo3.setText(getResources().getString(R.string.copy_video_link_frm_fb));
    }
    private void initViewstwitter() {
        Glide.with(this).load(R.drawable.tw1).into(imHowto1);
        Glide.with(this).load(R.drawable.tw2).into(imHowto2);
        Glide.with(this).load(R.drawable.tw3).into(imHowto3);
        Glide.with(this).load(R.drawable.tw4).into(imHowto4);
        tvHowTo1.setText(getResources().getString(R.string.open_twitter));
        tvHowTo3.setText(getResources().getString(R.string.open_twitter));
    }
    private void initViewstiktok() {
        Glide.with(this).load(R.drawable.tt1).into(imHowto1);
        Glide.with(this).load(R.drawable.tt2).into(imHowto2);
        Glide.with(this).load(R.drawable.tt3).into(imHowto3);
        Glide.with(this).load(R.drawable.tt4).into(imHowto4);
        tvHowTo1.setText(getResources().getString(R.string.open_tiktok));
        tvHowTo3.setText(getResources().getString(R.string.open_tiktok));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so showNativeAdView is called again each time
        // the screen comes back, with index 1 of admobNativeIds.
        AdsManager.getInstance(HowtouseActivity.this).showNativeAdView(((ViewGroup) findViewById(R.id.native_container)), "EFEBEB", "1", AdsManager.admobNativeIds[1], "");
    }
}
