/*
 * Tests the downloaded reels flow. The download list shows files found in
 * StoragePaths.downloadDir, and a tap starts PreviewActivity. The preview's play button starts
 * VideoPlayerActivity with the file's path in the PathVideo extra. A second test gives the preview
 * a file with no extension through the ImageDataFile extra and expects the play button to be
 * hidden.
 */
package com.music.gbwhatsapp.gblatestversion.downloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.music.gbwhatsapp.gblatestversion.R;
import com.music.gbwhatsapp.gblatestversion.Real.DownloadActivity;
import com.music.gbwhatsapp.gblatestversion.Real.PreviewActivity;
import com.music.gbwhatsapp.gblatestversion.staussaver.VideoPlayerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import storage.StoragePaths;

/** Job 5: downloaded reels are listed; a tap previews the file, whose play button opens the player. */
@RunWith(RobolectricTestRunner.class)
public class DownloadedReelsTest {
    @Test
    public void reelIsListedPreviewedAndPlayed() throws Exception {
        // The folder is emptied first so the new reel is its only file and becomes the list's
        // first child.
        StoragePaths.downloadDir.mkdirs();
        for (File f : StoragePaths.downloadDir.listFiles()) {
            f.delete();
        }
        File reel = new File(StoragePaths.downloadDir, "reel_1.mp4");
        // An empty file is enough, since only listing and navigation are checked, not playback.
        new FileOutputStream(reel).close();

        Activity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerViewFile);
        list.measure(0, 0);
        // A layout at 480 by 800 makes the list create its child views, so getChildAt(0) is the
        // reel's row.
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());

        Activity previewActivity = Robolectric.buildActivity(PreviewActivity.class, preview).setup().get();
        previewActivity.findViewById(R.id.imageViewPlay).performClick();
        Intent play = shadowOf(previewActivity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(reel.getPath(), play.getStringExtra("PathVideo"));
    }

    @Test
    public void aFileWithoutAnExtensionIsPreviewedWithoutAPlayButton() {
        // The preview gets a hand-built intent, and no file named reel is created; the missing
        // extension alone should hide the play button.
        Intent preview = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra("ImageDataFile", new ArrayList<>(Collections.singletonList(new File(StoragePaths.downloadDir, "reel"))));
        Activity previewActivity = Robolectric.buildActivity(PreviewActivity.class, preview).setup().get();
        assertEquals(View.GONE, previewActivity.findViewById(R.id.imageViewPlay).getVisibility());
    }
}
