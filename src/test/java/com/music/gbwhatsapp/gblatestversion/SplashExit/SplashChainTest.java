/*
 * Tests the launcher chain: splash, terms, intro screen, permission routing and the exit flow.
 * Each test serves one config file from stubs/config before the screen that fetches it runs;
 * freshSdk serves config.json by default and launchToDialog swaps in another file. Screens after
 * the splash need loadConfig first so the SDK holds a config. Routing is steered through the
 * TermCondition preference, AdsManager static fields and granted permissions, then read back as
 * started class names.
 */
package com.music.gbwhatsapp.gblatestversion.SplashExit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.music.gbwhatsapp.gblatestversion.R;
import com.music.gbwhatsapp.gblatestversion.SplashExit.activities.Ad2_FirstSplashActivity;
import com.music.gbwhatsapp.gblatestversion.SplashExit.activities.Ad2_SplashScreen;
import com.music.gbwhatsapp.gblatestversion.SplashExit.activities.Ad2_TermConditionActivity;
import com.music.gbwhatsapp.gblatestversion.SplashExit.activities.Ad2_ThankyouActivity;
import com.personal.adsdk.AdsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

/** The launcher chain: splash, terms, intro and permission routing, exit. */
@RunWith(RobolectricTestRunner.class)
public class SplashChainTest extends ChainTestBase {

    /**
     * Package prefix of the splash screens' short class names.
     */
    private static final String ACTIVITIES = ".SplashExit.activities.";

    /**
     * The config is served before the splash starts, since the splash fetches it at launch.
     */
    private Dialog launchToDialog(String config) throws Exception {
        serve(config);
        Robolectric.buildActivity(Ad2_SplashScreen.class).setup();
        // await gives up after 250 rounds, each 20 ms of sleep plus 100 ms of looper time, so a
        // missing dialog returns null.
        await(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void launchOpensTermsFirstThenTheFirstSplash() throws Exception {
        // No TermCondition preference is stored yet, so the splash sends to terms first and
        // finishes.
        Ad2_SplashScreen splash = Robolectric.buildActivity(Ad2_SplashScreen.class).setup().get();
        assertEquals(ACTIVITIES + "Ad2_TermConditionActivity", started(splash));
        assertTrue(splash.isFinishing());

        // terms accepted; app-open ads off: the 4 s interstitial path
        PreferenceManager.getDefaultSharedPreferences(splash).edit().putBoolean("TermCondition", true).commit();
        // Served only after the preference is set, so the second splash skips terms and takes the
        // interstitial path.
        serve("config_nofill.json");
        Ad2_SplashScreen again = Robolectric.buildActivity(Ad2_SplashScreen.class).setup().get();
        assertEquals(ACTIVITIES + "Ad2_FirstSplashActivity", started(again));
    }

    @Test
    public void updateFlagShowsTheUpdateDialogToTheStorePage() throws Exception {
        Dialog dialog = launchToDialog("config_update.json");
        // The update config gives the dialog this title.
        assertEquals("Update our new app now and enjoy", ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
        dialog.findViewById(R.id.update).performClick();
        // The store page opens with the app's own package and is started on the application, so it
        // is read from the application's shadow.
        assertEquals("https://play.google.com/store/apps/details?id=" + RuntimeEnvironment.getApplication().getPackageName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void redirectShowsTheInstallDialogToTheNewApp() throws Exception {
        Dialog dialog = launchToDialog("config_redirect.json");
        // The redirect config relabels the same update button "Install Now".
        assertEquals("Install Now", ((TextView) dialog.findViewById(R.id.update)).getText().toString());
        dialog.findViewById(R.id.update).performClick();
        // The target is the new app's package from the config, not this app.
        assertEquals("market://details?id=com.example.newapp",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void termsAgreeOnlyWithTheBoxTickedAndPrivacyLink() throws Exception {
        loadConfig();
        Ad2_TermConditionActivity terms = Robolectric.buildActivity(Ad2_TermConditionActivity.class).setup().get();
        TextView tv1 = terms.findViewById(R.id.tv1);
        ((Spanned) tv1.getText()).getSpans(0, tv1.length(), ClickableSpan.class)[0].onClick(tv1);
        assertEquals(ACTIVITIES + "Ad2_PrivacyPolicyActivity", started(terms));

        // The box starts ticked: one click unticks it and hides the agree button, a second tick
        // brings it back.
        terms.findViewById(R.id.cb_check1).performClick();
        assertFalse(terms.findViewById(R.id.tv_agree).isShown());
        // Not agreeing starts no screen; click returns null after await's full wait.
        assertEquals(null, click(terms, R.id.tv_notagree));
        terms.findViewById(R.id.cb_check1).performClick();
        assertEquals(ACTIVITIES + "Ad2_FirstSplashActivity", click(terms, R.id.tv_agree));
        // Agreeing stores the same TermCondition flag the splash reads to skip terms.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(terms).getBoolean("TermCondition", false));
    }

    @Test
    public void continueRoutesByExtraScreenThenPermissions() throws Exception {
        loadConfig();
        Ad2_FirstSplashActivity first = Robolectric.buildActivity(Ad2_FirstSplashActivity.class).setup().get();
        // The fields are read on each click, so they can change between clicks on the same screen.
        AdsManager.extraScreen1 = "1";
        // extraScreen1 wins over the rest when on.
        assertEquals(".SplashExit.Extra.Ad2_ExtraScreen1", click(first, R.id.ll_continue));
        AdsManager.extraScreen1 = "0";
        AdsManager.extraScreen2 = "1";
        assertEquals(".SplashExit.Extra.Ad2_ExtraScreen2", click(first, R.id.ll_continue));
        AdsManager.extraScreen2 = "0";
        // With both extra screens off and no permissions held, continue asks for them first.
        assertEquals(ACTIVITIES + "Ad2_FirstPermissionActivity", click(first, R.id.ll_continue));
        shadowOf(first.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ShadowSettings.setCanDrawOverlays(false);
        // Permissions held but no overlay permission leads to the second permission screen.
        assertEquals(ACTIVITIES + "Ad2_SecondPermissionActivity", click(first, R.id.ll_continue));
        ShadowSettings.setCanDrawOverlays(true);
        // With everything granted, continue reaches the hub.
        assertEquals(ACTIVITIES + "Ad2_SecondSplashActivity", click(first, R.id.ll_continue));
    }

    @Test
    public void exitDialogYesEndsThroughTheThankYouResult() throws Exception {
        loadConfig();
        // Set before the screen is built, so back shows the exit dialog.
        AdsManager.exitScreen = "1";
        Ad2_FirstSplashActivity first = Robolectric.buildActivity(Ad2_FirstSplashActivity.class).setup().get();
        first.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.noBtn).performClick();
        // No only closes the dialog; the screen stays.
        assertFalse(dialog.isShowing());
        first.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn).performClick();
        // The thank-you screen can start after a delay, so the test waits for it.
        await(() -> shadowOf(first).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult thanks = shadowOf(first).getNextStartedActivityForResult();
        // The thank-you screen is started for a result with request code 3.
        assertEquals(3, thanks.requestCode);

        Ad2_ThankyouActivity thankYou = Robolectric.buildActivity(Ad2_ThankyouActivity.class, thanks.intent).setup().get();
        thankYou.findViewById(R.id.ty_yes).performClick();
        // Hands the thank-you result back to the first splash, as the system would.
        shadowOf(first).receiveResult(thanks.intent, shadowOf(thankYou).getResultCode(), null);
        assertEquals(Activity.RESULT_OK, shadowOf(thankYou).getResultCode());
        // A RESULT_OK from the thank-you screen makes the first splash finish.
        assertTrue(first.isFinishing());
    }

    @Test
    public void backWithoutTheExitScreenShowsTheRateSheet() throws Exception {
        loadConfig();
        // With the exit screen off, back shows a bottom sheet instead of the exit dialog.
        AdsManager.exitScreen = "0";
        Ad2_FirstSplashActivity first = Robolectric.buildActivity(Ad2_FirstSplashActivity.class).setup().get();
        first.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
