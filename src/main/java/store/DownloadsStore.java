/*
 * Persists the list of active downloads as a single JSON string in a private preferences file and
 * hands out one shared instance through getInstance. Every read parses the whole list again, and
 * every change reads it, edits the copy and writes the whole list back. The synchronized add and
 * remove methods keep two updates through the same instance from overwriting each other.
 */
package store;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The active downloads (URL, target file, downloader task id) as one JSON list; DownloadService
 * adds an entry when a transfer starts and removes it when the transfer ends.
 */
public class DownloadsStore {
    /**
     * Shared instance created lazily by getInstance; tests clear it by reflection so that a new
     * Application gets a new store.
     */
    private static DownloadsStore instance;
    private final SharedPreferences prefs;

    /**
     * Record of one transfer, stored by Gson through its public fields.
     */
    public static class Entry {
        public String url;
        public String path;
        public int taskId;

        public Entry(String url, String path, int taskId) {
            this.url = url;
            this.path = path;
            this.taskId = taskId;
        }
    }

    public DownloadsStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("downloads", Context.MODE_PRIVATE);
    }

    public static synchronized DownloadsStore getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadsStore(context);
        }
        return instance;
    }

    /**
     * Parses the stored JSON on each call; with nothing stored the default "[]" gives an empty
     * list, so callers can add to the result without a null check.
     */
    public List<Entry> getDownloads() {
        List<Entry> list = new Gson().fromJson(prefs.getString("KEY_DOWNLOADS", "[]"), new TypeToken<List<Entry>>() {}.getType());
        return list;
    }

    private void save(List<Entry> list) {
        // commit() writes synchronously, so the change is on disk before add or remove returns.
        prefs.edit().putString("KEY_DOWNLOADS", new Gson().toJson(list)).commit();
    }

    public int getDownloadCount() {
        return getDownloads().size();
    }

    /**
     * Matches by exact URL string; an empty store makes every URL new.
     */
    public boolean isNewDownload(String url) {
        for (Entry entry : getDownloads()) {
            if (entry.url.equals(url)) return false;
        }
        return true;
    }

    public synchronized void addDownload(Entry entry) {
        List<Entry> list = getDownloads();
        list.add(entry);
        save(list);
    }

    /**
     * Keeps every entry except those with this URL, so duplicates of the URL all go in one call.
     */
    public synchronized void removeDownload(String url) {
        List<Entry> list = new ArrayList<>();
        for (Entry entry : getDownloads()) {
            if (!entry.url.equals(url)) list.add(entry);
        }
        save(list);
    }
}
