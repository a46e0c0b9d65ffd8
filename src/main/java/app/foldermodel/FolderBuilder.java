/*
 * Turns a flat list of videos into FolderItems keyed by each video's parent directory path, adding
 * each video to the list of its folder.
 */
package app.foldermodel;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import model.MediaItem;

/**
 * Groups scanned videos by the folder that holds them, in the order the folders are first met.
 */
public class FolderBuilder {

    public static ArrayList<FolderItem> build(ArrayList<MediaItem> videos) {
        Map<String, FolderItem> folders = new LinkedHashMap<>();
        for (MediaItem video : videos) {
            File parent = new File(video.getPath()).getParentFile();
            // A bare file name such as "clip.mp4" has no parent, so it is filed under the key "/"
            // and the folder is also named "/".
            String path = parent == null ? "/" : parent.getPath();
            FolderItem folder = folders.get(path);
            if (folder == null) {
                folder = new FolderItem(parent == null ? "/" : parent.getName(), path);
                folders.put(path, folder);
            }
            folder.getMediaItems().add(video);
        }
        return new ArrayList<>(folders.values());
    }
}
