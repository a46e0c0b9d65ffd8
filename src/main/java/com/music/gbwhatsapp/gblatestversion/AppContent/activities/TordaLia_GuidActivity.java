/*
 * Runs an onboarding pager built for four pages, indices 0 to 3, with dot indicators, back, next
 * and got-it buttons, and banner, native and interstitial ads. Opening it sets isLogin to true in
 * the checkbox preferences. Tapping got it sets firsttime to false in MyPreference and moves to
 * MainActivity1 through the interstitial's callback. The scroll listener writes the page index
 * into position and the back and next buttons read it, while on page 3 the arrows give way to the
 * got-it button.
 */
package com.music.gbwhatsapp.gblatestversion.AppContent.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.music.gbwhatsapp.gblatestversion.AppContent.Adapters.TordaLia_mageAdapter;
import com.music.gbwhatsapp.gblatestversion.R;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.CallbackListener;

public class TordaLia_GuidActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView iv_back, iv_next;
    TextView iv_gotit;
    ViewPager viewPager;
    private LinearLayout llPagerDots;
    private ImageView[] ivArrayDotsPager;
    /**
     * Current page index, starting at page 0, written on each scroll callback and read by back and
     * next.
     */
    int position = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityguidee);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Fills native_container1 with a banner using the second admob banner id.
        AdsManager.getInstance(this).showBannerAd((ViewGroup) findViewById(R.id.native_container1),
                AdsManager.admobBannerIds[1]);
        // Written on every launch, before any button is tapped; commit() writes synchronously.
        SharedPreferences.Editor editor = this.getSharedPreferences("checkbox",
                TordaLia_GuidActivity.MODE_PRIVATE).edit();
        editor.putBoolean("isLogin", true);
        editor.commit();
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_next = (ImageView) findViewById(R.id.iv_next);
        iv_gotit = (TextView) findViewById(R.id.iv_gotit);
        iv_back.setOnClickListener(this);
        iv_next.setOnClickListener(this);
        iv_gotit.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        llPagerDots = findViewById(R.id.pager_dots);
        TordaLia_mageAdapter mWormDotsIndicator = new TordaLia_mageAdapter(this);
        viewPager.setAdapter(mWormDotsIndicator);
        // The dots must exist before the next line marks index 0 as selected, or the array would
        // still be null.
        setupPagerIndidcatorDots();
        ivArrayDotsPager[0].setImageResource(R.drawable.page_indicator_selected);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a drag onPageScrolled reports the page at the left edge, so position can
                // trail by one until the scroll settles.
                TordaLia_GuidActivity.this.position = position;
                // Index 3 is the last page, where only got it shows; on pages 0 to 2 the arrows
                // show and got it is hidden but keeps its space.
                if (position == 3) {
                    iv_gotit.setVisibility(View.VISIBLE);
                    iv_back.setVisibility(View.INVISIBLE);
                    iv_next.setVisibility(View.INVISIBLE);
                } else {
                    iv_gotit.setVisibility(View.INVISIBLE);
                    iv_back.setVisibility(View.VISIBLE);
                    iv_next.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Clears all four dots, then highlights the selected one, so position must stay
                // below 4, the dot count.
                for (int i = 0; i < ivArrayDotsPager.length; i++) {
                    ivArrayDotsPager[i].setImageResource(R.drawable.page_indicator_unselected);
                }
                ivArrayDotsPager[position].setImageResource(R.drawable.page_indicator_selected);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
    /**
     * Builds four dots, one for each page from 0 to 3, each with 5-pixel side margins, and adds
     * them to pager_dots.
     */
    private void setupPagerIndidcatorDots() {
        ivArrayDotsPager = new ImageView[4];
        for (int i = 0; i < ivArrayDotsPager.length; i++) {
            ivArrayDotsPager[i] = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(5, 0, 5, 0);
            ivArrayDotsPager[i].setLayoutParams(params);
            ivArrayDotsPager[i].setImageResource(R.drawable.page_indicator_unselected);
            // Tapping a dot only sets its alpha to 1; it does not change the page.
            ivArrayDotsPager[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setAlpha((float) 1);
                }
            });
            llPagerDots.addView(ivArrayDotsPager[i]);
            // Keeps the dot row drawn above its sibling views.
            llPagerDots.bringToFront();
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_gotit:
                // Marks the first run as done in MyPreference, a different preferences file from
                // the checkbox one written in onCreate.
                SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPreference", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putBoolean("firsttime", false);
                editor.commit();
                // Navigation runs only inside the callback given to showInterstitial, which also
                // receives AdsManager.innerClickCount.
                AdManager.getInstance(TordaLia_GuidActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, TordaLia_GuidActivity.this, new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        Intent intent =
                                new Intent(TordaLia_GuidActivity.this, MainActivity1.class);
                        // CLEAR_TOP closes activities above an existing MainActivity1 in the task,
                        // and finish() takes this guide off the back stack.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                }, "", AdsManager.innerClickCount);
                break;
            case R.id.iv_back:
                // Back and next keep the index within 0 to 3; for example, next on page 3 does
                // nothing.
                if (position > 0) {
                    viewPager.setCurrentItem(position - 1);
                }
                break;

            case R.id.iv_next:
                if (position < 3) {
                    viewPager.setCurrentItem(position + 1);
                }

                break;

        }
    }

    @Override
    public void onBackPressed() {

        AdManager.getInstance(TordaLia_GuidActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, TordaLia_GuidActivity.this, new CallbackListener() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, "", AdsManager.innerClickCount);

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Loads a native ad into native_container on each resume with the third admob native id;
        // the other string arguments go straight to AdsManager.
        AdsManager.getInstance(this).showNativeAdView((ViewGroup) findViewById(R.id.native_container)
                , "EFEBEB", "2", AdsManager.admobNativeIds[2], "");
    }
}
