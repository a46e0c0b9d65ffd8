package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the device's media store (authority "media"): answers MediaStore queries for
 * videos, images, audio and files from the files under external storage, found anew on each query
 * (as the device's scanner does, hidden (dot) folders and folders holding ".nomedia" are left out).
 * Selections are not applied; a sort order on date or size is, and none gives the device's row order
 * (oldest first). Registered by the start command and
 * by tests (Robolectric's ProviderController).
 */
public class MediaStoreProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> segments = uri.getPathSegments();
        String type = segments.size() > 1 ? segments.get(1) : "file";
        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), type, files);
        if (sortOrder == null) sortOrder = "date_added";
        if (sortOrder != null) {
            String order = sortOrder.toLowerCase(Locale.ROOT);
            Comparator<File> by = order.startsWith("_size") ? Comparator.comparingLong(File::length)
                    : order.startsWith("date") ? Comparator.comparingLong(File::lastModified)
                    : Comparator.comparing(File::getName, String.CASE_INSENSITIVE_ORDER);
            files.sort(order.contains("desc") ? by.reversed() : by);
        }
        if (projection == null) projection = new String[]{"_id", "_data", "_display_name", "title", "_size", "mime_type"};
        MatrixCursor cursor = new MatrixCursor(projection);
        for (File f : files) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) row[i] = column(projection[i], f, files.indexOf(f) + 1);
            cursor.addRow(row);
        }
        return cursor;
    }

    private static Object column(String name, File f, long id) {
        String file = f.getName(), parent = f.getParentFile().getName();
        int dot = file.lastIndexOf('.');
        switch (name) {
            case "_id": return id;
            case "_data": return f.getAbsolutePath();
            case "_display_name": return file;
            case "title": return dot > 0 ? file.substring(0, dot) : file;
            case "_size": return f.length();
            case "date_added": case "date_modified": return f.lastModified() / 1000;
            case "datetaken": return f.lastModified();
            case "mime_type": return mime(f);
            case "bucket_display_name": return parent;
            case "bucket_id": return f.getParent().hashCode();
            case "width": case "height": { // an image's size, as the device's scanner records it
                android.graphics.BitmapFactory.Options o = new android.graphics.BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                try (java.io.FileInputStream in = new java.io.FileInputStream(f)) { // decodeFile's close needs an opened java.io
                    android.graphics.BitmapFactory.decodeStream(in, null, o);
                } catch (java.io.IOException e) {
                    return 0;
                }
                return Math.max(0, name.equals("width") ? o.outWidth : o.outHeight);
            }
            case "duration": return 0;
            default: return null;
        }
    }

    private static String mime(File f) {
        String name = f.getName(), ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (type != null) return type;
        switch (ext) {
            case "mp4": case "3gp": case "mkv": case "webm": case "avi": case "mov": return "video/" + ext;
            case "jpg": case "jpeg": case "png": case "gif": case "webp": return "image/" + (ext.equals("jpg") ? "jpeg" : ext);
            case "mp3": case "m4a": case "ogg": case "wav": case "aac": return "audio/" + ext;
            default: return "application/octet-stream";
        }
    }

    private static void collect(File dir, String type, List<File> out) {
        File[] list = dir == null ? null : dir.listFiles();
        if (list == null) return;
        for (File f : list) {
            if (f.isDirectory()) {
                if (!f.getName().startsWith(".") && !new File(f, ".nomedia").exists()) collect(f, type, out);
            } else if (type.equals("file") || mime(f).startsWith(type.equals("images") ? "image/" : type + "/")) out.add(f);
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    /** Rows follow the files: as on the device, deleting the row a "_data=?" selection names deletes its file. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return selectionArgs != null && selectionArgs.length == 1 && new File(selectionArgs[0]).delete() ? 1 : 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
