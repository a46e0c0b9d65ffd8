/*
 * Robolectric tests for the video list screen and its two player activities. The @Before method
 * registers a MediaStoreProvider under the "media" authority and grants read permission. Each test
 * then writes files under the external storage directory with put and builds the list screen. It
 * picks row actions through choose and checks the started intent, the VideoView, toasts, dialogs
 * and the files on disk. clip makes files whose byte length sets their playing time at 16,000
 * bytes per second.
 */
package com.music.gbwhatsapp.gblatestversion.SystemVideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.music.gbwhatsapp.gblatestversion.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import mediastore.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class DeviceVideosTest {
    @Before
    public void device() {
        // The provider must exist before any activity is built, so that the list screen's media
        // queries reach it.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        // Without this grant the list screen would have no permission to read storage; the last
        // test revokes it on purpose.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    static File put(String path, long modified) throws Exception {
        // Three bytes are enough for tests that only list, rename or delete, but too short to give
        // a real playing length.
        return put(path, modified, new byte[]{1, 2, 3});
    }

    static File put(String path, long modified, byte[] bytes) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        // This creates the whole folder chain, such as Movies or WhatsApp/Media/.Statuses, before
        // the write.
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), bytes);
        // The time is in milliseconds; each file in a test gets its own value.
        f.setLastModified(modified);
        return f;
    }

    static RecyclerView list() {
        TordaLia_VideoListActivity screen = Robolectric.buildActivity(TordaLia_VideoListActivity.class).setup().get();
        // Idling the main looper lets work posted during setup finish before the recycler is read.
        shadowOf(Looper.getMainLooper()).idle();
        return screen.findViewById(R.id.recycler_view);
    }

    /** Opens a row's popup menu and picks an entry: 0 play, 1 rename, 2 share, 3 delete. */
    static void choose(RecyclerView list, int row, int entry) {
        // findViewHolderForAdapterPosition returns a holder only for a row that is laid out, so
        // row must be on screen.
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.main_rel1).performClick();
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's content view may be the ListView itself or a wrapper whose first child is
        // the list.
        ListView menu = (ListView) (content instanceof ListView ? content : ((ViewGroup) content).getChildAt(0));
        // The view argument is null; the position and the adapter's id for it select the menu
        // entry.
        menu.performItemClick(null, entry, menu.getItemIdAtPosition(entry));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A file that starts as an MP4 container, as long as SECONDS of play at the decoder's 128 kbit/s. */
    static byte[] clip(int seconds) {
        // 128 kbit/s is 16,000 bytes per second, so clip(60) gives 960,000 bytes, which the test
        // expects to show as 01:00.
        byte[] bytes = new byte[seconds * 16_000];
        // ISO-8859-1 maps each char to one byte, so exactly 12 header bytes are copied. The rest
        // of the array stays zero.
        System.arraycopy("\0\0\0\u0018ftypmp42".getBytes(StandardCharsets.ISO_8859_1), 0, bytes, 0, 12);
        return bytes;
    }

    @Test
    public void playOpensThePlayerAtThatVideoWhichPlaysStepsSeeksAndGoesOn() throws Exception {
        File a = put("Movies/a.mp4", 1_000_000L, clip(60));
        File b = put("DCIM/b.mp4", 2_000_000L, clip(60));
        put("Music/song.mp3", 3_000_000L);
        // as on a device, the scanner skips hidden folders and those holding .nomedia
        put("WhatsApp/Media/.Statuses/status.mp4", 4_000_000L);
        // This marker file keeps Private/clip.mp4 out of the scan.
        put("Private/.nomedia", 0L);
        put("Private/clip.mp4", 4_000_000L);
        RecyclerView list = list();
        // Only a and b count: the mp3 is not a video, and the other two mp4 files sit in skipped
        // folders.
        assertEquals(2, list.getAdapter().getItemCount());
        choose(list, 0, 0);

        // getNextStartedActivity takes the intent that the play entry recorded.
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HDDownoad_VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        HDDownoad_VideoPlayActivity player = Robolectric.buildActivity(HDDownoad_VideoPlayActivity.class, play).setup().get();
        VideoView video = player.findViewById(R.id.videoview);
        assertEquals(a.getPath(), shadowOf(video).getVideoURIString());
        player.findViewById(R.id.next).performClick();
        assertEquals(b.getPath(), shadowOf(video).getVideoURIString());
        // Pressing next again from the last video shows a toast instead of moving on.
        player.findViewById(R.id.next).performClick();
        assertEquals("No Next Video", ShadowToast.getTextOfLatestToast());

        // the decoder prepares the file: its length shows, and the position moves on the clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TextView current = player.findViewById(R.id.current);
        assertEquals("01:00", ((TextView) player.findViewById(R.id.total)).getText().toString());
        assertNotEquals("00:00", current.getText().toString());
        SeekBar seek = player.findViewById(R.id.seekbar);
        // The seek goes to 30,000 ms, half of b's 60-second length, and the listener applies it
        // when the touch ends.
        seek.setProgress(30_000);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30_000, video.getCurrentPosition());
        player.findViewById(R.id.pause).performClick();
        // While paused, five seconds of clock time leave the position at 30,000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(30_000, video.getCurrentPosition());
        // at the end of the last video, the list starts again from the first
        player.findViewById(R.id.pause).performClick();
        // After resuming, 31 seconds pass the remaining 30 of b, so completion wraps back to a.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(a.getPath(), shadowOf(video).getVideoURIString());
    }

    @Test
    public void renameKeepsTheExtensionAndDeleteRemovesTheFile() throws Exception {
        File a = put("Movies/a.mp4", 1_000_000L);
        RecyclerView list = list();
        choose(list, 0, 1);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.rename_edit_text)).setText("holiday");
        rename.findViewById(R.id.rename_button).performClick();
        File renamed = new File(a.getParent(), "holiday.mp4");
        assertTrue(renamed.exists());
        // The static videoList holds the new path at the same index after the rename.
        assertEquals(renamed.getPath(), TordaLia_VideoListActivity.videoList.get(0).getPath());
        shadowOf(Looper.getMainLooper()).idle();

        choose(list, 0, 3);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(renamed.exists());
    }

    @Test
    public void folderPlayerPlaysTheFileItIsGiven() throws Exception {
        File a = put("Movies/a.mp4", 1_000_000L);
        // The player takes the file path and a position under these extra keys, as named.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HDDownoad_VideoPlayFOLDERActivity.class)
                .putExtra("ImageDataFile", a.getPath()).putExtra("ssssss", 0);
        HDDownoad_VideoPlayFOLDERActivity player = Robolectric.buildActivity(HDDownoad_VideoPlayFOLDERActivity.class, intent).setup().get();
        assertEquals(a.getPath(), shadowOf((VideoView) player.findViewById(R.id.videoview)).getVideoPath());
        player.findViewById(R.id.prev).performClick();
        // At position 0 there is no earlier video, so a toast is shown.
        assertEquals("No Previous Video", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playerOpenedBeforeThePermissionIsHeldPlaysOnceItIsGranted() throws Exception {
        File a = put("Movies/a.mp4", 1_000_000L);
        list();
        // The list is built first; the permission is then revoked so that the player starts
        // without it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HDDownoad_VideoPlayActivity.class).putExtra("pos", 0);
        HDDownoad_VideoPlayActivity player = Robolectric.buildActivity(HDDownoad_VideoPlayActivity.class, intent).setup().get();
        // A grant result of 0 is PERMISSION_GRANTED, so this call stands in for the user accepting
        // the prompt.
        player.onRequestPermissionsResult(0, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{0});
        assertEquals(a.getPath(), shadowOf((VideoView) player.findViewById(R.id.videoview)).getVideoURIString());
    }
}
