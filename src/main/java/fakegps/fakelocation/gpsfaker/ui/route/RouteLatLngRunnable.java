/*
 * Applies a LatLng to RouteActivity on whatever thread runs it: type 0 shows the address at that
 * position, and any other type moves the navigation marker there. RouteDataCallback posts type 1
 * with each position whose latitude is not zero.
 */
package fakegps.fakelocation.gpsfaker.ui.route;

import com.google.android.gms.maps.model.LatLng;

public final class RouteLatLngRunnable implements Runnable {

    public final int type;
    public final RouteActivity activity;
    public final LatLng latLng;

    public RouteLatLngRunnable(RouteActivity activity, LatLng latLng, int i) {
        type = i;
        this.activity = activity;
        this.latLng = latLng;
    }

    @Override
    public final void run() {
        int i = type;
        LatLng latLng = this.latLng;
        RouteActivity activity = this.activity;
        switch (i) {
            case 0:
                RouteActivity.showAddressAtLatLng(activity, latLng);
                return;
            default:
                RouteActivity.updateNavigationMarker(activity, latLng);
        }
    }
}
