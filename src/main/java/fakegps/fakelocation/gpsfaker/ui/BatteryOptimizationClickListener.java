/*
 * Handles the two buttons of a permission popup. Allow sends the system request to exempt this app
 * from battery optimization through the activity's result launcher, then reports "show". Deny
 * reports "deny", opens a startup activity and, on API 33 and up, asks for notification
 * permission.
 */
package fakegps.fakelocation.gpsfaker.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.RequiresApi;

import fakegps.fakelocation.gpsfaker.widget.FloatingPermissionPop;

public final class BatteryOptimizationClickListener implements FloatingPermissionPop.DialogClickListener {

    final MockLocationActivity owner;
    final Context context;

    public BatteryOptimizationClickListener(MockLocationActivity activity, Context ctx) {
        this.owner = activity;
        this.context = ctx;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public final void allowClick() {
        MockLocationActivity activity = owner;
        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            // The data URI names this app's own package, as the battery-optimization request
            // intent expects.
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            activity.getResultBatteryLauncher().launch(intent);
            activity.reportBatteryDialog("show");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void denyClick() {
        MockLocationActivity activity = owner;
        activity.reportBatteryDialog("deny");
        StartupUtils.openStartupActivity(activity);
        // API 33 is Android 13, the first level where notification permission is requested at
        // runtime.
        if (Build.VERSION.SDK_INT >= 33) {
            activity.notificationPermission();
        }
    }
}
