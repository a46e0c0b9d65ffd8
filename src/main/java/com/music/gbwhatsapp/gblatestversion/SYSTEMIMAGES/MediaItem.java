/*
 * Holds one image row's values as strings (path, title, size, height, width) as read from a media
 * query, and derives a display name, last-modified date and resolution from them.
 */
package com.music.gbwhatsapp.gblatestversion.SYSTEMIMAGES;

public class MediaItem {
    String height;
    String path;
    String size;
    String title;
    String width;

    public MediaItem() {
    }

    public String getHeight() {
        return this.height;
    }

    public String getPath() {
        return this.path;
    }

    public String getSize() {
        return this.size;
    }

    public String getTitle() {
        return this.title;
    }

    public String getWidth() {
        return this.width;
    }

    /** The file name, the part of the path after the last '/'. */
    public String getName() {
        // A null path throws NullPointerException here.
        return this.path.substring(this.path.lastIndexOf("/") + 1);
    }

    /** The file's last-modified time, e.g. "17/12/2026 21:30". */
    public String getDate() {
        // The pattern uses the default locale and time zone; File.lastModified returns 0 for a
        // missing or unreadable file, which formats as the start of 1970 in that zone.
        return new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm").format(new java.util.Date(new java.io.File(this.path).lastModified()));
    }

    /** Width by height, e.g. "1080 x 1920". */
    public String getResolution() {
        // A null field prints as the text "null", e.g. "null x 1920".
        return this.width + " x " + this.height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
