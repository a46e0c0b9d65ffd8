/*
 * Stand-in for the EasyPrefs library (com.pixplicity.easyprefs), which the registry does not
 * serve: only the builder that WebApplication calls. It opens the preferences it is set up with.
 */
package com.pixplicity.easyprefs.library;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class Prefs {
    private static SharedPreferences preferences;

    public static final class Builder {
        private Context context;
        private int mode;
        private String name;
        private boolean useDefault;

        public Builder setContext(Context context) { this.context = context; return this; }

        public Builder setMode(int mode) { this.mode = mode; return this; }

        public Builder setPrefsName(String name) { this.name = name; return this; }

        public Builder setUseDefaultSharedPreference(boolean useDefault) { this.useDefault = useDefault; return this; }

        public void build() {
            preferences = useDefault ? PreferenceManager.getDefaultSharedPreferences(context)
                    : context.getSharedPreferences(name, mode);
        }
    }
}
