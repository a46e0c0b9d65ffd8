/*
 * Shows the bookmarks from BookmarkDatabase in a 4-column grid, reloaded from the database on
 * every resume and after each change. As the adapter's listener, a tap opens the link in
 * TordaLia_BrActivity, or launches com.whatsapp for an entry with an empty website. A long press
 * sets isEditMode and rebuilds the grid, and the close icon deletes the entry and rebuilds. Back
 * leaves edit mode before it does anything else.
 */
package com.music.gbwhatsapp.gblatestversion.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.gbwhatsapp.gblatestversion.CustomeLinkAdd.TordaLia_CustomeLinkAddActivity;
import com.music.gbwhatsapp.gblatestversion.CustomeLinkAdd.TordaLia_ShowAddLinkActivity;
import com.music.gbwhatsapp.gblatestversion.PRIVATETAB.TordaLia_BrActivity;
import com.music.gbwhatsapp.gblatestversion.R;

import java.util.ArrayList;

import app.bookmarks.BookmarkAdapter;
import app.bookmarks.BookmarkDatabase;
import app.bookmarks.BookmarkEntry;

/**
 * Links home: a grid of the stored site links. A tap opens the link in the private browser, a
 * long press turns on edit mode, where the close icon deletes a link.
 */
public class HDDownoad_MainActivity extends AppCompatActivity implements BookmarkAdapter.BookmarkItemListener {
    /**
     * Static, so the value is shared by every instance of this activity for the life of the
     * process; onBackPressed is the only place here that clears it.
     */
    public static boolean isEditMode = false;
    /**
     * The callbacks' adapter positions index into this list, so it must hold exactly what the
     * current adapter shows.
     */
    private final ArrayList<BookmarkEntry> links = new ArrayList<>();
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hddownoad_activity_main);
        recyclerView = findViewById(R.id.rv_links);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        findViewById(R.id.btn_browser).setOnClickListener(v -> startActivity(new Intent(this, TordaLia_BrActivity.class)));
        findViewById(R.id.btn_add_link).setOnClickListener(v -> startActivity(new Intent(this, TordaLia_CustomeLinkAddActivity.class)));
        findViewById(R.id.btn_custom_links).setOnClickListener(v -> startActivity(new Intent(this, TordaLia_ShowAddLinkActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLinks();
    }

    private void showLinks() {
        // Clears and refills the same list object from the database, so positions always match the
        // latest stored order.
        links.clear();
        links.addAll(BookmarkDatabase.getInstance(this).getAll());
        // A new adapter each time rebuilds every cell, which is how an edit-mode change becomes
        // visible.
        recyclerView.setAdapter(new BookmarkAdapter(this, links, this));
    }

    @Override
    public void onItemClick2(int adapterPosition) {
        String url = links.get(adapterPosition).getWebsite();
        // An entry with an empty website launches or installs the com.whatsapp package instead of
        // opening the browser.
        if (url.isEmpty()) {
            TordaLia_BrActivity.launchOrInstallPackage(this, "com.whatsapp");
        } else {
            // The URL goes to the browser as the intent's data.
            startActivity(new Intent(this, TordaLia_BrActivity.class).setData(Uri.parse(url)));
        }
    }

    @Override
    public void onItemLongClick(int adapterPosition) {
        isEditMode = true;
        showLinks();
    }

    @Override
    public void onCloseClick(int adapterPosition) {
        BookmarkEntry entry = links.get(adapterPosition);
        // Deletion is keyed by the title and website pair; the reload then drops the row from the
        // grid.
        BookmarkDatabase.getInstance(this).deleteBookmark(entry.getTitle(), entry.getWebsite());
        showLinks();
    }

    @Override
    public void onBackPressed() {
        // While editing, back only leaves edit mode and redraws; a second back closes the screen.
        if (isEditMode) {
            isEditMode = false;
            showLinks();
        } else {
            super.onBackPressed();
        }
    }
}
