/*
 * Handles the confirm button of the promotion dialog that ItemClickListener builds. A url
 * containing "http" goes to Globals.openInCustomTab; otherwise the tapped item's name or package
 * name yields a VIEW intent. The item is found through the listener's adapter and position, so
 * both must still match the list when the button is pressed.
 */
package com.music.gbwhatsapp.gblatestversion.SplashExit.activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.personal.adsdk.Globals;

class InstallClickListener implements View.OnClickListener {
    final ItemClickListener itemListener;
    final String url;
    final Dialog dialog;

    InstallClickListener(ItemClickListener listener, String url, Dialog dialog) {
        this.itemListener = listener;
        this.url = url;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (url.contains("http")) {
            Globals.openInCustomTab(itemListener.adapter.context,url);
        } else {
            String[] strArr = itemListener.adapter.items.get(itemListener.position).getAppName().split(",");
            try {
                if (strArr.length > 1) {
                    itemListener.adapter.context.startActivity(
                            new Intent("android.intent.action.VIEW", Uri.parse(strArr[1])));
                } else {
                    itemListener.adapter.context.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse(Globals.playStoreUrl(itemListener.adapter.items.get(itemListener.position).getAppPackageName()))));
                }
            } catch (ActivityNotFoundException e) {
                Toast.makeText(itemListener.adapter.context, "No app found to open this link", Toast.LENGTH_SHORT).show();
                // Returning skips dismiss, so after a failed launch the dialog stays open and can
                // still be closed with its cancel icon.
                return;
            }
        }
        dialog.dismiss();

    }
}
