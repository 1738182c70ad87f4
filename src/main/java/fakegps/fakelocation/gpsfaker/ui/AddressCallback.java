/*
 * Takes an address string from a location lookup and hands it, with the coordinate fixed at
 * construction, to the owning activity's onAddressResolved. The location callback does nothing.
 */
package fakegps.fakelocation.gpsfaker.ui;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import fakegps.fakelocation.gpsfaker.locationmanager.LocationUtilsV2;

public final class AddressCallback implements LocationUtilsV2.LocationCallBack {

    final MockLocationActivity owner;
    final LatLng latLng;

    public AddressCallback(MockLocationActivity activity, LatLng coordinate) {
        this.owner = activity;
        this.latLng = coordinate;
    }

    @Override
    public final void setAddress(String address) {
        MockLocationActivity activity = owner;
        // runOnUiThread makes onAddressResolved run on the activity's main thread, whichever
        // thread calls setAddress.
        activity.runOnUiThread(() -> owner.onAddressResolved(latLng, address));
    }

    @Override
    public final void setLocation(Location loc) {
    }
}
