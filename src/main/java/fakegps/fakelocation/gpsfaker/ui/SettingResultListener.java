/*
 * Handles the results of screens launched from the settings page. Whatever the index and whatever
 * the result, it asks the settings activity to refresh its status.
 */
package fakegps.fakelocation.gpsfaker.ui;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class SettingResultListener implements ActivityResultCallback {
    public final int index;
    public final SettingActivity activity;

    public SettingResultListener(SettingActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object activityResult) {
        // Both branches do the same thing. The result is only cast; its code and data are never
        // read.
        switch (this.index) {
            case 0:
                ActivityResult result = (ActivityResult) activityResult;
                int i = SettingActivity.defaultMode;
                activity.refreshStatus();
                break;
            default:
                result = (ActivityResult) activityResult;
                i = SettingActivity.defaultMode;
                activity.refreshStatus();
                break;
        }
    }
}
