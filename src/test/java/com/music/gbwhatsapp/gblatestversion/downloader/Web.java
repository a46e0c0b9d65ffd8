package com.music.gbwhatsapp.gblatestversion.downloader;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import localserver.StaticFileServer;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The stand-in server on stubs/config, also set as the HTTP proxy: a link such as
 * http://www.instagram.com/social/reel.json is then answered from stubs/config/social/reel.json, and
 * the pages' media links (127.0.0.1:8080) from its stubs/config/social too.
 */
final class Web {
    static HttpServer server;

    static void start() throws Exception {
        server = StaticFileServer.start(Paths.get("stubs/config"), 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        System.setProperty("http.nonProxyHosts", "");
    }

    static void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("http.nonProxyHosts");
        server.stop(0);
    }

    /** The server for a whole test class: {@code @ClassRule public static final ExternalResource WEB = Web.server();} */
    static ExternalResource server() {
        return new ExternalResource() {
            @Override
            protected void before() throws Exception {
                start();
            }

            @Override
            protected void after() {
                stop();
            }
        };
    }

    /** Public folders (Download) lie in external storage, as on a phone (Robolectric keeps them apart). */
    static void phoneStorage() {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The file named like name in Download/HDVideoDownloads once it holds all of the served stubs/config/social/served; else null. */
    static File landed(String served, String name) throws InterruptedException {
        long whole = new File("stubs/config/social", served).length();
        File[] found = new File[1];
        await(() -> {
            File[] files = new File(Environment.getExternalStorageDirectory(), "Download/HDVideoDownloads").listFiles((dir, n) -> n.matches(name));
            found[0] = files != null && files.length > 0 && files[0].length() == whole ? files[0] : null;
            return found[0] != null;
        });
        return found[0];
    }
}
