/*
 * Walks from the home screen's my-creations button to the saved-files screen, expects it to list
 * both saved files, expects a tap on the first to open the viewer in saved mode, and expects its
 * music button to open the music screen. It uses StatusCopyTest's helpers: put writes a one-byte
 * file and grid polls until the list has its adapter.
 */
package com.music.gbwhatsapp.gblatestversion.videodownloaderwhts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.music.gbwhatsapp.gblatestversion.AppContent.activities.MainActivity1;
import com.music.gbwhatsapp.gblatestversion.MP3MUSIC.TordaLia_MainActivity;
import com.music.gbwhatsapp.gblatestversion.R;
import com.music.gbwhatsapp.gblatestversion.videodownloaderwhts.staussaver.Activity.DW_VERSION_ShowItem;
import com.music.gbwhatsapp.gblatestversion.videodownloaderwhts.staussaver.Activity.TordaLia_MyCreationVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class MyCreationsTest {
    @Test
    public void savedFilesOpenInTheViewerAndMusicIsOneTapAway() throws Exception {
        StatusCopyTest.put("Download/StatusSaver/status/a.jpg");
        // One image and one video; a count of 2 shows this screen lists both types.
        StatusCopyTest.put("Download/StatusSaver/status/b.mp4");
        MainActivity1 home = Robolectric.buildActivity(MainActivity1.class).setup().get();
        home.findViewById(R.id.my_creations).performClick();
        Intent start = shadowOf(home).getNextStartedActivity();
        assertEquals(TordaLia_MyCreationVideoActivity.class.getName(), start.getComponent().getClassName());
        // Built from the intent the home screen started, so it gets any extras that click set.
        TordaLia_MyCreationVideoActivity screen = Robolectric.buildActivity(TordaLia_MyCreationVideoActivity.class, start).setup().get();
        RecyclerView grid = StatusCopyTest.grid(screen);
        assertEquals(2, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView_view_adapter).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(DW_VERSION_ShowItem.class.getName(), open.getComponent().getClassName());
        assertEquals("all", open.getStringExtra("type"));
        // These are the same type and from extras the other saved tab sends.
        assertEquals("fromdownload", open.getStringExtra("from"));

        screen.findViewById(R.id.music).performClick();
        // The music button opens the music screen.
        assertEquals(TordaLia_MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
