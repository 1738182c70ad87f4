/*
 * Closes both a dialog and its DiscountActivity when clicked. Type 0 and every other type take the
 * same two steps, so the type given to the constructor does not change the result.
 */
package fakegps.fakelocation.gpsfaker.ui.discount;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public final class DiscountDialogClickListener implements View.OnClickListener {

    public final int type;
    public final Dialog dialog;
    public final DiscountActivity activity;

    public DiscountDialogClickListener(Dialog dialog, DiscountActivity activity, int i) {
        type = i;
        this.dialog = dialog;
        this.activity = activity;
    }

    public final void onClick(View view) {
        int i = type;
        Dialog dialog = this.dialog;
        Activity activity = this.activity;
        switch (i) {
            case 0:
                int default_code = DiscountActivity.DEFAULT_CODE;
                // The dialog is dismissed first, so it is already gone when its activity finishes.
                dialog.dismiss();
                activity.finish();
                return;
            default:
                int default_code2 = DiscountActivity.DEFAULT_CODE;
                dialog.dismiss();
                activity.finish();
        }
    }
}
