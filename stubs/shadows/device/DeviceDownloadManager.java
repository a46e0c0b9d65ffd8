package device;

import android.app.DownloadManager;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for the device's download service (DownloadManager), as a Robolectric shadow: each
 * enqueued request's URL is fetched (HttpURLConnection, so the JVM's HTTP proxy applies) into its
 * destination off the main thread; query() answers its status and bytes (Robolectric's cursor over
 * them); when done, ACTION_DOWNLOAD_COMPLETE is broadcast with its id. The start command waits for the downloads
 * still under way when the app closes, as the device's service goes on after it. Registered in
 * src/test/resources/robolectric.properties, which tests and the start command read.
 */
@Implements(DownloadManager.class)
public class DeviceDownloadManager extends ShadowDownloadManager {
    /** Ids go on from here, not from Robolectric's counter reset for each test: as the device's, they start at 1 and never repeat. */
    private static long lastId;
    /** The downloads under way: the service goes on with them after the app has closed. */
    private static final List<Thread> running = Collections.synchronizedList(new ArrayList<>());

    @Implementation
    @Override
    protected long enqueue(DownloadManager.Request request) {
        long id;
        synchronized (ShadowDownloadManager.class) {
            ReflectionHelpers.setStaticField(ShadowDownloadManager.class, "queueCounter", lastId);
            id = lastId = super.enqueue(request);
        }
        ShadowRequest download = Shadow.extract(request);
        download.setStatus(DownloadManager.STATUS_PENDING);
        Thread thread = new Thread(() -> {
            fetch(download);
            new Handler(Looper.getMainLooper()).post(() -> RuntimeEnvironment.getApplication().sendBroadcast(
                    new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id)));
        }, "download-" + id);
        running.add(thread);
        thread.start();
        return id;
    }

    /** Waits until every download queued so far has ended (its completion broadcast posted to the main looper). */
    public static void awaitDownloads() throws InterruptedException {
        while (!running.isEmpty()) running.remove(0).join();
    }

    private static void fetch(ShadowRequest download) {
        download.setStatus(DownloadManager.STATUS_RUNNING);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(download.getUri().toString()).openConnection();
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            download.setTotalSize(connection.getContentLengthLong());
            File file = new File(download.getDestination().getPath());
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    download.setBytesSoFar(download.getBytesSoFar() + n);
                }
            }
            download.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        } catch (IOException e) {
            download.setStatus(DownloadManager.STATUS_FAILED);
        }
    }
}
