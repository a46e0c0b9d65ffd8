/*
 * Holds one media entry's URI and file path; the constructor's first and last arguments are
 * accepted but not stored.
 */
package com.music.gbwhatsapp.gblatestversion.videodownloaderwhts;

import android.net.Uri;

public class MediaItem {

    private Uri uri;

    private String path;

    public String getPath() {
        return path;
    }

    public MediaItem(String str, Uri _uri, String _path, String _name) {


        this.uri = _uri;
        path = _path;


    }

    public Uri getUri() {
        return uri;
    }

}
