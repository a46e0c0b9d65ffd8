/*
 * Builds a MyFile from a direct link without fetching anything. The URL is kept unchanged, and the
 * name is the link's last path segment. process sets the name and then the URL, and getFile
 * returns the filled object afterwards.
 */
package com.music.gbwhatsapp.gblatestversion.AppContent.fbVideo;

import java.util.ArrayList;
import java.util.List;

public class GeneralFileBuilder extends FileBuilder {
    String url;
    private MyFile file = new MyFile();

    public GeneralFileBuilder(String url) {
        this.url = url;
    }

    public void setFileName() {
        List<String> l = new ArrayList<>();
        // split drops trailing empty strings, so a link ending in / still yields its last segment.
        // A query string stays in the name.
        String[] s = url.split("/");
        for (String string : s) {
            l.add(string);
        }
        String fileName = l.get(l.size() - 1);
        // If the name ends with none of the listed extensions, .mp4 is appended: video?id=3
        // becomes video?id=3.mp4, while photo.png stays as it is. The test is case-sensitive, so
        // CLIP.MP4 becomes CLIP.MP4.mp4.
        if (!fileName.endsWith(".jpg") && !fileName.endsWith(".jpeg") && !fileName.endsWith(".png")
                && !fileName.endsWith(".gif") && !fileName.endsWith(".ai") && !fileName.endsWith(".eps")
                && !fileName.endsWith(".pdf") && !fileName.endsWith(".xps") && !fileName.endsWith(".doc")
                && !fileName.endsWith(".docx") && !fileName.endsWith(".xls") && !fileName.endsWith(".txt")
                && !fileName.endsWith(".cdr") && !fileName.endsWith(".xml") && !fileName.endsWith(".htm")
                && !fileName.endsWith(".html") && !fileName.endsWith(".rtf") && !fileName.endsWith(".ppt")
                && !fileName.endsWith(".pptx") && !fileName.endsWith(".tif") && !fileName.endsWith(".bmp")
                && !fileName.endsWith(".xls") && !fileName.endsWith(".xlsx") && !fileName.endsWith(".xlsm")
                && !fileName.endsWith(".xlsb") && !fileName.endsWith(".csv") && !fileName.endsWith(".java")
                && !fileName.endsWith(".3gp") && !fileName.endsWith(".aac") && !fileName.endsWith(".amr")
                && !fileName.endsWith(".mp3") && !fileName.endsWith(".wav") && !fileName.endsWith(".wma")
                && !fileName.endsWith(".webm") && !fileName.endsWith(".m4p") && !fileName.endsWith(".aa")
                && !fileName.endsWith(".mkv") && !fileName.endsWith(".mp4") && !fileName.endsWith(".flv")
                && !fileName.endsWith(".3g2") && !fileName.endsWith(".3gpp") && !fileName.endsWith(".asf")
                && !fileName.endsWith(".dat") && !fileName.endsWith(".divx") && !fileName.endsWith(".dv")
                && !fileName.endsWith(".f4v") && !fileName.endsWith(".m4v") && !fileName.endsWith(".mod")
                && !fileName.endsWith(".mov") && !fileName.endsWith(".mpe") && !fileName.endsWith(".mpeg")
                && !fileName.endsWith(".mpeg4") && !fileName.endsWith(".vob")) {
            this.file.setName(fileName + ".mp4");
        } else {
            this.file.setName(fileName);
        }
    }

    public void setFileUrl() {
        // The link is stored as given; only the name is adjusted.
        this.file.setUrl(this.url);
    }

    public void process() {
        setFileName();
        setFileUrl();
    }

    public MyFile getFile() {
        return this.file;
    }
}
