/*
 * Maps each clickable control of the upgrade screen to one action by the type fixed at
 * construction. Most types hand off to static UpgradeActivity helpers, several just finish the
 * activity, and one opens the store's subscription management page in a viewer.
 */
package fakegps.fakelocation.gpsfaker.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Click listener for UpgradeActivity actions.
 *
 * Types:
 *   0 = restorePurchases, 1 = finish, 2 = open the Play Store subscriptions page, 3 = handleExit,
 *   4 = finish, 5 = finish, 6 = selectMonthly,
 *   7 = selectYearly, 8 = selectLifetime, 9 = startPurchase,
 *   10 = finish, any other = retry
 */
public final class UpgradeClickListener implements View.OnClickListener{

    /**
     * Types 1, 4, 5 and 10 all just finish the activity. Unmatched values, including negatives,
     * retry loading.
     */
    private final int type;
    private final UpgradeActivity activity;

    public UpgradeClickListener(UpgradeActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: UpgradeActivity.restorePurchasesWithToast(activity); break;
            case 1: { int defaultIndex = UpgradeActivity.DEFAULT_INDEX;activity.finish(); break; }
            case 2: {
                int defaultIndex = UpgradeActivity.DEFAULT_INDEX;
                // The package name goes into the package query parameter of the subscriptions URL.
                String packageName = activity.getPackageName();
                // With no handler for the https intent, startActivity throws
                // ActivityNotFoundException. The catch turns that, and any other failure, into a
                // short toast and a printed stack trace and leaves the screen open.
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/account/subscriptions?package=" + packageName)));
                } catch (Exception e) {
                    ToastUtils.showShort("Cant open the play store");
                    e.printStackTrace();
                }
                break;
            }
            case 3: UpgradeActivity.handleExit(activity); break;
            case 4: { int defaultIndex = UpgradeActivity.DEFAULT_INDEX;activity.finish(); break; }
            case 5: { int defaultIndex = UpgradeActivity.DEFAULT_INDEX;activity.finish(); break; }
            case 6: UpgradeActivity.selectMonthlyOption(activity); break;
            case 7: UpgradeActivity.selectYearlyOption(activity); break;
            case 8: UpgradeActivity.selectLifetimeOption(activity); break;
            case 9: UpgradeActivity.startPurchaseIfSelected(activity); break;
            case 10: { int defaultIndex = UpgradeActivity.DEFAULT_INDEX;activity.finish(); break; }
            default: UpgradeActivity.retryLoading(activity); break;
        }
    }
}
