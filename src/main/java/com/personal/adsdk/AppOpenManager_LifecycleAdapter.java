/*
 * Forwards only the process lifecycle's ON_STOP event to AppOpenManager.onAppBackgrounded.
 */
package com.personal.adsdk;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    final AppOpenManager manager;

    AppOpenManager_LifecycleAdapter(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onMethodCalled, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // When onMethodCalled is true the event is skipped; otherwise a present logger must
        // approve the call, so onAppBackgrounded runs at most once per event.
        if (onMethodCalled) {
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onAppBackgrounded", 1)) {
                manager.onAppBackgrounded();
            }
        }
    }
}
