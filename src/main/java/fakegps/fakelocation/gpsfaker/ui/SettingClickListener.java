/*
 * Dispatches clicks on the settings screen by the action number given at construction: back,
 * location permission, developer options, battery optimization exemption, and the startup screen.
 * The permission, developer-options and battery actions forward to static helpers in the settings
 * activity.
 */
package fakegps.fakelocation.gpsfaker.ui;

import android.content.Intent;
import android.view.View;

public final class SettingClickListener implements View.OnClickListener {
    public final int action;
    public final SettingActivity activity;

    public SettingClickListener(SettingActivity activity, int i) {
        action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        // Any value other than 0 to 3, negative ones included, reaches the default branch and
        // starts StartupActivity.
        switch (this.action) {
            case 0:
                int i = SettingActivity.defaultMode;
                activity.onBackPressed();
                break;
            case 1:
                SettingActivity.requestLocationPermission(activity);
                break;
            case 2:
                SettingActivity.openDevelopmentSettings(activity);
                break;
            case 3:
                SettingActivity.requestIgnoreBattery(activity);
                break;
            default:
                i = SettingActivity.defaultMode;
                activity.startActivity(new Intent(activity, StartupActivity.class));
                break;
        }
    }
}
