/*
 * Runs the video list screen. It hosts a VideoListFragment in fragment_container and restores the
 * sort saved under the "sort_type" key in default SharedPreferences. It lets the user switch
 * between list and grid layout or pick a new sort. Switching layout flips the grid flag in
 * AppPreferences, builds a new fragment, swaps it in after 500 ms and reapplies the saved sort at
 * 600 ms. The back and recent-play buttons show an interstitial ad first and act only in its
 * callback. The `listFragment` and `app` fields come from BaseVideoActivity and carry the fragment
 * and the shared playback flags used here.
 */
package com.music.gbwhatsapp.gblatestversion;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.music.gbwhatsapp.gblatestversion.kxUtil.AppPreferences;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.CallbackListener;

import app.tordalia.ui.VideoListFragment;

import java.util.ArrayList;

import model.MediaItem;

public class HDDownoad_VideoListActivity extends BaseVideoActivity {

    /**
     * Static, so the last chosen sort is shared by every instance of this activity in the process.
     * onCreate reloads it from preferences, the sort menu writes both this field and the
     * preference, and onResume reads only this field.
     */
    public static int sortType = 0; // 0: A-Z, 1: Z-A, 2: size
	private ImageView backButton;
    ImageView viewToggleButton;
    ImageView ivmore, ivrecentplay;
    private SharedPreferences preferences;
    private SharedPreferences.Editor preferencesEditor;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every sort call below goes to this instance, even though the transaction that shows it
        // is committed afterwards.
        listFragment = new VideoListFragment();


        setContentView(R.layout.tordalia_activity_video_list);

        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // commit() schedules the replace rather than running it at once, so the fragment is
        // attached after this method continues.
        FragmentTransaction v = getSupportFragmentManager().beginTransaction();
        v.replace(R.id.fragment_container, listFragment);
        v.commit();





        viewToggleButton = findViewById(R.id.ivlistgrid);

        ivmore = findViewById(R.id.ivmore);
        ivrecentplay = findViewById(R.id.ivrecentplay);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // With nothing stored, the default 0 gives the A-Z name sort. A stored value outside 0 to
        // 2 applies no sort.
        sortType = sharedPreferences.getInt("sort_type", 0);

        if (sortType == 0) {
            listFragment.applyNameSort();
        } else if (sortType == 1) {
            listFragment.applyReverse();
        } else if (sortType == 2) {
            listFragment.applyCountSort();
        }

        // The starting icon and the toggle below both use the grid flag in AppPreferences.
        if (!AppPreferences.getInstance(HDDownoad_VideoListActivity.this).isGridView()) {
            viewToggleButton.setImageResource(R.drawable.ic_list_view);
        } else {
            viewToggleButton.setImageResource(R.drawable.ic_grid_view);
        }

        viewToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Created on the click, which runs on the main thread, so both delayed posts run
                // back on the UI thread.
                Handler handler = new Handler();
                AppPreferences prefs = AppPreferences.getInstance(HDDownoad_VideoListActivity.this);
                if (prefs.isGridView()) {
                    prefs.setGridView(false); // list
                    viewToggleButton.setImageResource(R.drawable.ic_list_view);
                    // The field points at the new fragment at once, but the fragment is shown only
                    // 500 ms later. The sort runnable reads the field when it runs, so it sorts
                    // whatever fragment the field holds then. For example, a tap at t=0 gives a
                    // replace at 500 ms and a sort at 600 ms, keeping the sort after the replace.
                    listFragment = new VideoListFragment();

                    handler.postDelayed(() -> {
                            replaceWithList();
                        }, 500);
                        // re-apply the saved sort once the new fragment is in place
                        Runnable runnable = new Runnable() {
                            public void run() {
                                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(HDDownoad_VideoListActivity.this);
                                // Reads the preference rather than the static field. Both hold the
                                // same value after any menu choice, because the menu writes both.
                                int sortType = sharedPreferences.getInt("sort_type", 0);
                                switch (sortType) {
                                    case 0: // A-Z
                                        listFragment.applyNameSort();
                                        break;
                                    case 1: // Z-A
                                        listFragment.applyReverse();
                                        break;
                                    case 2: // size
                                        listFragment.applyCountSort();
                                        break;
                                }
                            }
                        };
                        new Handler().postDelayed(runnable, 600);



                } else {
                    // Mirror of the list branch: same 500 ms replace and 600 ms sort, but it turns
                    // the grid flag on.
                    prefs.setGridView(true); // grid
                    viewToggleButton.setImageResource(R.drawable.ic_grid_view);
                    listFragment = new VideoListFragment();

                    handler.postDelayed(() -> {
                        replaceWithGrid();
                    }, 500);
                    // re-apply the saved sort once the new fragment is in place
                    Runnable runnable1 = new Runnable() {
                        public void run() {
                            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(HDDownoad_VideoListActivity.this);
                            int sortType = sharedPreferences.getInt("sort_type", 0);
                            switch (sortType) {
                                case 0: // A-Z
                                    listFragment.applyNameSort();
                                    break;
                                case 1: // Z-A
                                    listFragment.applyReverse();
                                    break;
                                case 2: // size
                                    listFragment.applyCountSort();
                                    break;
                            }
                        }
                    };
                    new Handler().postDelayed(runnable1, 600);
                }


                }
        });

        ivmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSortMenu(v);
            }
        });

            ivrecentplay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both a bound service and a current item are required. Otherwise the user
                    // gets a toast and no ad is shown.
                    if (app.videoService == null || app.currentItem == null) {
                        Toast.makeText(HDDownoad_VideoListActivity.this, getString(R.string.no_video_playing), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The player screen opens only from the ad callback, which counts against
                    // mainClickCount.
                    AdsManager.getInstance(HDDownoad_VideoListActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, HDDownoad_VideoListActivity.this, new CallbackListener() {
                        @Override
                        public void callbackCall() {


                            Intent i = new Intent(HDDownoad_VideoListActivity.this, HDDownoad_PlayVideoActivity.class);
                            startActivity(i);
                        }
                    }, "", AdsManager.mainClickCount);
                }
            });



    }

    /**
     * The body is the same as replaceWithList. The grid or list look is not chosen here: both put
     * whatever listFragment holds into the container. commitAllowingStateLoss keeps a delayed post
     * from throwing IllegalStateException if the activity state was already saved.
     */
    private void replaceWithGrid() {
        FragmentTransaction g = getSupportFragmentManager().beginTransaction();
        g.replace(R.id.fragment_container, listFragment);
        g.commitAllowingStateLoss();
    }

    private void replaceWithList() {
        FragmentTransaction g = getSupportFragmentManager().beginTransaction();
        g.replace(R.id.fragment_container, listFragment);
        g.commitAllowingStateLoss();
    }


    /**
     * Each choice stores the sort with apply(), which writes to disk in the background. It then
     * updates the static field and sorts the current fragment right away. Any unknown item id
     * returns false so the menu can pass the click on.
     */
    private void showSortMenu(View anchor) {
        PopupMenu popup = new PopupMenu(new ContextThemeWrapper(this, R.style.PopupMenu), anchor);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                preferences= PreferenceManager.getDefaultSharedPreferences(HDDownoad_VideoListActivity.this);
                preferencesEditor=preferences.edit();
                switch (item.getItemId()) {
                    case R.id.menu_sort_by_az:
                        preferencesEditor.putInt("sort_type",0);
                        preferencesEditor.apply();
                        sortType = 0;

                        listFragment.applyNameSort();
                        return true;
                    case R.id.menu_sort_by_za:
                        preferencesEditor.putInt("sort_type",1);
                        preferencesEditor.apply();
                        sortType = 1;
                        listFragment.applyReverse();
                        return true;
                    case R.id.menu_sort_by_size:
                        preferencesEditor.putInt("sort_type",2);
                        preferencesEditor.apply();
                        sortType = 2;
                        listFragment.applyCountSort();
                        return true;
                    default:
                        return false;
                }
            }
        });

        popup.getMenuInflater().inflate(R.menu.first, popup.getMenu());
        popup.show();
    }
    @Override
    public void onResume() {
        super.onResume();
        // While the player is prepared, every resume swaps in a fresh fragment. The sort below
        // then targets listFragment in either case.
        if (app.isPrepared) {
            listFragment = new VideoListFragment();
            replaceWithList();

        }


        if (sortType == 0) {
            listFragment.applyNameSort();
        } else if (sortType == 1) {
            listFragment.applyReverse();
        } else if (sortType == 2) {
            listFragment.applyCountSort();
        }



    }

    @Override
    public boolean onSupportNavigateUp() {
       // The shared isActive flag marks selection mode. Pressing up first leaves selection mode
       // and finishes only when no selection is active.
       if (!app.isActive) {
        finish();
    } else {
        exitSelectionMode();
    }
    return true;
}

@Override
public void onBackPressed() {

        if (!app.isActive) {
            // The screen finishes only from the interstitial callback, using innerClickCount.
            // While selecting, back only clears the selection and shows no ad.
            AdManager.getInstance(HDDownoad_VideoListActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, HDDownoad_VideoListActivity.this, new CallbackListener() {
                @Override
                public void callbackCall() {
                    finish();
                }
            }, "", AdsManager.innerClickCount);
    } else {
        exitSelectionMode();
    }
}

    private void exitSelectionMode() {
        // Clears the flag first, so it is reset even when no fragment exists to deselect.
        app.isActive = false;
        if (listFragment != null)
            listFragment.deselectAll();

    }

    @Override
    public void onVideosLoaded(ArrayList<MediaItem> list) {
        // Loaded videos are dropped if no fragment has been created yet.
        if (listFragment == null)
            return;
        listFragment.setItems(list);
    }

    @Override
    public void onPermissionsGranted() {
        if (listFragment == null)
            return;
        int count = listFragment.getItemCount();
        // An empty list forces selection mode off. Otherwise the action bar shows the count and
        // the video string, e.g. 12 items gives the title "12 " followed by R.string.video.
        if (count == 0) {
            exitSelectionMode();
        } else {
            if (getSupportActionBar() != null)
                getSupportActionBar().setTitle(String.valueOf(count) + " " + getString(R.string.video));
        }
    }
}
