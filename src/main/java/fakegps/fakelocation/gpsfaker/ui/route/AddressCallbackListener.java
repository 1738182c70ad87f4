/*
 * Shows the looked-up street address for one fixed map point on the route screen. The point is
 * captured when the listener is built, so the returned text is shown against the coordinates that
 * were looked up.
 */
package fakegps.fakelocation.gpsfaker.ui.route;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import fakegps.fakelocation.gpsfaker.locationmanager.LocationUtilsV2;

public final class AddressCallbackListener implements LocationUtilsV2.LocationCallBack {
    final LatLng latLng;
    final RouteActivity routeActivity;

    public AddressCallbackListener(RouteActivity activity, LatLng latLng) {
        this.routeActivity = activity;
        this.latLng = latLng;
    }

    @Override
    public final void setAddress(String str) {
        RouteActivity activity = this.routeActivity;
        LatLng latLng = this.latLng;
        // runOnUiThread makes the view update run on the main thread, whichever thread calls
        // setAddress.
        activity.runOnUiThread(() -> RouteActivity.showAddress(activity, latLng, str));
    }

    /**
     * Location results are ignored here; only the address string is used.
     */
    @Override
    public final void setLocation(Location location) {
    }
}
