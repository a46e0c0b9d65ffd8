// Stand-in for the device's video decoder behind VideoView: an existing video file is prepared and plays on the clock.
package device;

import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.VideoView;

import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowVideoView;

/**
 * Robolectric's ShadowVideoView keeps the URI only; as the real VideoView, this opens a MediaPlayer (whose decoder
 * is MediaPlayerDecoder, so the duration is computed from the file's size) for a file that starts as a video
 * container (VideoFrameRetriever's test; a device's decoder refuses anything else). Once it is prepared, the view's
 * OnPreparedListener is called, then a seek and a start asked for before are applied; the position advances on
 * the clock while it plays, and the OnCompletionListener is called at its end. Any other source stays with
 * Robolectric's shadow.
 */
@Implements(VideoView.class)
public class VideoViewDecoder extends ShadowVideoView {
    private MediaPlayer player;
    private boolean prepared, playWhenPrepared;
    private int seekWhenPrepared;

    @Implementation
    @Override
    protected void setVideoPath(String path) {
        super.setVideoPath(path);
        open(Uri.parse(path));
    }

    @Implementation
    @Override
    protected void setVideoURI(Uri uri) {
        super.setVideoURI(uri);
        open(uri);
    }

    private void open(Uri uri) {
        if (player != null) player.release();
        player = null;
        prepared = false;
        seekWhenPrepared = 0;
        String path = uri.getScheme() == null || uri.getScheme().equals("file") ? uri.getPath() : null;
        try (FileChannel file = FileChannel.open(Paths.get(path), StandardOpenOption.READ)) {
            if (!VideoFrameRetriever.isVideo(file, 0)) return;
            player = new MediaPlayer();
            player.setDataSource(path);
        } catch (IOException | RuntimeException e) {
            return;
        }
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (getOnPreparedListener() != null) getOnPreparedListener().onPrepared(mp);
            if (seekWhenPrepared != 0) mp.seekTo(seekWhenPrepared);
            if (playWhenPrepared && mp == player) mp.start();
        });
        player.setOnCompletionListener(mp -> {
            playWhenPrepared = false;
            if (getOnCompletionListener() != null) getOnCompletionListener().onCompletion(mp);
        });
        player.prepareAsync();
    }

    @Implementation
    @Override
    protected void start() {
        super.start();
        playWhenPrepared = true;
        if (prepared) player.start();
    }

    @Implementation
    @Override
    protected void pause() {
        super.pause();
        playWhenPrepared = false;
        if (prepared && player.isPlaying()) player.pause();
    }

    @Implementation
    @Override
    protected void seekTo(int msec) {
        super.seekTo(msec);
        if (prepared) player.seekTo(msec);
        else seekWhenPrepared = msec;
    }

    @Implementation
    @Override
    protected boolean isPlaying() {
        return player == null ? super.isPlaying() : prepared && player.isPlaying();
    }

    @Implementation
    @Override
    protected int getCurrentPosition() {
        return player == null ? super.getCurrentPosition() : prepared ? player.getCurrentPosition() : 0;
    }

    @Implementation
    @Override
    protected int getDuration() {
        return player == null ? super.getDuration() : prepared ? player.getDuration() : -1;
    }
}
