package com.personal.adsdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import localserver.StaticFileServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs BaseAdActivity.checkAppStatus against the app's config URL (a string resource on 127.0.0.1),
 * answered by the stand-in server on a free port set as the HTTP proxy.
 */
public abstract class AdTestBase {
    BaseAdActivity activity;
    ActivityController<BaseAdActivity> controller;

    @After
    public void noProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("http.nonProxyHosts");
    }

    @Before
    public void freshSdk() throws Exception {
        // each test has a new Application: drop the manager that holds the last one's preferences
        java.lang.reflect.Field instance = AdsManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        controller = Robolectric.buildActivity(BaseAdActivity.class).setup();
        activity = controller.get();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Fetches the config through the proxy on port and returns which listener method answered: start, success, warning:, failure:. */
    String checkAppStatus(int port) throws InterruptedException {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("http.nonProxyHosts", "");
        String[] outcome = {null};
        activity.checkAppStatus(activity, 1, new AdResponseListener() {
            public void onStart() { outcome[0] = "start"; }
            public void onResponse(JSONObject jsonObject) {}
            public void onSuccess() { outcome[0] = "success"; }
            public void onFailure(String message) { outcome[0] = "failure:" + message; }
            public void onWarning(String message) { outcome[0] = "warning:" + message; }
        });
        await(() -> outcome[0] != null);
        return outcome[0];
    }

    /** Serves stubs/config/file as the config. */
    String load(String file) throws Exception {
        Path root = Files.createTempDirectory("config");
        Files.copy(Paths.get("stubs/config", file), root.resolve("config.json"));
        HttpServer server = StaticFileServer.start(root, 0);
        try {
            return checkAppStatus(server.getAddress().getPort());
        } finally {
            server.stop(0);
            Files.delete(root.resolve("config.json"));
            Files.delete(root);
        }
    }
}
