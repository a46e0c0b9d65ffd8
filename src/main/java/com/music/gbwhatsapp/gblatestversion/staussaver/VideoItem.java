/*
 * Holds a video's URI and text label, which are set only by the constructor and read through the
 * getters.
 */
package com.music.gbwhatsapp.gblatestversion.staussaver;

import android.net.Uri;

public class VideoItem {
    private Uri uri;
    private String label;

    public VideoItem(String id, Uri thumb, String value, String label) {
        this.uri = thumb;
        this.label = value;
    }

    public String getLabel() {
        return this.label;
    }

    public Uri getUri() {
        return this.uri;
    }
}
