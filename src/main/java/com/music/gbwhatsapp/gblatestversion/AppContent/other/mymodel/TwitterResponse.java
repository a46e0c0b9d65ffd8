package com.music.gbwhatsapp.gblatestversion.AppContent.other.mymodel;

import java.util.List;

/** Reply of the tweet API: the tweet's media, each with its URL and type ("image" or a video type). */
public class TwitterResponse {
    private List<Media> videos;

    public List<Media> getVideos() {
        return videos;
    }

    public static class Media {
        private String url;
        private String type;

        public String getUrl() {
            return url;
        }

        public String getType() {
            return type;
        }
    }
}
