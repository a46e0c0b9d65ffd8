/*
 * Base for video screens: onCreate starts and binds a playback service, and the connection hands
 * the bound service to the VideoPlayerManager singleton. Once connected, playback resumes at the
 * stored position if the overlay permission was granted earlier through onActivityResult. A
 * pending repeat instead restarts playback at 0 and closes the screen when overlays can be drawn.
 * The overlay permission is either checked directly or requested through the settings screen, and
 * a successful return from that screen also resumes playback. onDestroy releases the binding, and
 * orientation changes are forwarded to the list fragment.
 */
package com.music.gbwhatsapp.gblatestversion;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import app.tordalia.ui.BaseListFragment;
import app.tordalia.ui.FolderListFragment;

import model.MediaItem;

import com.music.gbwhatsapp.gblatestversion.kxUtil.KxUtils;
import com.music.gbwhatsapp.gblatestversion.videoService.HDDownoad_VideoService;

import java.util.ArrayList;

public abstract class BaseVideoActivity extends AppCompatActivity {

    /**
     * Static, so it stays set across instances. resumeService treats a non-null value as a sign
     * that the service has been started.
     */
    protected static Intent serviceIntent;
    VideoPlayerManager app = VideoPlayerManager.getInstance();
    /**
     * Set only in onActivityResult. The direct resume paths in checkOverlayPermission leave it
     * false.
     */
    boolean permissionGranted = false;
    boolean pendingStart;
    boolean serviceBound;

    BaseListFragment listFragment = new FolderListFragment();

    protected ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            HDDownoad_VideoService.LocalBinder localBinder = (HDDownoad_VideoService.LocalBinder) binder;
            // Stores the service in the singleton. resumeService and the repeat branch below both
            // reach playback through this field.
            VideoPlayerManager.getInstance().videoService = localBinder.getService();

            if (permissionGranted)
                resumeService();
            if(app.isRepeating){
                // The flag is cleared first so a repeat request fires once. Playback then restarts
                // at 0 and this screen closes, unless it waits for the overlay settings result.
                app.isRepeating = false;
                app.videoService.startPlayback(0, false);

                checkOverlayPermission(BaseVideoActivity.this, true);
                // On API 22 or lower no overlay grant is needed, so the screen closes immediately.
                // On later versions it closes only if the permission is already on.
                if (Build.VERSION.SDK_INT <= 22 || Settings.canDrawOverlays(BaseVideoActivity.this))
                    finish();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            pendingStart = false;
        }
    };
    int overlayRequestCode = 1;

    public void startDownloadService() {
        serviceIntent = new Intent(this, HDDownoad_VideoService.class);
        // If startService throws, API 26 and up try startForegroundService, while older versions
        // call startService again; an exception from that second call is not caught. Binding
        // follows in every case, and serviceBound records what bindService returned.
        try {
            startService(serviceIntent);
        }catch (Exception e){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(serviceIntent);
            }else {
                startService(serviceIntent);
            }
        }

        serviceBound = bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @SuppressLint("NewApi")
    public void checkOverlayPermission(Context context, boolean b){
        if (Build.VERSION.SDK_INT <= 22)
        {
            resumeService();
            return;
        }
        if (Settings.canDrawOverlays(context))
        {
            resumeService();
            return;
        }
        if (b)
        {
            Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + context.getPackageName()));
            // The result comes back to onActivityResult with overlayRequestCode, which is 1.
            startActivityForResult(intent, overlayRequestCode);
        }
    }

    public void resumeService() {
        // Resumes at the saved position, passing true as the second argument. Does nothing until
        // startDownloadService has set serviceIntent.
        if(serviceIntent != null)
            VideoPlayerManager.getInstance().videoService.startPlayback(app.position, true);
    }

    public void onVideosLoaded(ArrayList<MediaItem> items) {
    }

    public void onPermissionsGranted() {

    }

    @Override
    @TargetApi(23)
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);


        // The live setting is checked again, so returning from settings without granting neither
        // sets the flag nor resumes.
        if (overlayRequestCode == requestCode && Settings.canDrawOverlays(this))
        {
            permissionGranted = true;
            resumeService();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // listFragment is created as a FolderListFragment with each instance, so this check passes
        // unless the field is set to null.
        if(listFragment != null)
            listFragment.onSpanChanged(newConfig.orientation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        startDownloadService();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unbinds whenever this activity bound the service. The reference itself is not
        // cleared here.
        if(serviceBound){
            serviceBound = false;
            unbindService(serviceConnection);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results go to KxUtils instead of the superclass.
        KxUtils.onPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onStart()
    {
        super.onStart();

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Handles the toolbar up arrow by closing the screen; returning true marks the event as
        // handled.
        finish();
        return true;
    }
}
