/*
 * Routes a click on a dialog button to a static handler in the mock-location activity, passing the
 * dialog and the activity so the handler can dismiss one and act on the other.
 */
package fakegps.fakelocation.gpsfaker.ui;

import android.app.Dialog;
import android.view.View;

public final class FluctuationDialogListener implements View.OnClickListener {
    public final int action;
    public final Dialog dialog;
    public final MockLocationActivity activity;

    public FluctuationDialogListener(Dialog dialog, MockLocationActivity activity, int i) {
        action = i;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        // Action 0 goes to onFullScreenAdDismissed, 1 to onRateLaterClicked, and any other value
        // to onRateStarsClicked.
        switch (this.action) {
            case 0:
                MockLocationActivity.onFullScreenAdDismissed(dialog, activity);
                break;
            case 1:
                MockLocationActivity.onRateLaterClicked(dialog, activity);
                break;
            default:
                MockLocationActivity.onRateStarsClicked(dialog, activity);
                break;
        }
    }

    /**
     * Shorthand for action 0; the fluctuation dialog's confirm button is built with it.
     */
    public FluctuationDialogListener(MockLocationActivity mockLocationActivity, Dialog dialog) {
        action = 0;
        activity = mockLocationActivity;
        this.dialog = dialog;
    }
}
