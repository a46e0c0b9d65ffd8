package com.music.gbwhatsapp.gblatestversion.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.music.gbwhatsapp.gblatestversion.AppContent.activities.DailogActivity;
import com.music.gbwhatsapp.gblatestversion.HOWTODOWNLOAD.Slider.TordaLia_WelcomeActivity;
import com.music.gbwhatsapp.gblatestversion.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 3: the how-to-download slides, the quick-download overlay dialog. */
@RunWith(RobolectricTestRunner.class)
public class GuidesTest {
    @Test
    public void slidesStepToTheLastThenGotItCloses() {
        Activity activity = Robolectric.buildActivity(TordaLia_WelcomeActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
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
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, intent.getAction());
        assertEquals("package:" + activity.getPackageName(), intent.getDataString());
        assertTrue(activity.isFinishing());
    }
}
