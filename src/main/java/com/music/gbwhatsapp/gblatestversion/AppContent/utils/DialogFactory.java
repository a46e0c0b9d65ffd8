package com.music.gbwhatsapp.gblatestversion.AppContent.utils;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/** Builds the plain yes/no dialogs of the downloader. */
public class DialogFactory {
    public static AlertDialog showDialog(Context context, String message, String positive, String negative,
                                         DialogInterface.OnClickListener onPositive, DialogInterface.OnClickListener onNegative) {
        return new AlertDialog.Builder(context).setMessage(message).setCancelable(false)
                .setPositiveButton(positive, onPositive).setNegativeButton(negative, onNegative).show();
    }
}
