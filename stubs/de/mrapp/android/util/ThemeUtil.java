// Stand-in for the android-util library (de.mrapp.android.util), not served by the registry: only the members the app calls.
package de.mrapp.android.util;

import android.content.Context;
import android.content.res.TypedArray;

public class ThemeUtil {
    public static int getDimensionPixelSize(Context context, int resourceId) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{resourceId});
        try {
            return typedArray.getDimensionPixelSize(0, 0);
        } finally {
            typedArray.recycle();
        }
    }
}
