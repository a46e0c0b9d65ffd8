/*
 * Runs a three-page guide where each page pairs a Lottie animation from animations with the
 * caption from texts at the same index, with a dots indicator bound to the pager. currentPage is
 * updated only in onPageSelected, and the left and right arrows read it to pick the neighbouring
 * page, keeping the arrows and the pager in step. On page 2 the right arrow is swapped for a start
 * button, which shows an interstitial and then routes by permission state. Back shows an
 * interstitial and finishes from its callback.
 */
package com.music.gbwhatsapp.gblatestversion.SplashExit.Extra;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.ratehelper.RatingHelper;

import com.music.gbwhatsapp.gblatestversion.R;
import com.music.gbwhatsapp.gblatestversion.SplashExit.activities.Ad2_FirstPermissionActivity;
import com.music.gbwhatsapp.gblatestversion.SplashExit.activities.Ad2_SecondPermissionActivity;
import com.music.gbwhatsapp.gblatestversion.SplashExit.activities.Ad2_SecondSplashActivity;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.CallbackListener;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public class Ad2_ExtraScreen2 extends AppCompatActivity {
    private ViewPager viewPager;
    private IntroPagerAdapter adapter;
    private DotsIndicator dotsIndicator;
    private ImageView btnLeft;
    private ImageView btnRight;
    private ImageView btnStart;
    /**
     * Parallel to texts by index; the adapter takes its page count from this array, so texts needs
     * at least as many entries.
     */
    int[] animations = new int[]{R.raw.ad2_extre3gif, R.raw.ad2_extre4gif, R.raw.ad2_extre5gif};
    String[] texts = new String[]{"Download all videos from popular social webs. Fast video downloader.", "Story saver, status saver app with 20+ tools.", "Download instagram reels, videos, photos in one click."};
    /**
     * Starts at 0 to match setCurrentItem(0) below, since no selection event fires for the initial
     * page.
     */
    private int currentPage = 0;

    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, Ad2_ExtraScreen2.this, new CallbackListener() {
            @Override
            public void callbackCall() {
                finish();

            }
        }, "", AdsManager.innerClickCount);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad2_activity_extrascreen2);
        AdsManager.getInstance(this).showBannerAd((ViewGroup) findViewById(R.id.native_container1), AdsManager.admobBannerIds[1]);
        this.viewPager = (ViewPager) findViewById(R.id.innerguidePager);
        this.dotsIndicator = (DotsIndicator) findViewById(R.id.dots_indicator);
        this.btnLeft = (ImageView) findViewById(R.id.leftBack);
        this.btnRight = (ImageView) findViewById(R.id.rightBack);
        this.btnRight.setImageResource(R.drawable.ad2_rback1);
        this.btnStart = (ImageView) findViewById(R.id.startBtn);
        this.adapter = new IntroPagerAdapter(this, this.animations, this.texts);
        this.viewPager.setAdapter(this.adapter);
        this.viewPager.setCurrentItem(0);
        // Bound after the adapter is set, so the indicator draws one dot per adapter page.
        this.dotsIndicator.setViewPager(this.viewPager);
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Worked paths: page 0 clears the left icon, and page 1 sets the left arrow; both
                // then fall through to the shared tail that shows the right arrow and hides start.
                // Page 2 shows the left arrow, hides the right one, shows start, and returns
                // before that tail runs.
                currentPage = position;
                if (currentPage == 0) {
                    // Resource id 0 clears the image, so the left arrow is blank on the first
                    // page, where its click does nothing.
                    btnLeft.setImageResource(0);
                } else if (currentPage != 1) {
                    if (currentPage == 2) {
                        btnLeft.setImageResource(R.drawable.ad2_lback1);
                        btnRight.setVisibility(View.GONE);
                        btnStart.setVisibility(View.VISIBLE);
                    }
                    return;
                } else {
                    btnLeft.setImageResource(R.drawable.ad2_lback1);
                }
                // Shared by pages 0 and 1; it undoes page 2's swap when the user swipes back.
                btnRight.setImageResource(R.drawable.ad2_rback1);
                btnRight.setVisibility(View.VISIBLE);
                btnStart.setVisibility(View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        this.btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Left moves one page back; on page 0 there is nowhere to go.
                if (currentPage == 0) {
                    return;
                }
                if (currentPage == 1) {
                    viewPager.setCurrentItem(0);
                } else if (currentPage == 2) {
                    viewPager.setCurrentItem(1);
                }
            }
        });
        this.btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Right moves one page forward; on page 2 it does nothing, and there it is hidden
                // anyway.
                if (currentPage == 0) {
                    viewPager.setCurrentItem(1);
                } else if (currentPage == 1) {
                    viewPager.setCurrentItem(2);
                }
            }
        });
        this.btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdsManager.getInstance(Ad2_ExtraScreen2.this).showInterstitial(R.mipmap.ad_ic_launcher, Ad2_ExtraScreen2.this, new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        Intent intent;
                        // Same routing order as the continue screen: storage and camera
                        // permissions first, then the system permission check.
                        if (!RatingHelper.hasStorageAndCameraPermissions(Ad2_ExtraScreen2.this)) {
                            intent = new Intent(Ad2_ExtraScreen2.this, Ad2_FirstPermissionActivity.class);
                        } else if (RatingHelper.hasSystemPermissions(Ad2_ExtraScreen2.this)) {
                            startActivity(new Intent(Ad2_ExtraScreen2.this, Ad2_SecondSplashActivity.class));
                            // This branch returns before finish, so the guide stays in the back
                            // stack, while the two permission branches finish it.
                            return;
                        } else {
                            intent = new Intent(Ad2_ExtraScreen2.this, Ad2_SecondPermissionActivity.class);
                        }
                        startActivity(intent);
                        finish();
                    }
                }, "", AdsManager.mainClickCount);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloaded on every resume, using index 2 of the native id array.
        AdsManager.getInstance(this).showNativeAdView((ViewGroup) findViewById(R.id.native_container),
                "EFEBEB", "2", AdsManager.admobNativeIds[2], "");
    }

}
