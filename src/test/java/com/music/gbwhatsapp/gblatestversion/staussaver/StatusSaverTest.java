package com.music.gbwhatsapp.gblatestversion.staussaver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.music.gbwhatsapp.gblatestversion.R;
import com.music.gbwhatsapp.gblatestversion.WhatsappPack.HDDownoad_WAPreviewpix;
import com.music.gbwhatsapp.gblatestversion.staussaver.Activity.VERSION_ShowItem;
import com.music.gbwhatsapp.gblatestversion.staussaver.Util.StatusFileLists;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {
    private final File ext = Environment.getExternalStorageDirectory();

    @Before
    public void setUp() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // FileProvider keeps its roots per process; each test has a new external storage folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    private File put(String path, int... bytes) throws Exception {
        File f = new File(ext, path);
        f.getParentFile().mkdirs();
        byte[] b = new byte[bytes.length];
        for (int i = 0; i < b.length; i++) b[i] = (byte) bytes[i];
        Files.write(f.toPath(), b);
        return f;
    }

    private <T extends Activity> T start(Class<T> c, Intent intent) {
        T a = Robolectric.buildActivity(c, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void viewerSavesSharesRepostsAndPlays() throws Exception {
        File video = put("WhatsApp/Media/.Statuses/v.mp4", 7, 8);
        StatusFileLists.videoFiles = new ArrayList<>(Collections.singletonList(video));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VERSION_ShowItem.class)
                .putExtra("position", 0).putExtra("type", "video");
        VERSION_ShowItem a = start(VERSION_ShowItem.class, open);

        a.findViewById(R.id.save).performClick();
        assertArrayEquals(new byte[]{7, 8}, Files.readAllBytes(new File(ext, "Download/StatusSaver/status/v.mp4").toPath()));
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());

        a.findViewById(R.id.share).performClick();
        Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        a.findViewById(R.id.repost).performClick();
        assertEquals("com.whatsapp", shadowOf(a).getNextStartedActivity().getPackage());

        a.findViewById(R.id.imageView_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(video.getPath(), play.getStringExtra("PathVideo"));
    }

    @Test
    public void mediaPreviewSavesACopyAndSharesThroughTheFileProvider() throws Exception {
        File src = put("x/p.jpg", 5);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HDDownoad_WAPreviewpix.class)
                .putExtra("video_url", src.getPath()).putExtra("CurrentFile", src.getPath()).putExtra("FileName", "p.jpg");
        HDDownoad_WAPreviewpix a = start(HDDownoad_WAPreviewpix.class, open);

        a.findViewById(R.id.Save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new byte[]{5}, Files.readAllBytes(new File(ext, "Video Downloader/p.jpg").toPath()));

        a.findViewById(R.id.Share).performClick();
        Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }
}
