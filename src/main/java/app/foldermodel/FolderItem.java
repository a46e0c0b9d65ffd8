/*
 * Holds one folder's display name, its path and a mutable list of its videos; getMediaItems and
 * getItems return the same list, which FolderBuilder fills in place.
 */
package app.foldermodel;

import java.util.ArrayList;

import model.MediaItem;

/**
 * A folder of videos: its name, its path and the videos in it.
 */
public class FolderItem {
    private final String name;
    private final String path;
    private ArrayList<MediaItem> items = new ArrayList<>();

    public FolderItem(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public ArrayList<MediaItem> getMediaItems() {
        return items;
    }

    public ArrayList<MediaItem> getItems() {
        return items;
    }

    /**
     * Replaces the list, so any list obtained before this call no longer reflects the folder.
     */
    public void setItems(ArrayList<MediaItem> items) {
        this.items = items;
    }
}
