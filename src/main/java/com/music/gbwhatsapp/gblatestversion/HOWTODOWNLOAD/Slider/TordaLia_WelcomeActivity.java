/*
 * Runs a full-screen introduction of four slides in a ViewPager, with a row of dots, skipButton
 * stepping back, nextButton stepping forward and gotItButton on the last slide. onCreate builds
 * the layout list, draws the first dots, attaches SlidePagerAdapter and the page listener, then
 * wires the buttons. Each button moves by an offset from the current item and finishes the
 * activity once the target index reaches the slide count. The page listener redraws the dots and
 * switches button visibility by comparing the position to the slide count. Ads are placed through
 * the AdsManager, AdManager and Globals calls in onCreate, onResume and onBackPressed.
 */
package com.music.gbwhatsapp.gblatestversion.HOWTODOWNLOAD.Slider;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.music.gbwhatsapp.gblatestversion.R;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.CallbackListener;
import com.personal.adsdk.Globals;

public class TordaLia_WelcomeActivity extends AppCompatActivity {
    private ViewPager viewPager;
    private SlidePagerAdapter adapter;
    private LinearLayout dotsLayout;
    private TextView[] dots;
    private ImageView backButton, skipButton;
    private int[] layouts;
    ImageView nextButton, gotItButton;
    @Override
    public void onBackPressed() {
        // Back does not finish the activity directly: finish runs only inside the callback passed
        // to showInterstitial, so the screen stays open until that callback is invoked.
        AdManager.getInstance(TordaLia_WelcomeActivity.this).showInterstitial(R.mipmap.ad_ic_launcher,TordaLia_WelcomeActivity.this, new CallbackListener() {
            @Override
            public void callbackCall() {
                finish();

            }
        },"", AdsManager.innerClickCount);
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            addDots(position);
            // With four layouts, page 3 shows gotItButton and hides nextButton. Page 1 only shows
            // skipButton, and page 0 only hides it. Page 2 takes the last branch, which brings
            // nextButton back and hides gotItButton, so going back from page 3 to page 2 restores
            // the normal buttons.
            if (position == layouts.length - 1) {
                gotItButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.GONE);
                skipButton.setVisibility(View.VISIBLE);
            } else if (position == layouts.length - 3) {
                skipButton.setVisibility(View.VISIBLE);
            } else if (position == layouts.length - 4) {
                skipButton.setVisibility(View.INVISIBLE);
            } else {
                gotItButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.VISIBLE);
                skipButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    /**
     * Rebuilds every dot on each call. All dots get the inactive color at index currentPage, then
     * the current dot gets the active color at that index, so both color arrays need at least one
     * entry per slide. For page 2 of 4, four dots get colorsInactive[2] and dot 2 gets
     * colorsActive[2].
     */
    private void addDots(int currentPage) {
        dots = new TextView[layouts.length];

        int[] colorsActive = getResources().getIntArray(R.array.array_dot_active);
        int[] colorsInactive = getResources().getIntArray(R.array.array_dot_inactive);

        // Clearing first keeps the row at one dot per slide instead of adding a new set on every
        // page change.
        dotsLayout.removeAllViews();

        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("\t\u2022"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(colorsInactive[currentPage]);
            dotsLayout.addView(dots[i]);
        }

        if (dots.length > 0)
            dots[currentPage].setTextColor(colorsActive[currentPage]);
    }

    private void setStatusBarTransparent() {
        // The status bar color and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS exist from API 21, so older
        // devices keep their default bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    private int getNextIndex(int i) {
        // i is the offset from the current page: -1 for skipButton, +1 for nextButton and
        // gotItButton.
        return viewPager.getCurrentItem() + i;
    }

    private void exitActivity() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must be called before setContentView, so the window is set up
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        new WelcomePrefs(this);

        if (Build.VERSION.SDK_INT >= 21) {
            // Lets content lay out behind the status bar, which setStatusBarTransparent then makes
            // see-through.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        }

        setContentView(R.layout.tordalia_activity_welcome);
        Globals.setupQurekaBanner(TordaLia_WelcomeActivity.this, (RelativeLayout) findViewById(R.id.rl_anim_header), 4);
        AdsManager.getInstance(this).showBannerAd((ViewGroup) findViewById(R.id.native_container1), AdsManager.admobBannerIds[1]);
        backButton = findViewById(R.id.iv_back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        viewPager = findViewById(R.id.view_pager);
        dotsLayout = findViewById(R.id.layoutDots);
        skipButton = findViewById(R.id.btn_skip);
        nextButton = findViewById(R.id.btn_next);
        gotItButton = findViewById(R.id.gotIt);
        // The order and count of these slides set the page indices the page listener checks, so
        // adding or removing a slide shifts which page gets which button state.
        layouts = new int[]{R.layout.tordalia_welcome_slide1, R.layout.tordalia_welcome_slide2, R.layout.hddownloadwelcome_slide3, R.layout.tordalia_welcome_slide4};

        // The page listener is added after setAdapter and does not fire for the starting page, so
        // the dots for page 0 are drawn here.
        addDots(0);
        setStatusBarTransparent();
        adapter = new SlidePagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(pageChangeListener);

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back one slide; on page 1 this gives 0.
                int i = getNextIndex(-1);
                if (i < layouts.length) {
                    viewPager.setCurrentItem(i);
                } else {
                    exitActivity();
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Advances on pages 0 to 2. nextButton is hidden on page 3, so gotItButton takes
                // the last step.
                int i = getNextIndex(1);
                if (i < layouts.length) {
                    viewPager.setCurrentItem(i);
                } else {
                    exitActivity();
                }
            }
        });

        gotItButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the last page 3 + 1 = 4 is not below the slide count, so the activity
                // finishes.
                int i = getNextIndex(1);
                if (i < layouts.length) {
                    viewPager.setCurrentItem(i);
                } else {
                    exitActivity();
                }
            }
        });
    }

    public class SlidePagerAdapter extends PagerAdapter {
        private LayoutInflater inflater;

        @Override
        public int getCount() {
            return layouts.length;
        }

        @Override
        public boolean isViewFromObject(View v, Object obj) {
            return v == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int pos) {
            // The inflated slide is added to the container and returned as the page key, which
            // isViewFromObject compares by identity.
            inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(layouts[pos], container, false);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int pos, Object obj) {
            container.removeView((View) obj);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ViewGroup showNativeAdBanner = findViewById(R.id.native_container);
        // Runs on every resume, so the native ad is requested again each time the screen returns
        // to the foreground, while the banner is set up only once in onCreate.
        AdsManager.getInstance(this).showNativeAdView(showNativeAdBanner, "EFEBEB", "2", AdsManager.admobNativeIds[2], "");
    }
}
