package fakegps.fakelocation.gpsfaker.ui;

import java.util.TimerTask;

/**
 * The splash screen's fallback: when the splash time has run out without an ad callback moving
 * on, it asks the splash on the main thread to go to the main screen (which it skips when the
 * main screen is already up).
 */
public final class SplashTimerTask extends TimerTask {

    private final SplashActivity activity;

    public SplashTimerTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> {
            if (!activity.isFinishing()) {
                activity.onHotStartAd(false);
            }
        });
    }
}
