package callbacks;

import android.app.Activity;
import android.content.Intent;

import fakegps.fakelocation.gpsfaker.controller.VIPFeatureController;
import fakegps.fakelocation.gpsfaker.ui.UpgradeActivity;
import fakegps.fakelocation.gpsfaker.ui.dialog.RewardAdUnlockVIPPopup;

/**
 * What the unlock popup's buttons and ad results do for one VIP feature: close it, unlock the
 * feature on a reward, or open the upgrade page with the feature as its source.
 */
public final class VipRewardAdListener implements RewardAdUnlockVIPPopup.IPopupRewardAdListener {

    private final VIPFeatureController controller;
    private final Activity activity;
    private final String feature;
    private final VIPFeatureController.RewardedAdListener listener;

    public VipRewardAdListener(VIPFeatureController controller, Activity activity, String feature,
                               VIPFeatureController.RewardedAdListener listener) {
        this.controller = controller;
        this.activity = activity;
        this.feature = feature;
        this.listener = listener;
    }

    @Override
    public void close() {
        controller.dismissPopup();
    }

    @Override
    public void onRewardedAdClosed() {
        controller.closePopup();
    }

    @Override
    public void getRewarded() {
        controller.dismissPopup();
        listener.getRewarded();
    }

    /** The failure toast is already shown; the popup stays so the user can try again or upgrade. */
    @Override
    public void getRewardedFailed() {
    }

    @Override
    public void upgradeVIP() {
        controller.dismissPopup();
        activity.startActivity(new Intent(activity, UpgradeActivity.class)
                .putExtra("source", feature)
                .putExtra("type", "normalsubscriptionpage"));
    }
}
