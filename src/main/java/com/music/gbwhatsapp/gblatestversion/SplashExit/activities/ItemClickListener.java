/*
 * Reacts to a tap on a row's action text in the more-apps list. The position is fixed when
 * MoreAppsAdapter binds the row and is used to index the adapter's items on each click. When
 * AdsManager.thirdPartyAdDialog is anything but "1", the target is launched at once. When it is
 * "1", a dialog describing the destination is shown first and the launch is deferred to
 * InstallClickListener, which receives this listener so it can reach the same item.
 */
package com.music.gbwhatsapp.gblatestversion.SplashExit.activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.music.gbwhatsapp.gblatestversion.R;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.Globals;

import com.bumptech.glide.request.RequestOptions;

class ItemClickListener implements View.OnClickListener {
    final MoreAppsAdapter adapter;
    final int position;

    ItemClickListener(MoreAppsAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    public void onClick(View v) {
        // Only the first six rows carry a new badge; saving the flag under the package name is
        // what lets onBindViewHolder hide that badge later through Globals.getStoredFlag.
        if (position < 6)
            Globals.saveFlag(adapter.context, adapter.items.get(position).getAppPackageName(), true);
        try {
            if (!AdsManager.thirdPartyAdDialog.equals("1")) {

                String url = adapter.items.get(position).getAppPackageName();
                // A package-name field holding "http" marks a web link rather than an installable
                // app.
                if(url.contains("http")) {
                    Globals.openInCustomTab(adapter.context,url);
                } else {
                    String[] strArr = adapter.items.get(position).getAppName().split(",");
                    if (strArr.length > 1) {
                        adapter.context.startActivity(
                                new Intent("android.intent.action.VIEW", Uri.parse(strArr[1])));
                    } else {
                        adapter.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Globals.playStoreUrl(adapter.items.get(position).getAppPackageName()))));
                    }
                }
            } else {
                final Dialog dialog = new Dialog(adapter.context);
                // Must come before setContentView, which fixes the window's features.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.ad2_dialog_app_open);
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                // Starting from the window's current attributes keeps everything except the size,
                // gravity and animation set below.
                layoutParams.copyFrom(dialog.getWindow().getAttributes());
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.windowAnimations = R.style.DialogAnimation;
                dialog.getWindow().setAttributes(layoutParams);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // Passing true here also makes the dialog cancelable again, so back presses and
                // outside taps both close it despite setCancelable(false) above.
                dialog.setCanceledOnTouchOutside(true);

                String note;
                TextView installButton = dialog.findViewById(R.id.tvInstall);
                TextView noteText = dialog.findViewById(R.id.noteText);
                ImageView cancleDialog = dialog.findViewById(R.id.ivCancle);
                ImageView logoIV = dialog.findViewById(R.id.imgLogo);
                String url = adapter.items.get(position).getAppPackageName();
                if(url.contains("http")) {
                    note = "Note : We Will redirect you to Web Browser.";
                    String act = "Open";
                    try {
                        // For "News/Read" the button reads "Read"; with no slash, index 1 throws
                        // and the empty catch keeps "Open".
                        act = adapter.items.get(position).getAppName().split("/")[1];
                    } catch (Exception ev) {}
                    installButton.setText(act);
                } else {
                    note = "Note : We Will redirect you to Google Play.";
                    installButton.setText("Install");
                }
                noteText.setText(note);

                Glide.with(adapter.context).load(adapter.items.get(position).getAppLogo())
                        .apply(RequestOptions.placeholderOf(R.mipmap.ad_ic_launcher)).into(logoIV);

                // Install button
                installButton.setOnClickListener(new InstallClickListener(this, url, dialog));

                // Cancel dialog
                cancleDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });
                dialog.show();

            }
        } catch (ActivityNotFoundException anf) {
            Toast.makeText(adapter.context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }

    }
}
