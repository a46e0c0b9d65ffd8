/*
 * Persists favourite pages as one JSON list in a private preferences file, behind one lazily
 * created shared instance. Each operation reads and parses the whole list, and each change writes
 * the whole list back. addFavorite does not check for duplicates, so a URL added twice is stored
 * twice; removeFavorite then drops both copies.
 */
package store;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import models.FavoriteItem;

/**
 * Keeps the browser's favourite pages as one JSON list, like SettingsStore keeps the settings.
 */
public class FavoritesStore {
    private static FavoritesStore instance;
    private final SharedPreferences prefs;

    public FavoritesStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("favorites", Context.MODE_PRIVATE);
    }

    public static synchronized FavoritesStore getInstance(Context context) {
        if (instance == null) {
            instance = new FavoritesStore(context);
        }
        return instance;
    }

    public List<FavoriteItem> getFavorites() {
        // With no saved value the default "[]" parses to an empty list, so isFavorite returns
        // false.
        List<FavoriteItem> list = new Gson().fromJson(prefs.getString("KEY_FAVORITES", "[]"), new TypeToken<List<FavoriteItem>>() {}.getType());
        return list;
    }

    private void save(List<FavoriteItem> list) {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        prefs.edit().putString("KEY_FAVORITES", new Gson().toJson(list)).apply();
    }

    public boolean isFavorite(String url) {
        for (FavoriteItem item : getFavorites()) {
            if (item.getUrl().equals(url)) return true;
        }
        return false;
    }

    public void addFavorite(FavoriteItem item) {
        List<FavoriteItem> list = getFavorites();
        list.add(item);
        save(list);
    }

    public void removeFavorite(String url) {
        List<FavoriteItem> list = new ArrayList<>();
        for (FavoriteItem item : getFavorites()) {
            if (!item.getUrl().equals(url)) list.add(item);
        }
        save(list);
    }
}
