/*
 * Top-level Gson model whose only mapped key is info, read back through getInfo.
 */
package com.music.gbwhatsapp.gblatestversion.AppContent.model.HLS;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Example {

    @SerializedName("info")
    @Expose
    private Info info;

    public Info getInfo() {
        return info;
    }
}
