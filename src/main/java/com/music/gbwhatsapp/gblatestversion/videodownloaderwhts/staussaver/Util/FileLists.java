/*
 * Keeps three process-wide static file lists that start empty and are shared by any code that
 * fills or reads them.
 */
package com.music.gbwhatsapp.gblatestversion.videodownloaderwhts.staussaver.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileLists {
    public static List<File> downloadFiles = new ArrayList<>();
    public static List<File> imageFiles = new ArrayList<>();
    public static List<File> hiddenFiles = new ArrayList<>();

}
