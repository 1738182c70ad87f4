/*
 * Confirms stopping the running route service before routing starts. Allowing posts a StatusEvent
 * with code 2 on the default EventBus, stops RouteService and then runs the routing check. Denying
 * does nothing.
 */
package app.mock;

import android.content.Intent;

import fakegps.fakelocation.gpsfaker.server.RouteService;
import fakegps.fakelocation.gpsfaker.ui.StatusEvent;
import fakegps.fakelocation.gpsfaker.ui.route.ServiceInterruptionPop;
import fakegps.fakelocation.gpsfaker.ui.teleport.TeleportActivity;

import org.greenrobot.eventbus.EventBus;

public final class RouteServiceStopListener implements ServiceInterruptionPop.DialogClickListener {
    final TeleportActivity activity;

    public RouteServiceStopListener(TeleportActivity teleportActivity) {
        this.activity = teleportActivity;
    }

    @Override // fakegps.fakelocation.gpsfaker.ui.route.ServiceInterruptionPop.DialogClickListener
    public final void allowClick() {
        TeleportActivity teleportActivity = this.activity;
        try {
            EventBus.getDefault().post(new StatusEvent(2));
            teleportActivity.stopService(new Intent(this.activity, RouteService.class));
        } catch (Exception e) {
        }
        // This is reached whether or not stopping succeeded, because failures above are caught and
        // ignored.
        teleportActivity.checkRewardAdAndStartRouting();
    }

    @Override // fakegps.fakelocation.gpsfaker.ui.route.ServiceInterruptionPop.DialogClickListener
    public final void denyClick() {
    }
}
