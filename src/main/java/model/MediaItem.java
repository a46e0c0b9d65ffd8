package model;

/**
 * A media file on the device, known by its path.
 */
public class MediaItem {
    private String path;

    public String getPath() {
        return path;
    }
}
