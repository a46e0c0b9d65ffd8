/*
 * Checks the system-image gallery and its full-view screen under Robolectric, using real PNG files
 * written under external storage. Each test writes files with chosen modification times through
 * put, then drives the screens by clicks and reads what they start, show or change on disk.
 * fullView sets up the gallery before the full view, which gets only a Position extra, so the
 * gallery always runs first. The two @Before methods register a media provider and clear the
 * FileProvider root cache so each test starts from its own storage folder.
 */
package com.music.gbwhatsapp.gblatestversion.SYSTEMIMAGES;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.music.gbwhatsapp.gblatestversion.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import mediastore.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    @Before
    public void mediaStore() {
        // Registered under "media", the MediaStore authority, so the gallery's media queries have
        // a provider to answer them.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
    }

    /** FileProvider keeps its roots per process, and each test has a new external storage folder. */
    @Before
    @After
    public void forgetFileProviderRoots() throws Exception {
        // sCache is private and static, so it is reached by reflection; if the field is missing,
        // getDeclaredField throws and every test fails in setup.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /** A real 2x2 PNG under external storage, last modified at the given time. */
    static File put(String path, long modified) throws Exception {
        // The path is relative to the external storage folder, which differs per test, so the same
        // name never collides across tests.
        File f = new File(Environment.getExternalStorageDirectory(), path);
        // Creates folders such as DCIM or Pictures on demand.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // The bytes are a PNG whatever the name's extension; its 2x2 size is what the
            // properties test later expects as "2 x 2".
            Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The modification time is what the gallery sorts by, so callers pass distinct times to
        // fix the order.
        f.setLastModified(modified);
        return f;
    }

    /** The full view of the first image, opened from the gallery as a tap does. */
    static TordaLia_FullViewActivity fullView() {
        // Only the gallery's side effects are needed here, so its controller is dropped.
        Robolectric.buildActivity(_SystemImgesActivity.class).setup();
        // Position 0 is the newest image, because the gallery lists newest first.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TordaLia_FullViewActivity.class).putExtra("Position", 0);
        return Robolectric.buildActivity(TordaLia_FullViewActivity.class, intent).setup().get();
    }

    @Test
    public void galleryShowsImagesNewestFirstAndOpensTheTappedOne() throws Exception {
        // Three files at times 1, 2 and 3 million ms: the clip is newest but is expected to be
        // left out, which leaves two images.
        put("DCIM/old.jpg", 1_000_000L);
        File newer = put("Pictures/new.png", 2_000_000L);
        put("Movies/clip.mp4", 3_000_000L);
        _SystemImgesActivity gallery = Robolectric.buildActivity(_SystemImgesActivity.class).setup().get();
        // Lets main-thread work posted during setup run before the grid is counted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = gallery.findViewById(R.id.recycler_view);
        assertEquals(2, grid.getAdapter().getItemCount());
        // new.png at 2_000_000 comes before old.jpg at 1_000_000, so index 0 is the newer file.
        assertEquals(newer.getPath(), _SystemImgesActivity.images.get(0).getPath());

        // Adapter position 1 is old.jpg; the started intent must carry that same index as
        // Position.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image).performClick();
        Intent open = shadowOf(gallery).getNextStartedActivity();
        assertEquals(TordaLia_FullViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("Position", -1));
    }

    @Test
    public void fullViewSharesShowsPropertiesAndDeletesTheShownImage() throws Exception {
        File image = put("DCIM/a.png", 1_000_000L);
        TordaLia_FullViewActivity view = fullView();
        // The title shows the full file name with its extension.
        assertEquals("a.png", ((TextView) view.findViewById(R.id.tv_title)).getText().toString());

        view.findViewById(R.id.imShare).performClick();
        Intent chooser = shadowOf(view).getNextStartedActivity();
        // Share starts a chooser; the send intent sits inside it under EXTRA_INTENT and holds the
        // image as EXTRA_STREAM.
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream must be a content URI from the app's FileProvider authority, not a file URI.
        assertEquals("com.music.gbwhatsapp.gblatestversion.provider", stream.getAuthority());

        view.findViewById(R.id.Properties).performClick();
        Dialog properties = ShadowDialog.getLatestDialog();
        // The expected size uses the screen's own formatFileSize, so the test does not depend on
        // its text format.
        assertEquals(TordaLia_FullViewActivity.formatFileSize(image.length()), ((TextView) properties.findViewById(R.id.size)).getText().toString());
        assertEquals("a.png", ((TextView) properties.findViewById(R.id.name)).getText().toString());
        // The width field holds both dimensions of the 2x2 bitmap from put.
        assertEquals("2 x 2", ((TextView) properties.findViewById(R.id.width)).getText().toString());

        view.findViewById(R.id.imDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the deletion and the finish posted by the confirm button run.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(image.exists());
        // The screen records the delete in a static flag that is read straight off the class.
        assertTrue(TordaLia_FullViewActivity.deleteRequested);
        assertTrue(view.isFinishing());
    }

    @Test
    public void setAsWallpaperMakesTheShownImageTheWallpaper() throws Exception {
        put("DCIM/a.png", 1_000_000L);
        TordaLia_FullViewActivity view = fullView();
        view.findViewById(R.id.wallpaper).performClick();
        // The wallpaper prompt is a custom dialog whose confirm button has id yes.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // One second of looper time lets the delayed wallpaper work and its toast complete.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("Wallpaper Set", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Bitmap wallpaper = ((android.graphics.drawable.BitmapDrawable) android.app.WallpaperManager.getInstance(view).getDrawable()).getBitmap();
        // A width of 2 shows the wallpaper bitmap is the shown 2x2 image.
        assertEquals(2, wallpaper.getWidth());
    }

    @Test
    public void renameKeepsTheExtensionAndScansTheNewFile() throws Exception {
        File image = put("DCIM/a.png", 1_000_000L);
        TordaLia_FullViewActivity view = fullView();
        view.findViewById(R.id.Reanme).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        // The rename field is prefilled with the name without its extension: "a.png" shows "a".
        assertEquals("a", ((EditText) rename.findViewById(R.id.rename_edit_text)).getText().toString());
        ((EditText) rename.findViewById(R.id.rename_edit_text)).setText("holiday");
        rename.findViewById(R.id.rename_button).performClick();

        // Typing "holiday" yields "holiday.png" in the same folder, since the old extension is
        // kept.
        File renamed = new File(image.getParent(), "holiday.png");
        assertTrue(renamed.exists());
        assertFalse(image.exists());
        java.util.List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast sent carries the renamed file's URI, so the new file is handed to a
        // media scan.
        assertEquals(Uri.fromFile(renamed), sent.get(sent.size() - 1).getData());
    }

    @Test
    public void renameToAnotherImagesNameKeepsBothImages() throws Exception {
        // a.png is newer, so the full view at Position 0 shows a.png, not b.png.
        File image = put("DCIM/a.png", 2_000_000L);
        File other = put("DCIM/b.png", 1_000_000L);
        TordaLia_FullViewActivity view = fullView();
        view.findViewById(R.id.Reanme).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.rename_edit_text)).setText("b");
        // Renaming to "b" would give b.png, the other file's name; both files must survive.
        rename.findViewById(R.id.rename_button).performClick();

        assertTrue(image.exists());
        assertTrue(other.exists());
    }
}
