package storage;

import android.os.Environment;

import java.io.File;

/** Folder the downloaded reels are saved in and listed from. */
public class StoragePaths {
    public static File downloadDir = new File(Environment.getExternalStorageDirectory(), "Download/HDVideoDownloads");
}
