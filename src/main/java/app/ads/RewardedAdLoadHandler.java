/*
 * Receives the two load outcomes from the Google Mobile Ads SDK for one RewardedAdManager, which
 * holds two rewarded slots, and writes the results into that manager's fields. A loaded ad comes
 * in through onAdLoaded, passes to handleAdLoaded and is stored in rewardedAd1 or rewardedAd2. A
 * failure either loads again through the manager or hands the manager's rewardedType to the
 * FenvaLinManager singleton. Both slots share the manager's fullScreenContentCallback, loadAdTime
 * and mLoadIdList, and slot 1 also reads and resets its isTimeOut.
 */
package app.ads;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.log.MapUtils;
import app.tracking.AdTracker;
import com.vt.lib.fenvalin.FenvaLinManager;

import java.util.Date;

/**
 * Load callback for {@link RewardedAdManager}; variant 0 loads the first ad slot, any other
 * value the second.
 */
public final class RewardedAdLoadHandler extends RewardedAdLoadCallback {
    /**
     * Fixed at construction and tested only against 0, so 1, 2 and -1 all take the slot-2 branches
     * in every method.
     */
    public final int variant;
    /**
     * Manager whose fields each callback writes. Two handlers with different variants can share
     * one manager, one per slot.
     */
    final RewardedAdManager owner;

    /**
     * The manager comes first and the variant second, which is the reverse of
     * RewardedInterstitialLoadCallback's parameter order.
     */
    public RewardedAdLoadHandler(RewardedAdManager rewardedAdManager, int i) {
        this.variant = i;
        this.owner = rewardedAdManager;
    }

    /**
     * Slot 1 honours isTimeOut and logs the mediation adapter. Slot 2 has no timeout test, so its
     * ad is always applied and onAdLoaded always runs.
     */
    public final void handleAdLoaded(RewardedAd rewardedAd) {
        int i = this.variant;
        RewardedAdManager rewardedAdManager = this.owner;
        switch (i) {
            case 0:
                Log.i("RewardedAd", "loadAd1, onAdLoaded = " + rewardedAd);
                rewardedAdManager.rewardedAd1 = rewardedAd;
                // The callback is attached to the ad just stored, so the shown ad reports to the
                // same fullScreenContentCallback object that slot 2 uses.
                rewardedAdManager.rewardedAd1.setFullScreenContentCallback(rewardedAdManager.fullScreenContentCallback);
                // A null and an empty adapter name both take the else branch, because
                // TextUtils.isEmpty covers both, and that branch logs the literal text null.
                String responseInfo = rewardedAd.getResponseInfo().getMediationAdapterClassName();
                if (!TextUtils.isEmpty(responseInfo)) {
                    MapUtils.log("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = " + responseInfo + ", id = " + rewardedAdManager.currentAdId);
                } else {
                    MapUtils.log("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = null , id = " + rewardedAdManager.currentAdId);
                }
                MapUtils.log("admob rewarded onAdLoaded isTimeOut=" + rewardedAdManager.isTimeOut + ",currentAdId=" + rewardedAdManager.currentAdId);
                // On a timeout the ad is already stored in rewardedAd1 with its callback attached,
                // but loadAdTime and onAdLoaded are left untouched.
                if (rewardedAdManager.isTimeOut) {
                    RewardedAdManager.resetTimeOut(rewardedAdManager);
                    return;
                }
                RewardedAdManager.clearLoadingAd(rewardedAdManager);
                // loadAdTime holds milliseconds since the epoch and is written before onAdLoaded
                // runs, on both slots.
                rewardedAdManager.loadAdTime = new Date().getTime();
                rewardedAdManager.onAdLoaded();
                AdTracker.getInstance().getClass();
                return;
            default:
                // Slot 2 logs no mediation adapter and has no isTimeOut test, so it always reaches
                // clearLoadingAd and the notification.
                Log.i("RewardedAd", "loadAd2, onAdLoaded = " + rewardedAd);
                rewardedAdManager.rewardedAd2 = rewardedAd;
                rewardedAdManager.rewardedAd2.setFullScreenContentCallback(rewardedAdManager.fullScreenContentCallback);
                RewardedAdManager.clearLoadingAd(rewardedAdManager);
                rewardedAdManager.loadAdTime = new Date().getTime();
                rewardedAdManager.onAdLoaded();
                AdTracker.getInstance().getClass();
                return;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        int i = this.variant;
        RewardedAdManager rewardedAdManager = this.owner;
        switch (i) {
            case 0:
                Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + loadAdError);
                // The failure log always prints the adapter as null, because no response info is
                // read on this path.
                MapUtils.log("admob rewarded onAdFailedToLoad getMediationAdapterClassNamerewarded = null , id=" + rewardedAdManager.currentAdId + ",error = " + loadAdError.toString());
                MapUtils.log("admob rewarded onAdFailedToLoad isTimeOut=" + rewardedAdManager.isTimeOut + ",loadAdError=" + loadAdError.toString());
                // A slot-1 failure that arrives after the timeout skips clearLoadingAd and every
                // reload or fallback.
                if (rewardedAdManager.isTimeOut) {
                    RewardedAdManager.resetTimeOut(rewardedAdManager);
                    return;
                }
                RewardedAdManager.clearLoadingAd(rewardedAdManager);
                // Both slots fall back through loadNextRewardedIndependAdPosition once mLoadIdList
                // is null or empty. Otherwise slot 1 loads again through loadSecondAd and slot 2
                // through notifyAdFailedToLoad.
                if (MapUtils.isNullOrEmpty(rewardedAdManager.mLoadIdList)) {
                    FenvaLinManager.getInstance().loadNextRewardedIndependAdPosition(rewardedAdManager.rewardedType);
                } else {
                    RewardedAdManager.loadSecondAd(rewardedAdManager);
                }
                AdTracker.getInstance().getClass();
                String.valueOf(loadAdError.getCode());
                return;
            default:
                Log.i("RewardedAd", "loadAd2, onAdFailedToLoad = " + loadAdError);
                // Slot 2 has no timeout guard here either, so clearLoadingAd and one of the two
                // fallbacks run on every failure.
                RewardedAdManager.clearLoadingAd(rewardedAdManager);
                if (MapUtils.isNullOrEmpty(rewardedAdManager.mLoadIdList)) {
                    FenvaLinManager.getInstance().loadNextRewardedIndependAdPosition(rewardedAdManager.rewardedType);
                } else {
                    RewardedAdManager.notifyAdFailedToLoad(rewardedAdManager);
                }
                AdTracker.getInstance().getClass();
                String.valueOf(loadAdError.getCode());
                return;
        }
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        // Both cases make the same call, and handleAdLoaded switches on variant again to pick the
        // slot.
        switch (this.variant) {
            case 0:
                handleAdLoaded(rewardedAd);
                break;
            default:
                handleAdLoaded(rewardedAd);
                break;
        }
    }
}
