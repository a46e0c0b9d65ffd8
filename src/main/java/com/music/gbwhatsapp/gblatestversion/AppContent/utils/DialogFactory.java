/*
 * Shows a two-button alert with the given texts and listeners. It is not cancelable, so back or an
 * outside touch won't dismiss it and the user must pick a button.
 */
package com.music.gbwhatsapp.gblatestversion.AppContent.utils;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class DialogFactory {
    public static void showDialog(Context context, String message, String positive, String negative,
                                  DialogInterface.OnClickListener onPositive, DialogInterface.OnClickListener onNegative) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(positive, onPositive)
                .setNegativeButton(negative, onNegative).setCancelable(false).show();
    }
}
