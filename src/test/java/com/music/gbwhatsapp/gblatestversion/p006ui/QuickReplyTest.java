/*
 * Tests quick replies. The create and edit buttons show a dialog fragment tagged Dialog Fragment;
 * its view is filled and saved with fillAndSave, and lastRow reads the newest row after forcing a
 * layout. A saved number is the picker's country code followed by the typed digits, and
 * QuickReplyDao is read to check what was stored. The activity is rebuilt to prove that replies
 * are read back from storage, and editing must update the stored reply in place while keeping its
 * original code.
 */
package com.music.gbwhatsapp.gblatestversion.p006ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.hbb20.CountryCodePicker;
import com.music.gbwhatsapp.gblatestversion.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.core.QuickReplyDao;
import model.QuickReplyItem;

@RunWith(RobolectricTestRunner.class)
public class QuickReplyTest extends ToolTestBase {

    static View dialogView(GBV_QuickReplyActivity a) {
        // The dialog fragment is attached only when the posted fragment transaction runs, so the
        // looper is idled first.
        shadowOf(Looper.getMainLooper()).idle();
        // Null if no dialog with that tag is showing.
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("Dialog Fragment")).getView();
    }

    static void fillAndSave(View d, String number, String message) {
        ((EditText) d.findViewById(R.id.hashTagEditText)).setText(number);
        ((EditText) d.findViewById(R.id.messageEditText)).setText(message);
        d.findViewById(R.id.save_button).performClick();
        // Lets the save and the list refresh posted by the click run before anything is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String lastRow(GBV_QuickReplyActivity a) {
        RecyclerView list = a.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        // A large layout binds every row; findViewByPosition returns null for a row that is not
        // laid out.
        list.layout(0, 0, 1000, 10000);
        // The last position holds the newest reply.
        View row = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
        return ((TextView) row.findViewById(R.id.reply_message)).getText().toString();
    }

    @Test
    public void addsEditsAndListsRepliesAfterRestart() {
        ActivityController<GBV_QuickReplyActivity> c = Robolectric.buildActivity(GBV_QuickReplyActivity.class).setup();
        GBV_QuickReplyActivity a = c.get();
        click(a, R.id.create_floatingactionbutton);
        View d = dialogView(a);
        // India, the picker's default: the number holds the code once more.
        assertEquals("91", ((CountryCodePicker) d.findViewById(R.id.country_code_text_view)).getSelectedCountryCode());
        fillAndSave(d, "9191234567", "On my way");
        assertEquals("On my way", lastRow(a));
        QuickReplyItem saved = new QuickReplyDao(a).getAllReplies().get(0);
        // The code is prefixed even though the typed number already starts with 91: 91 +
        // 9191234567 = 919191234567.
        assertEquals("919191234567", saved.getNumber());
        // The first instance is torn down, so the next one must load the reply from storage.
        c.pause().stop().destroy();

        GBV_QuickReplyActivity again = Robolectric.setupActivity(GBV_QuickReplyActivity.class);
        // The list shows 11 replies while the DAO holds one (see below), so the saved reply is
        // last, at position 10.
        assertEquals(11, again.replies.size());
        RecyclerView list = again.findViewById(R.id.recycler_view);
        assertEquals("On my way", lastRow(again));
        list.getLayoutManager().findViewByPosition(10).findViewById(R.id.reply_edit).performClick();
        View e = dialogView(again);
        // The edit dialog shows the number without its code; comparing digits only ignores any
        // formatting.
        assertEquals("9191234567", ((EditText) e.findViewById(R.id.hashTagEditText)).getText().toString().replaceAll("\\D", ""));
        fillAndSave(e, "9191234567", "Almost there");
        assertEquals("Almost there", lastRow(again));
        // Editing updates the stored reply rather than adding one, so the count stays 1.
        assertEquals(1, new QuickReplyDao(again).getAllReplies().size());
        assertEquals("Almost there", new QuickReplyDao(again).getAllReplies().get(0).getMessage());
    }

    @Test
    public void editingAReplySavedWithAnotherCountryCodeKeepsItsNumber() {
        GBV_QuickReplyActivity a = Robolectric.buildActivity(GBV_QuickReplyActivity.class).setup().get();
        click(a, R.id.create_floatingactionbutton);
        View d = dialogView(a);
        ((CountryCodePicker) d.findViewById(R.id.country_code_text_view)).setCountryForPhoneCode(1);
        fillAndSave(d, "2025550123", "On my way");
        // The code chosen here is 1, so the stored number is 1 + 2025550123 = 12025550123.
        assertEquals("12025550123", new QuickReplyDao(a).getAllReplies().get(0).getNumber());

        GBV_QuickReplyActivity again = Robolectric.setupActivity(GBV_QuickReplyActivity.class);
        RecyclerView list = again.findViewById(R.id.recycler_view);
        // Called only for its layout, so that the row at position 10 exists.
        lastRow(again);
        list.getLayoutManager().findViewByPosition(10).findViewById(R.id.reply_edit).performClick();
        View e = dialogView(again);
        ((EditText) e.findViewById(R.id.messageEditText)).setText("Almost there");
        e.findViewById(R.id.save_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An edit that changes only the message must keep the stored code 1, not replace it with
        // the picker's default.
        assertEquals("12025550123", new QuickReplyDao(again).getAllReplies().get(0).getNumber());
    }
}
