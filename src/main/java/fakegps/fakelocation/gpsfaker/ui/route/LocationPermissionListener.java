/*
 * Routes the buttons of the location-permission popup on the route screen. Allow starts the
 * activity's location permission request. Deny reports the dialog event and falls back to showing
 * the default location.
 */
package fakegps.fakelocation.gpsfaker.ui.route;

import androidx.annotation.RequiresApi;

import fakegps.fakelocation.gpsfaker.widget.FloatingPermissionPop;

public final class LocationPermissionListener implements FloatingPermissionPop.DialogClickListener {
    final RouteActivity routeActivity;

    public LocationPermissionListener(RouteActivity activity) {
        this.routeActivity = activity;
    }

    @Override
    @RequiresApi
    public final void allowClick() {
        this.routeActivity.requestLocationPermission();
    }

    @Override
    public final void denyClick() {
        RouteActivity activity = this.routeActivity;
        activity.reportDialogEvent();
        activity.showDefaultLocation();
    }
}
