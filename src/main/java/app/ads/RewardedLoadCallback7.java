/*
 * Receives load results for the two rewarded slots of RewardedAdManager9 and writes them back into
 * that manager's shared state. On success the ad is stored in the slot chosen by variant and gets
 * the manager's full-screen callback; the manager is then told it has a loaded ad. On failure the
 * manager retries with its remaining ids, or FenvaLinManager moves on to the next rewarded
 * position once none are left. Only variant 0 checks isTimeOut, so a result that arrives after a
 * timeout does not drive that flow further.
 */
package app.ads;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.debug.AppUtils;
import app.tracking.AdTracker;
import app.log.MapUtils;

import com.vt.lib.fenvalin.FenvaLinManager;

import java.util.Date;

/**
 * Load callback for RewardedAdManager9 (Main group). Variant 0 fills rewardedAd1, and any other
 * value fills rewardedAd2.
 */
public final class RewardedLoadCallback7 extends RewardedAdLoadCallback {
    /**
     * 0 selects rewardedAd1 with the timeout check; any other value selects rewardedAd2 with no
     * timeout check.
     */
    public final int variant;
    final RewardedAdManager9 manager;

    public RewardedLoadCallback7(RewardedAdManager9 manager, int variant) {
        this.variant = variant;
        this.manager = manager;
    }

    public final void handleAdLoaded(RewardedAd ad) {
        RewardedAdManager9 rewardedAdManager;
        switch (this.variant) {
            case 0:
                rewardedAdManager = this.manager;
                Log.i("RewardedAd", "loadAd1, onAdLoaded = " + ad);
                rewardedAdManager.rewardedAd1 = ad;
                rewardedAdManager.rewardedAd1.setFullScreenContentCallback(rewardedAdManager.fullScreenContentCallback);
                // The mediation adapter name is only logged; an empty or null name logs as "null".
                String adapterClassName = ad.getResponseInfo().getMediationAdapterClassName();
                if (!TextUtils.isEmpty(adapterClassName)) {
                    MapUtils.log(AppUtils.stringBuilder("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = ",
                            adapterClassName, ", id = ").append(rewardedAdManager.currentAdId).toString());
                } else {
                    MapUtils.log("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = null , id = " + rewardedAdManager.currentAdId);
                }
                MapUtils.log("admob rewarded onAdLoaded isTimeOut=" + rewardedAdManager.isTimeOut + ",currentAdId=" + rewardedAdManager.currentAdId);
                // A late ad is still kept in rewardedAd1, but isLoadingAd, loadAdTime and the
                // manager's onAdLoaded are skipped. The flag is cleared so the next result is not
                // also treated as late.
                if (this.manager.isTimeOut) {
                    this.manager.isTimeOut = false;
                    return;
                }
                this.manager.isLoadingAd = false;
                // Wall-clock milliseconds of this load, stored on the manager.
                this.manager.loadAdTime = new Date().getTime();
                RewardedAdManager9.onAdLoaded(this.manager);
                AdTracker.getInstance();
                return;

            // Here a result is never treated as late, even when isTimeOut is set.
            default:
                rewardedAdManager = this.manager;
                Log.i("RewardedAd", "loadAd2, onAdLoaded = " + ad);
                rewardedAdManager.rewardedAd2 = ad;
                rewardedAdManager.rewardedAd2.setFullScreenContentCallback(rewardedAdManager.fullScreenContentCallback);
                this.manager.isLoadingAd = false;
                this.manager.loadAdTime = new Date().getTime();
                RewardedAdManager9.onAdLoaded(this.manager);
                AdTracker.getInstance();
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        RewardedAdManager9 rewardedAdManager;
        switch (this.variant) {
            case 0:
                rewardedAdManager = this.manager;
                Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + loadAdError);
                MapUtils.log("admob rewarded onAdFailedToLoad getMediationAdapterClassNamerewarded = null , id=" + rewardedAdManager.currentAdId + ",error = " + loadAdError.toString());
                MapUtils.log("admob rewarded onAdFailedToLoad isTimeOut=" + rewardedAdManager.isTimeOut + ",loadAdError=" + loadAdError.toString());
                // As on success, a failure after a timeout only clears the flag; no retry or
                // position change happens.
                if (this.manager.isTimeOut) {
                    this.manager.isTimeOut = false;
                    return;
                }
                this.manager.isLoadingAd = false;
                // When no ids are left to try (null or empty list), the next rewarded position for
                // rewardedType is loaded; otherwise the manager tries its next id.
                if (MapUtils.isNullOrEmpty(this.manager.mLoadIdList)) {
                    FenvaLinManager.getInstance().loadNextRewardedAdPosition(this.manager.rewardedType);
                } else {
                    RewardedAdManager9.loadSecondAd(this.manager);
                }
                AdTracker.getInstance();
                return;

            default:
                Log.i("RewardedAd", "loadAd2, onAdFailedToLoad = " + loadAdError);
                this.manager.isLoadingAd = false;
                if (MapUtils.isNullOrEmpty(this.manager.mLoadIdList)) {
                    FenvaLinManager.getInstance().loadNextRewardedAdPosition(this.manager.rewardedType);
                } else {
                    // The default variant retries through onAdFailedToLoad, where variant 0 uses
                    // loadSecondAd.
                    RewardedAdManager9.onAdFailedToLoad(this.manager);
                }
                AdTracker.getInstance();
        }
    }

    /**
     * Both branches end in handleAdLoaded, which does the per-variant work.
     */
    @Override
    public final void onAdLoaded(RewardedAd ad) {
        switch (this.variant) {
            case 0:
                handleAdLoaded(ad);
                return;

            default:
                handleAdLoaded(ad);
        }
    }
}
