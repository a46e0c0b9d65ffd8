/*
 * Persists one AppSettings object as Gson JSON under KEY_SETTINGS in a private SharedPreferences
 * file. saveSettings serializes the object and writes it asynchronously with apply. getSettings
 * reads the string back and deserializes it.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import settings.AppSettings;

public class SettingsStore {

    private final Context context;
    private SharedPreferences prefs = null;
    private static String prefsName;

    public SettingsStore(Context context) {
        this.context = context;
        // Dots become underscores and the result is lowercased, giving "com_mt_player". prefsName
        // is static, so all instances share the same file.
        String pName = "com.mt.player".replaceAll("\\.", "_").toLowerCase();
        prefsName = pName;
    }

    private String readSettingsJson() {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return prefs.getString("KEY_SETTINGS", "");
    }

    private void writeSettingsJson(String jsonSettings) {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("KEY_SETTINGS", jsonSettings);
        editor.apply();
    }

    /**
     * With nothing saved, the stored default is the empty string, and Gson returns null for it, so
     * callers can get null here.
     */
    public AppSettings getSettings() {
        Gson gson = new Gson();
        String jsonSettings = readSettingsJson();
       return gson.fromJson(jsonSettings, AppSettings.class);

    }


    public void saveSettings(AppSettings appSettings) {
        Gson gson = new Gson();
        String jsonSettings = gson.toJson(appSettings);
        writeSettingsJson(jsonSettings);
    }
}
