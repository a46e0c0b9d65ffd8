/*
 * Checks when showInterstitial runs its callback. When the ad fills, the callback comes after the
 * ad's shown and dismissed log lines; when it gets no fill, the callback runs alone; and when the
 * interstitial count starts at -1, both managers run their callbacks.
 */
package com.personal.adsdk;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest extends AdTestBase {

    private List<String> showAfterClick() {
        List<String> events = new ArrayList<>();
        // Clearing the log first leaves only this show's lines, and the callback copies them, so
        // the list records their order relative to the callback.
        ShadowLog.clear();
        AdsManager.getInstance(activity).showInterstitial(MipmapRes.ad_ic_launcher, activity, () -> {
            ShadowLog.getLogsForTag("adss").forEach(log -> events.add(log.msg));
            events.add("callback");
        }, "", AdsManager.mainClickCount);
        return events;
    }

    @Test
    public void callbackRunsAfterAdIsShownAndDismissed() throws Exception {
        load("config.json");
        assertEquals(List.of("The ad was shown.", "The ad was dismissed.", "callback"), showAfterClick());
    }

    @Test
    public void appOpenTurnCallsBackOnAManagerThatHasShownNoSequenceYet() throws Exception {
        load("config.json");
        // Sets the shared static count before either call, and the test then expects each
        // manager's callback to run, first before second.
        AdsManager.interstitialCount = -1;
        List<String> events = new ArrayList<>();
        AdsManager.getInstance(activity).showInterstitial(MipmapRes.ad_ic_launcher, activity, () -> events.add("first"), "", 2);
        new SecondaryAdManager(activity).showInterstitial(MipmapRes.ad_ic_launcher, activity, () -> events.add("second"), "", 2);
        assertEquals(List.of("first", "second"), events);
    }

    @Test
    public void callbackRunsWhenLoadingFails() throws Exception {
        load("config_nofill.json");
        assertEquals(List.of("callback"), showAfterClick());
    }
}
