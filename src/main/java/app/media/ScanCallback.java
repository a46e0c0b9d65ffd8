package app.media;

import java.util.ArrayList;

import model.MediaItem;

/**
 * Receives the videos a FolderScanner found, or the error that stopped it.
 */
public interface ScanCallback {
    void onResult(ArrayList<MediaItem> videos);

    void onError(Exception e);
}
