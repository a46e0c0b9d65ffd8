package com.music.gbwhatsapp.gblatestversion;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;

import model.MediaItem;

/**
 * Reads the device's media from the media store into a list: path, file name and size in bytes.
 */
public class VideoLoader {

    public void loadVideos(Context context, ArrayList<MediaItem> list) {
        load(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, list);
    }

    /** Any media-store table with _data, _display_name and _size; the music screen reads audio. */
    public void load(Context context, Uri uri, ArrayList<MediaItem> list) {
        String[] projection = {"_data", "_display_name", "_size"};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                MediaItem item = new MediaItem();
                item.setPath(cursor.getString(0));
                item.setName(cursor.getString(1));
                item.setSize(cursor.getString(2));
                list.add(item);
            }
        }
    }
}
