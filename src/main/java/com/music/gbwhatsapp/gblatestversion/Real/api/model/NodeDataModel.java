/*
 * Gson model for one node: an id, a list of MediaModel attachments, and two owner objects kept as
 * raw JsonObject trees instead of typed classes. Each field binds to the JSON key named in its
 * annotation and stays null when that key is absent.
 */
package com.music.gbwhatsapp.gblatestversion.Real.api.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class NodeDataModel implements Serializable {
    @SerializedName("attachments")
    private ArrayList<MediaModel> attachmentsList;
    @SerializedName("id")
    private String id;
    /**
     * Left as a JsonObject, so callers read owner values by key themselves and get null for keys
     * the response does not carry.
     */
    @SerializedName("owner")
    private JsonObject owner;
    @SerializedName("story_bucket_owner")
    private JsonObject story_bucket_owner;

    public ArrayList<MediaModel> getAttachmentsList() {
        return this.attachmentsList;
    }

    public String getId() {
        return this.id;
    }

    public JsonObject getOwner() {
        return this.owner;
    }

    public JsonObject getStory_bucket_owner() {
        return this.story_bucket_owner;
    }

    public void setAttachmentsList(ArrayList<MediaModel> attachmentsList) {
        this.attachmentsList = attachmentsList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOwner(JsonObject owner) {
        this.owner = owner;
    }

    public void setStory_bucket_owner(JsonObject story_bucket_owner) {
        this.story_bucket_owner = story_bucket_owner;
    }
}
