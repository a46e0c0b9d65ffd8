// Stand-in for the device's video frame decoder behind MediaMetadataRetriever: a video file gives a plain frame.
package device;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/**
 * Extends Robolectric's ShadowMediaMetadataRetriever (frames a test adds win): a source whose bytes start as a
 * video container (MP4/3GP/MOV "ftyp" box other than M4A audio, Matroska/WebM, AVI) gives a solid grey frame
 * at any time, as the player's screenshot and Glide's video thumbnails read it; anything else gives none.
 */
@Implements(MediaMetadataRetriever.class)
public class VideoFrameRetriever extends ShadowMediaMetadataRetriever {
    private boolean video;

    @Implementation
    @Override
    protected void setDataSource(String path) {
        try (FileChannel file = FileChannel.open(Paths.get(path), StandardOpenOption.READ)) {
            video = isVideo(file, 0);
        } catch (IOException | RuntimeException e) {
            video = false;
        }
        super.setDataSource(path);
    }

    /** Glide hands the file as a descriptor; it is read in place, its position left as it is. */
    @Implementation
    @Override
    protected void setDataSource(FileDescriptor fd, long offset, long length) {
        try {
            video = isVideo(new FileInputStream(fd).getChannel(), offset);
        } catch (IOException e) {
            video = false;
        }
        super.setDataSource(fd, offset, length);
    }

    @Implementation
    @Override
    protected Bitmap getFrameAtTime(long timeUs, int option) {
        Bitmap frame = super.getFrameAtTime(timeUs, option);
        if (frame != null || !video) return frame;
        frame = Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.DKGRAY);
        return frame;
    }

    static boolean isVideo(FileChannel file, long offset) throws IOException {
        ByteBuffer head = ByteBuffer.allocate(12);
        file.read(head, offset);
        String text = new String(head.array(), StandardCharsets.ISO_8859_1);
        return text.startsWith("ftyp", 4) && !text.startsWith("M4A", 8)
                || text.startsWith("\u001a\u0045\u00df\u00a3")
                || text.startsWith("RIFF") && text.startsWith("AVI ", 8);
    }
}
