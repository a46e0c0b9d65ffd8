/*
 * Robolectric tests for the download sheet and the downloads list. The first test builds
 * DetectVideoList with a size and a URL and checks that a click alone queues nothing. It then
 * grants storage permission and replays the permission result, and expects the sheet to close, the
 * served file to land in Download/HDVideoDownloads, and a success toast. The second test writes
 * three files, opens MyCreationActivity, and expects only the large video to be listed, played
 * through a view intent and deleted after confirmation. The class rule serves the stub files for
 * every test in the class.
 */
package com.music.gbwhatsapp.gblatestversion.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.music.gbwhatsapp.gblatestversion.AppContent.dowanloadediteams.MyCreationActivity;
import com.music.gbwhatsapp.gblatestversion.AppContent.other.DetectVideoList;
import com.music.gbwhatsapp.gblatestversion.R;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 4: the download sheet downloads its URL; my downloads lists, plays and deletes the videos. */
@RunWith(RobolectricTestRunner.class)
public class MyDownloadsTest {
    private static final String URL = "http://127.0.0.1:8080/social/fb_clip.mp4";

    /**
     * Builds the sheet the way a caller starts it: FILESIZE is shown verbatim, and DOWNURL names
     * fb_clip.mp4, which the server from Web answers from stubs/config/social. phoneStorage runs
     * first so that the public Download folder lies under external storage, where Web.landed
     * looks.
     */
    private DetectVideoList sheet() {
        Web.phoneStorage();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetectVideoList.class)
                .putExtra("FILESIZE", "12 MB").putExtra("DOWNURL", URL);
        return Robolectric.buildActivity(DetectVideoList.class, intent).setup().get();
    }

    @ClassRule
    public static final ExternalResource WEB = Web.server();

    @Test
    public void sheetDownloadsItsUrlOnceStorageIsAllowed() throws Exception {
        DetectVideoList activity = sheet();
        assertEquals("12 MB", ((TextView) activity.findViewById(R.id.tvSizeDownloadSheetSimple)).getText().toString());
        activity.findViewById(R.id.btnDownloadSheetSimple).performClick();
        DownloadManager dm = activity.getSystemService(DownloadManager.class);
        // Storage permission is not yet granted, so the download click must not reach
        // DownloadManager.
        assertEquals(0, shadowOf(dm).getRequestCount());

        shadowOf(activity).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric does not call back on a grant, so the result is delivered by hand; 0 is
        // PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(101, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
        assertTrue(activity.isFinishing());
        // Polls until a Video_ file whose name holds digits and dashes has the full length of
        // fb_clip.mp4. Null means it never completed within 250 tries of 20 ms, about five
        // seconds.
        assertNotNull(Web.landed("fb_clip.mp4", "Video_[-0-9]+\\.mp4"));
        // The toast comes only after the download finishes, so this polls while idling the main
        // looper.
        Web.await(() -> "Download successful".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Download successful", ShadowToast.getTextOfLatestToast());
    }

    /**
     * setLength gives a file of the exact size without writing content; only size and name matter
     * to the list.
     */
    private static void write(File file, int size) throws Exception {
        try (RandomAccessFile f = new RandomAccessFile(file, "rw")) {
            f.setLength(size);
        }
    }

    @Test
    public void myDownloadsListsVideosOverOneKbThenPlaysAndDeletes() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Download/HDVideoDownloads");
        dir.mkdirs();
        File big = new File(dir, "big.mp4");
        // Of these three files only big.mp4 may be listed. tiny.mp4 is 10 bytes, under 1 KB, and
        // notes.txt is 2048 bytes but not .mp4, so the count of 1 proves both are filtered out.
        write(big, 2048);
        write(new File(dir, "tiny.mp4"), 10);
        write(new File(dir, "notes.txt"), 2048);

        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.fast_motion_video_mycreation);
        // RecyclerView creates no child views until it is measured and laid out; without this,
        // getChildAt(0) returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(1, list.getAdapter().getItemCount());

        list.getChildAt(0).findViewById(R.id.iv_creationimage).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        // The play intent must point at the file itself, compared by path.
        assertEquals(big.getPath(), play.getData().getPath());

        // Delete first shows a confirmation dialog; the file goes only when its positive button is
        // pressed.
        list.getChildAt(0).findViewById(R.id.imgDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the dialog click, so that the file removal and the adapter
        // update happen before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(big.exists());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
