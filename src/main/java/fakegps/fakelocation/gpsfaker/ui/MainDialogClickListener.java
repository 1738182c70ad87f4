package fakegps.fakelocation.gpsfaker.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener for MainActivity rating dialog buttons.
 * Types:
 *   0 = rating later clicked, any other = rating stars clicked
 */
public final class MainDialogClickListener implements View.OnClickListener {

    private final int type;
    private final Dialog dialog;
    private final MainActivity activity;

    public MainDialogClickListener(Dialog dialog, MainActivity activity, int type) {
        this.type = type;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Only type 0 means later; every other value, including negatives, is handled as a star
        // rating click.
        switch (type) {
            case 0: MainActivity.onRateLaterClicked(dialog, activity); break;
            default: MainActivity.onRateStarsClicked(dialog, activity); break;
        }
    }
}
