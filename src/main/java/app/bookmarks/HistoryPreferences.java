/*
 * Reads whether saving history is switched on from a private preferences file; a key that was
 * never written counts as switched on.
 */
package app.bookmarks;

import android.content.Context;
import android.content.SharedPreferences;

public class HistoryPreferences{

    SharedPreferences preferences;
    String prefKey = "pre_key";
    String historyKey = "save_history";

    public HistoryPreferences(Context context) {
         this.preferences = context.getSharedPreferences(prefKey, 0);
    }

    public Boolean isHistorySaved(){
        return preferences.getBoolean(historyKey, true);
    }
}
