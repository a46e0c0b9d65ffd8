/*
 * Checks that the music screen lists audio files found through the media provider and plays the
 * one tapped. Empty files are placed on external storage, one audio and one video. The screen must
 * list only the audio file and, after a tap, report it as playing by name.
 */
package com.music.gbwhatsapp.gblatestversion.MP3MUSIC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.music.gbwhatsapp.gblatestversion.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import mediastore.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class MusicTest {
    /**
     * Creates an empty file at the path under the external storage root, making any missing parent
     * folders first.
     */
    static File put(String path) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        f.createNewFile();
        return f;
    }

    @Test
    public void musicListsTheDeviceAudioAndPlaysTheTappedOne() throws Exception {
        // Registers the test media provider under the "media" authority, so the screen's media
        // queries are answered by it.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        put("Music/song.mp3");
        put("Movies/clip.mp4");
        TordaLia_MainActivity music = Robolectric.buildActivity(TordaLia_MainActivity.class).setup().get();
        // Lets the screen's posted loading work finish before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = music.findViewById(R.id.recycler_view);
        // Only song.mp3 is listed; clip.mp4 sits under Movies and is not audio.
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.main_rel1).performClick();
        assertTrue(music.player.isPlaying());
        assertEquals("song.mp3", ((TextView) music.findViewById(R.id.playing)).getText().toString());
    }
}
