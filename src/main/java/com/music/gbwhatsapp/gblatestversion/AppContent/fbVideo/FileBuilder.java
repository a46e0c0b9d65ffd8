/*
 * Contract: process fills a MyFile, which getFile then returns.
 */
package com.music.gbwhatsapp.gblatestversion.AppContent.fbVideo;

public abstract class FileBuilder {

    public abstract void process();

    public abstract MyFile getFile();
}
