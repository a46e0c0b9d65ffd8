/*
 * Runs the builder's process at construction, synchronously, on the caller's thread.
 */
package com.music.gbwhatsapp.gblatestversion.AppContent.fbVideo;

public class FileDirector {

    public FileDirector(FileBuilder fileBuilder) {
        fileBuilder.process();
    }
}
