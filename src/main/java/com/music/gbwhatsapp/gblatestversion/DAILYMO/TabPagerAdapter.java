/*
 * Shows each open browser tab as a ViewPager page holding a preview WebView, the URL as the title,
 * and a close button. Each page loads the URL held by the tab's own WebView when the page is
 * built. Taps are forwarded to the TabListener with the page position, which is also stored as the
 * page's view tag for updateTab. The list passed in is kept by reference. getItemPosition returns
 * POSITION_NONE, so every notifyDataSetChanged rebuilds all pages and the positions they capture
 * stay in step with the list.
 */
package com.music.gbwhatsapp.gblatestversion.DAILYMO;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.music.gbwhatsapp.gblatestversion.R;

import java.util.ArrayList;

public class TabPagerAdapter extends PagerAdapter
{

    private ArrayList<WebTab> tabs;
    private Context context;
    public TabListener listener;
    /**
     * Holds the container from the latest instantiateItem call. updateTab searches it, so it is
     * null until the first page has been created.
     */
    private ViewGroup parentGroup;

    public TabPagerAdapter(Context context, ArrayList<WebTab> tabs, TabListener listener) {
        this.context = context;
        this.tabs = tabs;
        this.listener = listener;
    }

    public void setTabs(ArrayList<WebTab> tabs) {
        this.tabs = tabs;
        notifyDataSetChanged();
    }

    public void updateTab(WebTab tab, int position) {
        // Finds the page by the boxed position tag set in setupTab. The page must currently be
        // attached, or findViewWithTag returns null.
        TextView textView = parentGroup.findViewWithTag(position).findViewById(R.id.title);
        textView.setText(tab.webView.getUrl());
        ((WebView) parentGroup.findViewWithTag(position).findViewById(R.id.item_webview)).loadUrl(tab.webView.getUrl());
    }

    private void setupTab(final ViewGroup view, final int position) {
        WebView webview = view.findViewById(R.id.item_webview);
        TextView title = view.findViewById(R.id.title);
        LinearLayout mainView = view.findViewById(R.id.mainView);
        // The tag records the position so that updateTab can find this page later.
        view.setTag(position);
        WebSettings webSettings = webview.getSettings();

        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // JavaScript and DOM storage are turned on so that pages driven by scripts still render in
        // the preview.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDisplayZoomControls(false);

        webSettings.setLoadWithOverviewMode(true);
        title.setText(tabs.get(position).webView.getUrl());
        // A separate preview WebView loads the same URL; the tab's own WebView is only read here.
        loadUrl2(tabs.get(position).webView.getUrl(), webview);
        webview.setVerticalScrollBarEnabled(false);
        webview.setHorizontalScrollBarEnabled(false);
        webview.setScrollContainer(false);

        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        ImageView closeTab = view.findViewById(R.id.closeTab);
        // position is fixed when the page is built. It stays correct because every data change
        // rebuilds all pages.
        closeTab.setOnClickListener(v -> {
                listener.onTabClose(position);
        });

        title.setOnClickListener(v -> listener.onTabSelect(position));

        RelativeLayout layout = view.findViewById(R.id.layout);
        layout.setOnClickListener(v -> listener.onTabSelect(position));

        // Preview pages ignore touches
        webview.setOnTouchListener((View view2, MotionEvent motionEvent) -> true);

        webview.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String str) {
                super.onPageFinished(view, str);
            }

            // Loading in the same view and returning true keeps link navigation inside this
            // preview.
            public boolean shouldOverrideUrlLoading(WebView view, String str) {
                view.loadUrl(str);
                return true;
            }
        });
    }

    @Override
    public void destroyItem(ViewGroup container, int index, Object view) {
        // The WebView is destroyed after removal to free its resources; the page is built again
        // from scratch if it is shown again.
        container.removeView((View) view);
        WebView webview = ((View) view).findViewById(R.id.item_webview);
        if (webview != null) {
            webview.destroy();
        }
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager destroy and recreate every page on notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).webView.getUrl();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.tordalia_fragment_webview, container, false);
        container.addView(view);
        setupTab((ViewGroup) view, position);
        // Kept for updateTab, which looks pages up in this container.
        parentGroup = container;
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        if (o != null && view == o) {
            return true;
        }
        return false;
    }
    private void loadUrl2(String str, WebView webView) {
        // A tab whose WebView has no URL yet gives null, so an empty string is loaded instead.
        if (str == null) {
            str = "";
        }
        webView.loadUrl(str);
    }
}
