/*
 * Drives GBV_MessActivity under Robolectric to check when RatingHelper shows its rate dialog and
 * what each star choice does. open() starts a new screen and reports the dialog it raised, so
 * counting the non-null results gives how often the dialog appears. tapStar clicks one star of the
 * rating bar. The last test checks the two storage-permission helpers.
 */
package app.ratehelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import com.music.gbwhatsapp.gblatestversion.R;
import com.music.gbwhatsapp.gblatestversion.p006ui.GBV_MessActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RatingHelperTest {

    /**
     * The activity most recently started by open(); tests read its started intents and
     * preferences.
     */
    static Activity screen;

    /** Opens a screen that asks for a rating and returns the rate dialog it showed, or null. */
    static Dialog open() {
        // Without the reset, getLatestDialog would still return a dialog from an earlier open().
        ShadowDialog.reset();
        screen = Robolectric.setupActivity(GBV_MessActivity.class);
        return ShadowDialog.getLatestDialog();
    }

    static void tapStar(Dialog d, int stars) {
        // Advances the main looper two seconds first, so any work the dialog posted with a delay
        // has run before the star is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((ViewGroup) d.findViewById(R.id.rotationratingbar_main)).getChildAt(stars - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsOnTheFirstScreenThenEverySixth() {
        int shown = 0;
        // Thirteen openings: the dialog appears on the 1st, 7th and 13th, which gives 3.
        for (int i = 0; i < 13; i++) {
            if (open() != null) shown++;
        }
        assertEquals(3, shown);
    }

    @Test
    public void fourStarsOpenTheStorePage() {
        Dialog d = open();
        tapStar(d, 4);
        assertFalse(d.isShowing());
        // Four stars close the dialog and send the user to the app's store listing.
        assertEquals("market://details?id=com.music.gbwhatsapp.gblatestversion",
                shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void twoStarsAreKeptAndTheDialogStopsShowing() {
        Dialog d = open();
        tapStar(d, 2);
        d.findViewById(R.id.btn_submit).performClick();
        assertFalse(d.isShowing());
        // A low rating sets the PoorRate preference, after which the next seven openings raise no
        // dialog.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(screen).getBoolean("PoorRate", false));
        for (int i = 0; i < 7; i++) {
            assertEquals(null, open());
        }
    }

    @Test
    public void storagePermissionHelpers() {
        GBV_MessActivity a = Robolectric.setupActivity(GBV_MessActivity.class);
        // Robolectric grants no runtime permission by default, so the check starts false.
        assertFalse(RatingHelper.hasStoragePermissions(a));
        RatingHelper.requestStoragePermissions(a, 7);
        assertEquals(7, shadowOf(a).getLastRequestedPermission().requestCode);
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(RatingHelper.hasStoragePermissions(a));
    }
}
