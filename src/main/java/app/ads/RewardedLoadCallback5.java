/*
 * Receives RewardedAd load results for RewardedAdManager7 and writes them back into that manager's
 * fields. slot tells which request is being answered: 0 for loadAd1, and any other value, as in
 * loadAd2's 1, for the follow-up request. On success it attaches the manager's
 * FullScreenAdCallback, sets loadAdTime, clears isLoadingAd and notifies the listener. After a
 * slot 0 failure it tries loadAd2 while IDs remain; otherwise it moves to FenvaLinManager's next
 * position. For slot 0 a set isTimeOut absorbs the result: the flag is cleared and nothing else
 * changes, apart from the ad being stored on success.
 */
package app.ads;

import android.text.TextUtils;
import android.util.Log;

import app.debug.AppUtils;
import app.log.MapUtils;
import app.tracking.AdTracker;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.vt.lib.fenvalin.FenvaLinManager;
import com.vt.lib.fenvalin.entity.AdEntity;
import com.vt.lib.fenvalin.entity.AdmobAdEntity;

import java.util.Date;

public final class RewardedLoadCallback5 extends RewardedAdLoadCallback {
    /**
     * The manager whose fields this callback updates; it is shared with the manager's own methods.
     */
    final RewardedAdManager7 adManager;
    /**
     * 0 selects the first-request path; every other value takes the default branches.
     */
    public final int slot;

    public RewardedLoadCallback5(RewardedAdManager7 adManager, int slot) {

        this.slot = slot;
        this.adManager = adManager;

    }

    /**
     * Does all the success handling for both slots; onAdLoaded delegates here.
     */
    public final void handleAdLoaded(RewardedAd paramAd) {
        switch (slot) {
            case 0: {
                final RewardedAdManager7 adManager = this.adManager;


                Log.i("RewardedAd", "loadAd1, onAdLoaded = " + paramAd);
                // The ad is stored and given the full-screen callback before the isTimeOut check,
                // so even a timed-out load leaves an ad in rewardedAd1 for the freshness check.
                adManager.rewardedAd1 = paramAd;
                adManager.rewardedAd1.setFullScreenContentCallback(adManager.fullScreenContentCallback);
                // Only the slot 0 path logs the mediation adapter name; an empty or null name is
                // logged as null.
                String admobMediationAdapterClassName = paramAd.getResponseInfo().getMediationAdapterClassName();
                if (!TextUtils.isEmpty(admobMediationAdapterClassName)) {
                    MapUtils.log(AppUtils.stringBuilder("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = ",
                            admobMediationAdapterClassName, ", id = ").append(adManager.currentAdId).toString());
                } else {
                    MapUtils.log(
                            "admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = null , id = " + adManager.currentAdId);
                }

                MapUtils.log("admob rewarded onAdLoaded isTimeOut=" + adManager.isTimeOut + ",currentAdId=" + adManager.currentAdId);
                // A timed-out result only clears the flag; isLoadingAd keeps its value and
                // loadAdTime is not updated.
                if (adManager.isTimeOut) {
                    adManager.isTimeOut = false;
                } else {
                    adManager.isLoadingAd = false;
                    // new Date().getTime() reads the same millisecond clock as
                    // System.currentTimeMillis, which the four-hour check in RewardedAdManager7
                    // compares against.
                    adManager.loadAdTime = (new Date()).getTime();

                    final RewardedAdManager7 adManager_ = adManager;
                    Log.i("RewardedAd", "onAdLoaded.");
                    // The listener gets a new AdmobAdEntity tagged with the manager's current
                    // rewardedType.
                    if (adManager_.rewardedAdListener != null) {
                        AdEntity adEntity = new AdmobAdEntity();
                        adEntity.setRewardedType(adManager_.rewardedType);
                        adManager_.rewardedAdListener.onRewardedAdLoaded(adEntity);
                    }

                    AdTracker instance = AdTracker.getInstance();
                    String currentAdId = adManager.currentAdId;
                    instance.getClass();
                }
                break;
            }
            default:
                // Slot 1 success: unlike slot 0, it skips the isTimeOut check and mediation
                // logging and always clears isLoadingAd and updates loadAdTime.
                final RewardedAdManager7 adManager_ = this.adManager;
                Log.i("RewardedAd", "loadAd2, onAdLoaded = " + paramAd);
                // Stored in the second slot; rewardedAd1 is left as it was.
                adManager_.rewardedAd2 = paramAd;
                adManager_.rewardedAd2.setFullScreenContentCallback(adManager_.fullScreenContentCallback);
                adManager_.isLoadingAd = false;
                adManager_.loadAdTime = (new Date()).getTime();

                final RewardedAdManager7 adManager__ = adManager_;
                Log.i("RewardedAd", "onAdLoaded.");
                if (adManager__.rewardedAdListener != null) {
                    AdEntity adEntity = new AdmobAdEntity();
                    adEntity.setRewardedType(adManager__.rewardedType);
                    adManager__.rewardedAdListener.onRewardedAdLoaded(adEntity);
                }

                AdTracker instance = AdTracker.getInstance();
                String currentAdId = adManager_.currentAdId;
                instance.getClass();
        }
    }

    @Override
    public final void onAdLoaded(RewardedAd paramAd) {
        // Both cases go to the same handler, which does its own switch on slot.
        switch (slot) {
            case 0:
                handleAdLoaded(paramAd);
                break;
            default:
                handleAdLoaded(paramAd);
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError paramAdError) {
        switch (slot) {
            case 0: {
                final RewardedAdManager7 adManager__ = adManager;
                Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + paramAdError);
                MapUtils.log("admob rewarded onAdFailedToLoad getMediationAdapterClassNamerewarded = null , id=" + adManager__.currentAdId + ",error = " + paramAdError.toString());
                MapUtils.log("admob rewarded onAdFailedToLoad isTimeOut=" + adManager__.isTimeOut + ",loadAdError=" + paramAdError.toString());
                // Slot 0 after a timeout: the flag is cleared and no retry or handoff happens.
                if (adManager__.isTimeOut) {
                    adManager__.isTimeOut = false;
                } else {
                    adManager__.isLoadingAd = false;
                    // Example: queue [A,B]. loadAd1 removed A, so the failure leaves [B] and
                    // loadAd2 requests B. With an empty queue, FenvaLinManager takes over for
                    // rewardedType.
                    if (!MapUtils.isNullOrEmpty(adManager__.mLoadIdList)) {
                        RewardedAdManager7.loadAd2(adManager__);
                    } else {
                        FenvaLinManager.getInstance().loadNextRewardedSptwoAdPosition(adManager__.rewardedType);
                    }

                    final RewardedAdManager7 adManager_ = adManager;
                    AdTracker instance = AdTracker.getInstance();
                    String currentAdId = adManager_.currentAdId;
                    String.valueOf(paramAdError.getCode());
                    instance.getClass();
                }
                break;
            }
            default:
                // Slot 1 failure clears isLoadingAd with no isTimeOut check.
                final RewardedAdManager7 adManager___ = adManager;

                Log.i("RewardedAd", "loadAd2, onAdFailedToLoad = " + paramAdError);
                adManager___.isLoadingAd = false;
                // When IDs remain, only the listener is notified and no further request is
                // started; an empty queue hands off to FenvaLinManager.
                if (!MapUtils.isNullOrEmpty(adManager___.mLoadIdList)) {
                    final RewardedAdManager7 adManager_ = adManager___;
                    Log.i("RewardedAd", "onAdFailedToLoad.");
                    if (adManager_.rewardedAdListener != null) {
                        adManager_.rewardedAdListener.onRewardedAdFailedToLoad();
                    }
                } else {
                    FenvaLinManager.getInstance().loadNextRewardedSptwoAdPosition(adManager___.rewardedType);
                }


                AdTracker instance = AdTracker.getInstance();
                String currentAdId = adManager___.currentAdId;
                String.valueOf(paramAdError.getCode());
                instance.getClass();
        }
    }
}
