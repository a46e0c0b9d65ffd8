/*
 * Lists device videos in a RecyclerView, with per-item delete, play, rename and share, and buttons
 * that lead to other screens. videoList is a public static list that onCreate replaces and
 * populateList fills through VideoLoader. The player screen reads the same list by index, so the
 * "pos" extra it receives refers to positions in this list. A click on an item opens a popup menu,
 * and each menu choice acts on the clicked index. The navigation buttons and the back action act
 * only inside showInterstitial callbacks, which start the next screen and finish this one.
 */
package com.music.gbwhatsapp.gblatestversion.SystemVideos;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.gbwhatsapp.gblatestversion.MP3MUSIC.TordaLia_MainActivity;
import com.music.gbwhatsapp.gblatestversion.R;
import com.music.gbwhatsapp.gblatestversion.SYSTEMIMAGES._SystemImgesActivity;
import model.MediaItem;
import com.music.gbwhatsapp.gblatestversion.VideoLoader;
import com.music.gbwhatsapp.gblatestversion.videodownloaderwhts.staussaver.Activity.TordaLia_MyCreationVideoActivity;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.CallbackListener;
import com.personal.adsdk.Globals;

import java.io.File;
import java.util.ArrayList;

public class TordaLia_VideoListActivity extends AppCompatActivity {
    /**
     * Shared with HDDownoad_VideoPlayActivity by index. Each onCreate replaces it with a new empty
     * list before populateList fills it.
     */
    public static ArrayList<MediaItem> videoList;
    VideoListAdapter adapter;
    ImageView leftButton, rightButton, musicButton;
    private ImageView backButton;
    RecyclerView recyclerView;
    RelativeLayout emptyLayout;

    /**
     * Builds a send intent for one file. On API 23 (M) and above the path is wrapped in a
     * FileProvider content URI under the app's provider authority; below that a plain file URI is
     * used. The text extra combines the app name with a store page address built from the package
     * name.
     */
    public static void shareFile(Context context, String filePath, String mimeType) {
        Uri contentUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? FileProvider.getUriForFile(context, "com.music.gbwhatsapp.gblatestversion.provider", new File(filePath)) : Uri.fromFile(new File(filePath));
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(mimeType);
        shareIntent.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + context.getPackageName());
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(shareIntent, "Share with"));
    }

    /**
     * Asks the media scanner to rescan one file so the media store reflects the change, then
     * refreshes the adapter. The rename handler calls it twice, once for the old path and once for
     * the new one.
     */
    public void notifyMediaScanner(Context context, File file) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets the empty view once before loading and again after VideoLoader fills the list; the
     * second check reflects what was loaded. Each call builds a fresh adapter over the same list
     * and attaches a new item listener to it.
     */
    public void populateList() {
        if (videoList.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
        new VideoLoader().loadVideos(this, videoList);
        VideoListAdapter videoListAdapter = new VideoListAdapter(this, videoList);
        adapter = videoListAdapter;
        recyclerView.setAdapter(videoListAdapter);
        if (videoList.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
        // The position passed to each click is used directly as an index into videoList by every
        // menu action below.
        adapter.setOnItemClickListener(new VideoListAdapter.OnItemClickListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onItemClick(final int position, View v) {
                // Wraps the context in the PopupMenu1 style so the popup takes that theme.
                PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(TordaLia_VideoListActivity.this, R.style.PopupMenu1), v);
                popupMenu.inflate(R.menu.vid9_popup_menu_more_play);
                popupMenu.show();
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.delete:
                                AlertDialog.Builder builder = new AlertDialog.Builder(TordaLia_VideoListActivity.this);
                                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Deletes the media store row whose _data column equals
                                        // the item's path. It then restarts this activity with its
                                        // own intent, with transitions turned off, so the list is
                                        // rebuilt from a new load.
                                        TordaLia_VideoListActivity.this.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{TordaLia_VideoListActivity.videoList.get(position).getPath()});
                                        TordaLia_VideoListActivity.this.finish();
                                        TordaLia_VideoListActivity.this.overridePendingTransition(0, 0);
                                        TordaLia_VideoListActivity.this.startActivity(TordaLia_VideoListActivity.this.getIntent());
                                        TordaLia_VideoListActivity.this.overridePendingTransition(0, 0);
                                    }
                                });
                                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });
                                AlertDialog alertDialog = builder.create();
                                alertDialog.setTitle("Do you want to delete?");
                                alertDialog.show();
                                return true;
                            case R.id.play:
                                // The callback starts the player with the clicked index as "pos",
                                // and the player looks that index up in the same static list.
                                AdsManager.getInstance(TordaLia_VideoListActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, TordaLia_VideoListActivity.this, new CallbackListener() {
                                    @Override
                                    public void callbackCall() {
                                        Intent intent1 = new Intent(TordaLia_VideoListActivity.this.getApplicationContext(), HDDownoad_VideoPlayActivity.class);
                                        intent1.putExtra("pos", position);
                                        TordaLia_VideoListActivity.this.startActivity(intent1);

                                    }
                                }, "", AdsManager.innerClickCount);

                                return true;
                            case R.id.rename:
                                final Dialog dialog = new Dialog(TordaLia_VideoListActivity.this);
                                dialog.setContentView(R.layout.tordalia_rename_layout);
                                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                dialog.show();
                                final EditText renamEdit = (EditText) dialog.findViewById(R.id.rename_edit_text);
                                // The current file is captured once here, and the rename button
                                // below works from this object and the clicked position.
                                final File vp_oldfile = new File(TordaLia_VideoListActivity.videoList.get(position).getPath());
                                String fileName = vp_oldfile.getName();
                                // Shows the name without its extension, e.g. "clip.mp4" shows
                                // "clip". A name without a dot is shown whole.
                                int dotIndex = fileName.lastIndexOf(".");
                                renamEdit.setText(dotIndex < 0 ? fileName : fileName.substring(0, dotIndex));
                                dialog.getWindow().setSoftInputMode(5);
                                ImageView cancelbtnn = (ImageView) dialog.findViewById(R.id.cancel_rename_button);
                                ImageView rename = (ImageView) dialog.findViewById(R.id.rename_button);
                                rename.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // An empty entry shows a toast and leaves the dialog open
                                        // so the user can type a name.
                                        if (renamEdit.getText().toString().isEmpty()) {
                                            Toast.makeText(TordaLia_VideoListActivity.this, "Write a file Name", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        // Keeps the original folder and extension. For example,
                                        // renaming "/x/clip.mp4" to "trip" targets "/x/trip.mp4",
                                        // and a name with no dot gets no extension.
                                        String path = vp_oldfile.getParentFile().getPath();
                                        String oldPath = vp_oldfile.getPath();
                                        int extIndex = vp_oldfile.getName().lastIndexOf(".");
                                        String extension = extIndex < 0 ? "" : vp_oldfile.getName().substring(extIndex);
                                        File vp_newfile = new File(path + "/" + renamEdit.getText().toString() + extension);
                                        // If a file with the new name already exists, the dialog
                                        // closes without renaming, so an existing file is not
                                        // overwritten.
                                        if (vp_newfile.exists()) {
                                            Toast.makeText(TordaLia_VideoListActivity.this, "Name Alredy Exist!", Toast.LENGTH_SHORT).show();
                                            dialog.dismiss();
                                            return;
                                        }
                                        // renameTo reports failure by returning false rather than
                                        // throwing, and the list entry is changed only when it
                                        // returns true.
                                        boolean result = vp_oldfile.renameTo(vp_newfile);
                                        Log.e("new", String.valueOf(vp_newfile));
                                        if (result) {
                                            // Updates the name and path of the entry in place, so
                                            // the adapter shows the new name without reloading;
                                            // the stored name has no extension.
                                            TordaLia_VideoListActivity.videoList.get(position).setName(renamEdit.getText().toString());
                                            Log.e("a", renamEdit.getText().toString());
                                            String newPath = String.valueOf(Uri.parse(vp_newfile.getPath()));
                                            TordaLia_VideoListActivity.videoList.get(position).setPath(newPath);
                                            Log.e("b", newPath);
                                            TordaLia_VideoListActivity videoPlayerActivity = TordaLia_VideoListActivity.this;
                                            // Scans both paths so the media store can drop the old
                                            // entry and add the new one.
                                            videoPlayerActivity.notifyMediaScanner(videoPlayerActivity, vp_oldfile);
                                            Log.e("Vp_oldfile", String.valueOf(vp_oldfile));
                                            TordaLia_VideoListActivity videoPlayerActivity2 = TordaLia_VideoListActivity.this;
                                            videoPlayerActivity2.notifyMediaScanner(videoPlayerActivity2, vp_newfile);
                                            Log.e("Vp_newfile", String.valueOf(vp_newfile));
                                            VideoListAdapter listAdapter = TordaLia_VideoListActivity.this.adapter;
                                            listAdapter.notifyDataSetChanged();
                                            Toast.makeText(TordaLia_VideoListActivity.this, "Rename Successfully!", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(TordaLia_VideoListActivity.this, "Oops! rename failed", Toast.LENGTH_SHORT).show();
                                        }
                                        dialog.dismiss();
                                    }
                                });
                                cancelbtnn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v2) {
                                        dialog.dismiss();
                                    }
                                });
                                return true;
                            case R.id.share:
                                TordaLia_VideoListActivity videoPlayerActivity = TordaLia_VideoListActivity.this;
                                // Shares the item's path with the generic video MIME type.
                                shareFile(videoPlayerActivity, TordaLia_VideoListActivity.videoList.get(position).getPath(), "video/*");
                                return true;
                            default:
                                // Returning false leaves unknown menu items unhandled.
                                return false;
                        }
                    }
                });
            }
        });
    }

    /**
     * Sets a vertical list with default item animations, then fills it. It is called from onCreate
     * and again after a permission grant.
     */
    public void setupRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        populateList();
    }

    @Override
    public void onBackPressed() {
        // Finishes only from the callback passed to showInterstitial, in the same way as the
        // player screen's back action.
        AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, this, new CallbackListener() {
            @Override
            public void callbackCall() {
                TordaLia_VideoListActivity.this.finish();
            }
        }, "", AdsManager.innerClickCount);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.tordalia_activity_video);
        Globals.setupQurekaBanner(this, (RelativeLayout) findViewById(R.id.rl_anim_header), 4);
        // Fills the first native container once at creation; onResume fills a second container
        // each time.
        AdsManager.getInstance(this).showNativeAdView((ViewGroup) findViewById(R.id.native_container1), "EFEBEB", "4", AdsManager.admobNativeIds[2], "");

        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        this.emptyLayout = (RelativeLayout) findViewById(R.id.text);
        leftButton = (ImageView) findViewById(R.id.tvLeft);
        rightButton = (ImageView) findViewById(R.id.tvRight);
        ImageView imageView = (ImageView) findViewById(R.id.localtext);
        musicButton  = (ImageView) findViewById(R.id.music);
        // Replaced before setupRecyclerView, so each new instance of this screen starts from an
        // empty list that only its own load fills.
        videoList = new ArrayList<>();
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each navigation button waits for its showInterstitial callback, then opens its
                // screen with transitions turned off and finishes this one, so these screens
                // replace each other instead of stacking.
                AdsManager.getInstance(TordaLia_VideoListActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, TordaLia_VideoListActivity.this, new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        Intent intent = new Intent(TordaLia_VideoListActivity.this, _SystemImgesActivity.class);
                        overridePendingTransition(0, 0);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finish();
                    }
                }, "", AdsManager.innerClickCount);
            }
        });
        this.rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AdsManager.getInstance(TordaLia_VideoListActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, TordaLia_VideoListActivity.this, new CallbackListener() {
                    @Override
                    public void callbackCall() {

                        Intent intent = new Intent(TordaLia_VideoListActivity.this, TordaLia_MyCreationVideoActivity.class);
                        overridePendingTransition(0, 0);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finish();
                    }
                }, "", AdsManager.innerClickCount);
            }
        });

        musicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdsManager.getInstance(TordaLia_VideoListActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, TordaLia_VideoListActivity.this, new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        Intent intent = new Intent(TordaLia_VideoListActivity.this, TordaLia_MainActivity.class);
                        overridePendingTransition(0, 0);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finish();
                    }
                }, "", AdsManager.innerClickCount);
            }
        });
        // Runs last, after emptyLayout and the other views are bound, because populateList uses
        // them.
        setupRecyclerView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 0) {
            return;
        }
        // Empty results, or a first permission other than storage read, fall through with no
        // action. A denial shows a toast, and a grant rebuilds the list.
        if (grantResults.length <= 0 || !permissions[0].equals("android.permission.READ_EXTERNAL_STORAGE")) {

        } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
            Toast.makeText(getApplicationContext(), "Please allow storage permission", Toast.LENGTH_LONG).show();
        } else {
            setupRecyclerView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fills the second native container again on every resume, unlike the first one, which
        // onCreate fills only once.
        AdsManager.getInstance(this).showNativeAdView((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdsManager.admobNativeIds[2], "");
    }
}
