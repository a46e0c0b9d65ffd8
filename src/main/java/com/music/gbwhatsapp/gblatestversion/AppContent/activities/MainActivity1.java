/*
 * Downloader home screen that wires eight buttons to one click handler. Four of them open the
 * guide, the quick download dialog and two saved-files screens. The four source buttons set the
 * static value before starting FacebookActivity, so the choice is in place when that screen opens.
 * The guide screen opens on each creation while the "firsttime" preference is missing or true.
 */
package com.music.gbwhatsapp.gblatestversion.AppContent.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.music.gbwhatsapp.gblatestversion.AppContent.dowanloadediteams.MyCreationActivity;
import com.music.gbwhatsapp.gblatestversion.AppContent.other.FacebookActivity;
import com.music.gbwhatsapp.gblatestversion.HOWTODOWNLOAD.Slider.TordaLia_WelcomeActivity;
import com.music.gbwhatsapp.gblatestversion.R;
import com.music.gbwhatsapp.gblatestversion.videodownloaderwhts.staussaver.Activity.TordaLia_MyCreationVideoActivity;

/**
 * Downloader home: picks the source FacebookActivity serves (value 1 Facebook, 2 Instagram,
 * 3 Twitter, 4 TikTok). The guide opens on the first run.
 */
public class MainActivity1 extends AppCompatActivity implements View.OnClickListener {
    /**
     * Shared across screens and keeps the last choice; it starts at 1 until a source button is
     * tapped.
     */
    public static int value = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);
        for (int id : new int[]{R.id.facebook, R.id.instagram, R.id.twitter, R.id.tiktok, R.id.how_to, R.id.quick_download, R.id.my_downloads, R.id.my_creations}) {
            findViewById(id).setOnClickListener(this);
        }
        // Only read here, never written, so the guide keeps opening on every creation until
        // something else stores false.
        if (getSharedPreferences("MyPreference", MODE_PRIVATE).getBoolean("firsttime", true)) {
            startActivity(new Intent(this, TordaLia_GuidActivity.class));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.how_to) {
            startActivity(new Intent(this, TordaLia_WelcomeActivity.class));
        } else if (id == R.id.quick_download) {
            startActivity(new Intent(this, DailogActivity.class));
        } else if (id == R.id.my_downloads) {
            startActivity(new Intent(this, MyCreationActivity.class));
        } else if (id == R.id.my_creations) {
            startActivity(new Intent(this, TordaLia_MyCreationVideoActivity.class));
        } else {
            // Only the four source buttons reach this branch; for example instagram gives 2, and
            // tiktok falls through to 4.
            value = id == R.id.facebook ? 1 : id == R.id.instagram ? 2 : id == R.id.twitter ? 3 : 4;
            startActivity(new Intent(this, FacebookActivity.class).putExtra("CopyIntent", ""));
        }
    }
}
