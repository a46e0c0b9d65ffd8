/*
 * Shows the links stored in app.bookmarks.BookmarkDatabase in a LinkListAdapter: entries from
 * getAll on this screen's own helper, followed by entries from getBookmarks on the shared
 * instance. The adapter reports checked rows through onSelectionChanged, and when isDeleteMode is
 * off, pressing back deletes those positions from the store before an interstitial closes the
 * screen. The database, the links list and the two mode flags are static and public, so they stay
 * shared beyond one instance. The customize icon swaps which icons are visible, clears
 * isCustomizing and moves to the add-link form. onDestroy closes the database and sets it to null.
 */
package com.music.gbwhatsapp.gblatestversion.CustomeLinkAdd;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.music.gbwhatsapp.gblatestversion.R;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.CallbackListener;
import com.personal.adsdk.Globals;

import app.bookmarks.BookmarkDatabase;
import app.bookmarks.BookmarkEntry;
import download.links.LinkListAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TordaLia_ShowAddLinkActivity extends AppCompatActivity implements LinkListAdapter.LinkSelectListener {
    RecyclerView recyclerView;
    LinkListAdapter adapter;
    ImageView addedIcon;
    ImageView customizeIcon;
    ImageView customizeUnselectedIcon;
    ImageView addedUnselectedIcon;
    /**
     * Static, so closing and clearing it in onDestroy affects every holder of this field.
     */
    public static  BookmarkDatabase database;
    RelativeLayout emptyLayout;
    /**
     * The same list object is cleared and refilled by refreshAdapter, and adapter positions index
     * into it.
     */
    public static ArrayList<BookmarkEntry> links;
    /**
     * Starts empty, so pressing back with nothing checked passes an empty selection.
     */
    private ArrayList<Integer> selectedPositions;
    public static boolean isCustomizing = false;
    public static boolean isDeleteMode = false;
    private ImageView backButton;

    @Override
    public void onSelectionChanged(ArrayList<Integer> selectedPositions) {

        // Copies the adapter's list so later changes on its side do not alter the saved selection.
        this.selectedPositions = new ArrayList<>();
        this.selectedPositions.addAll(selectedPositions);

    }

    public void refreshAdapter() {

        // Cleared in place because the static list is shared; getAll rows come first, so 2 custom
        // and 3 other entries give custom rows at positions 0 to 1 and the rest at 2 to 4.
        links.clear();

        List<BookmarkEntry> mzlinks = database.getAll();

        Iterator<BookmarkEntry> iterator = mzlinks.iterator();
        while (iterator.hasNext()) {
            BookmarkEntry model = iterator.next();

            String title = model.getTitle();
            String name = model.getWebsite();
            String starAllways = (" Name: " + title + ",Image: " + name);

            links.add(model);

        }

        // getBookmarks is read from the shared instance, while getAll above comes from this
        // screen's own helper.
        List<BookmarkEntry> brolinks = BookmarkDatabase.getInstance(this).getBookmarks();
        links.addAll(brolinks);


        // A new adapter is built on every refresh over the same list.
        adapter = new LinkListAdapter(this, links, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemChecked(int position) {
    }

    @Override
    public void onBackPressed() {

        try {
            // isDeleteMode starts false and nothing in this class sets it, so the else branch is
            // the one taken here.
            if (isDeleteMode) {
                for (int i = 0; i < links.size() - 5; i++) {
                    if (!links.get(i).getTitle().equals("Facebook") || !links.get(i).getTitle().equals("Instagram") || !links.get(i).getTitle().equals("Twitter") || !links.get(i).getTitle().equals("WhatsApp")) {
                        if (links.size() >= 6)
                            i--;
                        database.insertBookmark(new BookmarkEntry(links.get(i).getTitle(), links.get(i).getTitle(), "drawable/browsericon"));

                    }
                }

            } else {
                // Removes the links selected in the list
                database.deleteBookmarks(selectedPositions, links);
                // Cleared after the delete so the static list keeps no stale rows.
                links.clear();


            }
        } catch (IndexOutOfBoundsException indexOutOfBoundsException) {

        }

        // The screen closes only when the ad manager invokes the callback.
        AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, TordaLia_ShowAddLinkActivity.this,
                new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        finish();
                    }
                }, "", AdsManager.innerClickCount);
    }

    /**
     * Sets up fullscreen ads and the list, loads the stored links and decides between the list and
     * the empty view.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.tordalia_activity_show_add_link);
        Globals.setupQurekaBanner(this,findViewById(R.id.rl_anim_header),4);
        AdsManager.getInstance(this).showBannerAd((ViewGroup) findViewById(R.id.native_container1), AdsManager.admobBannerIds[1]);

        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        recyclerView = findViewById(R.id.listView1);
        addedIcon = findViewById(R.id.ADDED);
        customizeIcon = findViewById(R.id.CUSTOMIZE);
        customizeUnselectedIcon = findViewById(R.id.CUSTOMIZEunselect);
        emptyLayout = findViewById(R.id.noBookmarkFound);

        addedUnselectedIcon = findViewById(R.id.ADDEDunselect);


        selectedPositions = new ArrayList<>();
        // This screen's own helper, opened right away by the explicit getWritableDatabase call.
        database = new BookmarkDatabase(this);
        database.getWritableDatabase();
        // Replaces the static list with a new object before filling it from getAll.
        links = new ArrayList<>();
        links.clear();
        List<BookmarkEntry> mzlinks = database.getAll();

        Iterator<BookmarkEntry> iterator = mzlinks.iterator();
        while (iterator.hasNext()) {

            BookmarkEntry model = iterator.next();

            String title = model.getTitle();
            String name = model.getWebsite();
            String starAllways = (" Name: " + title + ",Image: " + name);
            links.add(model);

        }


        // The empty view is shown only when both getAll and getBookmarks return no entries.
        if (links.size() == 0 && BookmarkDatabase.getInstance(this).getBookmarks().isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);

        } else {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // refreshAdapter clears the list and reloads both sources, so the pass above serves
            // only the emptiness check.
            refreshAdapter();

        }


        // Tapping the Added icon does nothing.
        addedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        customizeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                customizeIcon.setVisibility(View.GONE);
                customizeUnselectedIcon.setVisibility(View.VISIBLE);
                addedUnselectedIcon.setVisibility(View.VISIBLE);
                addedIcon.setVisibility(View.GONE);

                // Reset here; nothing in this class reads the flag.
                isCustomizing = false;

                AdsManager.getInstance(TordaLia_ShowAddLinkActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, TordaLia_ShowAddLinkActivity.this, new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        // The add form starts only inside the ad callback, and finish then removes
                        // this screen.
                        Intent intent = new Intent(TordaLia_ShowAddLinkActivity.this, TordaLia_CustomeLinkAddActivity.class);
                        overridePendingTransition(0, 0);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finish();
                    }
                }, "", AdsManager.mainClickCount);


            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check lets onDestroy run when the database has already been closed and cleared.
        if (database != null) {
            database.close();
            database = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A native ad is requested again every time the screen resumes.
        AdsManager.getInstance(this).showNativeAdView((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdsManager.admobNativeIds[2], "");
    }
}
