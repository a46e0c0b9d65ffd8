/*
 * Wraps a Context so that asking it for the application context yields a ToastContext, whose
 * window service is a ToastWindowManager. That manager forwards lookups, layout updates and
 * removals to the real WindowManager, but its addView does nothing. As a result, a view added
 * through this chain is never attached to a window.
 */
package app.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

final class ToastContextWrapper extends ContextWrapper {

    ToastContextWrapper(Context base, Toast toast) {
        super(base);
    }

    @Override
    public Context getApplicationContext() {
        // Builds a new ToastContext on every call, wrapping the base context's own application
        // context.
        return new ToastContext(getBaseContext().getApplicationContext());
    }

    public void setCallback(ToastCallback callback) {
    }

    private final class ToastContext extends ContextWrapper {

        private ToastContext(Context base) {
            super(base);
        }

        @Override
        public Object getSystemService(String name) {
            // Only WINDOW_SERVICE is intercepted, with a new manager per call; every other service
            // name reaches the wrapped context unchanged.
            if (Context.WINDOW_SERVICE.equals(name)) {
                return new ToastWindowManager((WindowManager) getBaseContext().getSystemService(name));
            }
            return super.getSystemService(name);
        }
    }

    private final class ToastWindowManager implements WindowManager {

        private final WindowManager delegate;

        private ToastWindowManager(WindowManager delegate) {
            this.delegate = delegate;
        }

        @Override
        public Display getDefaultDisplay() {
            return delegate.getDefaultDisplay();
        }

        @Override
        public void removeViewImmediate(View view) {
            delegate.removeViewImmediate(view);
        }

        /**
         * The empty body means views added through this manager are never placed in any window.
         */
        @Override
        public void addView(View view, ViewGroup.LayoutParams params) {
        }

        @Override
        public void updateViewLayout(View view, ViewGroup.LayoutParams params) {
            delegate.updateViewLayout(view, params);
        }

        @Override
        public void removeView(View view) {
            delegate.removeView(view);
        }

        @Override
        public void requestAppKeyboardShortcuts(KeyboardShortcutsReceiver receiver, int deviceId) {
            delegate.requestAppKeyboardShortcuts(receiver, deviceId);
        }

        @Override
        public android.graphics.Region getCurrentImeTouchRegion() {
            return delegate.getCurrentImeTouchRegion();
        }
    }
}
