/*
 * Gson model of the info object, holding its description and list of formats. getFormats returns
 * null when the formats key is absent or null.
 */
package com.music.gbwhatsapp.gblatestversion.AppContent.model.HLS;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Info {

    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("formats")
    @Expose
    private List<Format> formats = null;

    public String getDescription() {
        return description;
    }

    public List<Format> getFormats() {
        return formats;
    }
}
