/*
 * Bound service whose LocalBinder returns the running instance, so clients in the same process
 * call its methods directly. getFilePath gives a target path that startDownload can use.
 * startDownload hands the transfer to FileDownloader and records it in DownloadsStore. The task
 * listener removes that record by URL once the transfer completes or fails.
 */
package com.music.gbwhatsapp.gblatestversion.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.webkit.URLUtil;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

import store.DownloadsStore;

/**
 * Bound service; WebApplication keeps the instance that its binder hands back.
 */
public class DownloadService extends Service {
    /**
     * One binder per service instance, returned from every onBind, so all clients reach the same
     * object.
     */
    private final IBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * The browser's downloads land in Download/PrivateBrowser under the file name the URL gives.
     */
    public String getFilePath(String url) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "PrivateBrowser");
        // The name comes only from the URL, with no content-disposition or MIME type, so two URLs
        // ending in the same file name map to the same path.
        return new File(dir, URLUtil.guessFileName(url, null, null)).getAbsolutePath();
    }

    /**
     * FileDownloader fetches url into path; DownloadsStore lists it until the transfer ends.
     */
    public void startDownload(String referrer, String title, String url, String path) {
        // The id returned by start() is what the store entry keeps for this task.
        int taskId = FileDownloader.getImpl().create(url).setPath(path).addHeader("Referer", referrer)
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void completed(BaseDownloadTask task) {
                        DownloadsStore.getInstance(DownloadService.this).removeDownload(url);
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        DownloadsStore.getInstance(DownloadService.this).removeDownload(url);
                    }
                }).start();
        // Recorded after start() returns the id the entry needs; the listener removes by url
        // rather than by this id.
        DownloadsStore.getInstance(this).addDownload(new DownloadsStore.Entry(url, path, taskId));
    }
}
