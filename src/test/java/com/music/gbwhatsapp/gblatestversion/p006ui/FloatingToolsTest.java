/*
 * Tests two floating-tool screens. Clicks on the bubble screen must start the shortcut screen and
 * then the help screen, and each started intent is read in order with next. The walk screen's
 * switch must store ServiceON in the default preferences, and a fresh instance must show the
 * switch as on.
 */
package com.music.gbwhatsapp.gblatestversion.p006ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;

import com.music.gbwhatsapp.gblatestversion.R;
import com.music.gbwhatsapp.gblatestversion.VERSION_BubbleFraActivity;
import com.music.gbwhatsapp.gblatestversion.VERSION_HelpActivity;
import com.music.gbwhatsapp.gblatestversion.floating.stylish.VERSION_FloatingStylishOpenShortCutActivity;
import com.music.gbwhatsapp.gblatestversion.floating.walkChat.VERSION_WalkMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FloatingToolsTest extends ToolTestBase {

    @Test
    public void bubbleScreenOpensTheShortcutAndHelp() {
        VERSION_BubbleFraActivity a = Robolectric.setupActivity(VERSION_BubbleFraActivity.class);
        click(a, R.id.floatingbutton);
        // next returns started intents in order, so each click is checked right after it.
        assertEquals(VERSION_FloatingStylishOpenShortCutActivity.class.getName(), next(a).getComponent().getClassName());
        click(a, R.id.info);
        assertEquals(VERSION_HelpActivity.class.getName(), next(a).getComponent().getClassName());
        // Also checks that the help screen sets up without throwing.
        Robolectric.setupActivity(VERSION_HelpActivity.class);
    }

    @Test
    public void walkSwitchIsKeptAcrossRestarts() {
        VERSION_WalkMainActivity a = Robolectric.setupActivity(VERSION_WalkMainActivity.class);
        click(a, R.id.btnWalk);
        // The switch state is kept as ServiceON in the default shared preferences.
        assertEquals(true, PreferenceManager.getDefaultSharedPreferences(a).getBoolean("ServiceON", false));
        VERSION_WalkMainActivity again = Robolectric.setupActivity(VERSION_WalkMainActivity.class);
        // A new instance must read ServiceON back and show ic_switch_on, identified by its
        // resource id.
        assertEquals(R.drawable.ic_switch_on, shadowOf(((android.widget.ImageView) again.findViewById(R.id.btnWalk)).getDrawable()).getCreatedFromResId());
    }
}
