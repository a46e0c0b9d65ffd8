/*
 * Wraps one ExoPlayer built in the constructor with an adaptive track selector and play-when-ready
 * switched on, so playback starts as soon as prepare has loaded media. prepare reads the current
 * path from the VideoPlayerManager singleton on each call. savePlaybackState writes the position
 * and play state back to that singleton. After release, the null-guarded methods do nothing,
 * isPlaying returns false and both getters return null.
 */
package com.music.gbwhatsapp.gblatestversion;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

public class VideoPlayerManager2 {

    Context context;
    VideoPlayerManager appConfig = VideoPlayerManager.getInstance();
    private SimpleExoPlayer player;
    private DataSource.Factory dataSourceFactory;
    private DefaultTrackSelector trackSelector;

    public VideoPlayerManager2(Context context) {
        this.context = context;
        setupPlayer();
    }

    private void setupPlayer() {

        // The user agent is built from the app_name string, and every later prepare call reuses
        // this factory.
        dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, context.getString(R.string.app_name)));

        // Track selector
        trackSelector = new DefaultTrackSelector(context, new AdaptiveTrackSelection.Factory());

        // Create player
        player = new SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).build();
        player.setPlayWhenReady(true);


    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public boolean isPlaying(){
        // Reports the play-when-ready flag, so it is also true while buffering or before any media
        // is prepared.
        return player == null ? false : player.getPlayWhenReady();
    }

    public SimpleExoPlayer getCurrentPlayer() {
        return player;
    }

    public void savePlaybackState() {

        if(player == null)
            return;

        // Stored in milliseconds, as ExoPlayer reports it, for resumeService to pass back later.
        appConfig.position = player.getCurrentPosition();
        appConfig.autoPlay = player.getPlayWhenReady();
    }

    /**
     * Builds a progressive source, so the path must point to a single media file or stream rather
     * than an adaptive manifest. resetPosition true starts playback from the beginning.
     */
    public void prepare(boolean resetPosition, boolean resetState) {

        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

        ProgressiveMediaSource.Factory factory = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory);

        // This is the MediaSource representing the media to be played.
        ProgressiveMediaSource videoSource = factory.createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(Uri.parse(VideoPlayerManager.getInstance().getCurrentPath())));

        // Prepare the player with the source.

        player.prepare(videoSource, resetPosition, resetState);


    }

    public void release() {
        if (player != null){
            player.release();
            // Nulling the player makes the guarded methods skip their work. dataSourceFactory is
            // kept.
            player = null;
            trackSelector = null;
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {

        if(player == null)
            return;

        player.setPlayWhenReady(playWhenReady);
    }

    public void setVolume(float volume) {
        if (player != null) player.setVolume(volume);
    }

    public void setPlaybackSpeed(float speed) {

        if(player == null)
            return;

        // Only the speed changes and pitch stays at 1.0, so a speed of 2.0 plays twice as fast at
        // the normal pitch.
        player.setPlaybackParameters(new PlaybackParameters(speed));

    }
}
