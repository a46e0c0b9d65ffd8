/*
 * Tests the hub screen, its more-apps list and the two home screens. Each test first loads the
 * served config through the ad SDK with loadConfig. Then it builds one screen, clicks views by id
 * and checks the started intent's short class name, action or data. Some tests change AdsManager
 * static fields or the ad_pref preferences after loading, to switch tiles on or off before the
 * screen is built. A started screen is taken from the shadow's queue, so each click's result is
 * read once and in order.
 */
package com.music.gbwhatsapp.gblatestversion.SplashExit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.music.gbwhatsapp.gblatestversion.Actcomm.SdCardFolders;
import com.music.gbwhatsapp.gblatestversion.Actcomm.TordaLia_AllBtnActivity;
import com.music.gbwhatsapp.gblatestversion.Actcomm.TwoBtnActivity;
import com.music.gbwhatsapp.gblatestversion.GBV_StartActivity;
import com.music.gbwhatsapp.gblatestversion.R;
import com.music.gbwhatsapp.gblatestversion.StartApp;
import com.music.gbwhatsapp.gblatestversion.SplashExit.activities.Ad2_MoreActivity;
import com.music.gbwhatsapp.gblatestversion.SplashExit.activities.Ad2_SecondSplashActivity;
import com.personal.adsdk.AdsManager;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import app.bookmarks.BookmarkDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The hub, its more-apps list and the two homes: each button sends the intent it names. */
@RunWith(RobolectricTestRunner.class)
public class HubAndHomesTest extends ChainTestBase {

    @Test
    public void hubButtonsOpenTheirScreensRateAndShare() throws Exception {
        // The hub reads the loaded config, for example its more-app list, so the config must be in
        // place before the hub is built.
        loadConfig();
        Ad2_SecondSplashActivity hub = Robolectric.buildActivity(Ad2_SecondSplashActivity.class).setup().get();
        // click returns the started class name relative to the app package, hence the leading dot.
        assertEquals(".Actcomm.TwoBtnActivity", click(hub, R.id.iv_start));
        assertEquals(".p006ui.GBV_DirectChatActivity", click(hub, R.id.directChat));
        assertEquals(".VERSION_BubbleFraActivity", click(hub, R.id.bubbleChat));
        hub.findViewById(R.id.iv_rate).performClick();
        // Rate opens the store's market URI for the app's own package.
        assertEquals("market://details?id=" + hub.getPackageName(), next(hub).getDataString());
        hub.findViewById(R.id.iv_share).performClick();
        // Share also starts a chooser; the send intent is inside it and carries the store link as
        // EXTRA_TEXT.
        Intent share = next(hub).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=" + hub.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        // the config lists a splash more-app: the more tile shows instead of share
        assertEquals(View.VISIBLE, hub.findViewById(R.id.iv_more).getVisibility());
        // The more tile opens the more-apps list screen.
        assertEquals(".SplashExit.activities.Ad2_MoreActivity", click(hub, R.id.iv_more));
    }

    @Test
    public void hubShowsTheBlogTileWithoutMoreAppsAndOpensItsLink() throws Exception {
        loadConfig();
        // An empty MORE_APP_SPLASH value removes the more-app entry, so the more tile is expected
        // to be GONE.
        RuntimeEnvironment.getApplication().getSharedPreferences("ad_pref", 0).edit().putString("MORE_APP_SPLASH", "").commit();
        // blogButton "1" turns the blog tile on.
        AdsManager.blogButton = "1";
        String site = "http://127.0.0.1:" + server.getAddress().getPort();
        AdsManager.blogLink = "Blog/" + site + "/blog.html";
        // The logo URL points at the test server, so loading it gets a local answer.
        AdsManager.blogLogo = site + "/logo.png";
        Ad2_SecondSplashActivity hub = Robolectric.buildActivity(Ad2_SecondSplashActivity.class).setup().get();
        assertEquals(View.GONE, hub.findViewById(R.id.iv_more).getVisibility());
        // rl_anim_glb is the tile that opens the blog link.
        hub.findViewById(R.id.rl_anim_glb).performClick();
        assertEquals(site + "/blog.html", next(hub).getDataString());
    }

    @Test
    public void moreAppsShowNewBadgeUntilTapped() throws Exception {
        loadConfig();
        // the system's sticky connectivity broadcast reaches the screen's receiver, which fills the list
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Ad2_MoreActivity more = Robolectric.buildActivity(Ad2_MoreActivity.class).setup().get();
        RecyclerView list = more.findViewById(R.id.rvApplist);
        // The list has no real screen under the test, so it is measured and laid out by hand at
        // 1080x1920; until then getChildAt(0) returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        // The first row shows its new badge before it is tapped.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_new).getVisibility());
        row.findViewById(R.id.rl_explore_app_single_main).performClick();
        // The row opens the store page of the package the config lists, com.example.moreapp.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.moreapp", next(more).getDataString());
        // Reloading after the tap rebuilds the rows, so the hidden badge shows the tap was kept,
        // not just redrawn.
        more.loadApps();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.iv_new).getVisibility());
    }

    /** Clicks the view, checks the screen it starts and that this screen comes up and lays out. */
    private static void opensAndLaysOut(Activity home, int id, String screen) throws Exception {
        home.findViewById(id).performClick();
        // next waits until the click starts something; a null result fails on the next line.
        Intent opened = next(home);
        assertEquals(screen, opened.getComponent().getShortClassName());
        // (a native ad container is sized by the ad SDK with FrameLayout parameters)
        Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened).setup();
        // Runs posted layout work, so a screen that fails while laying out fails the test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void twoButtonHomeOpensBothHomes() throws Exception {
        loadConfig();
        TwoBtnActivity home = Robolectric.buildActivity(TwoBtnActivity.class).setup().get();
        // The two buttons open the tools home and the downloader home.
        assertEquals(".GBV_StartActivity", click(home, R.id.gbBtn));
        assertEquals(".Actcomm.TordaLia_AllBtnActivity", click(home, R.id.VideoDown));
    }

    @Test
    public void toolsHomeTilesOpenTheToolScreens() throws Exception {
        loadConfig();
        GBV_StartActivity home = Robolectric.buildActivity(GBV_StartActivity.class).setup().get();
        // LinkedHashMap keeps insertion order, so the tiles are clicked in the listed order.
        Map<Integer, String> tiles = new LinkedHashMap<>();
        tiles.put(R.id.cd1, ".p006ui.GBV_DirectChatActivity");
        tiles.put(R.id.cd2, ".p006ui.GBV_BlankMessActivity");
        tiles.put(R.id.cd3, ".p006ui.GBV_MessActivity");
        tiles.put(R.id.cd5, ".staussaver.Activity.VERSION_StatusActivity");
        tiles.put(R.id.cd6, ".p006ui.GBV_QuickReplyActivity");
        tiles.put(R.id.cd7, ".p006ui.GBV_TextToEmojiActivity");
        tiles.put(R.id.cd8, ".p006ui.GBV_TextReapeaterActivity");
        tiles.put(R.id.cd9, ".p006ui.GBV_CaptionStatusActivity");
        tiles.put(R.id.cd11, ".p006ui.GBV_WhatsAppUpdaterActivity");
        tiles.put(R.id.cd12, ".p006ui.GBV_SearchProfileActivity");
        for (Map.Entry<Integer, String> tile : tiles.entrySet()) {
            // Each tile's start is read once, so later tiles never see an earlier tile's intent.
            opensAndLaysOut(home, tile.getKey(), tile.getValue());
        }
    }

    @Test
    public void downloaderHomeAsksPermissionsSeedsLinksAndOpensCards() throws Exception {
        loadConfig();
        // Binds the download and video services so the downloader screens' binds get an answer.
        StartApp.bindServices(RuntimeEnvironment.getApplication());
        TordaLia_AllBtnActivity home = Robolectric.buildActivity(TordaLia_AllBtnActivity.class).setup().get();
        // With nothing granted, the first start asks for three permissions at once.
        assertEquals(3, shadowOf(home).getLastRequestedPermission().requestedPermissions.length);
        // It also sends the user to the overlay permission settings, which shows up as that
        // action.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, started(home));
        // The first start seeds four bookmarks.
        assertEquals(4, BookmarkDatabase.getInstance(home).getCount());
        opensAndLaysOut(home, R.id.ViccdeoDown, ".ui.activities.HDDownoad_MainActivity");
        opensAndLaysOut(home, R.id.VideoDown, ".AppContent.activities.MainActivity1");
        opensAndLaysOut(home, R.id.VideoPlayer, ".TordaLia_FolderListActivity");
        opensAndLaysOut(home, R.id.reals, ".Real.RealsActivity");
        opensAndLaysOut(home, R.id.realsDownload, ".Real.DownloadActivity");

        // with the permissions held, a new start makes its folders and seeds nothing twice
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Folders are made only on mounted storage, so the state is set before the second start.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.buildActivity(TordaLia_AllBtnActivity.class).setup();
        assertTrue(new File(SdCardFolders.tempFolderPath).isDirectory());
        // Still four after a second start: the bookmarks are not seeded again.
        assertEquals(4, BookmarkDatabase.getInstance(home).getCount());
    }
}
