package app.ads;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.vt.lib.fenvalin.AdPositionManager;

import app.log.MapUtils;

import app.tracking.AdTracker;

import java.util.ArrayList;
import java.util.Date;

/**
 * Load callback shared by both rewarded slots of RewardedAdManager2. Variant 0 fills rewardedAd1;
 * any other value fills rewardedAd2.
 */
public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    final RewardedAdManager2 manager;
    public final int variant;

    public RewardedLoadCallback(RewardedAdManager2 rewardedAdManager2, int variant) {
        super();
        this.variant = variant;
        this.manager = rewardedAdManager2;
    }

    /**
     * Stores the ad in the slot chosen by variant and attaches the manager's full-screen callback
     * before it can be shown.
     */
    public final void handleAdLoaded(RewardedAd rewardedAd) {
        String adapterClassName;
        switch (this.variant) {
            case 0:
                Log.i("RewardedAd", "loadAd1, onAdLoaded = " + rewardedAd);
                this.manager.rewardedAd1 = rewardedAd;
                this.manager.rewardedAd1.setFullScreenContentCallback(this.manager.fullScreenContentCallback);
                adapterClassName = rewardedAd.getResponseInfo().getMediationAdapterClassName();
                if (!TextUtils.isEmpty(adapterClassName)) {
                    MapUtils.log(android.support.v4.media.a_2.s("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = ",
                            adapterClassName, ", id = ").append(this.manager.currentAdId).toString());
                } else {
                    MapUtils.log("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = null , id = " + this.manager.currentAdId);
                }
                MapUtils.log("admob rewarded onAdLoaded isTimeOut=" + this.manager.isTimeOut + ",currentAdId=" + this.manager.currentAdId);
                // After a timeout the ad is still stored, but only the timeout flag is cleared.
                // isLoadingAd, loadAdTime and the success report are left untouched.
                if (this.manager.isTimeOut) {
                    RewardedAdManager2.resetTimeOut(this.manager);
                } else {
                    RewardedAdManager2.resetLoadingAd(this.manager);
                    // Time the ad arrived, in epoch milliseconds.
                    this.manager.loadAdTime = new Date().getTime();
                    RewardedAdManager2.addAdLoadSuccessEventAndReport(this.manager);
                    AdTracker instance = AdTracker.getInstance();
                    String adId = this.manager.currentAdId;
                    instance.getClass();
                }
                break;
            default:
                // The second slot never checks isTimeOut and always counts the load as a success.
                Log.i("RewardedAd", "loadAd2, onAdLoaded = " + rewardedAd);
                this.manager.rewardedAd2 = rewardedAd;
                this.manager.rewardedAd2.setFullScreenContentCallback(this.manager.fullScreenContentCallback);
                RewardedAdManager2.resetLoadingAd(this.manager);
                this.manager.loadAdTime = new Date().getTime();
                RewardedAdManager2.addAdLoadSuccessEventAndReport(this.manager);
                AdTracker instance2 = AdTracker.getInstance();
                String adId2 = this.manager.currentAdId;
                instance2.getClass();
                break;
        }
    }

    /**
     * Variant 0 retries with the next id from mLoadIdList. When that list is null or empty, it
     * moves on to the next rewarded ad position.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (this.variant) {
            case 0:
                Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + loadAdError);
                StringBuilder append = new StringBuilder().append("admob rewarded onAdFailedToLoad getMediationAdapterClassNamerewarded = null , id=").append(this.manager.currentAdId).append(",error = ");
                LoadAdError loadAdError2 = loadAdError;
                MapUtils.log(append.append(loadAdError2.toString()).toString());
                MapUtils.log("admob rewarded onAdFailedToLoad isTimeOut=" + this.manager.isTimeOut + ",loadAdError=" + loadAdError2.toString());
                // A failure after a timeout only clears the flag, and no retry follows.
                if (this.manager.isTimeOut) {
                    RewardedAdManager2.resetTimeOut(this.manager);
                    return;
                }
                RewardedAdManager2.resetLoadingAd(this.manager);
                ArrayList loadIdList = this.manager.mLoadIdList;
                if (MapUtils.isNullOrEmpty(loadIdList)) {
                    AdPositionManager.getInstance().loadNextRewardedSolidAdPosition(this.manager.rewardedType);
                } else {
                    RewardedAdManager2.loadRewardedAdByBackupList(this.manager);
                }
                AdTracker instance = AdTracker.getInstance();
                String adId = this.manager.currentAdId;
                new StringBuilder().append(loadAdError2.getCode()).toString();
                instance.getClass();
                return;
            default:
                Log.i("RewardedAd", "loadAd2, onAdFailedToLoad = " + loadAdError);
                // The second slot skips the timeout check and falls back through
                // loadRewardedAdByBackupList2.
                RewardedAdManager2.resetLoadingAd(this.manager);
                ArrayList loadIdList2 = this.manager.mLoadIdList;
                if (MapUtils.isNullOrEmpty(loadIdList2)) {
                    AdPositionManager.getInstance().loadNextRewardedSolidAdPosition(this.manager.rewardedType);
                } else {
                    RewardedAdManager2.loadRewardedAdByBackupList2(this.manager);
                }
                AdTracker instance2 = AdTracker.getInstance();
                String adId2 = this.manager.currentAdId;
                LoadAdError loadAdError3 = loadAdError;
                new StringBuilder().append(loadAdError3.getCode()).toString();
                instance2.getClass();
                return;
        }
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        // Both variants take the same path, because handleAdLoaded branches on variant itself.
        switch (this.variant) {
            case 0:
                handleAdLoaded(rewardedAd);
                return;
            default:
                handleAdLoaded(rewardedAd);
                return;
        }
    }
}
