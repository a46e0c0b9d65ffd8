package com.music.gbwhatsapp.gblatestversion.downloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.widget.EditText;

import com.music.gbwhatsapp.gblatestversion.R;
import com.music.gbwhatsapp.gblatestversion.Real.RealsActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 5: a reel link is looked up through RestClient and the project's call adapter, and its video is queued. */
@RunWith(RobolectricTestRunner.class)
public class ReelsTest {
    @BeforeClass
    public static void up() throws Exception {
        Web.start();
    }

    @AfterClass
    public static void down() {
        Web.stop();
    }

    private RealsActivity paste(String link) {
        RealsActivity activity = Robolectric.buildActivity(RealsActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_link)).setText(link);
        activity.findViewById(R.id.btn_download).performClick();
        return activity;
    }

    @Test
    public void reelLinkQueuesItsVideo() throws Exception {
        RealsActivity activity = paste("http://www.instagram.com/social/reel.json?igsh=abc");
        assertEquals("http://127.0.0.1:8080/social/reel.mp4", Web.queued(activity.getSystemService(DownloadManager.class)));
    }

    @Test
    public void otherLinkIsRefused() {
        RealsActivity activity = paste("http://example.com/reel/1");
        assertEquals("Enter a valid URL", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shadowOf(activity.getSystemService(DownloadManager.class)).getRequestCount());
    }
}
