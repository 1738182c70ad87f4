/*
 * Handles a popup about a running route. Confirming reports "ok", posts a status 2 event on the
 * default EventBus, stops RouteService and then calls actionWithStatusCheck. Cancelling only
 * reports "cancel".
 */
package fakegps.fakelocation.gpsfaker.ui;

import android.content.Intent;

import fakegps.fakelocation.gpsfaker.server.RouteService;
import fakegps.fakelocation.gpsfaker.ui.route.ServiceInterruptionPop;

import org.greenrobot.eventbus.EventBus;

public final class RouteServiceInterruptionListener implements ServiceInterruptionPop.DialogClickListener {

    final MockLocationActivity owner;

    public RouteServiceInterruptionListener(MockLocationActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void allowClick() {
        MockLocationActivity activity = owner;
        activity.startLocationPopupReport("ok");
        // Any exception from posting the event or stopping the service is swallowed, so
        // actionWithStatusCheck below runs either way.
        try {
            EventBus.getDefault().post(new StatusEvent(2));
            activity.stopService(new Intent(owner, RouteService.class));
        } catch (Exception ignored) {
        }
        activity.actionWithStatusCheck();
    }

    @Override
    public final void denyClick() {
        MockLocationActivity activity = owner;
        activity.startLocationPopupReport("cancel");
    }
}
