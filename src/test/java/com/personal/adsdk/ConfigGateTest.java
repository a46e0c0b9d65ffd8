/*
 * Checks the result string the config check returns for each served configuration. It expects
 * success with ads set up, a warning carrying the store link for this package, a failure naming
 * the replacement package, and start when the server cannot be reached.
 */
package com.personal.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigGateTest extends AdTestBase {

    @Test
    public void adsOnReachesSuccessAndInitialisesAds() throws Exception {
        assertEquals("success", load("config.json"));
        assertNotNull(AdsManager.nativeAdMed);
        assertEquals("banner-1", AdsManager.admobBannerIds[1]);
    }

    @Test
    public void flaggedVersionReachesWarning() throws Exception {
        assertEquals("warning:https://play.google.com/store/apps/details?id=" + activity.getPackageName(), load("config_update.json"));
    }

    @Test
    public void redirectReachesFailureWithNewPackage() throws Exception {
        assertEquals("failure:com.example.newapp", load("config_redirect.json"));
    }

    @Test
    public void unreachableServerWithoutStoredResponseAsksForRetry() throws Exception {
        int port;
        // Binding to port 0 takes a free port, and closing it at once leaves that port with no
        // listener, so the check's connection is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        assertEquals("start", checkAppStatus(port));
    }
}
