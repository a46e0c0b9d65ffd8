/*
 * Shows the list of status categories from DatabaseHelper and, when one is tapped, opens
 * GBV_MainListview for that category after an interstitial ad. onCreate opens the database and
 * starts CaptionLoadTask, which reads the category list when it is constructed, turns it into maps
 * in doInBackground and sets a CaptionListAdapter on the ListView in onPostExecute. Both back and
 * forward navigation sit inside the ad manager's callback, so finish and startActivity run only
 * once that callback fires.
 */
package com.music.gbwhatsapp.gblatestversion.p006ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.core.DatabaseHelper;
import app.ratehelper.RatingHelper;
import com.music.gbwhatsapp.gblatestversion.R;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.CallbackListener;
import com.personal.adsdk.Globals;
import model.CategoryItem;
import model.MessageItem;
import adapter.CaptionListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class GBV_CaptionStatusActivity extends AppCompatActivity {
    CaptionListAdapter adapter;
    DatabaseHelper dataManager;
    public static Boolean enabled = Boolean.TRUE;
    /**
     * Set on each row tap to the zero-based row plus one, and sent on as the "pos" extra.
     */
    public int selectedPosition;
    ListView listView;

    @Override
    public void onBackPressed() {
        // Finishing is deferred to callbackCall, so the screen stays open until the interstitial
        // flow reports back; the back arrow also routes through here.
        AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, this, new CallbackListener() {
            @Override
            public void callbackCall() {
                GBV_CaptionStatusActivity.this.finish();
            }
        }, "", AdsManager.innerClickCount);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.gbv_activity_captionstatus);
        RatingHelper.showRateDialog(this);
        Globals.setupQurekaBanner(this, (RelativeLayout) findViewById(R.id.rl_anim_header), 8);
        AdsManager.getInstance(this).showBannerAd((ViewGroup) findViewById(R.id.native_container1), AdsManager.admobBannerIds[1]);
        ((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GBV_CaptionStatusActivity.this.onBackPressed();
            }
        });
        this.listView = (ListView) findViewById(R.id.list);
        this.dataManager = new DatabaseHelper(this);
        // The database is opened before CaptionLoadTask is constructed, because that constructor
        // calls getStatusList right away.
        this.dataManager.openDatabase();
        getSharedPreferences("PREFERENCE", 0).getBoolean("isFirstRun", true);
        // Constructing the task also creates its ProgressDialog on this thread; execute then shows
        // the dialog from onPreExecute.
        new CaptionLoadTask().execute(new Void[0]);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long j) {
                GBV_CaptionStatusActivity activity = GBV_CaptionStatusActivity.this;
                // Rows are zero-based but this category lookup is one-based: tapping the first row
                // (i = 0) sets selectedPosition to 1.
                activity.selectedPosition = i + 1;
                ArrayList<MessageItem> detailsByCategory = activity.dataManager.getDetailsByCategory(activity.selectedPosition);
                Log.e("message data i", String.valueOf(detailsByCategory.size()));
                for (int i2 = 0; i2 < detailsByCategory.size(); i2++) {
                }
                AdsManager.getInstance(GBV_CaptionStatusActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, GBV_CaptionStatusActivity.this, new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        Intent intent = new Intent();
                        intent.setClass(GBV_CaptionStatusActivity.this, GBV_MainListview.class);
                        // The category id and name are read again from getStatusList at row i
                        // inside the callback; GBV_MainListview reads "position" as its category
                        // and "title" as its heading.
                        intent.putExtra("position", GBV_CaptionStatusActivity.this.dataManager.getStatusList().get(i).getId());
                        intent.putExtra("title", GBV_CaptionStatusActivity.this.dataManager.getStatusList().get(i).getName());
                        intent.putExtra("pos", GBV_CaptionStatusActivity.this.selectedPosition);
                        GBV_CaptionStatusActivity.this.startActivity(intent);
                    }
                }, "", AdsManager.mainClickCount);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The native ad is requested on every resume, so it is reloaded each time the user comes
        // back from GBV_MainListview.
        AdsManager.getInstance(this).showNativeAdView((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdsManager.admobNativeIds[2], "");
    }

    /**
     * The category list is read in the constructor, on the calling thread. doInBackground only
     * reshapes it into id/name/icon maps for the adapter.
     */
    class CaptionLoadTask extends AsyncTask<Void, String, ArrayList<HashMap<String, String>>> {
        ProgressDialog progressDialog;
        ArrayList<CategoryItem> items = new ArrayList<>();

        CaptionLoadTask() {
            this.items = GBV_CaptionStatusActivity.this.dataManager.getStatusList();
            this.progressDialog = new ProgressDialog(GBV_CaptionStatusActivity.this);
        }

        @Override
        public ArrayList<HashMap<String, String>> doInBackground(Void... voidArr) {
            ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
            for (int i = 0; i < this.items.size(); i++) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("id", String.valueOf(this.items.get(i).getId()));
                hashMap.put("name", this.items.get(i).getName());
                hashMap.put("icon", String.valueOf(this.items.get(i).getIcon()));
                arrayList.add(hashMap);
            }
            return arrayList;
        }

        @Override
        public void onPostExecute(ArrayList<HashMap<String, String>> arrayList) {
            // This runs on the main thread. The dialog is dismissed first, then each run builds a
            // new adapter that replaces any earlier one.
            this.progressDialog.dismiss();
            GBV_CaptionStatusActivity.this.adapter = new CaptionListAdapter(GBV_CaptionStatusActivity.this, arrayList);
            GBV_CaptionStatusActivity activity = GBV_CaptionStatusActivity.this;
            activity.listView.setAdapter(activity.adapter);
        }

        @Override
        public void onPreExecute() {
            // The dialog is not cancelable, so it stays up until onPostExecute dismisses it.
            this.progressDialog.setMessage("LOADING...");
            this.progressDialog.setIndeterminate(true);
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }
    }
}
