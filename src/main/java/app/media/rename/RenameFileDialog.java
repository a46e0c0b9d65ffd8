/*
 * Shows a text-input dialog that renames a media file in place, keeping its extension, then
 * updates the media store and the video list. newInstance must run first, because it fills the
 * static fields that onCreateDialog, isNameAvailable and renameFile read. On confirm, the name is
 * checked against the current playback items. A free name leads to the rename and then resets the
 * adapter, while a taken name only shows a toast.
 */
package app.media.rename;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.music.gbwhatsapp.gblatestversion.R;
import com.music.gbwhatsapp.gblatestversion.VideoPlayerManager;
import com.music.gbwhatsapp.gblatestversion.kxUtil.KxUtils;

import java.io.File;

import app.folder.HdVideoListAdapter;
import dialogs.AlertDialogs;
import model.MediaItem;

public class RenameFileDialog extends DialogFragment {

    /**
     * These are static, so every instance shares them and each newInstance call overwrites them.
     */
    static MediaItem item;
    static Context context;
    static HdVideoListAdapter listener;

    public static void scanMediaFiles(Context context, String[] paths) {
        MediaScannerConnection.scanFile(context.getApplicationContext(), paths, null, null);
    }

    /**
     * A name counts as free only when no playback item has both that name and the renamed item's
     * extension. With no item, callback or item list, it reports the name as taken. For example,
     * with "intro.mp4" in the list, renaming "clip.mp4" to "intro" is refused, while renaming
     * "clip.mkv" to "intro" is allowed.
     */
    private boolean isNameAvailable(String name) {
        if (item != null) {
            String originalExtension = KxUtils.getExtension(item.getPath());
            if (VideoPlayerManager.getInstance().playbackCallback == null || VideoPlayerManager.getInstance().playbackCallback.getItems() == null)
                return false;
            for (MediaItem currentItem : VideoPlayerManager.getInstance().playbackCallback.getItems()) {
                if (name.equals(currentItem.getName()) && originalExtension.equals(KxUtils.getExtension(currentItem.getPath()))) {
                    return false;
                }
            }
        } else return false;
        return true;
    }

    /**
     * The fragment carries no arguments; all state goes into the static fields.
     */
    public static RenameFileDialog newInstance(Context cont, HdVideoListAdapter list, MediaItem mediaItem) {
        RenameFileDialog fragment = new RenameFileDialog();
        item = mediaItem;
        context = cont;
        listener = list;
        return fragment;
    }

    /**
     * The new file sits in the same directory, named as the input plus the old extension, so
     * "/dir/a.mp4" renamed to "b" becomes "/dir/b.mp4". The method returns true only after
     * FileUtil.renameFile succeeds. An exception is printed, and the method returns whatever
     * success held at that moment.
     */
    public static boolean renameFile(Context context, String name) {
        Uri uri = MediaStore.Files.getContentUri("external");
        boolean success = false;
        try {
            File originalFile = new File(item.getPath());
            if (originalFile.exists()) {
                File parentDir = originalFile.getParentFile();
                String extension = KxUtils.getExtension(item.getPath());
                File newFile = new File(parentDir, name + "." + extension);
                success = FileUtil.renameFile(context, originalFile, newFile);
                if (success) {
                    // The row for the old path is deleted before the new path is scanned, so the
                    // media store keeps no entry for the vanished file.
                    context.getContentResolver().delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{originalFile.getPath()});
                    scanMediaFiles(context, new String[]{newFile.getAbsolutePath()});
                    // The in-memory item changes only after a successful rename.
                    item.setName(name);
                    item.setPath(newFile.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    @Override
    public Dialog onCreateDialog(Bundle x) {
        // Built from the static context stored by newInstance, not from the fragment's own
        // context.
        AlertDialogs.AlertDialogBuilder alertDialogBuilder = new AlertDialogs.AlertDialogBuilder(context);
        alertDialogBuilder.title(getString(R.string.action_rename));
        alertDialogBuilder.negativeText(getString(R.string.confirm_cancel));

        alertDialogBuilder.positiveText(getString(R.string.action_rename));
        alertDialogBuilder.input(getString(R.string.enter_new_name), "", false, new AlertDialogs.InputCallback() {
            @Override
            public void onInput(AlertDialogs dialog, CharSequence input) {
                // The check runs before any file work, so a taken name leaves the file untouched.
                if (isNameAvailable(input.toString())) {
                    if (renameFile(context, input.toString())) {
                        // Gives the adapter its own list back, which now holds the renamed item.
                        listener.setVideos(listener.getVideos());
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.fileNameExist), Toast.LENGTH_LONG).show();
                }
            }
        });

        return alertDialogBuilder.build();
    }
}
