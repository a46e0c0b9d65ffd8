/*
 * Tests the per-source downloader screen, reached as a user would reach it: from a card on
 * MainActivity1. open skips the first-run state, clicks a card and builds FacebookActivity from
 * the intent that click started, so one activity class serves every card. fetch types a link and
 * presses the fetch button. Each test then checks a toast or dialog for bad links and, for good
 * ones, waits through Web.landed for the expected file to reach its full served size. All page and
 * media requests are answered by the class-wide server.
 */
package com.music.gbwhatsapp.gblatestversion.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;

import com.music.gbwhatsapp.gblatestversion.AppContent.activities.MainActivity1;
import com.music.gbwhatsapp.gblatestversion.AppContent.dowanloadediteams.MyCreationActivity;
import com.music.gbwhatsapp.gblatestversion.AppContent.other.FacebookActivity;
import com.music.gbwhatsapp.gblatestversion.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 2: a pasted link is resolved to its video, which the download service puts into Download/HDVideoDownloads. */
@RunWith(RobolectricTestRunner.class)
public class SocialDownloadTest {
    @ClassRule
    public static final ExternalResource WEB = Web.server();

    /** Opens the source card of the downloader home, as a user past the first run would. */
    static FacebookActivity open(int card) {
        Web.phoneStorage();
        // commit, not apply, so the flag is written before MainActivity1 reads MyPreference.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPreference", Context.MODE_PRIVATE).edit().putBoolean("firsttime", false).commit();
        MainActivity1 home = Robolectric.buildActivity(MainActivity1.class).setup().get();
        home.findViewById(card).performClick();
        // Reusing the started intent carries whatever extras the chosen card put in it.
        return Robolectric.buildActivity(FacebookActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static void fetch(FacebookActivity activity, String link) {
        ((EditText) activity.findViewById(R.id.et_text)).setText(link);
        activity.findViewById(R.id.login_btn1).performClick();
    }

    @Test
    public void facebookPageVideoLandsAndItsNotificationOpensMyDownloads() throws Exception {
        FacebookActivity activity = open(R.id.facebook);
        // Text that is not a URL must stop with a toast.
        fetch(activity, "not a link");
        assertEquals("Enter a valid URL", ShadowToast.getTextOfLatestToast());

        fetch(activity, "http://www.facebook.com/social/fb.html");
        // The page is resolved to fb_clip.mp4, which is saved as facebook_ plus digits.
        assertNotNull(Web.landed("fb_clip.mp4", "facebook_\\d+\\.mp4"));
        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        Web.await(() -> "Download complete".equals(shadowOf(notifications).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE)));
        Notification done = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Download complete", done.extras.getString(Notification.EXTRA_TITLE));
        // Tapping the completion notification must open MyCreationActivity, checked through the
        // pending intent's saved intent.
        assertEquals(MyCreationActivity.class.getName(), shadowOf(done.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void pastedTikTokLinkDownloadsTheVideoObjectsContentUrl() throws Exception {
        FacebookActivity activity = open(R.id.tiktok);
        // The link arrives through the clipboard: tv_paste copies it into the field, then
        // login_btn1 fetches it.
        activity.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("", "http://www.tiktok.com/social/tiktok.html"));
        activity.findViewById(R.id.tv_paste).performClick();
        activity.findViewById(R.id.login_btn1).performClick();
        // The saved file must match tt_clip.mp4, the content URL of the page's video object,
        // renamed tiktok_ plus digits.
        assertNotNull(Web.landed("tt_clip.mp4", "tiktok_\\d+\\.mp4"));
    }

    @Test
    public void refusedTweetLinksLeaveNoDialogAndAGoodOneDownloads() throws Exception {
        FacebookActivity activity = open(R.id.twitter);
        fetch(activity, "http://www.example.com/user/status/12");
        // A status link from another host is refused with a toast and must leave no dialog
        // showing.
        assertEquals("Enter a URL", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // A status link with a non-numeric id is refused too, also without a dialog left open.
        fetch(activity, "http://twitter.com/user/status/none");
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        fetch(activity, "http://twitter.com/user/status/12");
        // A numeric id downloads tw_high.mp4, which keeps its served name.
        assertNotNull(Web.landed("tw_high.mp4", "tw_high\\.mp4"));
    }

    @Test
    public void instagramPostStopsAtItsFirstImageAndASecondLinkDownloadsToo() throws Exception {
        FacebookActivity activity = open(R.id.instagram);
        fetch(activity, "http://www.instagram.com/social/insta.json?igsh=x");
        // The post's first item is a video and is saved; the image after it stops the walk with a
        // toast, so exactly one request is queued.
        assertNotNull(Web.landed("one.mp4", "one\\.mp4"));
        assertEquals("Images are not download", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(activity.getSystemService(DownloadManager.class)).getRequestCount());

        // A second link on the same screen must still download after that stop.
        fetch(activity, "http://www.instagram.com/social/reel.json");
        assertNotNull(Web.landed("reel.mp4", "reel\\.mp4"));
    }
}
