/*
 * Gson maps the top-level JSON key "graphql" to a GraphModel, whose shortcode_media field then
 * leads to the media data; the field stays null when the key is missing.
 */
package com.music.gbwhatsapp.gblatestversion.Real.api.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseModel implements Serializable {
    @SerializedName("graphql")
    private GraphModel graphql;

    public GraphModel getGraphql() {
        return this.graphql;
    }

    public void setGraphql(GraphModel graphql) {
        this.graphql = graphql;
    }
}
