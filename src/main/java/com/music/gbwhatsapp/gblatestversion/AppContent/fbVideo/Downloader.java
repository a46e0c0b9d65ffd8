/*
 * Opens the URL's stream, copies it into memory through an 8 KB buffer, decodes all the bytes as
 * UTF-8 text, and closes the stream either way.
 */
package com.music.gbwhatsapp.gblatestversion.AppContent.fbVideo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** Fetches a page as text. */
public class Downloader {
    public static String download(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // read returns -1 at end of stream, so the loop stops on any count that is not above
            // zero.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
