package app.core;

import android.content.Context;
import android.widget.Toast;

/**
 * A Toast shown through ToastContextWrapper, whose window manager does not pass views on.
 */
public class SafeToast {
    private final Toast toast;
    private final ToastContextWrapper context;

    private SafeToast(Context context, Toast toast) {
        this.toast = toast;
        this.context = new ToastContextWrapper(context, toast);
    }

    public static SafeToast makeText(Context context, CharSequence text, int duration) {
        return new SafeToast(context, Toast.makeText(context, text, duration));
    }

    public void setCallback(ToastCallback callback) {
        context.setCallback(callback);
    }

    public void show() {
        toast.show();
    }
}
