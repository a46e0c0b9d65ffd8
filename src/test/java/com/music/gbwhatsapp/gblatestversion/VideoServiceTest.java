/*
 * Exercises HDDownoad_VideoService directly: media buttons, the popup window, play and pause with
 * nothing chosen, shuffle, a service built after another was destroyed, the sleep timer and the
 * background notification. JUnit runs the base's @Before first, then playlist() points the manager
 * at the base's service and fills the playlist alps, beach, cat with alps current. Most tests then
 * call startPlayback and read the player and manager state the service updates.
 */
package com.music.gbwhatsapp.gblatestversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.music.gbwhatsapp.gblatestversion.kxUtil.TordaLia_MediaButtonIntentReceiver;
import com.music.gbwhatsapp.gblatestversion.videoService.HDDownoad_VideoService;

import java.util.Arrays;

import model.MediaItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
public class VideoServiceTest extends VideoPlayerTestBase {

    @Before
    public void playlist() {
        // These paths sit directly under the storage root, where the base writes no files; the
        // notification test creates alps.mp4 there itself.
        manager.videoService = service;
        for (String name : new String[]{"alps", "beach", "cat"}) {
            MediaItem item = new MediaItem();
            item.setName(name + ".mp4");
            item.setPath(storage.getRoot() + "/" + name + ".mp4");
            manager.playlist.add(item);
        }
        manager.currentItem = manager.playlist.get(0);
    }

    @Test
    public void mediaButtonNextReachesTheService() throws Exception {
        // Playback starts at index 0, so next must reach index 1, beach. The receiver starts the
        // service with an intent rather than calling it, so the test takes that intent from the
        // shadow and passes it to onStartCommand by hand.
        service.startPlayback(0, false);
        Intent button = new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT));
        new TordaLia_MediaButtonIntentReceiver().onReceive(app, button);
        Intent sent = shadowOf(app).getNextStartedService();
        service.onStartCommand(sent, 0, 1);
        assertEquals("beach.mp4", manager.currentItem.getName());
    }

    @Test
    public void popupShowsThePlayerAndItsFullScreenButtonOpensThePlayerScreen() throws Exception {
        // Overlay drawing is allowed first so startPlayback with true can add the popup; the popup
        // is taken as the first view the shadow window manager holds.
        ShadowSettings.setCanDrawOverlays(true);
        service.startPlayback(0, true);
        assertTrue(service.isPopupShowing());
        android.view.View popup = ((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(android.content.Context.WINDOW_SERVICE))).getViews().get(0);
        popup.findViewById(R.id.btnFullScreenMode).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HDDownoad_PlayVideoActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void playPauseBeforeAnyVideoIsChosenOnlyPauses() {
        manager.currentItem = null;
        service.handleAction(HDDownoad_VideoService.ACTION_PLAY_PAUSE);
        assertFalse(service.getPlayer().getPlayWhenReady());
    }

    @Test
    public void shuffleOrderCoversThePlaylist() {
        // Sorting a copy of shuffleOrder and comparing it with 0, 1, 2 checks that it is a
        // permutation of the three indexes, whatever random order it came in.
        service.shuffleQueue();
        int[] order = service.shuffleOrder.clone();
        Arrays.sort(order);
        assertTrue(Arrays.equals(new int[]{0, 1, 2}, order));
    }

    @Test
    public void aNewServiceAfterTheLastOneStoppedCanPlay() {
        // The class keeps a static player field, which the base resets. Here one service is
        // destroyed before another is created, and the new one must still get a player that plays.
        Robolectric.buildService(HDDownoad_VideoService.class).create().destroy();
        HDDownoad_VideoService again = Robolectric.buildService(HDDownoad_VideoService.class).create().get();
        again.startPlayback(0, false);
        assertNotNull(again.getPlayer());
        assertTrue(again.getPlayer().getPlayWhenReady());
    }

    @Test
    public void sleepTimerPausesPlaybackWhenItEnds() throws Exception {
        // one video: the service's skip on a decode error then stays on it
        manager.playlist.subList(1, 3).clear();
        service.startPlayback(0, false);
        HDDownoad_PlayVideoActivity activity = Robolectric.buildActivity(HDDownoad_PlayVideoActivity.class).setup().get();
        service.play(); // the screen toggles a one-video list on opening
        click(activity, R.id.btn_sleeptimer);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((com.music.gbwhatsapp.gblatestversion.sleeptimer.TordaLia_CircularSeekBar) dialog.findViewById(R.id.circularSeekBar1)).setProgress(2);
        clickIn(dialog.findViewById(android.R.id.content), R.id.start_timer_button);
        TextView remaining = activity.findViewById(R.id.time_remaining_view);
        // Progress 2 on the circular bar gives two minutes. After one second the text reads 01:5x
        // and playback continues, and after two more minutes of looper time the player is paused.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(remaining.getText().toString().startsWith("01:5"));
        assertTrue(service.getPlayer().getPlayWhenReady());
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.MINUTES);
        assertFalse(service.getPlayer().getPlayWhenReady());
        // id 1 is also the service's placeholder: the text tells the paused-music notification
        android.app.Notification paused = shadowOf(app.getSystemService(android.app.NotificationManager.class)).getNotification(1);
        assertEquals(app.getString(R.string.paused_music_notification_title), paused.extras.getString(android.app.Notification.EXTRA_TITLE));
    }

    @Test
    public void backgroundPlayPostsANotificationWithTransportButtons() throws Exception {
        // Background play and the read permission are set before starting, and the test then
        // expects a foreground notification with actions.
        com.music.gbwhatsapp.gblatestversion.kxUtil.AppPreferences.getInstance(app).setBackgroundPlay(true);
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        manager.playlist.subList(1, 3).clear();
        // Creates the file behind the single remaining playlist path.
        video("alps.mp4");
        service.startPlayback(0, false);
        // the media notification follows Glide's art load on its own thread: wait for it, not for a fixed time
        for (int i = 0; i < 500 && shadowOf(service).getLastForegroundNotification().actions == null; i++) idle();
        android.app.Notification.Action[] buttons = shadowOf(service).getLastForegroundNotification().actions;
        String[] sent = new String[buttons.length];
        // Each action's PendingIntent keeps the intent it was built from; the actions read in
        // order must be previous, play/pause, next and close.
        for (int i = 0; i < buttons.length; i++) sent[i] = shadowOf(buttons[i].actionIntent).getSavedIntent().getAction();
        assertTrue(Arrays.equals(new String[]{HDDownoad_VideoService.ACTION_PREV, HDDownoad_VideoService.ACTION_PLAY_PAUSE,
                HDDownoad_VideoService.ACTION_NEXT, HDDownoad_VideoService.ACTION_CLOSE}, sent));
    }
}
