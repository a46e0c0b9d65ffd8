package com.music.gbwhatsapp.gblatestversion.SYSTEMIMAGES;

/**
 * One MediaStore row. Every column stays in the cursor's string form, so size, height and width
 * are never parsed as numbers.
 */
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

    public void setHeight(String str) {
        this.height = str;
    }

    public void setPath(String str) {
        this.path = str;
    }

    public void setSize(String str) {
        this.size = str;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public void setWidth(String str) {
        this.width = str;
    }
}
