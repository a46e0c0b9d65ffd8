package com.music.gbwhatsapp.gblatestversion.AppContent.model;

import java.io.Serializable;

/** One status file: where it is, its name, "image" or "video", and where its saved copy goes. */
public class WAStatus implements Serializable {
    private final String filePath, fileName, statusType, destPath;

    public WAStatus(String filePath, String fileName, String statusType, String destPath) {
        this.filePath = filePath;
        this.fileName = fileName;
        this.statusType = statusType;
        this.destPath = destPath;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public String getStatusType() {
        return statusType;
    }

    public String getDestPath() {
        return destPath;
    }
}
