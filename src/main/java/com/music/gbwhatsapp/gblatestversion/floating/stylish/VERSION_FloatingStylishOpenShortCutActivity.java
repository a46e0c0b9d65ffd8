/*
 * Looks up the launch intent of the hard-coded package and starts it, or shows a toast when there
 * is none. It calls finish in onCreate in both cases, so the activity does not stay on screen.
 */
package com.music.gbwhatsapp.gblatestversion.floating.stylish;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The floating bubble's shortcut: opens WhatsApp and closes.
 */
public class VERSION_FloatingStylishOpenShortCutActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.whatsapp");
        if (launchIntent == null) {
            Toast.makeText(this, "Whatsapp Have Not Been Installed.", Toast.LENGTH_SHORT).show();
        } else {
            startActivity(launchIntent);
        }
        finish();
    }
}
