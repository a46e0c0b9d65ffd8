/*
 * Covers the DW_ status screens. The video tab opens the viewer and then the player, the images
 * tab lists only images, makes the saved folder and keeps no grant outside a statuses folder, and
 * the saved tab links to a status tab whose granted files open in the viewer. put and grid are
 * static so MyCreationsTest can use them too. Only the last test runs AsyncTasks inline; the
 * others wait for the scan through grid's polling.
 */
package com.music.gbwhatsapp.gblatestversion.videodownloaderwhts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.music.gbwhatsapp.gblatestversion.R;
import com.music.gbwhatsapp.gblatestversion.videodownloaderwhts.staussaver.Activity.DW_VERSION_DownloadFragment;
import com.music.gbwhatsapp.gblatestversion.videodownloaderwhts.staussaver.Activity.DW_VERSION_ShowItem;
import com.music.gbwhatsapp.gblatestversion.videodownloaderwhts.staussaver.Activity.DW_VERSION_StatusActivity;
import com.music.gbwhatsapp.gblatestversion.videodownloaderwhts.staussaver.Activity.DW_VERSION_VideoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import device.ExternalStorageDocumentsProvider;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class StatusCopyTest {
    static File put(String path) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        // Each file holds the single byte 1; only names and folders matter here.
        Files.write(f.toPath(), new byte[]{1});
        return f;
    }

    /** Runs the main looper until the grid has its adapter (the scan is an AsyncTask). */
    static RecyclerView grid(Activity activity) throws InterruptedException {
        RecyclerView grid = activity.findViewById(R.id.recyclerView_fragment);
        // Up to 250 rounds of 20 ms, about 5 seconds; on timeout the grid comes back with a null
        // adapter and the caller's getAdapter() call throws.
        for (int i = 0; i < 250 && grid.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return grid;
    }

    @Test
    public void videosTabOpensTheViewerOverItsListAndPlays() throws Exception {
        File video = put("WhatsApp/Media/.Statuses/a.mp4");
        put("WhatsApp/Media/.Statuses/b.jpg");
        DW_VERSION_VideoFragment tab = Robolectric.buildActivity(DW_VERSION_VideoFragment.class).setup().get();
        RecyclerView grid = grid(tab);
        // 1: only the .mp4 counts.
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView_view_adapter).performClick();

        Intent open = shadowOf(tab).getNextStartedActivity();
        assertEquals(DW_VERSION_ShowItem.class.getName(), open.getComponent().getClassName());
        assertEquals("video", open.getStringExtra("type"));
        DW_VERSION_ShowItem viewer = Robolectric.buildActivity(DW_VERSION_ShowItem.class, open).setup().get();
        ViewPager pager = viewer.findViewById(R.id.viewPager_show);
        // One page, matching the single video in the tab's list.
        assertEquals(1, pager.getAdapter().getCount());
        // getChildAt(0) is the page the ViewPager has attached for position 0.
        pager.getChildAt(0).findViewById(R.id.imageView_play).performClick();
        Intent play = shadowOf(viewer).getNextStartedActivity();
        assertEquals(DW_VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(video.getPath(), play.getStringExtra("PathVideo"));
        DW_VideoPlayerActivity player = Robolectric.buildActivity(DW_VideoPlayerActivity.class, play).setup().get();
        // The player puts the same path on its VideoView, read back through the shadow.
        assertEquals(video.getPath(), shadowOf((android.widget.VideoView) player.findViewById(R.id.videoView)).getVideoURIString());
    }

    @Test
    public void imagesTabListsStatusImagesMakesTheSavedFolderAndKeepsOnlyAStatusesGrant() throws Exception {
        put("WhatsApp/Media/.Statuses/a.jpg");
        put("WhatsApp/Media/.Statuses/b.mp4");
        DW_VERSION_StatusActivity tab = Robolectric.buildActivity(DW_VERSION_StatusActivity.class).setup().get();
        // 1: the .mp4 is left out of the images tab.
        assertEquals(1, grid(tab).getAdapter().getItemCount());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Download/StatusSaver/status").isDirectory());
        // The allow-access prompt is visible at start, before any grant.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tvAllowAccess).getVisibility());

        // A tree for DCIM on the primary volume, outside any statuses folder.
        Uri other = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3ADCIM");
        tab.onActivityResult(2001, Activity.RESULT_OK, new Intent().setData(other));
        assertTrue(tab.getContentResolver().getPersistedUriPermissions().isEmpty());
    }

    @Test
    public void savedTabShowsTheStatusTabWhoseGrantedStatusesOpenInTheViewer() throws Exception {
        // Runs AsyncTasks inline so the granted listing is complete once the looper idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        DW_VERSION_DownloadFragment saved = Robolectric.buildActivity(DW_VERSION_DownloadFragment.class).setup().get();
        assertEquals(View.VISIBLE, saved.findViewById(R.id.status).getVisibility());
        saved.findViewById(R.id.status).performClick();
        Intent open = shadowOf(saved).getNextStartedActivity();
        assertEquals(DW_VERSION_StatusActivity.class.getName(), open.getComponent().getClassName());

        // No trailing slash: the tree is the .Statuses folder itself.
        String dir = "Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
        put(dir + "/a.jpg");
        Robolectric.setupContentProvider(ExternalStorageDocumentsProvider.class, ExternalStorageDocumentsProvider.AUTHORITY);
        // Started with the intent the saved tab produced.
        DW_VERSION_StatusActivity tab = Robolectric.buildActivity(DW_VERSION_StatusActivity.class, open).setup().get();
        tab.onActivityResult(2001, Activity.RESULT_OK, new Intent().setData(Uri.parse(
                "content://" + ExternalStorageDocumentsProvider.AUTHORITY + "/tree/" + Uri.encode("primary:" + dir))));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = tab.findViewById(R.id.rv_fileList);
        // Measured and laid out so the list attaches its first cell view.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.imageView_view_adapter).performClick();
        Intent view = shadowOf(tab).getNextStartedActivity();
        assertEquals(DW_VERSION_ShowItem.class.getName(), view.getComponent().getClassName());
        DW_VERSION_ShowItem viewer = Robolectric.buildActivity(DW_VERSION_ShowItem.class, view).setup().get();
        // One page, for the single granted file.
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.viewPager_show)).getAdapter().getCount());
    }
}
