/*
 * Runnable whose kind picks its task; kind 21, the only one with a task, scans the live threads
 * every ten seconds for Audience Network names and logs any it finds, until its thread is
 * interrupted.
 */
package app.core;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The app's own Runnables; kind selects the task.
 * <ul>
 * <li>21: MyApp's "FANBlocker-Monitor" daemon: every 10 seconds, until interrupted, it lists the
 * running threads that belong to Facebook Audience Network and logs them.</li>
 * </ul>
 */
public final class AudienceNetworkThreadMonitor implements Runnable {

    private static final String TAG = "FANBlocker";
    private static final long MONITOR_INTERVAL_MS = 10_000L;

    private final int kind;

    public AudienceNetworkThreadMonitor(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 21:
                monitorAudienceNetworkThreads();
                return;
            default:
                // Any other kind throws as soon as run is called.
                throw new UnsupportedOperationException("AudienceNetworkThreadMonitor: no task for kind " + kind);
        }
    }

    private static void monitorAudienceNetworkThreads() {
        try {
            while (!Thread.currentThread().isInterrupted()) {
                List<String> names = new ArrayList<>();
                for (Thread thread : Thread.getAllStackTraces().keySet()) {
                    // Lowercasing with Locale.ROOT makes the match ignore case and the device
                    // language, while the log keeps the original name.
                    String name = thread.getName().toLowerCase(Locale.ROOT);
                    if (name.contains("audiencenetwork") || name.contains("audience_network") || name.startsWith("fan-")) {
                        names.add(thread.getName());
                    }
                }
                if (!names.isEmpty()) {
                    Log.w(TAG, "Audience Network threads running: " + names);
                }
                Thread.sleep(MONITOR_INTERVAL_MS);
            }
        } catch (InterruptedException e) {
            // The interrupt flag is cleared when sleep throws, so it is set again for the owning
            // thread to see.
            Thread.currentThread().interrupt();
        }
        Log.d(TAG, "thread monitoring stopped");
    }
}
