/*
 * Walks the caption library through three screens. Each later screen is built from the intent the
 * one before it started, taken with next from ToolTestBase. The list adapters are set some time
 * after setup, so each list is awaited before it is read. Clicking position 1 in both lists leads
 * to the second status of the Love category, and the pager's buttons then move and copy.
 */
package com.music.gbwhatsapp.gblatestversion.p006ui;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.music.gbwhatsapp.gblatestversion.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Categories → a category's statuses → the status pager, each screen started by the one before. */
@RunWith(RobolectricTestRunner.class)
public class CaptionLibraryTest extends ToolTestBase {

    /**
     * Inflates the row straight from the adapter, with no layout pass; this holds only because
     * each row view is a TextView.
     */
    static String row(ListView list, int i) {
        return ((TextView) list.getAdapter().getView(i, null, list)).getText().toString();
    }

    @Test
    public void browsesCategoriesStatusesAndPages() throws Exception {
        GBV_CaptionStatusActivity home = Robolectric.setupActivity(GBV_CaptionStatusActivity.class);
        ListView categories = home.findViewById(R.id.list);
        // The adapter is still null right after setup, so this polls until it is set.
        await(() -> categories.getAdapter() != null);
        assertEquals("Love", row(categories, 1));
        // Position 1 is the second category, the one just checked as Love.
        categories.performItemClick(null, 1, 1);
        Intent toList = next(home);

        GBV_MainListview list = Robolectric.buildActivity(GBV_MainListview.class, toList).setup().get();
        assertEquals("Love", ((TextView) list.findViewById(R.id.title)).getText().toString());
        ListView statuses = list.findViewById(R.id.msg_list);
        await(() -> statuses.getAdapter() != null);
        assertEquals("Every love story is beautiful, but ours is my favourite.", row(statuses, 1));
        statuses.performItemClick(null, 1, 1);

        GBV_FragmentPagerSupport pager = Robolectric.buildActivity(GBV_FragmentPagerSupport.class, next(list)).setup().get();
        // 2/3 is the second of three statuses, matching the clicked position 1.
        assertEquals("2/3", ((TextView) pager.findViewById(R.id.content_header)).getText().toString());
        // goto_last moves to the third status, so copy must put that status's text on the
        // clipboard.
        click(pager, R.id.goto_last);
        click(pager, R.id.copy);
        assertEquals("Home is wherever I am with you.", pager.getSystemService(ClipboardManager.class).getText().toString());
    }
}
