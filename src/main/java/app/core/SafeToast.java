package app.core;

import android.content.Context;
import android.widget.Toast;

/**
 * A Toast with a ToastContextWrapper over its context, which takes the callback; show() shows the toast as made.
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
