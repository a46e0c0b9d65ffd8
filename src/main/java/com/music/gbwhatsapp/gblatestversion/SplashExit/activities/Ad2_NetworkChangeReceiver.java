/*
 * Relays connectivity broadcasts to the screen it was built with, reloading ads on the second
 * splash or the app list on the more-apps screen, and does nothing for any other context.
 */
package com.music.gbwhatsapp.gblatestversion.SplashExit.activities;

import android.content.Context;
import android.content.Intent;

import receiver.BaseReceiver;

public class Ad2_NetworkChangeReceiver extends BaseReceiver {

    Context context;

    public Ad2_NetworkChangeReceiver(Context context) {
        this.context = context;
    }

    // Reloads the content of the owning screen when connectivity changes
    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (this.context instanceof Ad2_SecondSplashActivity)
        {
            ((Ad2_SecondSplashActivity) this.context).loadAds();
        } else  if (this.context instanceof Ad2_MoreActivity)
        {
            ((Ad2_MoreActivity) this.context).loadApps();
        }

    }
}
