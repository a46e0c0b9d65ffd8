/*
 * Drives the folder list screen under Robolectric against the videos the base writes before each
 * test: alps and beach in Movies, cat in Camera. open() builds the activity through resume and
 * drains the main looper with idle(). The base runs AsyncTask work inline, so by then the scan and
 * the list refresh are done and rows can be read. row() lays out the fragment's static
 * RecyclerView and reads one row's texts. sortBy() fires the overflow popup's listener with an
 * item id, and that same menu also opens search.
 */
package com.music.gbwhatsapp.gblatestversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.tordalia.ui.FolderListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VideoFoldersTest extends VideoPlayerTestBase {

    private TordaLia_FolderListActivity open() throws Exception {
        TordaLia_FolderListActivity activity = Robolectric.buildActivity(TordaLia_FolderListActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Returns the name and size texts joined by a space, such as "Movies 2 Videos". Robolectric
     * does not lay views out by itself, so a measure and a layout are forced here. Without them
     * findViewHolderForAdapterPosition returns null for a row that was never bound.
     */
    private String row(int position) {
        RecyclerView list = FolderListFragment.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(R.id.txtFolderName)).getText() + " "
                + ((TextView) holder.itemView.findViewById(R.id.txtFolderSize)).getText();
    }

    /**
     * The shadow popup is never drawn, so its click listener is called directly with the item
     * found by id.
     */
    private void sortBy(TordaLia_FolderListActivity activity, int item) throws Exception {
        click(activity, R.id.ivmore);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        idle();
    }

    @Test
    public void scannedFoldersAreListedAndOpenTheirVideos() throws Exception {
        TordaLia_FolderListActivity activity = open();
        // Z to A puts Movies before Camera, and the A to Z sort that follows must swap them back,
        // so both menu items are shown to change the order.
        sortBy(activity, R.id.menu_sort_by_za);
        // position 0 is an ad row
        assertEquals("Movies 2 Videos", row(1));
        assertEquals("Camera 1 Videos", row(2));
        sortBy(activity, R.id.menu_sort_by_az);
        assertEquals("Camera 1 Videos", row(1));
        // Under A to Z order, position 2 is Movies; the tap must start the video list and hand the
        // folder over in manager.playbackCallback.
        FolderListFragment.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HDDownoad_VideoListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Movies", manager.playbackCallback.getName());
    }

    @Test
    public void gridToggleIsStoredAndUsedByTheList() throws Exception {
        TordaLia_FolderListActivity activity = open();
        click(activity, R.id.ivlistgrid);
        // Runs 700 ms of delayed main-looper work so that a delayed layout switch has happened
        // before the layout manager is checked.
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        idle();
        assertTrue(FolderListFragment.recyclerView.getLayoutManager() instanceof GridLayoutManager);
        assertEquals("Camera 1 Videos", row(1));
    }

    @Test
    public void searchFiltersScannedVideosByName() throws Exception {
        TordaLia_FolderListActivity activity = open();
        sortBy(activity, R.id.action_search);
        Intent next = shadowOf(activity).getNextStartedActivity();
        TordaLia_SearchActivity search = Robolectric.buildActivity(TordaLia_SearchActivity.class, next).setup().get();
        ((TextView) search.findViewById(R.id.et_search)).setText("AL");
        // Only alps contains "al", so the single result also shows that the match ignores case.
        idle();
        assertEquals("alps", search.adapter.getVideos().get(0).getName());
        assertEquals(1, search.adapter.getVideos().size());
        // rename from a result: checked against the results, as the list screen checks its folder
        RecyclerView list = search.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        clickIn(list.findViewHolderForAdapterPosition(1).itemView, R.id.imageViewOption);
        clickIn(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.option_rename);
        VideoListTest.rename("glacier");
        assertTrue(new File(storage.getRoot(), "Movies/glacier.mp4").exists());
    }

    @Test
    public void viewIntentPlaysTheVideoAndCloses() throws Exception {
        // The base only creates the service, so it is put on the manager here for the view intent
        // to play into.
        manager.videoService = service;
        String path = storage.getRoot() + "/Camera/cat.mp4";
        Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(path));
        TordaLia_FolderListActivity activity = Robolectric.buildActivity(TordaLia_FolderListActivity.class, view).setup().get();
        idle();
        // The view intent for cat.mp4 must become a one-item playlist with that exact path, and
        // the activity then finishes instead of showing folders.
        assertTrue(manager.currentItem.getName().endsWith("cat.mp4"));
        assertEquals(path, manager.getCurrentPath());
        assertEquals(1, manager.playlist.size());
        assertTrue(activity.isFinishing());
    }
}
