package com.personal.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdViewsTest extends AdTestBase {

    private String headline(String nativeType) {
        ViewGroup container = new FrameLayout(activity);
        AdsManager.getInstance(activity).showNativeAdView(container, "FFFFFF", nativeType, AdsManager.admobNativeIds[1], "");
        return ((TextView) container.findViewById(IdRes.ad_headline)).getText().toString();
    }

    @Test
    public void nativeBannerAndNativeBannerFillTheirContainers() throws Exception {
        load("config.json");
        assertEquals("Test Ad", headline("1"));
        assertEquals("Test Ad", headline("4"));
        ViewGroup container = new FrameLayout(activity);
        AdsManager.getInstance(activity).showBannerAd(container, AdsManager.admobBannerIds[1]);
        assertEquals(1, ((ViewGroup) container.findViewById(IdRes.banner_container)).getChildCount());
    }

    @Test
    public void houseAdOpensCustomInterstitialWithItsTitle() throws Exception {
        load("config.json");
        boolean[] closed = {false};
        AdsManager.getInstance(activity).showInterstitial(MipmapRes.ad_ic_launcher, activity, () -> closed[0] = true, AdsManager.customPlatform, AdsManager.mainClickCount);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        CustomIntAds_Activity ad = Robolectric.buildActivity(CustomIntAds_Activity.class, intent).setup().get();
        assertEquals("House Ad", ((TextView) ad.findViewById(R.id.native_ad_title)).getText().toString());
        ad.findViewById(R.id.ImgClose).performClick();
        assertTrue(closed[0]);
    }

    @Test
    public void appOpenAdShowsOnReturnToForeground() throws Exception {
        ActivityController<BaseAdActivity> controller = Robolectric.buildActivity(BaseAdActivity.class).setup();
        activity = controller.get();
        load("config.json");
        new AppOpenManager().fetchAd2();
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        ShadowLog.clear();
        controller.pause().stop();
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        controller.start().resume();
        assertEquals("appOpenAd.show", ShadowLog.getLogsForTag("Dsity_ao").get(0).msg);
    }
}
