/*
 * Process-wide singleton that holds shared playback state as public fields: the current item,
 * playlist, history, position and mode flags. It forwards player commands to
 * HDDownoad_VideoService while a service is set. Each forwarding method does nothing, or returns
 * -1, null or false, while videoService is null.
 */
package com.music.gbwhatsapp.gblatestversion;

import com.music.gbwhatsapp.gblatestversion.videoService.HDDownoad_VideoService;

import app.foldermodel.FolderItem;

import java.util.ArrayList;

import model.MediaItem;

public class VideoPlayerManager {
    /**
     * Created eagerly when the class loads. Class initialisation makes that single creation
     * thread-safe, and the private constructor keeps it the only instance.
     */
    private static final VideoPlayerManager instance = new VideoPlayerManager();
    public boolean isActive = false;
    public FolderItem playbackCallback;
    public  MediaItem currentItem;
    public HDDownoad_VideoService videoService;
    public long position = 0L;
    public boolean autoPlay = true;
    public boolean isPrepared = false;
    public boolean isRepeating = false;
    public ArrayList<MediaItem> playlist = new ArrayList<>();
    public ArrayList<MediaItem> history = new ArrayList<>();
    public boolean isShuffling = false;
    /** Set by the player screen while the time bar is being scrubbed. */
    public boolean isSeeking = false;
    private VideoPlayerManager() {
    }

    public static VideoPlayerManager getInstance() {
        return instance;
    }

    public void stopPlayback() {
        if (videoService == null)
            return;
        videoService.restartPlayback();
    }

    public int getCurrentIndex() {
        if (videoService == null)
            return -1;
        return videoService.getCurrentIndex();
    }

    /**
     * Returns a fixed string literal instead of null when no item is set, so callers can compare
     * paths without a null check.
     */
    public String getCurrentPath() {
        if (currentItem != null)
            return currentItem.getPath();
        return "77777777777";
    }

    public com.google.android.exoplayer2.SimpleExoPlayer getPlayerInstance() {
        if (videoService == null)
            return null;
        return videoService.getPlayer();
    }

    public boolean isPlaying() {
        if (videoService == null)
            return false;
        // The answer comes from the service's isPopupShowing(), not from the ExoPlayer state.
        return videoService.isPopupShowing();
    }

    public void refreshNotification() {
        if (videoService == null)
            return;
        videoService.updateForegroundIfPlaying();
    }

    public void togglePause() {
        if (videoService == null)
            return;
        // Commands go to the service as action strings. Each string must match exactly what
        // handleAction in the service checks for.
        videoService.handleAction("dream.appmania.tikindia.videoplayer.tiktokplayer.tiktoeplayer.togglepause");
    }

    public void playNext() {
        if (videoService == null)
            return;
        videoService.handleAction("dream.appmania.tikindia.videoplayer.tiktokplayer.tiktoeplayer.next");
    }

    public void playPrevious() {
        if (videoService == null)
            return;
        videoService.handleAction("dream.appmania.tikindia.videoplayer.tiktokplayer.tiktoeplayer.previous");
    }
}
