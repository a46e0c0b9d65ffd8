package com.music.gbwhatsapp.gblatestversion.staussaver.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.music.gbwhatsapp.gblatestversion.AppContent.utils.UtilMethods;
import com.music.gbwhatsapp.gblatestversion.R;
import com.music.gbwhatsapp.gblatestversion.staussaver.Util.DepthPageTransformer;
import com.music.gbwhatsapp.gblatestversion.staussaver.Util.StatusFileLists;

import java.io.File;
import java.util.List;

import common.BaseActivity;
import status.gallery.StatusPagerAdapter;

/**
 * The status viewer: pages through the list the opening tab filled (extras "position", "type",
 * "from"), and saves, shares or reposts the shown file. Type "status" pages the granted folder's
 * statuses (StatusFileLists.statusUris, document URIs). A second status saver points files() and
 * pagerAdapter() at its own lists and pages.
 */
public class VERSION_ShowItem extends BaseActivity {
    private ViewPager viewPager;
    private List<?> files;

    /** "image": the status images tab, "video": the videos tab, "all": the saved tab. */
    protected List<File> files(String type) {
        if ("image".equals(type)) return StatusFileLists.imageFiles;
        if ("video".equals(type)) return StatusFileLists.videoFiles;
        return StatusFileLists.downloadFiles;
    }

    protected PagerAdapter pagerAdapter(List<?> files, String type) {
        return new StatusPagerAdapter(this, files, type);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.w_version_activity_show_item);
        String type = getIntent().getStringExtra("type");
        boolean status = "status".equals(type);
        files = status ? StatusFileLists.statusUris : files(type);
        viewPager = findViewById(R.id.viewPager_show);
        viewPager.setPageTransformer(true, new DepthPageTransformer());
        // The statuses mix images and videos, as the saved tab ("all") does.
        viewPager.setAdapter(pagerAdapter(files, status ? "all" : type));
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));

        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        // A saved file is already in the saved folder.
        findViewById(R.id.save).setVisibility("fromdownload".equals(getIntent().getStringExtra("from")) ? View.GONE : View.VISIBLE);
        findViewById(R.id.save).setOnClickListener(v -> {
            Object item = files.get(viewPager.getCurrentItem());
            try {
                new UtilMethods(this).downloadFile(item.toString(), item instanceof Uri
                        ? DocumentFile.fromSingleUri(this, (Uri) item).getName() : ((File) item).getName());
                Toast.makeText(this, "Saved", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Toast.makeText(this, "Not saved", Toast.LENGTH_SHORT).show();
            }
        });
        findViewById(R.id.share).setOnClickListener(v -> startActivity(Intent.createChooser(shareIntent(), "Share Using")));
        findViewById(R.id.repost).setOnClickListener(v -> {
            try {
                startActivity(shareIntent().setPackage("com.whatsapp"));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "The messenger is not installed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private Intent shareIntent() {
        Object item = files.get(viewPager.getCurrentItem());
        return new Intent(Intent.ACTION_SEND)
                .setType(item.toString().endsWith(".mp4") ? "video/*" : "image/*")
                .putExtra(Intent.EXTRA_STREAM, item instanceof Uri ? (Uri) item : FileProvider.getUriForFile(this, getPackageName() + ".provider", (File) item))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
