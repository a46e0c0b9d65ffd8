/*
 * Lets a download screen run a callback once external storage write permission is held. If it is
 * already granted, the callback runs at once; otherwise the system dialog is shown, and the
 * callback runs only when this request code comes back granted.
 */
package com.music.gbwhatsapp.gblatestversion.AppContent.activities;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** Base of the download screens: runs a callback once storage may be written. */
public class TordaLia_BaseActivity extends AppCompatActivity {
    private static final int STORAGE_REQUEST = 101;
    /**
     * Holds only the latest waiting callback, so a second request made before the answer replaces
     * the first.
     */
    private PermissionCallBack permissionCallBack;

    public interface PermissionCallBack {
        void permissionGranted();
    }

    public void getStoragePermission(PermissionCallBack callBack) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            callBack.permissionGranted();
            return;
        }
        permissionCallBack = callBack;
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial or an empty result, as when the request is interrupted, runs nothing and leaves
        // the callback stored.
        if (requestCode == STORAGE_REQUEST && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && permissionCallBack != null) {
            permissionCallBack.permissionGranted();
        }
    }
}
