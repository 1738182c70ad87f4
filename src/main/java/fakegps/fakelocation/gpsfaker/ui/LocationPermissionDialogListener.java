/*
 * Handles a location permission popup. Allow asks the owning activity to request location
 * permission. Deny reports a dialog event and then shows the default location.
 */
package fakegps.fakelocation.gpsfaker.ui;

import android.os.Build;

import androidx.annotation.RequiresApi;

import fakegps.fakelocation.gpsfaker.widget.FloatingPermissionPop;

public final class LocationPermissionDialogListener implements FloatingPermissionPop.DialogClickListener {

    final MockLocationActivity owner;

    public LocationPermissionDialogListener(MockLocationActivity activity) {
        this.owner = activity;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public final void allowClick() {
        MockLocationActivity activity = owner;
        activity.requestLocationPermission();
    }

    @Override
    public final void denyClick() {
        MockLocationActivity activity = owner;
        activity.reportDialogEvent();
        activity.showDefaultLocation();
    }
}
