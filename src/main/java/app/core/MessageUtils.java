/*
 * Static helpers that put text on the clipboard and show short toasts. copyToClipboard always
 * confirms with a toast. showMessage skips null or empty text and uses SafeToast on API level 25
 * and a plain Toast on every other level.
 */
package app.core;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

public class MessageUtils {


  public static void copyToClipboard(Context context, String text) {
    // Below API 11 the older setText call is used; otherwise the text goes in as a plain-text
    // ClipData labelled "Copied Text".
    if (Build.VERSION.SDK_INT < 11)
      ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setText(text);
    else
      ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Copied Text", text));
    Toast.makeText(context, "Copied To Clipboard", Toast.LENGTH_SHORT).show();
  }


  public static void showMessage(Context context, String message) {
    // Any exception while building or showing the toast is swallowed, so showMessage never throws
    // to its caller.
    try {
      if (!TextUtils.isEmpty(message)) {
        if (Build.VERSION.SDK_INT == 25) {
          SafeToast toast;
          toast = SafeToast.makeText(context, message, Toast.LENGTH_SHORT);
          toast.setCallback(new ToastCallback() {
          });
          toast.show();
        } else {
          Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
      }
    } catch (Exception e) {
    }
  }

}
