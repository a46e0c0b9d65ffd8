/*
 * Lists the device's audio files and plays one at a time. onCreate fills audioList synchronously
 * through VideoLoader before building the adapter, so the empty-state text is decided once from
 * that result. Each tap releases the previous MediaPlayer and prepares a fresh one for the tapped
 * path; onDestroy releases the last one.
 */
package com.music.gbwhatsapp.gblatestversion.MP3MUSIC;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.gbwhatsapp.gblatestversion.R;
import com.music.gbwhatsapp.gblatestversion.SystemVideos.VideoListAdapter;
import com.music.gbwhatsapp.gblatestversion.VideoLoader;

import java.util.ArrayList;

import model.MediaItem;

/**
 * The device's music: the audio files of the media store in a list like the device videos; a tap
 * plays that file.
 */
public class TordaLia_MainActivity extends AppCompatActivity {
    ArrayList<MediaItem> audioList = new ArrayList<>();
    MediaPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tordalia_activity_music);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Runs the media-store query on the main thread; the list is complete when this returns.
        new VideoLoader().load(this, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, audioList);
        findViewById(R.id.text).setVisibility(audioList.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        VideoListAdapter adapter = new VideoListAdapter(this, audioList);
        adapter.setOnItemClickListener((position, view) -> play(audioList.get(position)));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Releasing first keeps at most one player alive, so tapping a new item stops the old one.
     */
    void play(MediaItem item) {
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(item.getPath());
            // prepare is synchronous and runs on the main thread. Any exception from setting the
            // source or preparing shows the toast and leaves the previous title on screen.
            player.prepare();
            player.start();
            ((TextView) findViewById(R.id.playing)).setText(item.getName());
        } catch (Exception e) {
            Toast.makeText(this, "Can't play this file", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }
}
