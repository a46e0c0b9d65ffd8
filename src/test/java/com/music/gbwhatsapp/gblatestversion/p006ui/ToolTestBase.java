/*
 * Static helpers shared by the tools screens' tests: registering a package, typing into an
 * EditText, clicking and then draining the main looper, reading the next started intent or the one
 * a chooser wraps, and polling a condition. They work through Robolectric shadows.
 */
package com.music.gbwhatsapp.gblatestversion.p006ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** Helpers for the tools screens' tests. */
abstract class ToolTestBase {

    static void installMessenger() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.whatsapp";
        info.versionName = "2.24.1";
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = "com.whatsapp";
        // After this the package is visible to package manager lookups for the rest of the test.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        // A click may post work to the main looper; idle runs it so callers can assert right
        // after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent next(Activity a) {
        // Pops the oldest started intent not yet read; null when there is none.
        return shadowOf(a).getNextStartedActivity();
    }

    /** The intent a chooser wraps. */
    static Intent chosen(Activity a) {
        // With nothing started, next returns null and this call throws NullPointerException.
        return next(a).getParcelableExtra(Intent.EXTRA_INTENT);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of 20 ms, about 5 seconds; it then returns quietly even if done never
        // became true.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
