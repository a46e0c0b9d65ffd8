/*
 * Shows no layout of its own. On API 23 and later, when the app may not yet draw over other apps,
 * it asks in a dialog whether to open the overlay settings. It finishes once the user answers, or
 * at once when no prompt is needed.
 */
package com.music.gbwhatsapp.gblatestversion.AppContent.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.music.gbwhatsapp.gblatestversion.AppContent.utils.DialogFactory;

public class DailogActivity extends AppCompatActivity {



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // checking os version and overlay permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The overlay permission check exists only from API 23. Below that, or when it is
            // already granted, no dialog is shown and the activity finishes.
            if (!Settings.canDrawOverlays(this)) {

                DialogFactory.showDialog(this,"Do you want to allow Quick Download this app over other applications" , "Yes", "Cancel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String pkg = getPackageName();
                        // Opens the system overlay settings page for this package only, addressed
                        // through a package: URI; any result would come back under request code
                        // 1000.
                        startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + pkg)), 1000);
                        // The activity finishes right after launching settings, so it does not
                        // wait for the user's choice there.
                        finish();
                    }
                },  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only closes the activity and leaves the permission unchanged.
                        finish();
                    }
                });



            } else {
                finish();
            }

        } else {
            finish();
        }
    }

}
