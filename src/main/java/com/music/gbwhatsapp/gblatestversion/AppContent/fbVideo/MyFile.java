package com.music.gbwhatsapp.gblatestversion.AppContent.fbVideo;

/** A file to download: its name and its URL, as a FileBuilder found them. */
public class MyFile {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
