package app.ads;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.vt.lib.fenvalin.FenvaLinManager;
import com.vt.lib.fenvalin.entity.AdEntity;
import com.vt.lib.fenvalin.entity.AdmobAdEntity;

import app.log.MapUtils;
import app.tracking.AdTracker;

import java.util.Date;

/**
 * Load result handler for RewardedAdManager. Slot 0 belongs to the first attempt (loadAd1) and
 * stores into rewardedAd1. Any other slot belongs to the follow-up attempt (loadAd2) and stores
 * into rewardedAd2.
 */
public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final int slot;
    final RewardedAdManager manager;

    public RewardedLoadCallback(RewardedAdManager manager, int slot) {
        this.slot = slot;
        this.manager = manager;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        RewardedAdManager manager = this.manager;
        switch (slot) {
            case 0: {
                Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + loadAdError);
                MapUtils.log("admob rewarded onAdFailedToLoad getMediationAdapterClassNamerewarded = null , id=" + manager.currentAdId + ",error = " + loadAdError.toString());
                MapUtils.log("admob rewarded onAdFailedToLoad isTimeOut=" + manager.isTimeOut + ",loadAdError=" + loadAdError.toString());
                // A failure that arrives after the timeout is dropped. Only the flag is cleared,
                // and neither isLoadingAd nor the fallback chain is touched.
                if (manager.isTimeOut) {
                    manager.isTimeOut = false;
                    return;
                }
                manager.isLoadingAd = false;
                // Remaining IDs are tried through the second slot. With none left, the next
                // standard position for rewardedType takes over.
                if (MapUtils.isNullOrEmpty(manager.mLoadIdList)) {
                    FenvaLinManager.getInstance().loadNextRewardedStandardAdPosition(manager.rewardedType);
                } else {
                    RewardedAdManager.loadAd2(manager);
                }
                AdTracker.getInstance();
                return;
            }
            default: {
                Log.i("RewardedAd", "loadAd2, onAdFailedToLoad = " + loadAdError);
                manager.isLoadingAd = false;
                // With IDs still listed, the listener hears the failure. With none left, the ad
                // center moves on and the listener is not told.
                if (MapUtils.isNullOrEmpty(manager.mLoadIdList)) {
                    FenvaLinManager.getInstance().loadNextRewardedStandardAdPosition(manager.rewardedType);
                } else {
                    Log.i("RewardedAd", "onAdFailedToLoad.");
                    if (manager.rewardedAdListener != null) {
                        manager.rewardedAdListener.onRewardedAdFailedToLoad();
                    }
                }
                AdTracker.getInstance();
                return;
            }
        }
    }

    public final void handleAdLoaded(RewardedAd rewardedAd) {
        RewardedAdManager manager = this.manager;
        switch (slot) {
            case 0: {
                Log.i("RewardedAd", "loadAd1, onAdLoaded = " + rewardedAd);
                // The ad is stored and wired to the shared full-screen callback before the timeout
                // check, so a late ad is still kept even though no listener hears about it.
                manager.rewardedAd1 = rewardedAd;
                manager.rewardedAd1.setFullScreenContentCallback(manager.fullScreenContentCallback);
                String mediationAdapterClassName = rewardedAd.getResponseInfo().getMediationAdapterClassName();
                if (!TextUtils.isEmpty(mediationAdapterClassName)) {
                    MapUtils.log(android.support.v4.media.a_2.s("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = ",
                            mediationAdapterClassName, ", id = ").append(manager.currentAdId).toString());
                } else {
                    MapUtils.log("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = null , id = " + manager.currentAdId);
                }
                MapUtils.log("admob rewarded onAdLoaded isTimeOut=" + manager.isTimeOut + ",currentAdId=" + manager.currentAdId);
                if (manager.isTimeOut) {
                    manager.isTimeOut = false;
                    return;
                }
                manager.isLoadingAd = false;
                // Timestamp for the four-hour reuse check in RewardedAdManager.becameForeground.
                manager.loadAdTime = new Date().getTime();
                Log.i("RewardedAd", "onAdLoaded.");
                if (manager.rewardedAdListener != null) {
                    AdEntity adEntity = new AdmobAdEntity();
                    adEntity.setRewardedType(manager.rewardedType);
                    manager.rewardedAdListener.onRewardedAdLoaded(adEntity);
                }

                AdTracker.getInstance();
                return;
            }
            default: {
                Log.i("RewardedAd", "loadAd2, onAdLoaded = " + rewardedAd);
                manager.rewardedAd2 = rewardedAd;
                manager.rewardedAd2.setFullScreenContentCallback(manager.fullScreenContentCallback);
                // This slot has no timeout check, so a loaded ad always clears isLoadingAd and
                // notifies the listener.
                manager.isLoadingAd = false;
                manager.loadAdTime = new Date().getTime();
                Log.i("RewardedAd", "onAdLoaded.");
                if (manager.rewardedAdListener != null) {
                    AdEntity adEntity = new AdmobAdEntity();
                    adEntity.setRewardedType(manager.rewardedType);
                    manager.rewardedAdListener.onRewardedAdLoaded(adEntity);
                }

                AdTracker.getInstance();
                return;
            }
        }
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        // Both slots go through handleAdLoaded, which branches on slot itself.
        switch (slot) {
            case 0:
                handleAdLoaded(rewardedAd);
                return;
            default:
                handleAdLoaded(rewardedAd);
                return;
        }
    }
}
