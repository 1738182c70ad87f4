/*
 * Centered popup that asks the user to confirm leaving the app. When AdManager allows an
 * exit-dialog native ad, onCreate loads one into the ad slot; otherwise it hides the slot. Cancel
 * only dismisses the popup, while confirm dismisses it and finishes the host activity.
 */
package fakegps.fakelocation.gpsfaker.widget;

import android.app.Activity;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.vt.lib.fenvalin.FenvaLinManager;

import app.fenvalin.AdManager;
import app.fenvalin.SharedInstanceHolder;
import app.dialog.ExitDialogAdCallback;
import fakegps.fakelocation.gpsfaker.ad.AdPlaceType;
import fakegps.fakelocation.mocklocation.gpsfaker.R;

public class ExitAppDialog extends CenterPopupView {
    public static final int DEFAULT_VALUE = 0;
    private Activity activity;

    public ExitAppDialog(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * The popup is dismissed before finish is called. Finishing is skipped when the activity is
     * null or already finishing, so finish is not called on an activity that is already closing.
     */
    public static void dismissAndFinish(ExitAppDialog exitAppDialog) {
        exitAppDialog.dismiss();
        if (exitAppDialog.activity != null && !exitAppDialog.activity.isFinishing()) {
            exitAppDialog.activity.finish();
        }
    }

    public static Activity getHostActivity(ExitAppDialog exitAppDialog) {
        return exitAppDialog.activity;
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.exit_app_dialog;
    }

    @Override
    public final void onCreate() {
        SharedInstanceHolder.getInstance();
        if (AdManager.canShowExitDlgNativeAd()) {
            // The ad goes into the ad_layout container, with a callback object that holds this
            // dialog.
            FenvaLinManager.getInstance().loadNativeAdWithCallback(AdPlaceType.EXIT_APP_DLG.getType(), (LinearLayout) findViewById(R.id.ad_layout), new ExitDialogAdCallback(this));
        } else {
            // GONE takes the empty slot out of the layout, so the dialog shrinks instead of
            // leaving blank space.
            findViewById(R.id.ad_layout).setVisibility(GONE);
        }
        findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            dismiss();
        });
        findViewById(R.id.tv_comfirm).setOnClickListener(view -> {
            // The confirm button has the id tv_comfirm; any layout change must keep that id.
            dismissAndFinish(ExitAppDialog.this);
        });
    }

}
