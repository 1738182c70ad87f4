/*
 * Handles full-screen events for five rewarded-interstitial manager classes, and the variant
 * chooses which class the owner is cast to. A dismissal clears the owner's loading flag and
 * reports the close through its onAdClosed. A failure to show is logged and then handled exactly
 * like a dismissal. When an ad appears, the owner's stored ad is dropped and its listener, if any,
 * is told the ad is showing.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.log.MapUtils;

public final class RewardedFullScreenCallback extends FullScreenContentCallback {
    /**
     * 0 selects RewardedInterstitialAdManager, 1 RewardedInterstitialAdManager2, 2 the Primary
     * manager, 3 the Secondary manager, and any other value RewardedInterstitialManager.
     */
    public final int variant;
    /**
     * Held as Object and cast on each event, so an owner that does not match the variant fails
     * with ClassCastException at the first callback.
     */
    final Object owner;

    public RewardedFullScreenCallback(Object owner, int variant) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // The flag reset and the close report are the only effects here; the held ad itself is not
        // touched.
        switch (this.variant) {
            case 0: {
                MapUtils.log("RewardedInterstitialAd loadAd onAdDismissedFullScreenContent");
                RewardedInterstitialAdManager owner = (RewardedInterstitialAdManager) this.owner;
                owner.getClass();
                // With the ad already dropped on show, clearing this lets the owner's next
                // foreground call start a fresh load instead of only reporting loading.
                owner.isLoadingAd = false;
                owner.onAdClosed();
                return;
            }

            // Cases 1 to 3 repeat case 0 for their own manager class.
            case 1: {
                MapUtils.log("RewardedInterstitialAd loadAd onAdDismissedFullScreenContent");
                RewardedInterstitialAdManager2 owner = (RewardedInterstitialAdManager2) this.owner;
                owner.getClass();
                owner.isLoadingAd = false;
                owner.onAdClosed();
                return;
            }

            case 2: {
                MapUtils.log("RewardedInterstitialAd loadAd onAdDismissedFullScreenContent");
                RewardedInterstitialAdManagerPrimary owner = (RewardedInterstitialAdManagerPrimary) this.owner;
                owner.getClass();
                owner.isLoadingAd = false;
                owner.onAdClosed();
                return;
            }

            case 3: {
                MapUtils.log("RewardedInterstitialAd loadAd onAdDismissedFullScreenContent");
                RewardedInterstitialAdManagerSecondary owner = (RewardedInterstitialAdManagerSecondary) this.owner;
                owner.getClass();
                owner.isLoadingAd = false;
                owner.onAdClosed();
                return;
            }

            default: {
                // Only the log tag differs for this default owner.
                MapUtils.log("RewardedInterstitialStandardAd loadAd onAdDismissedFullScreenContent");
                RewardedInterstitialManager owner = (RewardedInterstitialManager) this.owner;
                owner.getClass();
                owner.isLoadingAd = false;
                owner.onAdClosed();
            }
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // Every branch logs the error and then reuses the dismiss handling for the same variant.
        switch (this.variant) {
            case 0:
                MapUtils.log("RewardedInterstitialAd loadAd onAdFailedToShowFullScreenContent error = " + adError.getMessage());
                // Going through the dismiss handler means the listener gets onRewardedAdClosed
                // even though the ad never appeared, and the loading flag is cleared.
                onAdDismissedFullScreenContent();
                return;

            case 1:
                MapUtils.log("RewardedInterstitialAd loadAd onAdFailedToShowFullScreenContent error = " + adError.getMessage());
                onAdDismissedFullScreenContent();
                return;

            case 2:
                MapUtils.log("RewardedInterstitialAd loadAd onAdFailedToShowFullScreenContent error = " + adError.getMessage());
                onAdDismissedFullScreenContent();
                return;

            case 3:
                MapUtils.log("RewardedInterstitialAd loadAd onAdFailedToShowFullScreenContent error = " + adError.getMessage());
                onAdDismissedFullScreenContent();
                return;

            default:
                MapUtils.log("RewardedInterstitialStandardAd loadAd onAdFailedToShowFullScreenContent error = " + adError.getMessage());
                onAdDismissedFullScreenContent();
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Each case casts the owner the same way as the dismiss handler.
        switch (this.variant) {
            case 0: {
                MapUtils.log("RewardedInterstitialAd loadAd onAdShowedFullScreenContent");
                RewardedInterstitialAdManager owner = (RewardedInterstitialAdManager) this.owner;
                owner.getClass();
                // Because the ad is dropped as soon as it shows, it can be shown only once; until
                // the next load, RewardedInterstitialAdManager.becameForeground sees no ad.
                owner.rewardedInterstitialAd = null;
                if (owner.rewardedAdListener != null) {
                    // onAdShow is sent only when a listener has been registered; otherwise the
                    // event is just logged.
                    owner.rewardedAdListener.onAdShow();
                    return;
                }
                return;
            }

            case 1: {
                MapUtils.log("RewardedInterstitialAd loadAd onAdShowedFullScreenContent");
                RewardedInterstitialAdManager2 owner = (RewardedInterstitialAdManager2) this.owner;
                owner.getClass();
                owner.rewardedInterstitialAd = null;
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onAdShow();
                    return;
                }
                return;
            }

            case 2: {
                MapUtils.log("RewardedInterstitialAd loadAd onAdShowedFullScreenContent");
                RewardedInterstitialAdManagerPrimary owner = (RewardedInterstitialAdManagerPrimary) this.owner;
                owner.getClass();
                owner.rewardedInterstitialAd = null;
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onAdShow();
                    return;
                }
                return;
            }

            case 3: {
                MapUtils.log("RewardedInterstitialAd loadAd onAdShowedFullScreenContent");
                RewardedInterstitialAdManagerSecondary owner = (RewardedInterstitialAdManagerSecondary) this.owner;
                owner.getClass();
                owner.rewardedInterstitialAd = null;
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onAdShow();
                    return;
                }
                return;
            }

            default: {
                // Same steps for RewardedInterstitialManager.
                MapUtils.log("RewardedInterstitialStandardAd loadAd onAdShowedFullScreenContent");
                RewardedInterstitialManager owner = (RewardedInterstitialManager) this.owner;
                owner.getClass();
                owner.rewardedInterstitialAd = null;
                if (owner.rewardedAdListener != null) {
                    owner.rewardedAdListener.onAdShow();
                }
            }
        }
    }
}
