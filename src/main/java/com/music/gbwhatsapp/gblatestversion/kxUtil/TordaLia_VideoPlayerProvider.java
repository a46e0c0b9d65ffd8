package com.music.gbwhatsapp.gblatestversion.kxUtil;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Objects;

import wrapper.SafeCursorWrapper;

public class TordaLia_VideoPlayerProvider extends FileProvider {

    public static Uri getFileUri(Context context, File File) {
        // The authority must match the declared FileProvider. Files outside its configured paths
        // throw IllegalArgumentException.
        return FileProvider.getUriForFile(context, "com.music.gbwhatsapp.gblatestversion.provider", File);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
        // Throws NullPointerException if the base query returns null.
        return new SafeCursorWrapper(Objects.requireNonNull(cursor));
    }

}
