/*
 * Sends a click on one of the unlock popup's buttons to the matching static handler of
 * RewardAdUnlockVIPPopup. The type is fixed when the listener is built, so one instance serves
 * exactly one button.
 */
package handlers;

import android.view.View;

import fakegps.fakelocation.gpsfaker.ui.dialog.RewardAdUnlockVIPPopup;

/**
 * The unlock popup's buttons: 0 closes, 1 upgrades, any other value watches the ad.
 */
public final class PopupClickListener implements View.OnClickListener {

    private final RewardAdUnlockVIPPopup popup;
    private final int type;

    public PopupClickListener(RewardAdUnlockVIPPopup popup, int type) {
        this.popup = popup;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: RewardAdUnlockVIPPopup.onCloseClick(popup); break;
            case 1: RewardAdUnlockVIPPopup.onUpgradeVipClick(popup); break;
            default: RewardAdUnlockVIPPopup.onWatchAdClick(popup); break;
        }
    }
}
