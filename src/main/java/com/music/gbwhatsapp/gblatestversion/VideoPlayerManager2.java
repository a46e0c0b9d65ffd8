package com.music.gbwhatsapp.gblatestversion;

import android.content.Context;
import android.net.Uri;

import j5.a;
import j5.c_2;

import k4.e_2;

import l5.k_2;
import l5.o_2;
import l5.q_2;

/**
 * The constructor builds one player per instance. After release() the player is null, and only the
 * null-checked methods keep working.
 */
public class VideoPlayerManager2 {

    Context context;
    VideoPlayerManager appConfig = VideoPlayerManager.getInstance();
    private f4.i0_2 player;
    private k_2.a dataSourceFactory;
    private c_2 trackSelector;

    public VideoPlayerManager2(Context context) {
        this.context = context;
        setupPlayer();
    }

    private void setupPlayer() {

        o_2 extractorsFactory = new o_2();

        dataSourceFactory = new q_2(context, m5.g0_2.G(context, context.getString(R.string.app_name)));

        // Track selector
        trackSelector = new c_2(new a.a_2(extractorsFactory));

        // Create player
        player = f4.k_2.g(context, trackSelector);
        // Play-when-ready is on from creation, so playback starts as soon as prepare() has loaded
        // the media.
        player.u(true);


    }

    public f4.i0_2 getPlayer() {
        return player;
    }

    public boolean isPlaying(){
        return player == null ? false : player.h();
    }

    public f4.i0_2 getCurrentPlayer() {
        return player;
    }

    public void savePlaybackState() {

        if(player == null)
            return;

        // Position and playing flag go into the shared VideoPlayerManager, where other screens
        // read them back to resume.
        appConfig.position = player.getCurrentPosition();
        appConfig.autoPlay = player.h();
    }

    public void prepare(boolean resetPosition, boolean resetState) {

        e_2 extractorsFactory = new e_2();

        y4.o_2.b factory = new y4.o_2.b(dataSourceFactory);

        factory.b(extractorsFactory);

        // This is the MediaSource representing the media to be played.
        y4.o_2 videoSource = factory.a(Uri.parse(VideoPlayerManager.getInstance().getUserId()));

        // Prepare the player with the source.

        player.o0(videoSource, resetPosition, resetState);


    }

    public void release() {
        if (player != null){
            player.p0();
            player = null;
            // Both references are dropped, so a new VideoPlayerManager2 is needed to play again.
            trackSelector = null;
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {

        if(player == null)
            return;

        player.u(playWhenReady);
    }

    public void setPlaybackSpeed(float speed) {

        if(player == null)
            return;

        player.w0(speed);

    }
}
