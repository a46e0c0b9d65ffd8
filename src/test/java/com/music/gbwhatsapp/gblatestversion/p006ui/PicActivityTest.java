/*
 * Tests the picture viewer. GBV_PicActivity shows the path in the static ImageList.paths, so each
 * test sets that array before setup. Save must write one .jpg into a folder named after app_name
 * under external storage. Share must first write share/.temp_share.jpg there and then share a
 * content URI from the app's provider. A path whose image is gone must end in a toast rather than
 * a crash.
 */
package com.music.gbwhatsapp.gblatestversion.p006ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.music.gbwhatsapp.gblatestversion.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import adapters.ImageList;

@RunWith(RobolectricTestRunner.class)
public class PicActivityTest extends ToolTestBase {

    @Test
    public void savesAndSharesTheShownImage() throws Exception {
        File image = new File(Environment.getExternalStorageDirectory(), "a.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A real 4×4 PNG, so decoding yields a bitmap to save.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The field is static and outlives the test, so it must be set before the activity reads
        // it.
        ImageList.paths = new String[]{image.getPath()};
        GBV_PicActivity a = Robolectric.setupActivity(GBV_PicActivity.class);
        click(a, R.id.save);
        File folder = new File(Environment.getExternalStorageDirectory(), a.getString(R.string.app_name));
        // Exactly one .jpg must exist after a single save.
        assertTrue(folder.list((dir, name) -> name.endsWith(".jpg")).length == 1);
        click(a, R.id.share);
        Uri shared = chosen(a).getParcelableExtra(Intent.EXTRA_STREAM);
        // A content URI from the app's provider authority is shared, not a file path.
        assertEquals("com.music.gbwhatsapp.gblatestversion.provider", shared.getAuthority());
        assertTrue(new File(folder, "share/.temp_share.jpg").exists());
    }

    @Test
    public void anImageDeletedMeanwhileIsNotSavedAndDoesNotCrash() {
        ShadowBitmapFactory.setAllowInvalidImageData(false); // a missing file decodes to no bitmap, as on a phone
        ImageList.paths = new String[]{new File(Environment.getExternalStorageDirectory(), "gone.jpg").getPath()};
        GBV_PicActivity a = Robolectric.setupActivity(GBV_PicActivity.class);
        click(a, R.id.save);
        // With no bitmap decoded, save shows this toast instead of writing a file.
        assertEquals("Image could not be loaded", ShadowToast.getTextOfLatestToast());
    }
}
