/*
 * Drives the video player screen against the playback service and playlist manager provided by
 * VideoPlayerTestBase. Before each test the manager gets two playlist items under the test
 * storage's Movies folder, playback starts at the first, and the screen is opened. The tests press
 * controls and check the resulting state of the service's player, the manager or the screen.
 */
package com.music.gbwhatsapp.gblatestversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.SeekBar;

import java.io.File;
import java.util.ArrayList;

import model.MediaItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PlayVideoTest extends VideoPlayerTestBase {
    /**
     * Screen built after playback has started, so it finds a playing service.
     */
    HDDownoad_PlayVideoActivity activity;

    @Before
    public void playMovies() throws Exception {
        // The manager must point at the service before playback starts, or the screen would find
        // no service.
        manager.videoService = service;
        for (String name : new String[]{"alps", "beach"}) {
            MediaItem item = new MediaItem();
            item.setName(name + ".mp4");
            item.setPath(storage.getRoot() + "/Movies/" + name + ".mp4");
            manager.playlist.add(item);
        }
        // Marks the first playlist item as current before its index is handed to startPlayback.
        manager.currentItem = manager.playlist.get(0);
        service.startPlayback(0, false);
        activity = Robolectric.buildActivity(HDDownoad_PlayVideoActivity.class).setup().get();
        idle();
    }

    @Test
    public void speedDialogSetsThePlaybackSpeed() throws Exception {
        click(activity, R.id.btnspeed);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.seekbar_playback)).setProgress(150);
        assertEquals(2.0f, service.getPlayer().getPlaybackParameters().speed, 0.01f);
        assertEquals(1.0f, service.getPlayer().getVolume(), 0f);
    }

    @Test
    public void nextPlaysTheFollowingVideoOfThePlaylist() throws Exception {
        // read at once: the stand-in files fail to decode, and the service skips on errors
        int before = manager.getCurrentIndex();
        activity.findViewById(R.id.btn_skip_next).performClick();
        // The % 2 keeps the check valid if playback has already moved on: from index 1, next wraps
        // to 0 of the two items.
        assertEquals((before + 1) % 2, manager.getCurrentIndex());
    }

    @Test
    public void lockLeavesOnlyTheUnlockButtonShown() throws Exception {
        assertTrue(activity.findViewById(R.id.btnPlayPause).isShown());
        // Locking hides the play/pause button and shows only the button that restores all
        // controls.
        click(activity, R.id.btnLock);
        assertFalse(activity.findViewById(R.id.btnPlayPause).isShown());
        assertTrue(activity.findViewById(R.id.btnEnableAllControl).isShown());
    }

    @Test
    public void popupButtonHandsPlaybackToThePopupAfterOverlayPermission() throws Exception {
        click(activity, R.id.btn_popup);
        // Without overlay permission, the popup button first asks for it through the system
        // settings screen.
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", asked.getAction());
        // the settings screen answers RESULT_CANCELED whatever the user chose
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        // The screen decides from canDrawOverlays rather than from the result code, so a cancelled
        // result still moves playback to the popup and closes the screen.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_CANCELED, null);
        idle();
        assertTrue(activity.isFinishing());
        assertTrue(service.isPopupShowing());
    }

    @Test
    public void dragOnTheRightHalfSetsAFractionalPlayerVolume() throws Exception {
        android.view.View surface = activity.findViewById(R.id.player_control_view);
        // Ten pixels from the right edge puts the touch in the right half, where a vertical drag
        // changes volume.
        float x = activity.getResources().getDisplayMetrics().widthPixels - 10;
        long t = android.os.SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, 300, 0));
        // A 10 px upward move must leave the volume strictly between 0 and 1, not snapped to
        // either end.
        surface.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, x, 290, 0));
        float volume = service.getPlayer().getVolume();
        assertTrue(volume > 0f && volume < 1f);
    }

    @Test
    public void screenshotIsSavedUnderTheAppFolder() throws Exception {
        click(activity, R.id.btn_screenshot);
        // Screenshots go to a folder named after the app under the storage root, saved as one
        // non-empty .jpg.
        File[] shots = new File(storage.getRoot(), activity.getString(R.string.app_name)).listFiles();
        assertEquals(1, shots.length);
        assertTrue(shots[0].getName().endsWith(".jpg"));
        assertTrue(shots[0].length() > 0);
    }

    @Test
    public void screenOpensBeforeTheServiceHasAPlayer() throws Exception {
        // With no service set, the screen must still open and attach its button listeners.
        manager.videoService = null;
        HDDownoad_PlayVideoActivity early = Robolectric.buildActivity(HDDownoad_PlayVideoActivity.class).setup().get();
        idle();
        assertTrue(early.findViewById(R.id.btnspeed).hasOnClickListeners());
    }

    @Test
    public void playlistDrawerListsThePlaylist() throws Exception {
        // The action_menu item opens the playlist drawer, which lists both playlist items.
        shadowOf(activity).clickMenuItem(R.id.action_menu);
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.recyclerView_playlist);
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.expandable_recyclerView_layout).getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
