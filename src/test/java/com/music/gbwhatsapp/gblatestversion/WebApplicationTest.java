/*
 * Checks that the Application Robolectric creates is WebApplication and that its onCreate has set
 * the static instance and both dependency objects. It also checks for a default of 3 maximum
 * downloads and a notification channel with id "vpn".
 */
package com.music.gbwhatsapp.gblatestversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.NotificationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.SettingsStore;

@RunWith(RobolectricTestRunner.class)
public class WebApplicationTest {
    @Test
    public void onCreateSetsUpTheApp() {
        WebApplication app = (WebApplication) RuntimeEnvironment.getApplication();
        assertSame(app, WebApplication.getInstance2());
        assertNotNull(app.getDependencyGraph());
        assertNotNull(app.getAppComponent());
        // A fresh SettingsStore reads the stored settings, so 3 is the value present right after
        // start.
        assertEquals(3, new SettingsStore(app).getSettings().getMaxDownloads());
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("vpn"));
    }
}
