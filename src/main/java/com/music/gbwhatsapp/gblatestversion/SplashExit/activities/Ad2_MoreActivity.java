/*
 * Displays a three-column grid of other apps from AdsManager.getSplashMoreApps, or a no-data text
 * when that list is empty. Nothing loads in onCreate. The public loadApps is called by
 * Ad2_NetworkChangeReceiver, which onResume registers for connectivity broadcasts and onPause
 * unregisters. Back shows an AdManager interstitial and finishes in its callback.
 */
package com.music.gbwhatsapp.gblatestversion.SplashExit.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.gbwhatsapp.gblatestversion.R;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.CallbackListener;
import com.personal.adsdk.MoreAppItem;

import java.util.ArrayList;

public class Ad2_MoreActivity extends AppCompatActivity
{
    private RecyclerView appList;
    private MoreAppsAdapter adapter;
    private TextView noDataText;
    private ArrayList<MoreAppItem> apps;

    private Ad2_NetworkChangeReceiver networkReceiver;
    private void initViews()
    {
        appList = (RecyclerView) findViewById(R.id.rvApplist);
        noDataText = (TextView) findViewById(R.id.noData);
        setupLayoutManager();
    }

    /**
     * Example: an empty list hides the grid and shows noDataText. A list of five items shows the
     * grid with a newly built adapter, replacing any adapter from an earlier call.
     */
    private void showApps(ArrayList<MoreAppItem> list)
    {
        if (list.size() > 0)
        {
            appList.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.GONE);
            adapter = new MoreAppsAdapter(this,list);
            appList.setAdapter(adapter);
        } else
        {
            appList.setVisibility(View.GONE);
            noDataText.setVisibility(View.VISIBLE);
        }
    }

    private void setupLayoutManager() {
        appList.setHasFixedSize(true);
        // Three columns, so nine apps fill three rows.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this,3);
        appList.setLayoutManager(layoutManager);
    }

    public void loadApps()
    {
        // Fetched again on every call, so each connectivity change rebuilds the grid from the
        // current AdsManager list.
        apps =  AdsManager.getInstance(this).getSplashMoreApps();
        showApps(apps);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A child started with code 1001 that returns OK closes this screen too, passing RESULT_OK
        // upward.
        if (requestCode == 1001 && resultCode == RESULT_OK)
        {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher,com.music.gbwhatsapp.gblatestversion.SplashExit.activities.Ad2_MoreActivity.this,new CallbackListener() {
            @Override
            public void callbackCall() {
                finish();
            }
        },"", AdsManager.innerClickCount);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
          // requestWindowFeature has to come before setContentView, or the framework throws.
          requestWindowFeature(Window.FEATURE_NO_TITLE);
          getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
          WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ad2_activity_more);
        // A VmPolicy built with no detections replaces the process-wide VM policy, switching off
        // VM-level StrictMode checks.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        initViews();

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        AdsManager.getInstance(this).showNativeAdView((ViewGroup) findViewById(R.id.native_container),"EFEBEB","2",AdsManager.admobNativeIds[2],"");

        // Created fresh on each resume. onPause unregisters this same instance, so the two calls
        // must stay paired.
        networkReceiver = new Ad2_NetworkChangeReceiver(Ad2_MoreActivity.this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(networkReceiver);
    }
}
