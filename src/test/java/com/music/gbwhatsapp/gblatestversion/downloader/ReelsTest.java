/*
 * Tests the reel downloader. paste types a link into RealsActivity and presses download. A link
 * with the expected host is looked up against reel.json from the stub server, and its video must
 * land as reel_ plus digits with the full length. The first notification's title must reach
 * "Download complete", and a separately built DownloadActivity must list exactly that one file. A
 * link from another host gets a toast and queues nothing.
 */
package com.music.gbwhatsapp.gblatestversion.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.music.gbwhatsapp.gblatestversion.R;
import com.music.gbwhatsapp.gblatestversion.Real.DownloadActivity;
import com.music.gbwhatsapp.gblatestversion.Real.RealsActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 5: a reel link is looked up through RestClient and the project's call adapter, and its video lands in the reels downloads. */
@RunWith(RobolectricTestRunner.class)
public class ReelsTest {
    @ClassRule
    public static final ExternalResource WEB = Web.server();

    private RealsActivity paste(String link) {
        Web.phoneStorage();
        RealsActivity activity = Robolectric.buildActivity(RealsActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_link)).setText(link);
        activity.findViewById(R.id.btn_download).performClick();
        return activity;
    }

    @Test
    public void reelLinksVideoLandsItsNotificationCompletesAndIsListedInTheReelsDownloads() throws Exception {
        // The host and path are routed through the proxy to stubs/config/social/reel.json; the
        // igsh query is part of the link as pasted.
        NotificationManager notifications = paste("http://www.instagram.com/social/reel.json?igsh=abc").getSystemService(NotificationManager.class);
        assertNotNull(Web.landed("reel.mp4", "reel_\\d+\\.mp4"));
        // The notification title changes only when the download finishes, so this polls for it.
        Web.await(() -> "Download complete".equals(shadowOf(notifications).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE)));
        assertEquals("Download complete", shadowOf(notifications).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));

        // A new DownloadActivity, not the one that downloaded, must find the landed file and show
        // it as its single row.
        RecyclerView list = Robolectric.buildActivity(DownloadActivity.class).setup().get().findViewById(R.id.recyclerViewFile);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void otherLinkIsRefused() {
        RealsActivity activity = paste("http://example.com/reel/1");
        assertEquals("Enter a valid URL", ShadowToast.getTextOfLatestToast());
        // The refusal must happen before anything is handed to DownloadManager.
        assertEquals(0, shadowOf(activity.getSystemService(DownloadManager.class)).getRequestCount());
    }
}
