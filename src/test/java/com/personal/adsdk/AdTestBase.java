package com.personal.adsdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import localserver.StaticFileServer;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;

/** Serves stubs/config on a free port of 127.0.0.1 and runs BaseAdActivity.checkAppStatus against it. */
public abstract class AdTestBase {
    static HttpServer server;
    BaseAdActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StaticFileServer.start(Paths.get("stubs/config"), 0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Before
    public void freshSdk() throws Exception {
        // each test has a new Application: drop the manager that holds the last one's preferences
        java.lang.reflect.Field instance = AdsManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        activity = Robolectric.buildActivity(BaseAdActivity.class).setup().get();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Fetches the config at url and returns which listener method answered: start, success, warning:, failure:. */
    String checkAppStatus(String url, int versionCode) throws InterruptedException {
        BaseAdActivity.configUrl = url;
        String[] outcome = {null};
        activity.checkAppStatus(activity, versionCode, new AdResponseListener() {
            public void onStart() { outcome[0] = "start"; }
            public void onResponse(JSONObject jsonObject) {}
            public void onSuccess() { outcome[0] = "success"; }
            public void onFailure(String message) { outcome[0] = "failure:" + message; }
            public void onWarning(String message) { outcome[0] = "warning:" + message; }
        });
        await(() -> outcome[0] != null);
        return outcome[0];
    }

    String load(String file) throws InterruptedException {
        return checkAppStatus("http://127.0.0.1:" + server.getAddress().getPort() + "/" + file, 1);
    }
}
