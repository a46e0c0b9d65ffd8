/*
 * Shows the privacy policy layout and has no behaviour of its own. The first splash opens it from
 * its privacy link.
 */
package com.music.gbwhatsapp.gblatestversion.SplashExit.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.music.gbwhatsapp.gblatestversion.R;

public class Ad2_PrivacyPolicyActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad2_activity_privacy_policy);
    }
}
