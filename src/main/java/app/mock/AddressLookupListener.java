/*
 * Receives the result of an address lookup for one map point and gives the address, with the point
 * it was requested for, to the teleport screen on the UI thread.
 */
package app.mock;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import fakegps.fakelocation.gpsfaker.locationmanager.LocationUtilsV2;
import fakegps.fakelocation.gpsfaker.ui.teleport.TeleportActivity;

public final class AddressLookupListener implements LocationUtilsV2.LocationCallBack {
    final TeleportActivity activity;
    final LatLng latLng;

    public AddressLookupListener(TeleportActivity teleportActivity, LatLng latLng) {
        this.activity = teleportActivity;
        this.latLng = latLng;
    }

    @Override
    public final void setAddress(String str) {
        // Hands the resolved address back to the UI thread.
        this.activity.runOnUiThread(() -> TeleportActivity.showAddress(this.activity, this.latLng, str));
    }

    /**
     * Location results from the same callback are dropped, because only the address half of the
     * callback is used.
     */
    @Override
    public final void setLocation(Location location) {
    }
}
