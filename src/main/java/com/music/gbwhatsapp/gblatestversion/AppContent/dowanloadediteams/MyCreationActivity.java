/*
 * Shows the downloaded videos as a two-column grid and lets the user play, share or delete them.
 * onCreate scans the HDVideoDownloads folder under the public Downloads directory into the static
 * FAST_MOTION_VIDEO_LIST. It then hands that same list object to the adapter, which calls back
 * here for share and delete. Deleting removes both the file and the list entry and refreshes the
 * adapter, so list and grid stay matched by position. Leaving by the back key or the header arrow
 * goes through an interstitial ad whose callback finishes the activity.
 */
package com.music.gbwhatsapp.gblatestversion.AppContent.dowanloadediteams;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.gbwhatsapp.gblatestversion.AppContent.dowanloadediteams.adapter.TordaLia_MycreationAdapter;
import com.music.gbwhatsapp.gblatestversion.R;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.CallbackListener;
import com.personal.adsdk.Globals;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class MyCreationActivity extends AppCompatActivity implements TordaLia_MycreationAdapter.OnrvgalleyItemClick {

    TordaLia_MycreationAdapter fastMotion_video_mycreationAdapter;
    RecyclerView fast_motion_video_mycreation;
    private TextView no_image;
    /**
     * Static, so it outlives the activity; the adapter reads this same object, so every change
     * must be followed by a notify call.
     */
    public static ArrayList<String> FAST_MOTION_VIDEO_LIST = new ArrayList<>();
    private ImageView iv_back;

    /**
     * Left empty: the adapter opens videos itself on a thumbnail tap and invokes only the share
     * and delete callbacks.
     */
    public void OnGalleyImageItemClick(int position) {
    }

    public void OnGalleySetAsItemClick(int position) {
    }

    public void OnGalleyShareItemClick(final int position) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("video/*");
        // The text extra holds the app name and a store link built from this package name. The
        // stream is a file URI, which the VM policy set in onCreate lets through.
        share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(FAST_MOTION_VIDEO_LIST.get(position))));
        startActivity(Intent.createChooser(share, "Share Video using"));
    }

    @Override
    public void onBackPressed() {
        // finish runs only from this callback, so the activity stays open until the ad manager
        // invokes it.
        AdManager.getInstance(MyCreationActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, MyCreationActivity.this, new CallbackListener() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, "", AdsManager.innerClickCount);
    }

    public void OnGalleyDeleteItemClick(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want delete this?");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                File file = new File(FAST_MOTION_VIDEO_LIST.get(position));
                if (file.exists()) {
                    // The delete result is not checked; the list entry is dropped either way.
                    file.delete();
                }
                FAST_MOTION_VIDEO_LIST.remove(position);
                // Full refresh, because every later row's index shifts down by one after the
                // removal.
                fastMotion_video_mycreationAdapter.notifyDataSetChanged();
                if (FAST_MOTION_VIDEO_LIST.size() == 0) {
                    Toast.makeText(MyCreationActivity.this, "No Video Found..", Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    protected void onResume() {
        super.onResume();
       // Runs on every resume, so the native ad is requested again each time the screen returns to
       // the front.
       AdsManager.getInstance(MyCreationActivity.this).showNativeAdView((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdsManager.admobNativeIds[2], "");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        Globals.setupQurekaBanner(this, ((RelativeLayout)findViewById(R.id.rl_anim_header)), 4);

        AdsManager.getInstance(this)
                .showBannerAd((ViewGroup) findViewById(R.id.native_container1),AdsManager.admobBannerIds[1]);

        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyCreationActivity.this.onBackPressed();
            }
        });

        no_image = (TextView) findViewById(R.id.fast_motion_video_text);
        // Cleared first because the list is static; otherwise a re-created activity would append
        // the same files again.
        FAST_MOTION_VIDEO_LIST.clear();
        listAllImages(new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + "HDVideoDownloads" + File.separator));

        fast_motion_video_mycreation = (RecyclerView) findViewById(R.id.fast_motion_video_mycreation);
        fast_motion_video_mycreation.setHasFixedSize(true);
        fast_motion_video_mycreation.setLayoutManager(new GridLayoutManager(this, 2));
        fastMotion_video_mycreationAdapter = new TordaLia_MycreationAdapter(this, this, FAST_MOTION_VIDEO_LIST);
        fast_motion_video_mycreation.setAdapter(fastMotion_video_mycreationAdapter);
        if (FAST_MOTION_VIDEO_LIST.size() > 0) {
            no_image.setVisibility(View.GONE);
            fast_motion_video_mycreation.setVisibility(View.VISIBLE);
            return;
        }
        no_image.setVisibility(View.VISIBLE);
        fast_motion_video_mycreation.setVisibility(View.GONE);
    }

    private void listAllImages(File file) {
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            // Walks the array from its end, but that order is lost because the list is re-sorted
            // after each add.
            for (int length = listFiles.length - 1; length >= 0; length--) {
                String file2 = listFiles[length].toString();
                File file3 = new File(file2);
                Log.d("" + file3.length(), "" + file3.length());
                // Files of at most 1024 bytes are skipped and only logged, not deleted.
                if (file3.length() <= 1024) {
                    Log.e("Invalid Video", "Delete Video");
                } else if (file3.toString().contains(".mp4")) {
                    FAST_MOTION_VIDEO_LIST.add(file2);
                    ArrayList arrayList = FAST_MOTION_VIDEO_LIST;
                    // Sorting and then reversing gives descending path order. For example, adding
                    // b.mp4, c.mp4 and a.mp4 leaves c, b, a.
                    Collections.sort(arrayList);
                    Collections.reverse(arrayList);
                }
                System.out.println(file2);
            }
            return;
        }
        // Reached when listFiles returns null, as for a missing folder or a non-directory; the
        // list stays empty.
        System.out.println("Empty Folder");
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // On this fixed item id, control goes through onBackPressed and its ad; the superclass
        // runs in every case.
        if (menuItem.getItemId() == 16908332) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
