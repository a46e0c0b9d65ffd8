/*
 * Shows the files passed in the intent in a ViewPager, one per page, starting at the given index.
 * With no "Position" extra the default of 0 opens the first file.
 */
package com.music.gbwhatsapp.gblatestversion.Real;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.music.gbwhatsapp.gblatestversion.R;

import java.io.File;
import java.util.ArrayList;

/** Pages through the downloaded files (extra "ImageDataFile"), starting at extra "Position". */
public class PreviewActivity extends AppCompatActivity {
    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        // Unchecked cast: the extra must be the serialized ArrayList<File> the caller put. A
        // missing extra yields null.
        ArrayList<File> files = (ArrayList<File>) getIntent().getSerializableExtra("ImageDataFile");
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new MediaPagerAdapter(this, files, this));
        viewPager.setCurrentItem(getIntent().getIntExtra("Position", 0));
    }
}
