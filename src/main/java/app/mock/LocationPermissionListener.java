/*
 * Maps the two buttons of the location permission pop-up onto the teleport screen. Allow starts
 * the permission request, while deny reports the dialog event and falls back to showing the
 * default location.
 */
package app.mock;

import androidx.annotation.RequiresApi;

import fakegps.fakelocation.gpsfaker.ui.teleport.TeleportActivity;
import fakegps.fakelocation.gpsfaker.widget.FloatingPermissionPop;

public final class LocationPermissionListener implements FloatingPermissionPop.DialogClickListener {
    final TeleportActivity activity;

    public LocationPermissionListener(TeleportActivity teleportActivity) {
        this.activity = teleportActivity;
    }

    @Override // fakegps.fakelocation.gpsfaker.widget.FloatingPermissionPop.DialogClickListener
    @RequiresApi
    public final void allowClick() {
        this.activity.requestLocationPermission();
    }

    @Override // fakegps.fakelocation.gpsfaker.widget.FloatingPermissionPop.DialogClickListener
    public final void denyClick() {
        this.activity.reportDialogEvent();
        this.activity.showDefaultLocation();
    }
}
