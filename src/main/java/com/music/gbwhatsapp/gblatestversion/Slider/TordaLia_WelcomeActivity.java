/*
 * Runs a full-screen, four-slide welcome pager with a row of bullet dots, a skip button, a next
 * button, a final got-it button and ad views. onCreate fills layouts, which sets the adapter's
 * page count, the number of dots and the page indexes that onPageSelected compares against. Each
 * page change redraws the dots and toggles which buttons are visible. Next and got-it advance one
 * page and call finish once the index would pass the last slide, while skip steps back one page.
 * The back arrow and the system back key both show an interstitial and finish only from its
 * callback.
 */
package com.music.gbwhatsapp.gblatestversion.Slider;

import android.content.Context;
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
    private SlidePagerAdapter pagerAdapter;
    private LinearLayout dotsLayout;
    private ImageView btnSkip, btnBack;
    ImageView btnNext, btnGotIt;
    /**
     * Rebuilt on every call to addDots, one TextView per slide, so its length always matches
     * layouts.
     */
    private TextView[] dots;
    /**
     * Slide layout ids, assigned in onCreate before addDots and the adapter read them; its length
     * drives the page count, the dot count and every position check.
     */
    private int[] layouts;

    /**
     * Inflates one slide per page from layouts and uses the inflated view itself as the page key,
     * which is why isViewFromObject compares by identity.
     */
    public class SlidePagerAdapter extends PagerAdapter {
        private LayoutInflater inflater;

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added and returned for this position.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return TordaLia_WelcomeActivity.this.layouts.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The inflater is looked up again on every call, so the field always holds the most
            // recent one.
            this.inflater = (LayoutInflater) TordaLia_WelcomeActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot is false so the slide's own root is returned and then added to the
            // container exactly once by the next line.
            View view = this.inflater.inflate(TordaLia_WelcomeActivity.this.layouts[position], container, false);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View v, Object obj) {
            return v == obj;
        }
    }


    /**
     * Only onPageSelected acts; scroll progress and scroll state changes are ignored.
     */
    ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int i) {
            TordaLia_WelcomeActivity.this.addDots(i);
            // With four slides the branches map to pages like this: page 3 (length-1) shows got-it
            // and hides next, page 1 (length-3) shows skip, page 0 (length-4) hides skip, and page
            // 2 falls to the last branch.
            if (i == TordaLia_WelcomeActivity.this.layouts.length - 1) {
                TordaLia_WelcomeActivity.this.btnGotIt.setVisibility(View.VISIBLE);
                TordaLia_WelcomeActivity.this.btnNext.setVisibility(View.GONE);
                TordaLia_WelcomeActivity.this.btnSkip.setVisibility(View.VISIBLE);
            } else if (i == TordaLia_WelcomeActivity.this.layouts.length - 3) {
                TordaLia_WelcomeActivity.this.btnSkip.setVisibility(View.VISIBLE);
                TordaLia_WelcomeActivity.this.btnSkip.setVisibility(View.VISIBLE);
            } else if (i == TordaLia_WelcomeActivity.this.layouts.length - 4) {
                TordaLia_WelcomeActivity.this.btnSkip.setVisibility(View.INVISIBLE);
            } else {
                // Restores next and hides got-it, so swiping back from the last slide returns the
                // normal buttons.
                TordaLia_WelcomeActivity.this.btnGotIt.setVisibility(View.GONE);
                TordaLia_WelcomeActivity.this.btnNext.setVisibility(View.VISIBLE);
                TordaLia_WelcomeActivity.this.btnSkip.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Clears the container and adds one bullet per slide in the inactive colour for the current
     * page, then recolours the current dot with that page's active colour. Both colour arrays are
     * indexed by page, so each needs at least layouts.length entries.
     */
    private void addDots(int currentPage) {
        this.dots = new TextView[this.layouts.length];
        int[] colorsActive = getResources().getIntArray(R.array.array_dot_active);
        int[] colorsInactive = getResources().getIntArray(R.array.array_dot_inactive);
        this.dotsLayout.removeAllViews();
        for (int i = 0; i < this.dots.length; i++) {
            this.dots[i] = new TextView(this);
            // Each dot is a tab followed by a bullet character, rendered through Html.fromHtml.
            this.dots[i].setText(Html.fromHtml("\t\u2022"));
            this.dots[i].setTextSize(35.0f);
            this.dots[i].setTextColor(colorsInactive[currentPage]);
            this.dotsLayout.addView(this.dots[i]);
        }
        // Guards the recolouring step so an empty layouts array does not index an empty dots
        // array.
        if (this.dots.length > 0) {
            this.dots[currentPage].setTextColor(colorsActive[currentPage]);
        }
    }

    private void setTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= 21) {
            Window w = getWindow();
            // Adds the window flag whose bit is Integer.MIN_VALUE, the top bit, and then sets the
            // status bar colour to 0, which is fully transparent.
            w.addFlags(Integer.MIN_VALUE);
            w.setStatusBarColor(0);
        }
    }

    /**
     * Returns the pager's current item plus the given delta, with no bounds check. For example, on
     * page 2 a delta of +1 gives 3 and -1 gives 1; callers compare the result with layouts.length.
     */
    private int getOffsetPosition(int position) {
        return this.viewPager.getCurrentItem() + position;
    }

    private void closeScreen() {
        finish();
    }

    // Shows the back-press ad, then closes the screen.
    @Override
    public void onBackPressed() {
        // finish runs only inside the callback, so the screen stays open until the ad manager
        // invokes it; AdsManager.innerClickCount is passed straight through.
        AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, TordaLia_WelcomeActivity.this, new CallbackListener() {
            @Override
            public void callbackCall() {
                finish();

            }
        }, "", AdsManager.innerClickCount);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView is called.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        new WelcomePrefs(this);
        if (Build.VERSION.SDK_INT >= 21) {
            // These flags let the content lay out behind the status bar, which the transparent
            // status bar set later makes visible.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        setContentView(R.layout.tordalia_activity_welcome);
        Globals.setupQurekaBanner(TordaLia_WelcomeActivity.this, (RelativeLayout) findViewById(R.id.rl_anim_header), 4);

        btnBack = (ImageView) findViewById(R.id.iv_back);
        // The on-screen back icon calls onBackPressed, so both ways of leaving go through the same
        // interstitial.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        this.viewPager = (ViewPager) findViewById(R.id.view_pager);
        this.dotsLayout = (LinearLayout) findViewById(R.id.layoutDots);
        this.btnSkip = (ImageView) findViewById(R.id.btn_skip);
        this.btnNext = (ImageView) findViewById(R.id.btn_next);
        this.btnGotIt = (ImageView) findViewById(R.id.gotIt);
        // Four entries: slides 1, 2 and 4 use the tordalia prefix and slide 3 uses a layout from
        // another set.
        this.layouts = new int[]{
                R.layout.tordalia_welcome_slide1,
                R.layout.tordalia_welcome_slide2,
                R.layout.hddownloadwelcome_slide3,
                R.layout.tordalia_welcome_slide4};
        // The first dots are drawn by hand because registering the page listener does not fire a
        // selection event for the starting page.
        addDots(0);
        setTransparentStatusBar();
        this.pagerAdapter = new SlidePagerAdapter();
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.addOnPageChangeListener(this.pageListener);
        this.btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip uses a delta of -1, so from page 2 it goes to page 1.
                int current = TordaLia_WelcomeActivity.this.getOffsetPosition(-1);
                if (current < TordaLia_WelcomeActivity.this.layouts.length) {
                    TordaLia_WelcomeActivity.this.viewPager.setCurrentItem(current);
                } else {
                    TordaLia_WelcomeActivity.this.closeScreen();
                }
            }
        });
        this.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example with four slides: on page 3, 3 + 1 = 4 is not less than 4, so the screen
                // closes instead of paging.
                int current = TordaLia_WelcomeActivity.this.getOffsetPosition(1);
                if (current < TordaLia_WelcomeActivity.this.layouts.length) {
                    TordaLia_WelcomeActivity.this.viewPager.setCurrentItem(current);
                } else {
                    TordaLia_WelcomeActivity.this.closeScreen();
                }
            }
        });
        this.btnGotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses the same logic as next. Got-it is made visible only on the last slide,
                // where +1 reaches layouts.length and the screen closes.
                int current = TordaLia_WelcomeActivity.this.getOffsetPosition(1);
                if (current < TordaLia_WelcomeActivity.this.layouts.length) {
                    TordaLia_WelcomeActivity.this.viewPager.setCurrentItem(current);
                } else {
                    TordaLia_WelcomeActivity.this.closeScreen();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the native ad is requested again each time the screen returns
        // to the foreground.
        AdsManager.getInstance(this).showNativeAdView((ViewGroup) findViewById(R.id.native_container),
                "e9e9e9", "2", AdsManager.admobNativeIds[2], "");
    }

}
