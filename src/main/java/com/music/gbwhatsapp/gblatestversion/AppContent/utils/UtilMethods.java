package com.music.gbwhatsapp.gblatestversion.AppContent.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.music.gbwhatsapp.gblatestversion.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UtilMethods {
    private final Context context;

    public UtilMethods(Context context) {
        this.context = context;
    }

    /** The saved statuses: <external>/Download/<app_name1>/status/. */
    public static File savedDir(Context context) {
        return new File(Environment.getExternalStorageDirectory() + "/Download/" + context.getString(R.string.app_name1) + "/status/");
    }

    /**
     * Copies the file (or the document at a content: URI, through the content resolver) into the
     * saved statuses under fileName, then has the media scanner index it.
     */
    public File downloadFile(String filePath, String fileName) throws IOException {
        File dest = new File(savedDir(context), fileName);
        dest.getParentFile().mkdirs();
        try (InputStream in = filePath.startsWith("content:") ? context.getContentResolver().openInputStream(Uri.parse(filePath))
                : new FileInputStream(filePath); OutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(dest)));
        return dest;
    }
}
