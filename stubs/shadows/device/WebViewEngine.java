// Stand-in for the device's WebView engine: fetches the page a WebView loads and tells its WebViewClient of it.
package device;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * Extends Robolectric's ShadowWebView, which records the load. The page is fetched over HTTP off the main
 * thread (HttpURLConnection, so the JVM's http.proxyHost setting is honoured); then on the main thread the
 * client gets onPageStarted, shouldInterceptRequest and onLoadResource for each src/href the page names
 * (resolved against the page's URL; nothing is drawn or run) and onPageFinished, or onReceivedError and
 * onPageFinished when the page can't be had. The title is the page's &lt;title&gt;.
 */
@Implements(WebView.class)
public class WebViewEngine extends ShadowWebView {
    private static final Pattern REFERENCE = Pattern.compile("(?i)\\b(?:src|href)\\s*=\\s*[\"']?([^\"'\\s>]+)");
    private static final Pattern TITLE = Pattern.compile("(?is)<title[^>]*>(.*?)</title>");

    @RealObject
    private WebView view;
    private String title;

    /** loadUrl(String) comes here too. */
    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        super.loadUrl(url, additionalHttpHeaders);
        title = null;
        Application device = RuntimeEnvironment.getApplication();
        Handler main = new Handler(Looper.getMainLooper());
        Thread fetch = new Thread(() -> {
            String page = null;
            try {
                page = fetch(url);
            } catch (IOException | RuntimeException failed) {
                // told to the client as a load error
            }
            String fetched = page;
            // a later load replaces this one; a page for a device that has gone (a test ended) is dropped
            main.post(() -> {
                if (url.equals(getUrl()) && device == RuntimeEnvironment.getApplication()) report(url, fetched);
            });
        }, "webview-engine");
        fetch.setDaemon(true);
        fetch.start();
    }

    private static String fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10_000);
        connection.setReadTimeout(10_000);
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : InputStream.nullInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    private void report(String url, String page) {
        WebViewClient client = getWebViewClient();
        if (client == null) return;
        client.onPageStarted(view, url, null);
        if (page == null) {
            client.onReceivedError(view, WebViewClient.ERROR_CONNECT, "net::ERR_CONNECTION_FAILED", url);
        } else {
            Matcher found = TITLE.matcher(page);
            title = found.find() ? found.group(1).trim() : null;
            for (Matcher reference = REFERENCE.matcher(page); reference.find(); ) {
                String resource;
                try {
                    resource = new URL(new URL(url), reference.group(1).replace("&amp;", "&")).toString();
                } catch (IOException notAUrl) {
                    continue;
                }
                client.shouldInterceptRequest(view, resource);
                client.onLoadResource(view, resource);
            }
        }
        client.onPageFinished(view, url);
    }

    @Implementation
    @Override
    protected String getTitle() {
        return title != null ? title : super.getTitle();
    }
}
