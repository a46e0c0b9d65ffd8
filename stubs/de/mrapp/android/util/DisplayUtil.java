// Stand-in for the android-util library (de.mrapp.android.util), not served by the registry: only the members the app calls.
package de.mrapp.android.util;

import android.content.Context;

public class DisplayUtil {
    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
