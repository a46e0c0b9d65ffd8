package com.music.gbwhatsapp.gblatestversion.staussaver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.music.gbwhatsapp.gblatestversion.AppContent.activities.FullScreenActivity;
import com.music.gbwhatsapp.gblatestversion.AppContent.app.Constants;
import com.music.gbwhatsapp.gblatestversion.AppContent.model.WAStatus;
import com.music.gbwhatsapp.gblatestversion.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FullScreenActivityTest {
    private FullScreenActivity open(WAStatus status, String whoIs) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullScreenActivity.class)
                .putExtra("status_info", status).putExtra("who_is", whoIs);
        return Robolectric.buildActivity(FullScreenActivity.class, intent).setup().get();
    }

    @Test
    public void downloadCopiesTheStatusIntoTheSavedFolderAndScansIt() throws Exception {
        File src = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses/a.jpg");
        src.getParentFile().mkdirs();
        Files.write(src.toPath(), new byte[]{1, 2, 3});
        File dest = new File(Environment.getExternalStorageDirectory(), "Download/StatusSaver/status/a.jpg");
        FullScreenActivity activity = open(new WAStatus(src.getPath(), "a.jpg", "image", dest.getPath()),
                Constants.WHATSAPP_STATUSES_LOCATION);

        activity.findViewById(R.id.imgIcDownloadFullScreenActivity).performClick();

        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(dest.toPath()));
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(dest.getPath(), scan.getData().getPath());
    }

    @Test
    public void aVideoPlaysOutsideAndASavedOneOffersNoDownload() {
        FullScreenActivity activity = open(new WAStatus("/x/b.mp4", "b.mp4", "video", "/y/b.mp4"), "saved");
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.imgIcDownloadFullScreenActivity).getVisibility());

        activity.findViewById(R.id.imgIcPlayButtonFullScreenActivity).performClick();

        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/mp4", play.getType());
    }
}
