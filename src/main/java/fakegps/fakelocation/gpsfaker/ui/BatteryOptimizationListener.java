/*
 * Handles the two buttons of a permission pop-up. Allow asks the system to exempt this app from
 * battery optimization, through the launcher the settings activity supplies, so the result reaches
 * whatever callback that launcher was registered with. Deny does nothing.
 */
package fakegps.fakelocation.gpsfaker.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.RequiresApi;

import fakegps.fakelocation.gpsfaker.widget.FloatingPermissionPop;

public final class BatteryOptimizationListener implements FloatingPermissionPop.DialogClickListener {
    final Activity activity;
    final SettingActivity settingActivity;

    public BatteryOptimizationListener(Activity activity, SettingActivity settingActivity) {
        this.activity = activity;
        this.settingActivity = settingActivity;
    }

    @Override // fakegps.fakelocation.gpsfaker.widget.FloatingPermissionPop.DialogClickListener
    @RequiresApi
    public final void allowClick() {
        try {
            Intent intent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
            // The data URI has the form package:<name>, telling the request screen which app to
            // exempt.
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            settingActivity.getBatteryResultLauncher().launch(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // fakegps.fakelocation.gpsfaker.widget.FloatingPermissionPop.DialogClickListener
    public final void denyClick() {
    }
}
