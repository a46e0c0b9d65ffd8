/*
 * File helpers around the HDVideoDownloads folder under external storage's Download directory.
 * getInstance builds one instance on first call, and its constructor creates that folder. The path
 * helpers are static and need no instance.
 */
package com.music.gbwhatsapp.gblatestversion.AppContent.fbVideo;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Date;

public class FileUtils {

    public static File RootDirectory = new File(Environment.getExternalStorageDirectory() + "/Download/HDVideoDownloads");

    public static boolean deleteFile(String str) {
        return new File(str).delete();
    }

    private static Context mContext;
    private static FileUtils instance;

    private FileUtils() {
        if (!RootDirectory.exists()) {
            RootDirectory.mkdirs();
        }
    }

    public static FileUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (FileUtils.class) {
                if (instance == null) {
                    // Only the first caller's context is kept; later calls return the existing
                    // instance.
                    mContext = context;
                    instance = new FileUtils();
                }
            }
        }
        return instance;
    }

    public File[] getListVideo(File file) {
        return new File(String.valueOf(file)).listFiles();
    }

    public static Date getFileLastModified(String filePath) {
        File file = new File(filePath);
        return new Date(file.lastModified());
    }

    public static String getFileName(String filePath) {
        // Cuts from the last dot, so clip.v2.mp4 gives clip.v2; with no dot the input comes back
        // whole.
        return filePath.lastIndexOf(".") < 0 ? filePath : filePath.substring(0, filePath.lastIndexOf("."));
    }

    public static String getFileType(String filePath) {
        // With no dot, lastIndexOf gives -1, so substring starts at 0 and returns the whole path.
        return filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length());
    }
}
