/*
 * Lists the status messages of one category, whose id and title come in as the "position" and
 * "title" extras. Tapping a message opens GBV_FragmentPagerSupport at that message after an
 * interstitial ad. onCreate reads the extras, registers a local broadcast receiver that onDestroy
 * unregisters, runs the asset parser and starts MessageLoadTask. That task fetches the messages
 * with DatabaseHelper.getDetailsByCategory, turns them into index/text maps and sets a
 * MessageListAdapter on the list. The tapped row index becomes the pager's start page.
 */
package com.music.gbwhatsapp.gblatestversion.p006ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.core.DatabaseHelper;
import com.music.gbwhatsapp.gblatestversion.R;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.CallbackListener;
import com.personal.adsdk.Globals;
import model.MessageItem;
import adapter.MessageListAdapter;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class GBV_MainListview extends AppCompatActivity {
    public MessageListAdapter adapter;
    String assetName;
    String categoryName;
    public int categoryPosition;
    DatabaseHelper dataManager;
    public ListView messageList;
    private String[] parts;
    String title;
    TextView titleView;
    /**
     * These arrays hold up to 1000 entries until loadMessagesFromAsset replaces names, ids and
     * descriptions with arrays sized to the asset's record count.
     */
    private String[] names = new String[1000];
    int parseIndex = 0;
    private String[] ids = new String[1000];
    private String[] descriptions = new String[1000];
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getStringExtra("name");
        }
    };

    /**
     * Reads the whole asset into one byte array sized by available() and decodes it with the
     * platform default charset. It then splits the text on the delimiter into parts, which are
     * taken three at a time as id, name and description.
     */
    private void loadMessagesFromAsset() {
        try {
            InputStream open = getAssets().open(this.assetName);
            int available = open.available();
            Log.i("Size", available + "***");
            byte[] bArr = new byte[available];
            open.read(bArr);
            open.close();
            this.parts = new String(bArr).split("@xyz@");
            // Integer division drops a trailing partial record. With 7 parts the arrays have
            // length 2, so parts 0 to 5 fill two records, and part 6 would write ids[2], which
            // throws and ends the loop.
            this.ids = new String[this.parts.length / 3];
            this.names = new String[this.parts.length / 3];
            this.descriptions = new String[this.parts.length / 3];
            // Parsing ends when an index runs past the array bounds and the exception is caught below.
            while (true) {
                int i = this.parseIndex;
                // i % 3 picks the field and i / 3 picks the record; for example, part 4 is the
                // name of record 1.
                if (i % 3 == 0) {
                    this.ids[i / 3] = this.parts[i];
                } else if (i % 3 == 1) {
                    this.names[i / 3] = this.parts[i];
                } else if (i % 3 == 2) {
                    this.descriptions[i / 3] = this.parts[i];
                }
                this.parseIndex++;
            }
        } catch (Exception e) {
            // Any failure, including a missing asset or the exception that ends parsing, is only
            // printed; the arrays keep whatever had been filled in.
            System.out.println("excepton occur" + e);
        }
    }

    @Override
    public void onBackPressed() {
        // Finishing is deferred to the interstitial callback, as with the back arrow.
        AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, this, new CallbackListener() {
            @Override
            public void callbackCall() {
                GBV_MainListview.this.finish();
            }
        }, "", AdsManager.innerClickCount);
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.gbv_category_item_list);
        Globals.setupQurekaBanner(this, (RelativeLayout) findViewById(R.id.rl_anim_header), 8);
        AdsManager.getInstance(this).showBannerAd((ViewGroup) findViewById(R.id.native_container1), AdsManager.admobBannerIds[1]);
        this.titleView = (TextView) findViewById(R.id.title);
        ((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GBV_MainListview.this.onBackPressed();
            }
        });
        // This registration is paired with the unregister call in onDestroy, so the receiver does
        // not outlive the activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.receiver, new IntentFilter("custom.event.beststatus"));
        this.dataManager = new DatabaseHelper(this);
        // getExtras must not be null, so the activity expects to be started with extras, as
        // GBV_CaptionStatusActivity does. "position" is the category id used for every lookup
        // here.
        this.categoryPosition = getIntent().getExtras().getInt("position");
        this.categoryName = getIntent().getExtras().getString("title");
        // categoryName and title both come from the same "title" extra.
        this.title = getIntent().getExtras().getString("title");
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        loadMessagesFromAsset();
        this.messageList = (ListView) findViewById(R.id.msg_list);
        registerForContextMenu(this.messageList);
        // The task must be created after categoryPosition is read, because its constructor queries
        // messages for that category.
        new MessageLoadTask().execute(new Void[0]);
        this.messageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long j) {
                AdsManager.getInstance(GBV_MainListview.this).showInterstitial(R.mipmap.ad_ic_launcher, GBV_MainListview.this, new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        Intent intent = new Intent(GBV_MainListview.this, GBV_FragmentPagerSupport.class);
                        intent.putExtra("maintitle", GBV_MainListview.this.title);
                        intent.putExtra("name", GBV_MainListview.this.categoryName);
                        intent.putExtra("cat_pos", GBV_MainListview.this.categoryPosition);
                        // i is the tapped row, which equals the "id" stored in that row's map, and
                        // it becomes the pager's start page.
                        intent.putExtra("position", i);
                        GBV_MainListview.this.startActivity(intent);
                    }
                }, "", AdsManager.mainClickCount);
            }
        });
        this.titleView.setText(this.title);
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered before super.onDestroy, matching the registration in
        // onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.receiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The native ad is requested again on every resume.
        AdsManager.getInstance(this).showNativeAdView((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdsManager.admobNativeIds[2], "");
    }

    class MessageLoadTask extends AsyncTask<Void, String, ArrayList<HashMap<String, String>>> {
        ProgressDialog progressDialog;
        ArrayList<MessageItem> items = new ArrayList<>();

        MessageLoadTask() {
            // Messages are queried on the constructing thread; only the map building runs in
            // doInBackground.
            this.items = GBV_MainListview.this.dataManager.getDetailsByCategory(GBV_MainListview.this.categoryPosition);
            this.progressDialog = new ProgressDialog(GBV_MainListview.this);
        }

        @Override
        public ArrayList<HashMap<String, String>> doInBackground(Void... voidArr) {
            ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
            for (int i = 0; i < this.items.size(); i++) {
                HashMap<String, String> hashMap = new HashMap<>();
                // "id" holds the list index rather than a database id; for example, the third
                // message gets "2".
                hashMap.put("id", String.valueOf(i));
                hashMap.put("name", this.items.get(i).getText());
                arrayList.add(hashMap);
            }
            return arrayList;
        }

        @Override
        public void onPostExecute(ArrayList<HashMap<String, String>> arrayList) {
            // This runs on the main thread: the dialog is closed, then a new adapter replaces any
            // earlier one.
            this.progressDialog.dismiss();
            GBV_MainListview.this.adapter = new MessageListAdapter(GBV_MainListview.this, arrayList);
            GBV_MainListview listview = GBV_MainListview.this;
            listview.messageList.setAdapter(listview.adapter);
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
