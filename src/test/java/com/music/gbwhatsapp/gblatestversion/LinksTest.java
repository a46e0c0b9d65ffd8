/*
 * Tests the app's link and bookmark screens against real database instances. Each test starts from
 * a fresh set of singletons and two links, Facebook at position 0 and Example at position 1. row()
 * lays out a RecyclerView so that its view holders exist, and titles() reduces stored entries to
 * their titles for comparison.
 */
package com.music.gbwhatsapp.gblatestversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.music.gbwhatsapp.gblatestversion.Book.TordaLia_BookmarkActivity;
import com.music.gbwhatsapp.gblatestversion.CustomeLinkAdd.TordaLia_CustomeLinkAddActivity;
import com.music.gbwhatsapp.gblatestversion.CustomeLinkAdd.TordaLia_ShowAddLinkActivity;
import com.music.gbwhatsapp.gblatestversion.PRIVATETAB.BrowserTest;
import com.music.gbwhatsapp.gblatestversion.PRIVATETAB.TordaLia_BrActivity;
import com.music.gbwhatsapp.gblatestversion.ui.activities.HDDownoad_MainActivity;

import java.util.List;

import app.bookmarks.BookmarkDatabase;
import app.bookmarks.BookmarkEntry;
import app.bookmarks.HistoryEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LinksTest {
    /**
     * The link database the screens under test read from and write to.
     */
    BookmarkDatabase links;

    @Before
    public void reset() throws Exception {
        // Clears the static instances bound to the previous test's Application before getInstance
        // builds a new one.
        BrowserTest.resetSingletons();
        links = BookmarkDatabase.getInstance(RuntimeEnvironment.getApplication());
        links.insertBookmark(new BookmarkEntry("Facebook", "https://facebook.com/", "drawable/facebook"));
        links.insertBookmark(new BookmarkEntry("Example", "www.example.com", "drawable/browsericon"));
    }

    /**
     * A RecyclerView creates view holders only during layout; without the measure and layout,
     * findViewHolderForAdapterPosition returns null.
     */
    static RecyclerView.ViewHolder row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        return list.findViewHolderForAdapterPosition(position);
    }

    static List<String> titles(List<? extends HistoryEntry> entries) {
        return entries.stream().map(HistoryEntry::getTitle).collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void linksHomeOpensALinkInTheBrowserAndDeletesInEditMode() {
        // Position 1 is the Example link. Tapping its icon starts TordaLia_BrActivity with the URL
        // exactly as stored, with no scheme added.
        HDDownoad_MainActivity activity = Robolectric.buildActivity(HDDownoad_MainActivity.class).setup().get();
        row(activity, R.id.rv_links, 1).itemView.findViewById(R.id.iv_icon).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(TordaLia_BrActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("www.example.com", open.getDataString());
        // A long press enters edit mode, which makes the close button delete that link.
        row(activity, R.id.rv_links, 1).itemView.findViewById(R.id.iv_icon).performLongClick();
        row(activity, R.id.rv_links, 1).itemView.findViewById(R.id.close).performClick();
        assertEquals(List.of("Facebook"), titles(links.getAll()));
        // isEditMode is static, so it is reset here to keep the next test from starting in edit
        // mode.
        HDDownoad_MainActivity.isEditMode = false;
    }

    @Test
    public void customLinkNeedsValidUrl() {
        TordaLia_CustomeLinkAddActivity activity = Robolectric.buildActivity(TordaLia_CustomeLinkAddActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.editTitle)).setText("News");
        ((EditText) activity.findViewById(R.id.editLink)).setText("news");
        activity.findViewById(R.id.buttonADD).performClick();
        assertEquals("Please Enter Valid Url", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.editLink)).setText("news.org");
        activity.findViewById(R.id.buttonADD).performClick();
        // The accepted link is added after the two seeded ones, and the add screen closes itself.
        assertEquals(List.of("Facebook", "Example", "News"), titles(links.getAll()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void uncheckedLinkIsDeletedOnBack() {
        TordaLia_ShowAddLinkActivity activity = Robolectric.buildActivity(TordaLia_ShowAddLinkActivity.class).setup().get();
        ((CheckBox) row(activity, R.id.listView1, 1).itemView.findViewById(R.id.chek)).setChecked(false);
        activity.onBackPressed();
        assertEquals(List.of("Facebook"), titles(links.getAll()));
    }

    @Test
    public void bookmarksListDeletesAndReturnsThePickedUrl() {
        // This BookmarkDatabase is a separate class in the Book package with its own storage,
        // unlike the link database in the field.
        com.music.gbwhatsapp.gblatestversion.Book.BookmarkDatabase bookmarks =
                com.music.gbwhatsapp.gblatestversion.Book.BookmarkDatabase.getInstance(RuntimeEnvironment.getApplication());
        bookmarks.insertBookmark(new HistoryEntry("A", "https://a.example/", ""));
        bookmarks.insertBookmark(new HistoryEntry("B", "https://b.example/", ""));
        TordaLia_BookmarkActivity activity = Robolectric.buildActivity(TordaLia_BookmarkActivity.class).setup().get();
        // Deleting row 0 leaves only A, so the list shows B, the later insert, first.
        row(activity, R.id.listView, 0).itemView.findViewById(R.id.singledelete).performClick();
        assertEquals(List.of("A"), titles(bookmarks.getAllBookmarks()));
        // Tapping a row returns its URL under "some_key" with RESULT_OK and closes the list.
        row(activity, R.id.listView, 0).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("https://a.example/", shadowOf(activity).getResultIntent().getStringExtra("some_key"));
        assertTrue(activity.isFinishing());
    }
}
