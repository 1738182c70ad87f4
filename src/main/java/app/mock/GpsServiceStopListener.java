/*
 * Confirms stopping the running GPS and floating-window service before routing starts. Allowing
 * posts a LocationStatusEvent with code 2 on the default EventBus, stops the service and then runs
 * the routing check. Denying does nothing.
 */
package app.mock;

import android.content.Intent;

import fakegps.fakelocation.gpsfaker.server.GpsAndFloatingService;
import fakegps.fakelocation.gpsfaker.ui.LocationStatusEvent;
import fakegps.fakelocation.gpsfaker.ui.route.ServiceInterruptionPop;
import fakegps.fakelocation.gpsfaker.ui.teleport.TeleportActivity;

import org.greenrobot.eventbus.EventBus;

public final class GpsServiceStopListener implements ServiceInterruptionPop.DialogClickListener {
    final TeleportActivity activity;

    public GpsServiceStopListener(TeleportActivity teleportActivity) {
        this.activity = teleportActivity;
    }

    @Override // fakegps.fakelocation.gpsfaker.ui.route.ServiceInterruptionPop.DialogClickListener
    public final void allowClick() {
        TeleportActivity teleportActivity = this.activity;
        try {
            EventBus.getDefault().post(new LocationStatusEvent(2));
            teleportActivity.stopService(new Intent(this.activity, GpsAndFloatingService.class));
        } catch (Exception e) {
        }
        // This runs even when posting or stopping throws, because the exception is caught and
        // ignored above.
        teleportActivity.checkRewardAdAndStartRouting();
    }

    @Override // fakegps.fakelocation.gpsfaker.ui.route.ServiceInterruptionPop.DialogClickListener
    public final void denyClick() {
    }
}
