/*
 * Checks that the ad SDK's views fill their containers once the config has been fetched. It covers
 * native and banner views from the config, a house native ad and a house interstitial whose images
 * come over HTTP, the install link of the exit house ad, the view shown for qurekaButton, and the
 * app-open ad on return to the foreground. It extends AdTestBase, whose load serves one config
 * file through a local proxy for a single fetch. loadServingStubs instead keeps a server over the
 * whole stubs/config folder running until stopFiles, so image URLs in the config still resolve
 * later in the test.
 */
package com.personal.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Paths;
import java.time.Duration;

import localserver.StaticFileServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdViewsTest extends AdTestBase {

    /**
     * Set only by loadServingStubs and null otherwise, hence the check in stopFiles.
     */
    private HttpServer files;

    @After
    public void stopFiles() {
        if (files != null) files.stop(0);
    }

    /** Loads stubs/config/config.json from a server that serves that folder (the config's images too) until the test ends. */
    private void loadServingStubs() throws Exception {
        files = StaticFileServer.start(Paths.get("stubs/config"), 0);
        // The listener outcome is ignored; the tests check the views instead.
        checkAppStatus(files.getAddress().getPort());
    }

    /**
     * Shows a native ad of the given type in a fresh container and returns its headline; throws if
     * no ad_headline view was added.
     */
    private String headline(String nativeType) {
        ViewGroup container = new FrameLayout(activity);
        AdsManager.getInstance(activity).showNativeAdView(container, "FFFFFF", nativeType, AdsManager.admobNativeIds[1], "");
        return ((TextView) container.findViewById(IdRes.ad_headline)).getText().toString();
    }

    @Test
    public void nativeBannerAndNativeBannerFillTheirContainers() throws Exception {
        load("config.json");
        assertEquals("Test Ad", headline("1"));
        // Types 1 and 4 both show the config's headline.
        assertEquals("Test Ad", headline("4"));
        ViewGroup container = new FrameLayout(activity);
        AdsManager.getInstance(activity).showBannerAd(container, AdsManager.admobBannerIds[1]);
        // One child means the banner view was added inside banner_container.
        assertEquals(1, ((ViewGroup) container.findViewById(IdRes.banner_container)).getChildCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as on a phone
    public void houseNativeShowsItsBannerNameAndInstallInTheFirstSplashsContainer() throws Exception {
        loadServingStubs();
        ViewGroup container = new FrameLayout(activity);
        // Putting the container in the window lets getGlobalVisibleRect report real visibility
        // below.
        activity.setContentView(container);
        AdsManager.getInstance(activity).showNativeAdView(container, "FFFFFF", "1", "", "");
        ImageView banner = container.findViewById(IdRes.iv_banner);
        // The banner image arrives over HTTP; await polls for up to about 5 seconds.
        await(() -> banner.getDrawable() != null);
        // One more drain so any work posted after the image arrived has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("House Ad", ((TextView) container.findViewById(IdRes.tv_appname)).getText().toString());
        assertNotNull(banner.getDrawable());
        assertTrue(container.findViewById(IdRes.tv_appname).getGlobalVisibleRect(new Rect()));
        // getGlobalVisibleRect is true only when some part of the view is on screen.
        assertTrue(container.findViewById(IdRes.btn_install).getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void houseInterstitialShowsItsTitleAndButtonAndClosesByItsCloseControl() throws Exception {
        loadServingStubs();
        boolean[] closed = {false};
        // With customPlatform the interstitial is expected to start CustomIntAds_Activity, which
        // is then built from that intent.
        AdsManager.getInstance(activity).showInterstitial(MipmapRes.ad_ic_launcher, activity, () -> closed[0] = true, AdsManager.customPlatform, AdsManager.mainClickCount);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        CustomIntAds_Activity ad = Robolectric.buildActivity(CustomIntAds_Activity.class, intent).setup().get();
        ImageView icon = ad.findViewById(R.id.native_ad_icon);
        await(() -> icon.getDrawable() != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("House Ad", ((TextView) ad.findViewById(R.id.native_ad_title)).getText().toString());
        assertTrue(ad.findViewById(R.id.native_ad_call_to_action).getGlobalVisibleRect(new Rect()));
        TextView close = ad.findViewById(R.id.ImgClose);
        assertEquals("Close", close.getText().toString());
        assertTrue(close.getGlobalVisibleRect(new Rect()));
        close.performClick();
        // The close callback passed to showInterstitial has run.
        assertTrue(closed[0]);
    }

    @Test
    public void exitHouseAdInstallOpensTheShownAppsStorePage() throws Exception {
        load("config.json");
        ViewGroup container = new FrameLayout(activity);
        // Type 6 with empty ids shows the exit house ad.
        AdsManager.getInstance(activity).showNativeAdView(container, "FFFFFF", "6", "", "");
        container.findViewById(IdRes.ad_call_to_action).performClick();
        // The install button opens the store URL that Globals.playStoreUrl builds for the shown
        // app's package.
        assertEquals(Globals.playStoreUrl("com.example.houseapp"), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void qurekaViewShowsBeforeItsBannerListHasArrived() throws Exception {
        load("config.json");
        AdsManager.qurekaButton = "1";
        AdsManager.qurekaLink = "http://127.0.0.1:8080/blog.html";
        ViewGroup container = new FrameLayout(activity);
        AdsManager.getInstance(activity).showNativeAdView(container, "FFFFFF", "2", "", "");
        // The view is added at once, before any banner list could arrive.
        assertNotNull(container.findViewById(IdRes.qurekaImg));
    }

    @Test
    public void appOpenAdShowsOnReturnToForeground() throws Exception {
        load("config.json");
        // The app-open ad is fetched before the activity leaves the foreground.
        new AppOpenManager().fetchAd2();
        // Clears earlier logs so index 0 is the first entry written after this point.
        ShadowLog.clear();
        controller.pause().stop();
        // One second passes on the main looper's clock while the activity is stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.start().resume();
        // Returning to the foreground logs the show call under the Dsity_ao tag.
        assertEquals("appOpenAd.show", ShadowLog.getLogsForTag("Dsity_ao").get(0).msg);
    }
}
