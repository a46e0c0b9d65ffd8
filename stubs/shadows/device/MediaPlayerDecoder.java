// Stand-in for the device's audio and video decoders behind MediaPlayer: any existing file or raw resource plays.
package device;

import android.media.MediaPlayer;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Robolectric's ShadowMediaPlayer plays a source on the clock once it has media info; this gives it the info
 * a decoder would read: the length of a file or raw resource (MediaPlayer.create(context, resId)), taken at
 * 128 kbit/s as for a constant-bitrate MP3. A source that is missing stays unplayable; info a test adds wins.
 */
@Implements(MediaPlayer.class)
public class MediaPlayerDecoder extends ShadowMediaPlayer {

    @Implementation
    @Override
    protected void setDataSource(String path) throws IOException {
        DataSource source = DataSource.toDataSource(path);
        long size = size(path);
        if (getMediaInfo(source) == null && size >= 0) addMediaInfo(source, new MediaInfo((int) (size * 8 / 128), 0));
        super.setDataSource(path);
    }

    /** The bytes of a file or of an android.resource:// raw resource, -1 when there is none. */
    private static long size(String path) {
        if (!path.startsWith("android.resource://")) return new File(path).isFile() ? new File(path).length() : -1;
        try (InputStream in = RuntimeEnvironment.getApplication().getResources()
                .openRawResource(Integer.parseInt(Uri.parse(path).getLastPathSegment()))) {
            return in.readAllBytes().length;
        } catch (IOException | RuntimeException e) {
            return -1;
        }
    }
}
