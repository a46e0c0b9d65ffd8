package com.music.gbwhatsapp.gblatestversion;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;

import com.music.gbwhatsapp.gblatestversion.videoService.HDDownoad_VideoService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import mediastore.MediaStoreProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Videos under a fresh external storage, the media store stand-in, and a created video service that
 * activities bind to, as on a phone.
 */
public abstract class VideoPlayerTestBase {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();
    Application app;
    HDDownoad_VideoService service;
    VideoPlayerManager manager = VideoPlayerManager.getInstance();

    @Before
    public void setUpDevice() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // singletons outlive Robolectric's per-test Application: start them afresh
        for (Class<?> c : new Class<?>[]{com.music.gbwhatsapp.gblatestversion.kxUtil.AppPreferences.class,
                com.music.gbwhatsapp.gblatestversion.sleeptimer.SleepTimerSettings.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        HDDownoad_VideoService.player = null;
        manager.videoService = null;
        manager.currentItem = null;
        manager.playbackCallback = null;
        manager.playlist = new ArrayList<>();
        manager.history = new ArrayList<>();
        manager.isActive = manager.isPrepared = manager.isRepeating = false;
        manager.position = 0;
        // the folder list scans in an AsyncTask: run it on the spot rather than out-wait a thread
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ShadowEnvironment.setExternalStorageDirectory(storage.getRoot().toPath());
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        video("Movies/beach.mp4");
        video("Movies/alps.mp4");
        video("Camera/cat.mp4");
        service = Robolectric.buildService(HDDownoad_VideoService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, HDDownoad_VideoService.class), service.onBind(null));
    }

    File video(String path) throws Exception {
        File f = new File(storage.getRoot(), path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // an MP4's first box, so the device's frame decoder takes it for a video; no playable track follows
            out.write(new byte[]{0, 0, 0, 16, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 0, 0, 0, 0});
            out.write(new byte[48]);
        }
        return f;
    }

    static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    static void click(android.app.Activity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        idle();
    }

    static void clickIn(View root, int id) throws InterruptedException {
        root.findViewById(id).performClick();
        idle();
    }
}
