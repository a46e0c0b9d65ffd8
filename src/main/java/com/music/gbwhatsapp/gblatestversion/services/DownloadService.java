package com.music.gbwhatsapp.gblatestversion.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Bound service; WebApplication keeps the instance that its binder hands back.
 */
public class DownloadService extends Service {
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
}
