package app.dialog;

import android.view.View;
import android.widget.LinearLayout;

import com.vt.lib.fenvalin.FenvaLinManager;

import fakegps.fakelocation.gpsfaker.widget.ExitAppDialog;

/**
 * The exit dialog's native-ad callback: the ad slot is shown once an ad has loaded into it and
 * removed from the layout when none could load or the dialog's screen is already finishing.
 */
public final class ExitDialogAdCallback implements FenvaLinManager.NativeAdCallback {

    private final ExitAppDialog dialog;

    public ExitDialogAdCallback(ExitAppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void loadSuccess(LinearLayout layout) {
        if (ExitAppDialog.getHostActivity(dialog) == null || ExitAppDialog.getHostActivity(dialog).isFinishing()) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadFail(LinearLayout layout) {
        layout.setVisibility(View.GONE);
    }
}
