/*
 * Answers the two buttons of a ServiceInterruptionPop for a RouteActivity. Allow reports "ok",
 * posts LocationStatusEvent(2) and stops GpsAndFloatingService. It then starts routing through
 * checkRewardedAdAndStartRouting if a polyline is already drawn, or draws one first. Deny only
 * reports "cancel".
 */
package fakegps.fakelocation.gpsfaker.ui.route;

import android.content.Intent;

import fakegps.fakelocation.gpsfaker.server.GpsAndFloatingService;

public final class ServiceInterruptionListener implements ServiceInterruptionPop.DialogClickListener {

    final RouteActivity owner;

    public ServiceInterruptionListener(RouteActivity owner) {
        this.owner = owner;
    }

    @Override
    public void allowClick() {
       try {
            owner.startRoutePopupReport("ok");
            org.greenrobot.eventbus.EventBus.getDefault().post(new fakegps.fakelocation.gpsfaker.ui.LocationStatusEvent(2));
           owner.stopService(new Intent(owner, GpsAndFloatingService.class));
        } catch (Exception e) {
        }
       // This branch runs even when a step above threw, because that exception is caught and
       // ignored.
       if (owner.polyline_drawn)
            owner.checkRewardedAdAndStartRouting();
       else
            owner.drawPolyline();

    }

    @Override
    public void denyClick() {
       owner.startRoutePopupReport("cancel");
    }
}
