/*
 * Full-screen list of the bookmarks stored in the Book package's BookmarkDatabase, shown newest
 * first, with ad views placed on create and on resume. Tapping a row ends the screen with a
 * result: one fixed title sets the static dailymotionSelected flag and returns an empty intent,
 * and any other title returns its website under "some_key". Deleting a row removes every bookmark
 * with that website, reloads the whole table and attaches a new adapter. The empty-state layout is
 * shown or hidden according to how many rows remain.
 */
package com.music.gbwhatsapp.gblatestversion.Book;

import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.gbwhatsapp.gblatestversion.R;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.CallbackListener;
import com.personal.adsdk.Globals;

import app.bookmarks.HistoryEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class TordaLia_BookmarkActivity extends AppCompatActivity implements BookmarkAdapter.OnBookmarkClickListener {
    /**
     * Static, so the caller can read which kind of row was picked after this screen finishes; it
     * keeps its value until the next tap.
     */
    public static boolean dailymotionSelected = false;

    RelativeLayout noBookmarkLayout;
    RecyclerView recyclerView;
    BookmarkAdapter adapter;
    /**
     * Held in reversed table order, so index 0 is the most recently inserted row; adapter
     * positions index into this list.
     */
    ArrayList<HistoryEntry> bookmarks;
    String selectedUrl;
    BookmarkDatabase database;
    private ImageView backButton;


    @Override
    public void onDeleteClick(int position) {

        // This check runs before the delete, so its count still includes the tapped row.
        if (bookmarks.size() == 0) {
            noBookmarkLayout.setVisibility(View.VISIBLE);

        } else {
            noBookmarkLayout.setVisibility(View.GONE);
        }

        String title = bookmarks.get(position).getTitle();
        selectedUrl = bookmarks.get(position).getWebsite();
        // Deletion is by website only, so every bookmark sharing this link disappears, not only
        // the tapped one.
        database.deleteByWebsite(selectedUrl);
        bookmarks.clear();
        List<HistoryEntry> bookmark = database.getAllBookmarks();
        Iterator<HistoryEntry> iterator = bookmark.iterator();
        while (iterator.hasNext()) {

            HistoryEntry model = iterator.next();

            String title1 = model.getTitle();
            String name = model.getWebsite();

            String starAllways = (" Name: " + title1 + ",Image: " + name);


            bookmarks.add(model);


        }
        // Reversed to keep the newest-first order set up in onCreate, so positions match the rows
        // on screen.
        Collections.reverse(bookmarks);
        // A new adapter is attached rather than refreshing the old one; both use this same list.
        adapter = new BookmarkAdapter(this, bookmarks, this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Checked again because the count has changed after the reload.
        if (bookmarks.size() == 0) {
            noBookmarkLayout.setVisibility(View.VISIBLE);

        } else {
            noBookmarkLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onItemClick(int position) {
        Log.d("TAG", "dada " + bookmarks.get(position).getTitle());

        // Exact, case-sensitive match on the title; in this case the result carries no website.
        if (bookmarks.get(position).getTitle().equals("Dailymotion")) {
            dailymotionSelected = true;
            setResult(RESULT_OK, new Intent());
        } else {
            dailymotionSelected = false;
            Intent returnIntent = new Intent();
            // The caller reads the chosen website from the "some_key" extra.
            returnIntent.putExtra("some_key", bookmarks.get(position).getWebsite());
            setResult(RESULT_OK, returnIntent);
        }

        finish();
    }

    @Override
    public void onBackPressed() {
        // The screen closes only when the ad manager invokes the callback.
        AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, TordaLia_BookmarkActivity.this,
                new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        finish();
                    }
                }, "", AdsManager.innerClickCount);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView; together with the fullscreen flag
        // it hides the title and status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.tordalia_activity_bookmark2);
        Globals.setupQurekaBanner(this,findViewById(R.id.rl_anim_header),4);
        AdsManager.getInstance(this).showBannerAd((ViewGroup) findViewById(R.id.native_container1), AdsManager.admobBannerIds[1]);

        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        try {
            // Constructing the helper opens the database and creates the table on first run.
            database = new BookmarkDatabase(TordaLia_BookmarkActivity.this);

        } catch (SQLiteException e) {

        }

        noBookmarkLayout = findViewById(R.id.noBookmarkFound);
        recyclerView = findViewById(R.id.listView);
        // A grid with one column works as a vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        bookmarks = new ArrayList<>();

        bookmarks.clear();
        List<HistoryEntry> bookmank = database.getAllBookmarks();
        Iterator<HistoryEntry> iterator = bookmank.iterator();
        while (iterator.hasNext()) {

            HistoryEntry model = iterator.next();

            String title = model.getTitle();
            String name = model.getWebsite();

            String starAllways = (" Name: " + title + ",Image: " + name);


            bookmarks.add(model);


        }
        Log.d("TAG", "onCreate: " + bookmarks.size());
        // With no rows the list is hidden entirely and only the empty layout shows.
        if (bookmarks.size() == 0) {


            noBookmarkLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {


            noBookmarkLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

        }
        Collections.reverse(bookmarks);

        adapter = new BookmarkAdapter(this, bookmarks, this);


        recyclerView.setAdapter(adapter);
        // refresh only notifies the new adapter that its data changed.
        adapter.refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A native ad is requested again every time the screen resumes.
        AdsManager.getInstance(this).showNativeAdView((ViewGroup) findViewById(R.id.native_container), "e9e9e9", "1", AdsManager.admobNativeIds[1], "");
    }
}
