/*
 * Plain holder pairing a video quality label with a URL.
 */
package com.music.gbwhatsapp.gblatestversion.AppContent.entity;

public class VideoEntityJson {
    public String quality;
    public String url;

    public VideoEntityJson() {
    }
}
