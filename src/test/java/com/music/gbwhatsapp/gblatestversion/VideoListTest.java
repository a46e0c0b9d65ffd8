/*
 * Tests the video list screen for the Movies folder, which holds alps and beach from the base
 * setup. openMovies() repeats what the folder list does before opening this screen. It scans with
 * FolderScanner, groups the result with FolderBuilder and stores the Movies folder in
 * manager.playbackCallback, then builds the activity, which reads that folder. row() lays the list
 * out so holders exist. option() taps a row's option button and then an entry in the dialog that
 * opens. Tests cover rename, refused renames, size sort, delete and playing a tapped video.
 */
package com.music.gbwhatsapp.gblatestversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.foldermodel.FolderBuilder;
import app.media.FolderScanner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import model.MediaItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest extends VideoPlayerTestBase {

    /** The Movies folder opened from the folder list, as FolderListAdapter hands it over. */
    private HDDownoad_VideoListActivity openMovies() throws Exception {
        // A one-element array lets the anonymous callback hand its list out. idle() follows so a
        // result posted to the main looper is delivered before found[0] is read; it stays null if
        // only onError runs.
        ArrayList<MediaItem>[] found = new ArrayList[1];
        new FolderScanner(app).scan(new app.media.ScanCallback() {
            public void onResult(ArrayList<MediaItem> videos) { found[0] = videos; }
            public void onError(Exception e) {}
        });
        idle();
        // If no folder is named Movies, playbackCallback keeps the null set in the base setup.
        for (app.foldermodel.FolderItem folder : FolderBuilder.build(found[0]))
            if (folder.getName().equals("Movies")) manager.playbackCallback = folder;
        HDDownoad_VideoListActivity activity = Robolectric.buildActivity(HDDownoad_VideoListActivity.class).setup().get();
        idle();
        return activity;
    }

    private View row(HDDownoad_VideoListActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The options appear in a dialog, so the entry is looked up under the latest dialog's content
     * view rather than in the activity.
     */
    private void option(HDDownoad_VideoListActivity activity, int position, int option) throws Exception {
        clickIn(row(activity, position), R.id.imageViewOption);
        clickIn(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), option);
    }

    private String title(HDDownoad_VideoListActivity activity, int position) {
        return ((TextView) row(activity, position).findViewById(R.id.txtVideoTitle)).getText().toString();
    }

    /**
     * Shared with VideoFoldersTest. It takes the latest AlertDialog, treats its custom view as the
     * EditText, sets a name without extension and presses the positive button.
     */
    static void rename(String name) throws Exception {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void renameFromTheOptionsMovesTheFile() throws Exception {
        HDDownoad_VideoListActivity activity = openMovies();
        option(activity, 1, R.id.option_rename); // sorted A-Z: alps, beach
        rename("mountains");
        // Checking both that the new file exists and that the old one is gone means a copy that
        // leaves alps behind fails.
        assertTrue(new File(storage.getRoot(), "Movies/mountains.mp4").exists());
        assertFalse(new File(storage.getRoot(), "Movies/alps.mp4").exists());
        assertEquals("mountains", title(activity, 1));
    }

    @Test
    public void renameRefusesAnEmptyOrExistingName() throws Exception {
        HDDownoad_VideoListActivity activity = openMovies();
        option(activity, 1, R.id.option_rename);
        // An empty name must be refused without creating a file called .mp4; the next rename again
        // targets alps at position 1.
        rename("");
        assertFalse(new File(storage.getRoot(), "Movies/.mp4").exists());
        option(activity, 1, R.id.option_rename);
        // beach already exists in Movies, so this rename is refused with a toast and alps keeps
        // both its file and its row title.
        rename("beach");
        assertEquals("A file with this name already exists", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(storage.getRoot(), "Movies/alps.mp4").exists());
        assertEquals("alps", title(activity, 1));
    }

    @Test
    public void sizeSortPutsTheLargestFirst() throws Exception {
        // dune.mp4 gets 4096 bytes against 64 for the others (16 header bytes plus 48 zeros from
        // video()), so a largest-first sort must show it at row 1.
        try (FileOutputStream out = new FileOutputStream(video("Movies/dune.mp4"))) {
            out.write(new byte[4096]);
        }
        HDDownoad_VideoListActivity activity = openMovies();
        click(activity, R.id.ivmore);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_sort_by_size));
        idle();
        assertEquals("dune", title(activity, 1));
    }

    @Test
    public void deleteFromTheOptionsRemovesFileAndRow() throws Exception {
        HDDownoad_VideoListActivity activity = openMovies();
        // Under A to Z order, position 2 is beach; confirming the alert deletes it.
        option(activity, 2, R.id.option_delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(new File(storage.getRoot(), "Movies/beach.mp4").exists());
        // The count minus one leaves out the non-video row at position 0, so exactly one video,
        // alps, remains.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount() - 1);
    }

    @Test
    public void tappingAVideoPlaysItAndOpensThePlayer() throws Exception {
        HDDownoad_VideoListActivity activity = openMovies();
        row(activity, 2).performClick();
        // read at once: the stand-in files fail to decode, and the service skips on errors
        assertEquals("beach", manager.currentItem.getName());
        assertTrue(service.getPlayer().getPlayWhenReady());
        // The looper is drained before reading the started activity, so a start posted to the main
        // thread is counted.
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HDDownoad_PlayVideoActivity.class.getName(), next.getComponent().getClassName());
    }
}
