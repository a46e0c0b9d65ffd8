package com.music.gbwhatsapp.gblatestversion.Real.api.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The "shortcode_media" object of a post: whether it is a video, and the video's URL. */
public class ShortMediaModel implements Serializable {
    @SerializedName("is_video")
    private boolean isVideo;
    @SerializedName("video_url")
    private String videoUrl;

    public boolean isVideo() {
        return isVideo;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
