package app.media.rename;

import android.content.Context;

import java.io.File;

/**
 * File operations for the rename dialog.
 */
public class FileUtil {

    /** Moves the file to its new name; false when the target exists or the move fails. */
    public static boolean renameFile(Context context, File from, File to) {
        return !to.exists() && from.renameTo(to);
    }
}
