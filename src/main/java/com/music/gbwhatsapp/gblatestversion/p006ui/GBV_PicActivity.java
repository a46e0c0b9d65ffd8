/*
 * Shows a swipeable gallery of image files from ImageList.paths and lets the user save or share
 * the one on screen. currentIndex is the shared state: the page-change listener updates it, the
 * optional "image" extra sets the starting page, and both button handlers read it to pick the
 * file. Save decodes the file and writes a fresh JPEG copy under a folder named after the app on
 * external storage. Share writes a fixed temp JPEG in a share subfolder and passes a FileProvider
 * content URI to a chooser.
 */
package com.music.gbwhatsapp.gblatestversion.p006ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.music.gbwhatsapp.gblatestversion.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import androidx.appcompat.app.AppCompatActivity;
import adapters.ImageList;
import adapters.ImagePagerAdapter;

public class GBV_PicActivity extends AppCompatActivity {
    /**
     * Taken from the static ImageList.paths in onCreate; the same array backs the pager adapter,
     * so page positions map directly to indexes here.
     */
    String[] imagePaths;
    /**
     * Index into imagePaths of the visible page; it stays 0 unless a swipe or the "image" extra
     * changes it.
     */
    int currentIndex;
    ViewPager viewPager;
    private ImageView saveButton,shareButton;
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gbv_activity_pic);

        //top backbtn
        ((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                GBV_PicActivity.this.onBackPressed();
            }
        });

        saveButton = (ImageView) findViewById(R.id.save);
        shareButton = (ImageView) findViewById(R.id.share);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads the source file from disk on each press; decodeFile returns null for an
                // unreadable or non-image file, which the check below turns into a toast.
                Bitmap b = BitmapFactory.decodeFile(String.valueOf(new File(imagePaths[currentIndex])));
                if (b == null) {
                    Toast.makeText(GBV_PicActivity.this, "Image could not be loaded", Toast.LENGTH_SHORT).show();
                    return;
                }
                FileOutputStream outputStream = null;
                // The target folder is the external storage root plus the app_name string; mkdirs
                // also creates any missing parent folders.
                File file = new File(Environment.getExternalStorageDirectory() + "/"+   getString(R.string.app_name));

                if (!file.exists()) {
                    file.mkdirs();
                }
                try {
                    // Naming the file by the current milliseconds gives each save a new file, so
                    // repeated saves do not overwrite each other.
                    outputStream = new FileOutputStream(file.getAbsolutePath()+ "/" + System.currentTimeMillis()+ ".jpg");
                    // Quality 100 re-encodes at the highest JPEG setting; the result is a new
                    // encoding rather than a byte copy of the source.
                    b.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.flush();
                    outputStream.close();
                    // The success toast appears only after close returns; an IOException skips it
                    // and only prints the stack trace.
                    Toast.makeText(GBV_PicActivity.this, "Save Image Successfully at " + Environment.getExternalStorageDirectory()+ "/" +   getString(R.string.app_name), Toast.LENGTH_LONG).show();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap b = BitmapFactory.decodeFile(String.valueOf(new File(imagePaths[currentIndex])));
                if (b == null) {
                    Toast.makeText(GBV_PicActivity.this, "Image could not be loaded", Toast.LENGTH_SHORT).show();
                    return;
                }
                FileOutputStream outputStream = null;
                File file = new File(Environment.getExternalStorageDirectory() + "/"+   getString(R.string.app_name)+"/share");

                if (!file.exists()) {
                    file.mkdirs();
                }
                try {
                    // The name is always the same dot-prefixed file, so each share overwrites the
                    // previous temp image.
                    File image=new File(file.getAbsolutePath()+ "/.temp_share" + ".jpg");

                    outputStream = new FileOutputStream(file.getAbsolutePath()+ "/.temp_share" + ".jpg");
                    b.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.flush();
                    outputStream.close();

                    // The authority string must match a FileProvider declared with a path covering
                    // this folder; otherwise getUriForFile throws IllegalArgumentException, which
                    // this catch does not handle.
                    Uri fileUri = FileProvider.getUriForFile(GBV_PicActivity.this, "com.music.gbwhatsapp.gblatestversion.provider", image);
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/jpeg");
                    intent.putExtra(Intent.EXTRA_STREAM, fileUri);
                    startActivity(Intent.createChooser(intent, "Share image using"));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        // The click handlers above read imagePaths only when pressed, so assigning it here, before
        // the adapter is built, is early enough.
        imagePaths = ImageList.paths;
        viewPager = (ViewPager) findViewById(R.id.slider);
        ImagePagerAdapter adapter = new ImagePagerAdapter(getSupportFragmentManager(), imagePaths);

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int pos) {
                // Keeps currentIndex in step with swipes so save and share act on the visible
                // image.
                currentIndex = pos;
            }

        });
        Bundle extras = getIntent().getExtras();
        if (extras != null){
            // getInt returns 0 when the key is absent, so a bundle without "image" opens the first
            // page.
            currentIndex = extras.getInt("image");
            viewPager.setCurrentItem(currentIndex);
        }



    }

    public void onDestroy() {
        super.onDestroy();
    }
    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
    }
}
