/*
 * Searches the already scanned videos by name as the user types. Each text change rebuilds the
 * result list from app.history with a case-insensitive substring match. The result is wrapped in a
 * FolderItem stored in app.playbackCallback and handed to the adapter.
 */
package com.music.gbwhatsapp.gblatestversion;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.folder.HdVideoListAdapter;
import app.foldermodel.FolderItem;

import com.music.gbwhatsapp.gblatestversion.customizeUI.HDDownload_WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.Locale;

import model.MediaItem;

/**
 * Video search: filters the videos the folder list scanned (VideoPlayerManager.history) by name
 * as the query is typed.
 */
public class TordaLia_SearchActivity extends BaseVideoActivity {

    HdVideoListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tordalia_activity_search);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new HDDownload_WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new HdVideoListAdapter(this);
        recyclerView.setAdapter(adapter);
        ((EditText) findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke, so each search scans the whole history list.
                search(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    void search(String query) {
        ArrayList<MediaItem> found = new ArrayList<>();
        // Locale.ROOT keeps lowercasing independent of the device language; e.g. "  Cat " becomes
        // "cat" and matches "My CAT clip.mp4".
        String q = query.trim().toLowerCase(Locale.ROOT);
        // A blank query yields an empty result rather than every video.
        if (!q.isEmpty()) {
            for (MediaItem item : app.history) {
                // Items with a null name never match.
                if (item.getName() != null && item.getName().toLowerCase(Locale.ROOT).contains(q)) found.add(item);
            }
        }
        // handed on as the folder list hands on a folder: the rename dialog checks names against it
        app.playbackCallback = new FolderItem(getString(R.string.action_search), "");
        // Replaced on every keystroke, so it always holds the same list the adapter shows.
        app.playbackCallback.setItems(found);
        adapter.setVideos(found);
    }
}
