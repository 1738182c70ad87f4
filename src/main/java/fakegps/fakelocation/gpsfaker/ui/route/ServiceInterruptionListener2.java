/*
 * Reacts to the service-interruption popup on the route screen. Allow reports "ok" and stops the
 * teleport service. If a polyline is already drawn it then starts routing through the rewarded-ad
 * check; otherwise it draws the polyline first. Cancel only reports "cancel".
 */
package fakegps.fakelocation.gpsfaker.ui.route;

import android.content.Intent;

import fakegps.fakelocation.gpsfaker.server.TeleportService;

public final class ServiceInterruptionListener2 implements ServiceInterruptionPop.DialogClickListener {
    final RouteActivity routeActivity;

    public ServiceInterruptionListener2(RouteActivity activity) {
        this.routeActivity = activity;
    }

    @Override
    public final void allowClick() {
        RouteActivity activity = this.routeActivity;
        // Failures while reporting or stopping the service are swallowed, so the routing step
        // below still runs.
        try {
            activity.startRoutePopupReport("ok");
            activity.stopService(new Intent(this.routeActivity, TeleportService.class));
        } catch (Exception unused) {
        }
        if (activity.polyline_drawn) {
            this.routeActivity.checkRewardedAdAndStartRouting();
        } else {
            this.routeActivity.drawPolyline();
        }
    }

    @Override
    public final void denyClick() {
        this.routeActivity.startRoutePopupReport("cancel");
    }
}
