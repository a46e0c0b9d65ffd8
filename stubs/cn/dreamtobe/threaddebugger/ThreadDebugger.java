/*
 * Stand-in for the thread-debugger library that the registry does not serve: only what
 * WebApplication calls. Every interval it counts the live threads under each watched name prefix
 * and logs the counts when they change.
 */
package cn.dreamtobe.threaddebugger;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ThreadDebugger {

    public interface ThreadChangedCallback {
    }

    /** Thread name prefixes to watch, each with the label it is logged under. */
    public static final class Watch {
        final Map<String, String> prefixes = new LinkedHashMap<>();

        public Watch add(String prefix) { return add(prefix, prefix); }

        public Watch add(String prefix, String label) { prefixes.put(prefix, label); return this; }
    }

    public static Watch create() {
        return new Watch();
    }

    private static volatile Watch installed;

    /** One debugger a process: installing again swaps the watch it reports on. */
    public static synchronized void install(Watch watch, long intervalMillis, ThreadChangedCallback callback) {
        boolean running = installed != null;
        installed = watch;
        if (running) return;
        Thread debugger = new Thread(() -> {
            String last = "";
            while (true) {
                StringBuilder counts = new StringBuilder();
                java.util.Set<Thread> live = Thread.getAllStackTraces().keySet();
                for (Map.Entry<String, String> entry : installed.prefixes.entrySet()) {
                    int n = 0;
                    for (Thread thread : live) {
                        if (thread.getName().startsWith(entry.getKey())) n++;
                    }
                    counts.append(entry.getValue()).append('=').append(n).append(' ');
                }
                if (!counts.toString().equals(last)) Log.d("ThreadDebugger", last = counts.toString());
                try {
                    Thread.sleep(intervalMillis);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "ThreadDebugger");
        debugger.setDaemon(true);
        debugger.start();
    }
}
