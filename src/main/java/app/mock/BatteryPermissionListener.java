/*
 * Handles the two buttons of a permission pop-up on the teleport screen. Allowing opens the system
 * request to exempt this package from battery optimization and reports the dialog as "show".
 * Denying reports "deny", opens the startup screen and, on Android 13 or later, asks for
 * notification permission.
 */
package app.mock;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.RequiresApi;

import fakegps.fakelocation.gpsfaker.ui.StartupUtils;
import fakegps.fakelocation.gpsfaker.ui.teleport.TeleportActivity;
import fakegps.fakelocation.gpsfaker.widget.FloatingPermissionPop;

public final class BatteryPermissionListener implements FloatingPermissionPop.DialogClickListener {
    final TeleportActivity activity;
    final Context context;

    public BatteryPermissionListener(TeleportActivity teleportActivity, Context context) {
        this.activity = teleportActivity;
        this.context = context;
    }

    @Override // fakegps.fakelocation.gpsfaker.widget.FloatingPermissionPop.DialogClickListener
    @RequiresApi
    public final void allowClick() {
        TeleportActivity teleportActivity = this.activity;
        // Any failure to build or launch the intent is swallowed, so the "show" report is skipped
        // whenever launching throws.
        try {
            Intent intent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
            // The request names this app through a package: URI built from the context's package
            // name.
            intent.setData(Uri.parse("package:" + this.context.getPackageName()));
            teleportActivity.getResultBatteryLauncher().launch(intent);
            teleportActivity.reportBatteryDialog("show");
        } catch (Exception e) {
        }
    }

    @Override // fakegps.fakelocation.gpsfaker.widget.FloatingPermissionPop.DialogClickListener
    public final void denyClick() {
        TeleportActivity teleportActivity = this.activity;
        teleportActivity.reportBatteryDialog("deny");
        StartupUtils.INSTANCE.openStartupActivity(teleportActivity);
        // API level 33 is Android 13, where notification permission has to be requested at run
        // time.
        if (Build.VERSION.SDK_INT >= 33) {
            teleportActivity.notificationPermission();
        }
    }
}
