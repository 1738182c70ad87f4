package app.mock;

import android.content.Intent;

import fakegps.fakelocation.gpsfaker.server.RouteService;
import fakegps.fakelocation.gpsfaker.ui.StatusEvent;
import fakegps.fakelocation.gpsfaker.ui.route.ServiceInterruptionPop;
import fakegps.fakelocation.gpsfaker.ui.teleport.TeleportActivity;

import org.greenrobot.eventbus.EventBus;

public final class RouteServiceStopListener implements ServiceInterruptionPop.DialogClickListener {
    final TeleportActivity this$0;

    public RouteServiceStopListener(TeleportActivity teleportActivity) {
        this.this$0 = teleportActivity;
    }

    @Override // fakegps.fakelocation.gpsfaker.ui.route.ServiceInterruptionPop.DialogClickListener
    public final void allowClick() {
        TeleportActivity teleportActivity = this.this$0;
        // Posting status 2 and stopping RouteService are best effort. Exceptions are swallowed so
        // routing still starts afterwards.
        try {
            EventBus.getDefault().post(new StatusEvent(2));
            teleportActivity.stopService(new Intent(this.this$0, RouteService.class));
        } catch (Exception e) {
        }
        teleportActivity.checkRewardAdAndStartRouting();
    }

    @Override // fakegps.fakelocation.gpsfaker.ui.route.ServiceInterruptionPop.DialogClickListener
    public final void denyClick() {
    }
}
