package com.music.gbwhatsapp.gblatestversion.downloader;

import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import localserver.StaticFileServer;

/**
 * The stand-in server on stubs/config, also set as the HTTP proxy: a link such as
 * http://www.instagram.com/social/reel.json is then answered from stubs/config/social/reel.json.
 */
final class Web {
    static HttpServer server;

    static void start() throws Exception {
        server = StaticFileServer.start(Paths.get("stubs/config"), 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    static void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** URL of the only download queued with the DownloadManager, after waiting for it. */
    static String queued(DownloadManager dm) throws InterruptedException {
        await(() -> shadowOf(dm).getRequestCount() > 0);
        return shadowOf(shadowOf(dm).getRequest(0)).getUri().toString();
    }
}
