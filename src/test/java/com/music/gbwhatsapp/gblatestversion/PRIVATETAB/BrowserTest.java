/*
 * Runs the private browser screen under Robolectric, with the app's own DownloadService and the
 * file downloader's service bound in process. Each test starts with fresh singletons and a new
 * activity. Helpers type into the address bar, serve real files from a local HTTP server and pump
 * the main looper until pages loaded off the main thread have reported back. The tests cover
 * address handling, history, tabs, toolbar actions, bookmarks and the video download path,
 * including its refusals.
 */
package com.music.gbwhatsapp.gblatestversion.PRIVATETAB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.music.gbwhatsapp.gblatestversion.Book.TordaLia_BookmarkActivity;
import com.music.gbwhatsapp.gblatestversion.R;
import com.music.gbwhatsapp.gblatestversion.WebApplication;
import com.music.gbwhatsapp.gblatestversion.services.DownloadService;
import com.sun.net.httpserver.HttpServer;

import de.mrapp.android.tabswitcher.TabSwitcher;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import app.bookmarks.HistoryEntry;
import app.bookmarks.PlaceDatabase;
import app.core.SettingsStore;
import localserver.StaticFileServer;
import settings.AppSettings;
import store.DownloadsStore;
import store.FavoritesStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    WebApplication app;
    TordaLia_BrActivity activity;
    /**
     * Local HTTP server started by site(); stopped after each test.
     */
    HttpServer site;

    /** Each test has a new Application: drop the singletons that hold the last one. */
    public static void resetSingletons() throws Exception {
        for (Class<?> c : new Class<?>[]{com.personal.adsdk.AdsManager.class, app.bookmarks.BookmarkDatabase.class,
                com.music.gbwhatsapp.gblatestversion.Book.BookmarkDatabase.class, FavoritesStore.class, DownloadsStore.class}) {
            java.lang.reflect.Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @Before
    public void start() throws Exception {
        resetSingletons();
        app = (WebApplication) RuntimeEnvironment.getApplication();
        // the app's download service and the downloader's own service answer their binds
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        // Without these bindings, bindService calls made by the activity or DownloadService would
        // never connect under Robolectric.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, DownloadService.class),
                new ComponentName(app, DownloadService.class), service.onBind(null));
        FileDownloadService.SeparateProcessService fds = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FileDownloadService.SeparateProcessService.class), fds.onBind(new Intent()));
        activity = Robolectric.buildActivity(TordaLia_BrActivity.class).setup().get();
        // Runs work posted during activity setup before any test acts.
        idle();
    }

    @After
    public void stopSite() {
        // stop(0) closes the server without waiting for open exchanges.
        if (site != null) site.stop(0);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Serves the given files (name, content, ...) on this machine; returns the site's base URL. */
    String site(String... files) throws Exception {
        // Arguments come in name and content pairs, for example ("a.html", "<html>...</html>"); an
        // odd count throws when files[i + 1] is read.
        Path root = Files.createTempDirectory("site");
        for (int i = 0; i < files.length; i += 2) Files.write(root.resolve(files[i]), files[i + 1].getBytes());
        // Port 0 lets the system choose a free port, which the returned URL then reads back from
        // the server.
        site = StaticFileServer.start(root, 0);
        return "http://127.0.0.1:" + site.getAddress().getPort() + "/";
    }

    /** The WebView engine fetches off the main thread: let its reports in until the condition holds. */
    static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Gives up after 500 rounds of about 10 ms each (roughly five seconds) without failing;
        // the caller's next assertion reports a condition that never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    /** Opens a served page that names a video; the download button shows once the page has loaded. */
    String openPageWithVideo() throws Exception {
        String base = site("index.html", "<img src=\"logo.png\"><video src=\"clip.mp4\"></video>", "clip.mp4", "video-bytes");
        open(base + "index.html");
        // The button appears only once the page has loaded and a video has been found in it.
        idleUntil(() -> activity.findViewById(R.id.button_download).getVisibility() == View.VISIBLE);
        return base;
    }

    void open(String typed) {
        ((EditText) activity.findViewById(R.id.search_url)).setText(typed);
        activity.findViewById(R.id.search).performClick();
    }

    String loaded() {
        // The shadow records the last URL passed to the WebView, whether or not anything was
        // fetched.
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    TabSwitcher tabs() {
        return activity.findViewById(R.id.tab_switcher);
    }

    @Test
    public void typedUrlSearchAndQuickSitesOpen() {
        open("www.example.com");
        assertEquals("http://www.example.com", loaded());
        assertEquals(View.VISIBLE, activity.searchLayout.getVisibility());
        open("cute cats");
        assertEquals("https://www.google.com/search?q=cute%20cats", loaded());
        activity.findViewById(R.id.vim).performClick();
        assertEquals("https://vimeo.com/", loaded());
    }

    @Test
    public void linkHandedToTheScreenShowsItsPageAfterResumeWithTheToolbar() {
        // The link arrives as intent data rather than being typed, and still shows the page and
        // the toolbar.
        activity = Robolectric.buildActivity(TordaLia_BrActivity.class,
                new Intent(app, TordaLia_BrActivity.class).setData(android.net.Uri.parse("www.example.com"))).setup().get();
        idle();
        assertEquals("http://www.example.com", loaded());
        assertEquals(View.VISIBLE, activity.searchLayout.getVisibility());
        assertTrue(activity.toolbar.isShown());
    }

    @Test
    public void loadedPageGoesToHistoryWhichOpensOnTapAndDeletesOnIcon() throws Exception {
        String page = site("a.html", "<html><head><title>Page A</title></head></html>") + "a.html";
        open(page);
        // The history entry is written only after the page has loaded, which happens off the main
        // thread.
        idleUntil(() -> !new PlaceDatabase(app).getAllEntries().isEmpty());
        assertEquals(page, new PlaceDatabase(app).getAllEntries().get(0).getUrl());
        // The stored title is taken from the page's <title> element.
        assertEquals("Page A", new PlaceDatabase(app).getAllEntries().get(0).getTitle());
        activity.findViewById(R.id.homemain).performClick();
        // Loads another URL first, so the assertion below can tell that tapping the history row
        // loaded the page again.
        open("https://www.example.com/b");
        RecyclerView list = activity.findViewById(R.id.listView);
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(page, loaded());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.singledelete).performClick();
        // The row's delete icon removes the entry from the database as well as from the list.
        assertTrue(new PlaceDatabase(app).getAllEntries().isEmpty());
    }

    @Test
    public void homeKeepsTheOpenPage() {
        open("https://www.example.com/a");
        // the user follows a link from a to b
        shadowOf(activity.webView).pushEntryToHistory("https://www.example.com/a");
        shadowOf(activity.webView).pushEntryToHistory("https://www.example.com/b");
        activity.findViewById(R.id.homemain).performClick();
        assertEquals("https://www.example.com/b", activity.webView.getUrl());
    }

    @Test
    public void deleteAllEmptiesTheStoredHistory() {
        new PlaceDatabase(app).insertEntry(new HistoryEntry("Page A", "https://www.example.com/a", ""));
        activity.findViewById(R.id.homemain).performClick();
        activity.findViewById(R.id.clearAll).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(new PlaceDatabase(app).getAllEntries().isEmpty());
    }

    @Test
    public void closedTabComesBackOnUndo() {
        activity.toolbar.getMenu().performIdentifierAction(R.id.add_tab_menu_item, 0);
        assertEquals(2, tabs().getCount());
        activity.toolbar.getMenu().performIdentifierAction(R.id.remove_tab_menu_item, 0);
        assertEquals(1, tabs().getCount());
        // Lets the snackbar offering undo appear before its action is clicked.
        idle();
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertEquals(2, tabs().getCount());
    }

    @Test
    public void toolbarActsWithAPageOpen() {
        open("https://www.example.com/");
        assertTrue(activity.toolbar.isShown());
        activity.toolbar.getMenu().performIdentifierAction(R.id.brshare, 0);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://www.example.com/", share.getStringExtra(Intent.EXTRA_TEXT));
        activity.toolbar.getMenu().performIdentifierAction(R.id.brcopy, 0);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://www.example.com/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The like button saves the current page to FavoritesStore.
        activity.findViewById(R.id.browser_like).performClick();
        assertTrue(FavoritesStore.getInstance(app).isFavorite("https://www.example.com/"));
        activity.toolbar.getMenu().performIdentifierAction(R.id.bookmark, 0);
        open("https://www.example.org/");
        // The settings_menu_item entry starts the bookmark list for a result; that intent is
        // replayed to build the list screen.
        activity.toolbar.getMenu().performIdentifierAction(R.id.settings_menu_item, 0);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        TordaLia_BookmarkActivity bookmarks = Robolectric.buildActivity(TordaLia_BookmarkActivity.class, pick).setup().get();
        RecyclerView list = bookmarks.findViewById(R.id.listView);
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Hands the picked URL back to the browser as its activity result.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(bookmarks).getResultIntent());
        // The browser loads the returned URL after a delay, which 600 ms of looper time covers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("https://www.example.com/", loaded());
    }

    @Test
    public void detectedVideoDownloadsIntoAFile() throws Exception {
        String base = openPageWithVideo();
        activity.findViewById(R.id.button_download).performClick();
        idle();
        // The fragment tagged "2" lists downloads; the new transfer appears there at once.
        assertEquals(1, ((ListView) activity.getSupportFragmentManager().findFragmentByTag("2").getView()).getAdapter().getCount());
        // The store is emptied when the transfer ends, so an empty store is the finish signal. The
        // loop waits up to 200 rounds of 20 ms sleep plus 50 ms of looper time.
        for (int i = 0; i < 200 && DownloadsStore.getInstance(app).getDownloadCount() > 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        File file = new File(app.downloadService.getFilePath(base + "clip.mp4"));
        assertEquals("video-bytes", new String(Files.readAllBytes(file.toPath())));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // "video-bytes" is 11 bytes, so the row reads the file name, two spaces and "11 B" once
        // the list refreshes.
        assertEquals(file.getName() + "  11 B", ((ListView) activity.getSupportFragmentManager().findFragmentByTag("2").getView()).getAdapter().getItem(0));
    }

    @Test
    public void fullQueueRefusesTheDownload() throws Exception {
        for (int i = 0; i < 3; i++) {
            // Fills the store with three entries that no server will answer, so the new request
            // finds the queue full.
            DownloadsStore.getInstance(app).addDownload(new DownloadsStore.Entry("http://127.0.0.1/" + i + ".mp4", "", i));
        }
        openPageWithVideo();
        activity.findViewById(R.id.button_download).performClick();
        assertEquals(app.getString(R.string.queuelimit), ShadowToast.getTextOfLatestToast());
        // The refused request adds nothing to the store.
        assertEquals(3, DownloadsStore.getInstance(app).getDownloadCount());
    }

    @Test
    public void mobileDataOffRefusesTheDownload() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes the active network a connected mobile one.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        AppSettings settings = new AppSettings();
        // Sets mobileDataAllowed to false through reflection and saves it, so the download screen
        // reads that setting.
        java.lang.reflect.Field allowed = AppSettings.class.getDeclaredField("mobileDataAllowed");
        allowed.setAccessible(true);
        allowed.set(settings, false);
        new SettingsStore(app).saveSettings(settings);
        String base = openPageWithVideo();
        activity.findViewById(R.id.button_download).performClick();
        idle();
        TextView snack = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(app.getString(R.string.disabled_mobile), snack.getText().toString());
        // The refusal is shown in a snackbar, and no file is created and no entry is stored.
        assertFalse(new File(app.downloadService.getFilePath(base + "clip.mp4")).exists());
        assertEquals(0, DownloadsStore.getInstance(app).getDownloadCount());
    }
}
