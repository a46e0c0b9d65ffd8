/*
 * Gson maps the JSON key "shortcode_media" onto a ShortMediaModel field, read and written through
 * a plain getter and setter; the field stays null when the key is absent.
 */
package com.music.gbwhatsapp.gblatestversion.Real.api.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GraphModel implements Serializable {
    @SerializedName("shortcode_media")
    private ShortMediaModel shortcodeMedia;

    public ShortMediaModel getShortcodeMedia() {
        return this.shortcodeMedia;
    }

    public void setShortcodeMedia(ShortMediaModel shortcodeMedia) {
        this.shortcodeMedia = shortcodeMedia;
    }
}
