/*
 * Lists quick reply messages: ten built-in phrases first, then replies loaded from QuickReplyDao,
 * all kept in the replies list that the adapter shows. The create button opens
 * SaveQuickReplyDialog with a ReplyCallback, and each reply it reports is appended to the same
 * list and handed to the adapter again. Back and the header arrow both go through the ad
 * interstitial, which finishes the activity from its callback.
 */
package com.music.gbwhatsapp.gblatestversion.p006ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.gbwhatsapp.gblatestversion.R;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.CallbackListener;
import com.personal.adsdk.Globals;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AppCompatActivity;
import adapters.QuickReplyAdapter;
import app.core.QuickReplyDao;
import app.quickreply.SaveQuickReplyDialog;
import model.QuickReplyItem;
import app.ratehelper.RatingHelper;

public class GBV_QuickReplyActivity extends AppCompatActivity {
    /**
     * Created in onCreate and given the whole replies list each time that list changes.
     */
    public QuickReplyAdapter adapter;
    /**
     * Rebuilt in memory on every launch and placed ahead of stored replies; they do not come from
     * the DAO.
     */
    private String[] defaultReplies=new String[]{"Hi, How are you?","Good Morning","Good Night","Where are you?","When will you reach?","I have reached home.","Where are going?","Have you had dinner?","How's your day?","Where will we meet?"};
    private RecyclerView recyclerView;
    /**
     * Order in the list: built-in phrases, then stored replies, then any added during this visit.
     */
    List<QuickReplyItem> replies = new ArrayList<>();

    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, this, new CallbackListener() {
            public void callbackCall() {
                GBV_QuickReplyActivity.this.finish();
            }
        }, "", AdsManager.innerClickCount);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gbv_activity_quick_reply);

        //rateus dialog
        RatingHelper.showRateDialog(this);

        //header anim ads
        Globals.setupQurekaBanner(this, (RelativeLayout) findViewById(R.id.rl_anim_header), 8);

        //banner adsView
        AdsManager.getInstance(this).showBannerAd((ViewGroup) findViewById(R.id.native_container1),AdsManager.admobBannerIds[1]);
        ((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                GBV_QuickReplyActivity.this.onBackPressed();
            }
        });
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        this.adapter = new QuickReplyAdapter(this);
        this.recyclerView.setLayoutManager(new LinearLayoutManager( this, RecyclerView.VERTICAL, false));

        // Wraps each phrase in a QuickReplyItem with only its message set.
        for (String g : defaultReplies) {
            QuickReplyItem r=new QuickReplyItem();
            r.setMessage(g);
            replies.add(r);
        }
        // Stored replies are appended after the defaults, so they appear below them.
        replies.addAll(new QuickReplyDao(this).getAllReplies());
        this.adapter.setReplies(replies);
        this.recyclerView.setAdapter(this.adapter);


        ((LinearLayout) findViewById(R.id.create_floatingactionbutton)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The callback is the only path by which a new item reaches this screen.
                SaveQuickReplyDialog.newInstance(new ReplyCallback() {
                    public void onReplyAdded(QuickReplyItem info) {
                        // The new item goes to the end of replies, and the full list is passed to
                        // the adapter again, so it shows last.
                        GBV_QuickReplyActivity.this.replies.add(info);
                        GBV_QuickReplyActivity.this.adapter.setReplies(GBV_QuickReplyActivity.this.replies);
                    }
                }, null).show(GBV_QuickReplyActivity.this.getSupportFragmentManager(), "Dialog Fragment");
            }
        });
    }

    protected void onResume() {
        super.onResume();
        // The native ad is requested again on every resume, into native_container with slot index
        // 2.
        AdsManager.getInstance(this).showNativeAdView((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdsManager.admobNativeIds[2],"");
    }

    /**
     * Implemented by the create button's handler to receive each item saved through the dialog.
     */
    public interface ReplyCallback {
        void onReplyAdded(QuickReplyItem quickReplyInfo);
    }
}
