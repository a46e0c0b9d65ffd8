package com.music.gbwhatsapp.gblatestversion;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.music.gbwhatsapp.gblatestversion.services.DownloadService;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;

import store.DownloadsStore;

@RunWith(RobolectricTestRunner.class)
public class I7ExpTest {
    @Test
    public void download() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] body = "0123456789".getBytes();
        server.createContext("/v.mp4", ex -> { ex.sendResponseHeaders(200, body.length); ex.getResponseBody().write(body); ex.close(); });
        server.start();
        WebApplication app = (WebApplication) RuntimeEnvironment.getApplication();
        FileDownloadService.SeparateProcessService fds = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FileDownloadService.SeparateProcessService.class), fds.onBind(new Intent()));
        DownloadService ds = Robolectric.buildService(DownloadService.class).create().get();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/v.mp4";
        String path = ds.getFilePath(url);
        ds.startDownload("http://127.0.0.1/", "", url, path);
        assertEquals(1, DownloadsStore.getInstance(app).getDownloadCount());
        for (int i = 0; i < 100 && DownloadsStore.getInstance(app).getDownloadCount() > 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        assertEquals("0123456789", new String(java.nio.file.Files.readAllBytes(new File(path).toPath())));
        assertEquals(0, DownloadsStore.getInstance(app).getDownloadCount());
        server.stop(0);
    }
}
