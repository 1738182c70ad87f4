/*
 * Counts the timer's remaining time down in steps of 500 ms, posting each new value to timer.time
 * and calling VipCountdownTimer.runLoop again until zero is reached.
 */
package fakegps.fakelocation.gpsfaker.ui.discount;

import android.content.Context;

public final class CountdownTickRunnable implements Runnable {

    final VipCountdownTimer timer;

    public CountdownTickRunnable(VipCountdownTimer timer, Context context) {
        this.timer = timer;
        this.context = context;
    }

     final Context context;

    @Override
    public void run() {
        // Example: a start of 1200 posts 700 and then 200, and the next run posts 0 and stops
        // looping. A value at or under 500 is clamped to 0 so it never goes negative.
        if (VipCountdownTimer.getStart(timer) <= 500L) {
            VipCountdownTimer.setStart(timer, 0L);
            timer.time.postValue(VipCountdownTimer.getStart(timer));
        } else {
            VipCountdownTimer.setStart(timer, VipCountdownTimer.getStart(timer) - 500L);
            timer.time.postValue(VipCountdownTimer.getStart(timer));
            VipCountdownTimer.runLoop(timer, context);
        }
    }
}
