/*
 * Receives route updates as Kotlin Function1 calls and applies them to a RouteActivity; the type
 * given at construction fixes how the value is read. Type 0 reads a speed Integer, 1 a distance
 * Double, 2 an Integer count, 3 a LatLng position, and any other type a Boolean stop signal. Types
 * 1 to 3 check the value and then pass it to the UI thread in a Runnable. A true stop signal
 * resets the route service's progress and distance, stops the service and resets the screen. Each
 * call returns Unit.
 */
package fakegps.fakelocation.gpsfaker.ui.route;

import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.gms.maps.model.LatLng;

import fakegps.fakelocation.gpsfaker.server.RouteService;
import fakegps.fakelocation.mocklocation.gpsfaker.R;

import kotlin.jvm.functions.Function1;

public final class RouteDataCallback implements Function1 {

    public final int type;
    public final RouteActivity activity;

    public RouteDataCallback(RouteActivity activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int i = this.type;
        // Stays 0 and serves only as the "not zero" result in the latitude test of case 3.
        int zeroFlag = 0;
        RouteActivity activity = this.activity;
        switch (i) {
            case 0:
                // The Integer is passed on as it is, null included.
                RouteActivity.onSpeedChanged(activity, (Integer) obj);
                break;
            case 1: {
                Number number = (Double) obj;
                int one_way_mode = RouteActivity.ONE_WAY_MODE;
                if (number != null) {
                    double doubleValue = number.doubleValue();
                    // Negative distances are dropped, while 0.0 still updates the display.
                    if (doubleValue >= 0.0) {
                        activity.runOnUiThread(new RouteDistanceRunnable(activity, doubleValue));
                    }
                }
                break;
            }
            case 2: {
                Number number = (Integer) obj;
                int one_way_mode2 = RouteActivity.ONE_WAY_MODE;
                if (number != null) {
                    int intValue = number.intValue();
                    // Counts follow the same rule: negative values are dropped and 0 is still
                    // shown.
                    if (intValue >= 0) {
                        activity.runOnUiThread(new util.RouteCountRunnable(intValue, 1, activity));
                    }
                }
                break;
            }
            case 3:
                LatLng lng = (LatLng) obj;
                int one_way_mode3 = RouteActivity.ONE_WAY_MODE;
                // Positions with a zero latitude are ignored
                if (lng != null && (lng.latitude == 0.0 ? 1 : zeroFlag) == 0) {
                    activity.runOnUiThread(new RouteLatLngRunnable(activity, lng, 1));
                }
                break;
            default:
                Boolean stop = (Boolean) obj;
                int one_way_mode4 = RouteActivity.ONE_WAY_MODE;
                if (stop != null && stop) {
                    // The steps run in order, and any exception ends the sequence without a trace,
                    // so every later step, including the toast and the UI reset, is skipped.
                    try {
                        RouteService.Companion.getRouteProgress().postValue(0);
                        RouteService.distance.postValue(0.0);
                        activity.stopService(new Intent(activity, RouteService.class));
                        org.greenrobot.eventbus.EventBus.getDefault().post(new fakegps.fakelocation.gpsfaker.ui.StatusEvent(2));
                        ToastUtils.showShort(activity.getString(R.string.stop_mock_route_successful));
                        activity.runOnUiThread(new RouteActionRunnable(activity, 2));
                    } catch (Exception exception) {
                    }
                }
                break;
        }
        return unit;
    }
}
