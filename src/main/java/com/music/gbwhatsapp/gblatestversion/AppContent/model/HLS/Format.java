/*
 * Gson model of one entry in the formats array, mapping url and format_id. Only formatId has a
 * setter, so url is set by parsing alone.
 */
package com.music.gbwhatsapp.gblatestversion.AppContent.model.HLS;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Format {

    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("format_id")
    @Expose
    private String formatId;

    public String getFormatId() {
        return formatId;
    }

    public String getUrl() {
        return url;
    }

    public void setFormatId(String formatId) {
        this.formatId = formatId;
    }
}
