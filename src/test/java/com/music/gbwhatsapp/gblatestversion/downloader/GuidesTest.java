/*
 * Covers the guide screens by starting each activity under Robolectric and checking the intent it
 * starts next. A first run of MainActivity1 opens TordaLia_GuidActivity, whose got-it button
 * returns home and clears the firsttime flag. The how-to reached from the Twitter downloader shows
 * Twitter steps, and the welcome slides page to the last one and then close. DailogActivity's
 * dialog leads to the overlay permission setting and then finishes.
 */
package com.music.gbwhatsapp.gblatestversion.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.music.gbwhatsapp.gblatestversion.AppContent.activities.DailogActivity;
import com.music.gbwhatsapp.gblatestversion.AppContent.activities.MainActivity1;
import com.music.gbwhatsapp.gblatestversion.AppContent.activities.TordaLia_GuidActivity;
import com.music.gbwhatsapp.gblatestversion.AppContent.other.FacebookActivity;
import com.music.gbwhatsapp.gblatestversion.AppContent.other.HowtouseActivity;
import com.music.gbwhatsapp.gblatestversion.HOWTODOWNLOAD.Slider.TordaLia_WelcomeActivity;
import com.music.gbwhatsapp.gblatestversion.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 3: the first-run guide, the how-to, the how-to-download slides and the quick-download overlay dialog. */
@RunWith(RobolectricTestRunner.class)
public class GuidesTest {
    @Test
    public void firstRunOpensTheGuideWhoseGotItReturnsHome() {
        // Robolectric gives each test fresh shared preferences, so firsttime is unset and
        // MainActivity1 takes the first-run path.
        Activity home = Robolectric.buildActivity(MainActivity1.class).setup().get();
        Intent guide = shadowOf(home).getNextStartedActivity();
        assertEquals(TordaLia_GuidActivity.class.getName(), guide.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(TordaLia_GuidActivity.class, guide).setup().get();
        activity.findViewById(R.id.iv_gotit).performClick();
        assertEquals(MainActivity1.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Read with a default of true from the private MyPreference file, the flag must now hold
        // false.
        assertFalse(activity.getSharedPreferences("MyPreference", 0).getBoolean("firsttime", true));
    }

    @Test
    public void howToFromTheTwitterScreenShowsTwitterSteps() {
        // The intent started by the how-to link is replayed into HowtouseActivity, which must
        // choose the Twitter wording from it.
        FacebookActivity twitter = SocialDownloadTest.open(R.id.twitter);
        twitter.findViewById(R.id.tv_htu).performClick();
        Activity howTo = Robolectric.buildActivity(HowtouseActivity.class, shadowOf(twitter).getNextStartedActivity()).setup().get();
        assertEquals("Open Twitter and copy the tweet link", ((TextView) howTo.findViewById(R.id.tvHowTo1)).getText().toString());
    }

    @Test
    public void slidesStepToTheLastThenGotItCloses() {
        Activity activity = Robolectric.buildActivity(TordaLia_WelcomeActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Three taps on next move from page 0 to page 3, the last, where the got-it button becomes
        // visible.
        for (int i = 0; i < 3; i++) {
            activity.findViewById(R.id.btn_next).performClick();
        }
        assertEquals(3, pager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gotIt).getVisibility());
        activity.findViewById(R.id.gotIt).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void quickDownloadAsksForTheOverlaySetting() {
        Activity activity = Robolectric.buildActivity(DailogActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The looper is drained after the click so anything posted has run before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, intent.getAction());
        // The package: URI names this app, so the overlay setting opens for it and not as a
        // general list.
        assertEquals("package:" + activity.getPackageName(), intent.getDataString());
        assertTrue(activity.isFinishing());
    }
}
