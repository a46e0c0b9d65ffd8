package com.music.gbwhatsapp.gblatestversion.SplashExit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.personal.adsdk.AdResponseListener;
import com.music.gbwhatsapp.gblatestversion.PRIVATETAB.BrowserTest;
import com.personal.adsdk.BaseAdActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import localserver.StaticFileServer;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;

/**
 * Serves a copy of stubs/config on 127.0.0.1, set as the HTTP proxy so the app's config URL reaches it,
 * and loads a config into the ad SDK as the launcher does.
 */
public abstract class ChainTestBase {
    static HttpServer server;
    static Path root;

    @BeforeClass
    public static void startServer() throws Exception {
        root = Files.createTempDirectory("config");
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get("stubs/config"), Files::isRegularFile)) {
            for (Path file : files) Files.copy(file, root.resolve(file.getFileName().toString()));
        }
        server = StaticFileServer.start(root, 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        System.setProperty("http.nonProxyHosts", "");
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("http.nonProxyHosts");
    }

    @Before
    public void freshSdk() throws Exception {
        BrowserTest.resetSingletons();
        serve("config.json");
    }

    /** The config the app's URL answers with from now on. */
    static void serve(String file) throws IOException {
        Files.copy(Paths.get("stubs/config", file), root.resolve("config.json"), StandardCopyOption.REPLACE_EXISTING);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Fetches the served config through the SDK, as the splash does, before a later screen starts. */
    static void loadConfig() throws InterruptedException {
        BaseAdActivity base = Robolectric.buildActivity(BaseAdActivity.class).setup().get();
        boolean[] done = {false};
        base.checkAppStatus(base, 1, new AdResponseListener() {
            public void onStart() { done[0] = true; }
            public void onResponse(JSONObject extra) {}
            public void onSuccess() { done[0] = true; }
            public void onFailure(String message) { done[0] = true; }
            public void onWarning(String message) { done[0] = true; }
        });
        await(() -> done[0]);
    }

    /** Lets time pass until the app starts an activity; returns that intent (null when none). */
    static Intent next(Activity activity) throws InterruptedException {
        Intent[] next = {null};
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The class (relative to the app's package) or else the action of the next started activity. */
    static String started(Activity activity) throws InterruptedException {
        Intent intent = next(activity);
        return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getAction();
    }

    /** Clicks the view with that id and returns what the click started. */
    static String click(Activity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        return started(activity);
    }
}
