/*
 * Opens the "welcome" SharedPreferences in mode 0 (private) and keeps the handle and context, with
 * count starting at zero.
 */
package com.music.gbwhatsapp.gblatestversion.Slider;

import android.content.Context;
import android.content.SharedPreferences;

public class WelcomePrefs {
    Context context;
    int count = 0;
    SharedPreferences prefs;

    public WelcomePrefs(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("welcome", 0);
        this.prefs.edit();
    }
}
