package com.music.gbwhatsapp.gblatestversion.staussaver.Util;

import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * These are process-wide lists shared between screens. The video task replaces videoFiles with a
 * new list, so do not cache an earlier reference to it.
 */
public class StatusFileLists {
    public static List<File> downloadFiles = new ArrayList<>();
    public static List<File> videoFiles = new ArrayList<>();
    public static List<File> imageFiles = new ArrayList<>();
    /** The granted folder's statuses (API 30+), by document URI, as gallery.StatusListAdapter lists them. */
    public static List<Uri> statusUris = new ArrayList<>();
}
