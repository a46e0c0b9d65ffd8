/*
 * Drives the text repeater screen under Robolectric: the first case repeats "hi" three times on
 * separate lines, then expects that text to be shown, copied to the clipboard and wrapped in a
 * share chooser; the second case leaves the text empty and expects a toast. The helpers come from
 * ToolTestBase.
 */
package com.music.gbwhatsapp.gblatestversion.p006ui;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.music.gbwhatsapp.gblatestversion.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextRepeaterTest extends ToolTestBase {

    @Test
    public void repeatsThenCopiesAndShares() {
        // Registers the messenger package with the shadow package manager before the screen is
        // created.
        installMessenger();
        GBV_TextReapeaterActivity a = Robolectric.setupActivity(GBV_TextReapeaterActivity.class);
        type(a, R.id.editText_data, "hi");
        type(a, R.id.editText_limit, "3");
        ((CheckBox) a.findViewById(R.id.newLine)).setChecked(true);
        click(a, R.id.button_repeat);
        // Three copies are joined by newlines because newLine is checked, with no trailing
        // separator.
        assertEquals("hi\nhi\nhi", ((TextView) a.findViewById(R.id.textView)).getText().toString());
        click(a, R.id.button_copy);
        assertEquals("hi\nhi\nhi", a.getSystemService(ClipboardManager.class).getText().toString());
        click(a, R.id.button_share);
        // chosen unwraps the chooser, so this reads the text of the inner share intent.
        assertEquals("hi\nhi\nhi", chosen(a).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void missingTextOrCountAsksForBoth() {
        GBV_TextReapeaterActivity a = Robolectric.setupActivity(GBV_TextReapeaterActivity.class);
        // Only the count is typed, so the text field stays empty.
        type(a, R.id.editText_limit, "3");
        click(a, R.id.button_repeat);
        assertEquals("Please Enter All Requirement", ShadowToast.getTextOfLatestToast());
    }
}
