package app.media;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.music.gbwhatsapp.gblatestversion.kxUtil.KxUtils;

import java.util.ArrayList;

import model.MediaItem;

/**
 * Reads the device's videos from the media store. The query runs on the calling thread; the
 * callback is delivered on the main thread.
 */
public class FolderScanner {
    private final Context context;

    public FolderScanner(Context context) {
        this.context = context;
    }

    public void scan(ScanCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        String[] projection = {MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.SIZE};
        ArrayList<MediaItem> videos = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                MediaItem item = new MediaItem();
                item.setPath(cursor.getString(0));
                // the name without its extension, as the rename dialog keeps it
                String name = cursor.getString(1);
                item.setName(name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name);
                item.setSize(KxUtils.formatFileSize(cursor.getLong(2)));
                item.setScore(cursor.getLong(2));
                videos.add(item);
            }
        } catch (Exception e) {
            main.post(() -> callback.onError(e));
            return;
        }
        main.post(() -> callback.onResult(videos));
    }
}
