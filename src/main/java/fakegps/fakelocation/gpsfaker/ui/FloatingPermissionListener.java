/*
 * Handles allow and deny on a permission pop-up raised by the main activity. Both buttons first
 * report the choice with a source label that the main activity derives from the stored request
 * code. Allow then opens this app's system details page, so the user can grant the permission
 * there by hand.
 */
package fakegps.fakelocation.gpsfaker.ui;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.RequiresApi;

import fakegps.fakelocation.gpsfaker.widget.FloatingPermissionPop;

public final class FloatingPermissionListener implements FloatingPermissionPop.DialogClickListener {
    final MainActivity activity;
    final int requestCode;

    public FloatingPermissionListener(MainActivity mainActivity, int i) {
        this.activity = mainActivity;
        this.requestCode = i;
    }

    @Override // fakegps.fakelocation.gpsfaker.widget.FloatingPermissionPop.DialogClickListener
    @RequiresApi
    public final void allowClick() {
        MainActivity mainActivity = this.activity;
        // The request code given at construction picks the source label, so one class serves
        // pop-ups raised from different places.
        mainActivity.reportDialogEvent("allow", mainActivity.getSourceString(this.requestCode));
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // Uri.fromParts builds package:<name>, pointing the details screen at this app rather than
        // at a list of apps.
        intent.setData(Uri.fromParts("package", mainActivity.getPackageName(), null));
        mainActivity.startActivity(intent);
    }

    @Override // fakegps.fakelocation.gpsfaker.widget.FloatingPermissionPop.DialogClickListener
    public final void denyClick() {
        MainActivity mainActivity = this.activity;
        mainActivity.reportDialogEvent("deny", mainActivity.getSourceString(this.requestCode));
    }
}
