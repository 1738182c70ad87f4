/*
 * A Runnable run on the UI thread that shows one integer on the teleport screen. Task 0 shows it
 * as time remaining, and any other task code shows it as time spent.
 */
package app.mock;

import fakegps.fakelocation.gpsfaker.ui.teleport.TeleportActivity;

public final class TeleportUiTask implements Runnable {
    public final int $task;
    public final TeleportActivity activity;
    /**
     * The value is passed on unchanged, and TeleportResultCallback posts only non-negative values
     * here.
     */
    public final int value;

    public TeleportUiTask(TeleportActivity teleportActivity, int value, int task) {
        this.$task = task;
        this.activity = teleportActivity;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.$task) {
            case 0:
                TeleportActivity.showTimeRemaining(this.activity, this.value);
                return;
            default:
                TeleportActivity.showTimeSpent(this.activity, this.value);
                return;
        }
    }
}
