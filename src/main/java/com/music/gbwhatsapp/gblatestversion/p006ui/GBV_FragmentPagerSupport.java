/*
 * Shows the statuses of one category as swipeable pages, starting at the index passed in as
 * "position", with copy, share and one-step back and forward controls. onCreate stores the
 * database helper, category, typeface, header view and ViewPager in static fields, and the static
 * PageAdapter and PageFragment read those fields to count pages and fill in each page's text.
 * Every count and text lookup calls getStatusesByCategory(categoryPosition) again instead of
 * keeping a list. The header shows a one-based position over the total and is updated when a page
 * view is created and when a page is selected.
 */
package com.music.gbwhatsapp.gblatestversion.p006ui;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.core.DatabaseHelper;
import com.music.gbwhatsapp.gblatestversion.R;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.CallbackListener;

public class GBV_FragmentPagerSupport extends AppCompatActivity {
    /**
     * These statics are the only link between the activity and its static nested adapter and
     * fragment. onCreate must set them before the pager builds any pages, because those classes
     * dereference them directly.
     */
    public static int categoryPosition;
    static DatabaseHelper dataManager;
    static TextView contentHeader;
    static ViewPager pager;
    public static ClipData clipData;
    public static ClipboardManager clipboardManager;
    static Typeface typeface;
    private ImageView copyButton;
    String mainTitle;
    PageAdapter pagerAdapter;
    private ImageView shareButton;
    TextView titleView;

    public static class PageAdapter extends FragmentPagerAdapter {
        public PageAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            return PageFragment.newInstance(i);
        }

        @Override
        public int getCount() {
            // The page count is queried from the database each time the adapter asks for it.
            return GBV_FragmentPagerSupport.dataManager.getStatusesByCategory(GBV_FragmentPagerSupport.categoryPosition).size();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishing waits for the interstitial callback, as the back arrow does too.
        AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, this, new CallbackListener() {
            @Override
            public void callbackCall() {
                GBV_FragmentPagerSupport.this.finish();
            }
        }, "", AdsManager.innerClickCount);
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.gbv_status_bottom);
        // Here the native ad is loaded once in onCreate, not on each resume.
        AdsManager.getInstance(this).showNativeAdView((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdsManager.admobNativeIds[2], "");
        this.titleView = (TextView) findViewById(R.id.title);
        ((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GBV_FragmentPagerSupport.this.onBackPressed();
            }
        });
        this.copyButton = (ImageView) findViewById(R.id.copy);
        this.shareButton = (ImageView) findViewById(R.id.share);
        this.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the text of the status at the pager's current index, so the clip matches
                // the page on screen by position.
                GBV_FragmentPagerSupport.clipData = ClipData.newPlainText("text", GBV_FragmentPagerSupport.dataManager.getStatusesByCategory(GBV_FragmentPagerSupport.categoryPosition).get(GBV_FragmentPagerSupport.pager.getCurrentItem()).getText());
                GBV_FragmentPagerSupport.clipboardManager.setPrimaryClip(GBV_FragmentPagerSupport.clipData);
                Toast.makeText(GBV_FragmentPagerSupport.this, "Text Copied", Toast.LENGTH_SHORT).show();
            }
        });
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a plain-text SEND intent and wraps it in a chooser titled "Share via", so
                // the user picks the target app each time.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", GBV_FragmentPagerSupport.dataManager.getStatusesByCategory(GBV_FragmentPagerSupport.categoryPosition).get(GBV_FragmentPagerSupport.pager.getCurrentItem()).getText());
                GBV_FragmentPagerSupport.this.startActivity(Intent.createChooser(intent, "Share via"));
            }
        });
        this.mainTitle = getIntent().getStringExtra("maintitle");
        getIntent().getStringExtra("title");
        getIntent().getIntExtra("position", 1);
        // cat_pos falls back to 1 when absent; GBV_MainListview always sends it.
        categoryPosition = getIntent().getIntExtra("cat_pos", 1);
        this.titleView.setText(this.mainTitle);
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        dataManager = databaseHelper;
        databaseHelper.getStatusesByCategory(categoryPosition);
        // The font is loaded from the app's assets; createFromAsset throws if the file is missing,
        // which would stop onCreate.
        typeface = Typeface.createFromAsset(getAssets(), "TCM_____.TTF");
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The adapter is built only after dataManager and categoryPosition are set, since its
        // getCount reads both.
        this.pagerAdapter = new PageAdapter(getSupportFragmentManager());
        contentHeader = (TextView) findViewById(R.id.content_header);
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // The static pager is set before setAdapter, because PageFragment.onCreateView calls
        // pager.getCurrentItem.
        pager = viewPager;
        viewPager.setAdapter(this.pagerAdapter);
        // The start page is the row index tapped in GBV_MainListview. The listener is added after
        // this call, so this jump never reaches onPageSelected, and the header for the first page
        // comes from onCreateView instead.
        pager.setCurrentItem(getIntent().getIntExtra("position", 1));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Turns the zero-based page into a one-based counter; for example, page 4 of a
                // 10-status category shows "5/10".
                GBV_FragmentPagerSupport.contentHeader.setText((position + 1) + "/" + GBV_FragmentPagerSupport.dataManager.getStatusesByCategory(GBV_FragmentPagerSupport.categoryPosition).size());
            }
        });
        ((LinearLayout) findViewById(R.id.goto_first)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewPager viewPager2 = GBV_FragmentPagerSupport.pager;
                // Moves back one page despite the view id. At page 0 the request is -1, which
                // ViewPager clamps to the first page.
                viewPager2.setCurrentItem(viewPager2.getCurrentItem() - 1);
            }
        });
        ((LinearLayout) findViewById(R.id.goto_last)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewPager viewPager2 = GBV_FragmentPagerSupport.pager;
                // Moves forward one page; a request past the end is clamped by ViewPager to the
                // last index.
                viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1);
            }
        });
    }

    public static class PageFragment extends Fragment {
        /**
         * Index into the category's status list, taken from the "num" argument.
         */
        int pageIndex;

        /**
         * The index is passed through arguments so it survives when the framework recreates the
         * fragment with its no-argument constructor.
         */
        static PageFragment newInstance(int i) {
            PageFragment pageFragment = new PageFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("num", i);
            pageFragment.setArguments(bundle);
            return pageFragment;
        }

        @Override
        public void onActivityCreated(Bundle bundle) {
            super.onActivityCreated(bundle);
        }

        @Override
        public void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            // Falls back to 1 only when there are no arguments; newInstance always sets them.
            this.pageIndex = getArguments() != null ? getArguments().getInt("num") : 1;
            setHasOptionsMenu(true);
        }

        @Override
        public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
            View inflate = layoutInflater.inflate(R.layout.gbv_status_page, viewGroup, false);
            TextView textView = (TextView) inflate.findViewById(R.id.pageText);
            textView.setTypeface(GBV_FragmentPagerSupport.typeface);
            // Text and typeface both come from the activity's statics, so this runs only after
            // onCreate has set them.
            textView.setText(GBV_FragmentPagerSupport.dataManager.getStatusesByCategory(GBV_FragmentPagerSupport.categoryPosition).get(this.pageIndex).getText());
            int currentItem = GBV_FragmentPagerSupport.pager.getCurrentItem();
            GBV_FragmentPagerSupport.dataManager.getStatusesByCategory(GBV_FragmentPagerSupport.categoryPosition).get(currentItem).getId();
            // ViewPager also creates neighbouring pages, so the header follows the pager's current
            // item rather than this fragment's pageIndex. While page 2 is shown and page 3
            // preloads, it still reads "3/N".
            GBV_FragmentPagerSupport.contentHeader.setText((GBV_FragmentPagerSupport.pager.getCurrentItem() + 1) + "/" + GBV_FragmentPagerSupport.dataManager.getStatusesByCategory(GBV_FragmentPagerSupport.categoryPosition).size());
            return inflate;
        }
    }
}
