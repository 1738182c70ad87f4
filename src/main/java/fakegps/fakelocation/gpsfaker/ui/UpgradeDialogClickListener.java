/*
 * Handles the buttons of dialogs on the upgrade screen. By type, it either hands off to static
 * UpgradeActivity handlers or dismisses the dialog and finishes the activity.
 */
package fakegps.fakelocation.gpsfaker.ui;

import android.app.Dialog;
import android.view.View;

import app.report.ReportManager;

import org.json.JSONObject;

/**
 * Click listener for UpgradeActivity dialog actions.
 * Types:
 *   0 = getPremium dialog, 1 = cancel dialog, 2 = dismiss and finish,
 *   any other = dismiss, report and finish
 */
public final class UpgradeDialogClickListener implements View.OnClickListener {

    /**
     * Values other than 0, 1 and 2 all take the reporting exit branch.
     */
    private final int type;
    private final Dialog dialog;
    private final UpgradeActivity activity;

    public UpgradeDialogClickListener(Dialog dialog, UpgradeActivity activity, int type) {
        this.type = type;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: UpgradeActivity.onGetPremiumClicked(dialog, activity); break;
            case 1: UpgradeActivity.onDialogCancel(dialog, activity); break;
            // The dialog is dismissed before finish, so its window does not outlive the activity.
            case 2: { int defaultIndex = UpgradeActivity.DEFAULT_INDEX;dialog.dismiss();
                activity.finish(); break; }
            // Only this branch reports VipPageClickCongratulations, after dismissing and before
            // finishing.
            default: { int defaultIndex = UpgradeActivity.DEFAULT_INDEX;dialog.dismiss();
                ReportManager.getInstance().reportAllPlatform("VipPageClickCongratulations", new JSONObject());
                activity.finish(); break; }
        }
    }

    /**
     * Takes the activity before the dialog. Both constructors set the same three fields, so either
     * argument order gives the same listener.
     */
    public UpgradeDialogClickListener(UpgradeActivity activity, Dialog dialog, int type) {
        this.type = type;
        this.activity = activity;
        this.dialog = dialog;
    }
}
