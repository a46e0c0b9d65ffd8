/*
 * Tests the messenger tools. Each test sets up one screen, fills fields with type, clicks, and
 * then reads the started intent with next, or the intent wrapped in a chooser with chosen; these
 * helpers come from ToolTestBase. installMessenger makes the messenger package appear installed,
 * and the tests that skip it check the fallback paths.
 */
package com.music.gbwhatsapp.gblatestversion.p006ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.hbb20.CountryCodePicker;
import com.music.gbwhatsapp.gblatestversion.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Direct chat, search profile, send text, blank message, text to emoji and the updater. */
@RunWith(RobolectricTestRunner.class)
public class MessengerToolsTest extends ToolTestBase {

    @Test
    public void directChatOpensTheChatLinkInTheMessenger() {
        installMessenger();
        GBV_DirectChatActivity a = Robolectric.setupActivity(GBV_DirectChatActivity.class);
        // The country code is read from the picker rather than fixed, so the test holds for
        // whatever default it selects.
        String code = ((CountryCodePicker) a.findViewById(R.id.ccp)).getSelectedCountryCode();
        type(a, R.id.etNum, "2025550123");
        type(a, R.id.edt_input, "hi there");
        click(a, R.id.btn_Chat);
        Intent i = next(a);
        // The link is phone = code + number, with the message percent-encoded, so the space
        // becomes %20.
        assertEquals("https://api.whatsapp.com/send?phone=" + code + "2025550123&text=hi%20there", i.getDataString());
        // The chat intent is restricted to the messenger's package.
        assertEquals("com.whatsapp", i.getPackage());
    }

    @Test
    public void directChatWithoutTheMessengerOffersItsStorePage() {
        GBV_DirectChatActivity a = Robolectric.setupActivity(GBV_DirectChatActivity.class);
        type(a, R.id.etNum, "2025550123");
        type(a, R.id.edt_input, "hi");
        click(a, R.id.btn_Chat);
        Dialog d = ShadowDialog.getLatestDialog();
        // With no messenger installed, a dialog appears instead; its inst button must open the
        // store page.
        d.findViewById(R.id.inst).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.whatsapp", next(a).getDataString());
    }

    @Test
    public void directChatWithAnEmptyNumberOnlyAsksForIt() {
        GBV_DirectChatActivity a = Robolectric.setupActivity(GBV_DirectChatActivity.class);
        type(a, R.id.edt_input, "hi");
        click(a, R.id.btn_Chat);
        assertEquals("Please Enter number", ShadowToast.getTextOfLatestToast());
        // An empty number must start nothing at all, only the toast.
        assertNull(next(a));
    }

    @Test
    public void searchProfileOpensTheNumbersChat() {
        GBV_SearchProfileActivity a = Robolectric.setupActivity(GBV_SearchProfileActivity.class);
        String code = ((CountryCodePicker) a.findViewById(R.id.ccp)).getSelectedCountryCode();
        type(a, R.id.etNum, "2025550123");
        click(a, R.id.btn_Chat);
        // This tool has no message, so the link carries no text parameter.
        assertEquals("https://api.whatsapp.com/send?phone=" + code + "2025550123", next(a).getDataString());
    }

    @Test
    public void sendTextSharesToTheMessenger() {
        installMessenger();
        GBV_MessActivity a = Robolectric.setupActivity(GBV_MessActivity.class);
        type(a, R.id.edt_input, "hello");
        click(a, R.id.btn_send);
        // Sharing goes through a chooser; chosen unwraps the target intent.
        Intent i = chosen(a);
        assertEquals("com.whatsapp", i.getPackage());
        assertEquals("hello", i.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void blankMessageSendsInvisibleLines() {
        installMessenger();
        GBV_BlankMessActivity a = Robolectric.setupActivity(GBV_BlankMessActivity.class);
        type(a, R.id.edt_input, "3");
        click(a, R.id.btn_send);
        // A count of 3 must give three filler characters joined by two newlines, with no newline
        // at the end.
        assertEquals("\u3164\n\u3164\n\u3164", chosen(a).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void textToEmojiConvertsAndShares() {
        installMessenger();
        GBV_TextToEmojiActivity a = Robolectric.setupActivity(GBV_TextToEmojiActivity.class);
        type(a, R.id.edt_input, "Hi 5");
        click(a, R.id.btn_convert);
        click(a, R.id.btn_send);
        // Convert must run before send, because the shared text is the converted one, not the
        // typed Hi 5.
        assertEquals("\uD83C\uDDED \uD83C\uDDEE  5\uFE0F\u20E3", chosen(a).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void updaterShowsTheVersionAndOpensTheStorePage() {
        installMessenger();
        GBV_WhatsAppUpdaterActivity a = Robolectric.setupActivity(GBV_WhatsAppUpdaterActivity.class);
        // The version text comes from the messenger package that installMessenger set up.
        assertEquals("Installed version: 2.24.1", ((android.widget.TextView) a.findViewById(R.id.version)).getText().toString());
        click(a, R.id.btn_update);
        assertEquals("https://play.google.com/store/apps/details?id=com.whatsapp", next(a).getDataString());
    }
}
