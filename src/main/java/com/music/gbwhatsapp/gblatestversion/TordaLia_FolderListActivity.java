/*
 * Hosts a FolderListFragment in fragment_container and drives it from toolbar buttons: a list/grid
 * toggle, a popup menu for search and sorting, and a button that reopens the current video. The
 * inherited listFragment field always holds the instance that replace calls install and that sort
 * actions act on. It is reassigned in onCreate, on each toggle and on each onResume. Playback
 * state lives on the shared app object (currentItem, playlist, videoService, isRepeating,
 * isPrepared). onCreate also handles ACTION_VIEW intents by building a one-item playlist. Each
 * onCreate also adds one to a stored open counter.
 */
package com.music.gbwhatsapp.gblatestversion;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.ContextThemeWrapper;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import app.tordalia.ui.FolderListFragment;
import com.music.gbwhatsapp.gblatestversion.kxUtil.AppPreferences;
import com.music.gbwhatsapp.gblatestversion.kxUtil.KxUtils;
import model.MediaItem;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.CallbackListener;

import java.util.ArrayList;

public class TordaLia_FolderListActivity extends BaseVideoActivity {
    /**
     * Assigned in onCreate, and only forwards taps to onBackPressed.
     */
    private ImageView backButton;

    /**
     * These three buttons are looked up in onCreate. onResume sets this toggle's icon, so it
     * relies on onCreate having run first, which the activity lifecycle guarantees.
     */
    ImageView listGridButton;
    ImageView moreButton;
    ImageView recentPlayButton;

    /**
     * setFlags replaces any flags already on the intent, leaving only FLAG_ACTIVITY_NO_ANIMATION,
     * so the search screen opens without a transition.
     */
    public static void openSearch(Activity activity) {
        Intent videoSearch = new Intent(activity, TordaLia_SearchActivity.class);
        videoSearch.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(videoSearch);
    }


    private void showPopupMenu(View view) {
        // The ContextThemeWrapper makes the popup use R.style.PopupMenu instead of the activity
        // theme.
        PopupMenu popup = new PopupMenu(new ContextThemeWrapper(this, R.style.PopupMenu), view); // Tạo ContextThemeWrapper với style của bạn
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Sorting acts on whatever instance listFragment holds at tap time. Unknown ids
                // return false so the menu treats them as unhandled.
                switch (item.getItemId()) {

                    case R.id.action_search:
                        openSearch(TordaLia_FolderListActivity.this);
                        return true;
                    case R.id.menu_sort_by_az:
                        listFragment.applyNameSort();
                        return true;
                    case R.id.menu_sort_by_total_videos:
                        listFragment.applyCountSort();

                        return true;
                    case R.id.menu_sort_by_za:
                        listFragment.applyReverse();
                        return true;
                    default:
                        return false;
                }
            }
        });
        MenuInflater inflater = popup.getMenuInflater();
        // The menu is inflated after the listener is attached. Nothing is shown until popup.show,
        // so this order has no visible effect.
        inflater.inflate(R.menu.secound, popup.getMenu());
        popup.show();
    }

    /**
     * This installs the instance currently in listFragment, so callers must assign it before
     * calling.
     */
    protected void showFragment() {
        // commit only schedules the transaction. It throws IllegalStateException if state has
        // already been saved, unlike the commitAllowingStateLoss used by the toggle.
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        fragmentManager.replace(R.id.fragment_container, listFragment);
        fragmentManager.commit();
    }

    /**
     * Creates a new fragment and installs it in the same call, so callers do not need to assign
     * listFragment first.
     */
    public void resetFragment() {
        listFragment = new FolderListFragment();

        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        fragmentManager.replace(R.id.fragment_container, listFragment);
        fragmentManager.commit();
    }

    @Override
    public void onBackPressed() {
        // Like the home screen, this path never calls super.onBackPressed. The activity closes
        // only when the SDK callback runs finish.
        AdManager.getInstance(TordaLia_FolderListActivity.this).showInterstitial(R.mipmap.ad_ic_launcher, TordaLia_FolderListActivity.this, new CallbackListener() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, "", AdsManager.innerClickCount);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tordalia_activity_folder_list);

        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        listFragment = new FolderListFragment();
        // The fragment is installed before the intent is examined, so the folder list is already
        // in place when the ACTION_VIEW branch runs.
        showFragment();

        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            // getData() must be non-null for a view intent here. The whole Uri string is stored as
            // the path, scheme included.
            String path = getIntent().getData().toString();

            app.currentItem = new MediaItem();
            app.currentItem.setPath(path);
            String name = KxUtils.getFileName(path);
            app.currentItem.setName(name);

            // Any existing playlist is replaced, so the opened file becomes its only entry.
            app.playlist = new ArrayList<>();
            app.playlist.add(app.currentItem);

            // With no service yet, only isRepeating is set and the folder list stays open.
            // Otherwise playback starts, the overlay permission is checked, and the activity
            // finishes. finish does not return early, so the rest of onCreate still runs and still
            // increments the counter.
            if (app.videoService == null) {
                app.isRepeating = true;
            } else {
                app.videoService.startPlayback(0L, false);
                checkOverlayPermission(this, true);
                finish();
            }
        }

        int oldValue = AppPreferences.getInstance(this)
                .getOpenCount();
        // This is plain int addition, so once the count reaches Integer.MAX_VALUE the next
        // increment wraps to a negative value.
        int newValue = oldValue + 1;
        AppPreferences.getInstance(this).setOpenCount(newValue);

        listGridButton = findViewById(R.id.ivlistgrid);
        moreButton = findViewById(R.id.ivmore);
        recentPlayButton = findViewById(R.id.ivrecentplay);


        listGridButton.setOnClickListener(
                new View.OnClickListener() {

                    // c() and a() do the same replace of fragment_container with the current
                    // listFragment. Each toggle branch posts one of them.
                    private void c() {
                        // commitAllowingStateLoss matters because this runs 500 ms later. By then
                        // the user may have left the screen and its state may be saved, and a
                        // plain commit would throw at that point.
                        FragmentTransaction localFragmentTransaction = TordaLia_FolderListActivity.this.getSupportFragmentManager().beginTransaction();
                        localFragmentTransaction.replace(R.id.fragment_container, TordaLia_FolderListActivity.this.listFragment);
                        localFragmentTransaction.commitAllowingStateLoss();

                    }

                    private void a() {
                        FragmentTransaction localFragmentTransaction = TordaLia_FolderListActivity.this.getSupportFragmentManager().beginTransaction();
                        localFragmentTransaction.replace(R.id.fragment_container, TordaLia_FolderListActivity.this.listFragment);
                        localFragmentTransaction.commitAllowingStateLoss();

                    }

                    @Override
                    public void onClick(View v) {
                        // new Handler() binds to the calling thread's Looper, here the main
                        // thread, so both delayed tasks run on the UI thread in delay order.
                        Handler handler = new Handler();
                        AppPreferences prefs = AppPreferences.getInstance(TordaLia_FolderListActivity.this);
                        // The stored preference is flipped first, then the icon is changed, and
                        // only then is a new fragment created. The install follows 500 ms later
                        // and the sort 600 ms later, so the sort acts on the fragment that was
                        // just installed.
                        if(!prefs.isGridView() ) {
                            prefs.setGridView(true);
                            listGridButton.setImageResource(R.drawable.ic_grid_view);
                            listFragment = new FolderListFragment();
                            handler.postDelayed(this::a, 500);

                            // The second Handler shares the main Looper with the first one. The
                            // 600 ms task therefore still runs after the 500 ms replace.
                            handler = new Handler();
                            final Handler finalHandler = handler;
                            finalHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(TordaLia_FolderListActivity.this);
                                    // Reads default shared preferences, not AppPreferences.
                                    // Example: a stored sort_type of 1 leads to applyReverse. Any
                                    // value other than 0, 1 or 2 leaves the new fragment unsorted.
                                    int sortType = sharedPreferences.getInt("sort_type", 0); // Giá trị mặc định là 0

                                    switch (sortType) {
                                        case 0:
                                            listFragment.applyNameSort();
                                            break;
                                        case 1:
                                            listFragment.applyReverse();
                                            break;
                                        case 2:
                                            listFragment.applyCountSort();
                                            break;
                                    }
                                }
                            }, 600);
                        }
                        else {
                            // Mirrors the branch above for switching back to the list view, using
                            // the list icon and c() instead of a().
                            prefs.setGridView(false);
                            listGridButton.setImageResource(R.drawable.ic_list_view);
                            listFragment = new FolderListFragment();
                            handler.postDelayed(this::c, 500);
                            handler = new Handler();
                            final Handler finalHandler = handler;
                            finalHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(TordaLia_FolderListActivity.this);
                                    int sortType = sharedPreferences.getInt("sort_type", 0); // Giá trị mặc định là 0

                                    switch (sortType) {
                                        case 0:
                                            listFragment.applyNameSort();
                                            break;
                                        case 1:
                                            listFragment.applyReverse();
                                            break;
                                        case 2:
                                            listFragment.applyCountSort();
                                            break;
                                    }
                                }
                            }, 600);
                        }

                    }
                });


        moreButton.setOnClickListener
                (new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The tapped more button becomes the anchor view, so the popup appears
                        // next to it.
                        showPopupMenu(v);

                    }
                }

                );


        recentPlayButton.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Both a service and a current item are required. Otherwise a short toast
                        // shows and no ad call is made.
                        if (app.videoService == null || app.currentItem == null) {
                            Toast.makeText(
                                    TordaLia_FolderListActivity.this,
                                    TordaLia_FolderListActivity.this.getString(R.string.no_video_playing),
                                    Toast.LENGTH_SHORT).show();
                        } else {

                            // The ad step runs only when a service and a current item both exist.
                            // The player screen opens inside the callback with the mainClickCount
                            // counter.
                            AdsManager.getInstance(TordaLia_FolderListActivity.this).showInterstitial(
                                    R.mipmap.ad_ic_launcher,
                                    TordaLia_FolderListActivity.this,
                                    new CallbackListener() {
                                        @Override
                                        public void callbackCall() {
                                            Intent recentSong = new Intent(
                                                    TordaLia_FolderListActivity.this,
                                                    HDDownoad_PlayVideoActivity.class);
                                            TordaLia_FolderListActivity.this.startActivity(recentSong);
                                        }
                                    }, "", AdsManager.mainClickCount);


                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume installs a brand-new fragment. A sort chosen from the popup on the previous
        // instance is not reapplied here, and the stored sort_type is not read on this path.
        listFragment = new FolderListFragment();
        showFragment();

        // When the shared isPrepared flag is set, it is cleared and resetFragment installs yet
        // another new fragment.
        if (app.isPrepared && listFragment != null) {
            app.isPrepared = false;
            resetFragment();
        }
        // The icon is set from the stored preference on each resume, so it matches the view mode
        // saved by the toggle.
        if (!AppPreferences.getInstance(this)
                .isGridView()) {
            listGridButton.setImageResource(
                    R.drawable.ic_list_view);
        } else {

            listGridButton.setImageResource(
                    R.drawable.ic_grid_view);
        }


    }

    @Override
    protected void onSaveInstanceState(Bundle saveBundle) {
        // Only delegates. Nothing extra is saved, so listFragment is rebuilt in onCreate and
        // onResume rather than restored from the bundle.
        super.onSaveInstanceState(saveBundle);
    }
}
