package com.music.gbwhatsapp.gblatestversion.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.music.gbwhatsapp.gblatestversion.AppContent.activities.MainActivity1;
import com.music.gbwhatsapp.gblatestversion.AppContent.dowanloadediteams.MyCreationActivity;
import com.music.gbwhatsapp.gblatestversion.AppContent.other.FacebookActivity;
import com.music.gbwhatsapp.gblatestversion.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 2: a pasted link is resolved to its video, which is queued into Download/HDVideoDownloads. */
@RunWith(RobolectricTestRunner.class)
public class SocialDownloadTest {
    @BeforeClass
    public static void up() throws Exception {
        Web.start();
    }

    @AfterClass
    public static void down() {
        Web.stop();
    }

    /** Opens the source card of the downloader home, as a user past the first run would. */
    static FacebookActivity open(int card) {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPreference", Context.MODE_PRIVATE).edit().putBoolean("firsttime", false).commit();
        MainActivity1 home = Robolectric.buildActivity(MainActivity1.class).setup().get();
        home.findViewById(card).performClick();
        return Robolectric.buildActivity(FacebookActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static void fetch(FacebookActivity activity, String link) {
        ((EditText) activity.findViewById(R.id.et_text)).setText(link);
        activity.findViewById(R.id.login_btn1).performClick();
    }

    @Test
    public void facebookPageVideoIsQueuedAndItsNotificationOpensMyDownloads() throws Exception {
        FacebookActivity activity = open(R.id.facebook);
        fetch(activity, "not a link");
        assertEquals("Enter a valid URL", ShadowToast.getTextOfLatestToast());

        fetch(activity, "http://www.facebook.com/social/fb.html");
        DownloadManager dm = activity.getSystemService(DownloadManager.class);
        assertEquals("http://127.0.0.1:8080/social/fb_clip.mp4", Web.queued(dm));
        assertEquals("fb_clip.mp4", shadowOf(shadowOf(dm).getRequest(0)).getDestination().getLastPathSegment());

        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        shadowOf(Looper.getMainLooper()).idle();
        Notification done = shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals(MyCreationActivity.class.getName(), shadowOf(done.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void pastedTikTokLinkQueuesTheVideoObjectsContentUrl() throws Exception {
        FacebookActivity activity = open(R.id.tiktok);
        activity.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("", "http://www.tiktok.com/social/tiktok.html"));
        activity.findViewById(R.id.tv_paste).performClick();
        activity.findViewById(R.id.login_btn1).performClick();
        DownloadManager dm = activity.getSystemService(DownloadManager.class);
        assertEquals("http://127.0.0.1:8080/social/tt_clip.mp4", Web.queued(dm));
        assertTrue(shadowOf(shadowOf(dm).getRequest(0)).getDestination().getLastPathSegment().matches("tiktok_\\d+\\.mp4"));
    }

    @Test
    public void instagramPostStopsAtItsFirstImage() throws Exception {
        FacebookActivity activity = open(R.id.instagram);
        fetch(activity, "http://www.instagram.com/social/insta.json?igsh=x");
        DownloadManager dm = activity.getSystemService(DownloadManager.class);
        assertEquals("http://127.0.0.1:8080/social/one.mp4", Web.queued(dm));
        assertEquals("Images are not download", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(dm).getRequestCount());
    }
}
