/*
 * Wraps the app's private SharedPreferences file named "welcome"; constructing it opens the file
 * but writes no values.
 */
package com.music.gbwhatsapp.gblatestversion.HOWTODOWNLOAD.Slider;

import android.content.Context;
import android.content.SharedPreferences;

public class WelcomePrefs {
    Context context;

    SharedPreferences prefs;
    int counter =0;

    public WelcomePrefs(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("welcome", Context.MODE_PRIVATE);
        prefs.edit();
    }


}
