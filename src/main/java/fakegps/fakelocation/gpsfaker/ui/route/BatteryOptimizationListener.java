/*
 * Handles the two buttons of the battery-optimization popup on the route screen. Allow builds the
 * system request to exempt this package from battery optimization, launches it through the
 * activity's result launcher and reports a "show" event. Deny reports "deny", opens the startup
 * activity and, on API 33 and later, asks for notification permission.
 */
package fakegps.fakelocation.gpsfaker.ui.route;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.RequiresApi;

import fakegps.fakelocation.gpsfaker.ui.StartupUtils;
import fakegps.fakelocation.gpsfaker.widget.FloatingPermissionPop;

public final class BatteryOptimizationListener implements FloatingPermissionPop.DialogClickListener {
    final Context context;
    final RouteActivity routeActivity;

    public BatteryOptimizationListener(RouteActivity activity, Context context) {
        this.routeActivity = activity;
        this.context = context;
    }

    @Override
    @RequiresApi
    public final void allowClick() {
        RouteActivity activity = this.routeActivity;
        // Any exception from building or launching the intent is printed and swallowed, so the
        // "show" report is skipped when the launch fails.
        try {
            Intent intent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
            intent.setData(Uri.parse("package:" + this.context.getPackageName()));
            activity.getResultBatteryLauncher().launch(intent);
            activity.reportBatteryDialog("show");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void denyClick() {
        RouteActivity activity = this.routeActivity;
        activity.reportBatteryDialog("deny");
        StartupUtils.openStartupActivity(activity);
        // Notification permission became a runtime permission in API 33, so older versions skip
        // the request.
        if (Build.VERSION.SDK_INT >= 33) {
            activity.notificationPermission();
        }
    }
}
