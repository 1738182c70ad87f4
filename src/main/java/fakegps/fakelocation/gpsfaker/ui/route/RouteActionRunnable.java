/*
 * Runs one RouteActivity action chosen by type: 0 shows a dialog, 1 resets the route card, and any
 * other value resets the route UI. RouteDataCallback posts type 2 through runOnUiThread after a
 * route stops.
 */
package fakegps.fakelocation.gpsfaker.ui.route;

public final class RouteActionRunnable implements Runnable {

    public final int type;
    public final RouteActivity activity;

    public RouteActionRunnable(RouteActivity activity, int i) {
        type = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = type;
        RouteActivity activity = this.activity;
        switch (i) {
            case 0:
                RouteActivity.showDialog(activity);
                return;
            case 1:
                RouteActivity.resetRouteCard(activity);
                return;
            default:
                RouteActivity.resetRouteUi(activity);
        }
    }
}
