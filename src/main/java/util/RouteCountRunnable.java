package util;

import fakegps.fakelocation.gpsfaker.ui.route.RouteActivity;

/**
 * Applies a count from the route service on the UI thread. Kind 1, the one RouteDataCallback
 * passes, is the elapsed seconds of the running route.
 */
public final class RouteCountRunnable implements Runnable {

    public final int value;
    public final int kind;
    public final RouteActivity activity;

    public RouteCountRunnable(int value, int kind, RouteActivity activity) {
        this.value = value;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        RouteActivity.showElapsedTime(activity, value);
    }
}
