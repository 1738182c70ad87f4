package fakegps.fakelocation.gpsfaker.controller;

import android.app.Activity;

import com.vt.lib.fenvalin.FenvaLinManager;

import callbacks.VipRewardAdListener;

import fakegps.fakelocation.gpsfaker.ui.dialog.RewardAdUnlockVIPPopup;

import popup.PopupBuilder;

/**
 * Gates a VIP feature: a VIP user gets it at once; anyone else is offered the unlock popup, where a
 * rewarded ad of the "vip_feature" group unlocks it once, or the upgrade page opens.
 */
public final class VIPFeatureController {

    /**
     * Listener with one no-argument hook, getRewarded, which returns nothing.
     */
    public interface RewardedAdListener {
        public void getRewarded();
    }

    private RewardAdUnlockVIPPopup popup;

    /**
     * The feature name goes to the upgrade page as its source. The popup can't be dismissed by a
     * touch outside it.
     */
    public final void tryRewarded(Activity activity, String feature, RewardedAdListener listener) {
        if (activity.getSharedPreferences("VIP", 0).getBoolean("vip", false)) {
            listener.getRewarded();
            return;
        }
        dismissPopup();
        popup = new RewardAdUnlockVIPPopup(activity, new VipRewardAdListener(this, activity, feature, listener));
        new PopupBuilder().dismissOnTouchOutside(false).asCustom(popup);
        popup.show();
    }

    public final void dismissPopup() {
        FenvaLinManager.getInstance().unregisterFenvaLinRewardedSpecificAdListener();
        closePopup();
    }

    /** Closes the popup but keeps its ad listener, for an interstitial whose reward follows its close. */
    public final void closePopup() {
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }
}
