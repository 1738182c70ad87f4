/*
 * Takes the outcome of one rewarded ad request and writes it into the manager that made it. Each
 * constructor sets exactly one of manager and standardManager. handleAdLoaded and onAdFailedToLoad
 * test standardManager first and send Standard-group results to the private handlers. Success
 * stores the ad, attaches the manager's full-screen callback, clears the loading flag and stamps
 * loadAdTime. Failure clears the loading flag and either continues with queued ids or asks
 * FenvaLinManager for the next rewarded position when none remain. The first slot also honours the
 * manager's isTimeOut flag and only clears it.
 */
package app.ads;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.vt.lib.fenvalin.FenvaLinManager;
import com.vt.lib.fenvalin.entity.AdEntity;
import com.vt.lib.fenvalin.entity.AdmobAdEntity;

import app.debug.AppUtils;
import app.log.MapUtils;

import app.tracking.AdTracker;

import java.util.ArrayList;
import java.util.Date;

/**
 * Load callback shared by both rewarded slots of RewardedAdManager2 (Solid group) and of
 * RewardedAdManager8 (Standard group); the constructor used decides which manager it serves.
 * Variant 0 fills rewardedAd1; any other value fills rewardedAd2.
 */
public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    /**
     * Null when the Standard-group constructor was used.
     */
    final RewardedAdManager2 manager;
    // Set instead of manager when the callback serves the Standard group's RewardedAdManager8.
    final RewardedAdManager8 standardManager;
    public final int variant;

    public RewardedLoadCallback(RewardedAdManager2 rewardedAdManager2, int variant) {
        super();
        this.variant = variant;
        this.manager = rewardedAdManager2;
        this.standardManager = null;
    }

    public RewardedLoadCallback(RewardedAdManager8 rewardedAdManager8, int slot) {
        super();
        this.variant = slot;
        this.manager = null;
        this.standardManager = rewardedAdManager8;
    }

    /**
     * Called from onAdLoaded for every variant; a Standard-group callback is routed away before
     * the variant switch.
     */
    public final void handleAdLoaded(RewardedAd rewardedAd) {
        if (standardManager != null) {
            handleStandardAdLoaded(rewardedAd);
            return;
        }
        String adapterClassName;
        switch (this.variant) {
            case 0:
                Log.i("RewardedAd", "loadAd1, onAdLoaded = " + rewardedAd);
                // The manager's full-screen callback is attached as soon as the ad is stored, so
                // later show events go through the manager's own callback object.
                this.manager.rewardedAd1 = rewardedAd;
                this.manager.rewardedAd1.setFullScreenContentCallback(this.manager.fullScreenContentCallback);
                // TextUtils.isEmpty covers both null and empty, so either case logs the adapter
                // name as null.
                adapterClassName = rewardedAd.getResponseInfo().getMediationAdapterClassName();
                if (!TextUtils.isEmpty(adapterClassName)) {
                    MapUtils.log(AppUtils.stringBuilder("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = ",
                            adapterClassName, ", id = ").append(this.manager.currentAdId).toString());
                } else {
                    MapUtils.log("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = null , id = " + this.manager.currentAdId);
                }
                MapUtils.log("admob rewarded onAdLoaded isTimeOut=" + this.manager.isTimeOut + ",currentAdId=" + this.manager.currentAdId);
                // A load that completes after the timeout keeps the ad in rewardedAd1 but only
                // clears the flag: isLoadingAd stays set and no success is reported.
                if (this.manager.isTimeOut) {
                    RewardedAdManager2.resetTimeOut(this.manager);
                } else {
                    RewardedAdManager2.resetLoadingAd(this.manager);
                    // loadAdTime is stamped only for loads that are reported as successful.
                    this.manager.loadAdTime = new Date().getTime();
                    RewardedAdManager2.addAdLoadSuccessEventAndReport(this.manager);
                    AdTracker instance = AdTracker.getInstance();
                    String adId = this.manager.currentAdId;
                    instance.getClass();
                }
                break;
            default:
                Log.i("RewardedAd", "loadAd2, onAdLoaded = " + rewardedAd);
                this.manager.rewardedAd2 = rewardedAd;
                this.manager.rewardedAd2.setFullScreenContentCallback(this.manager.fullScreenContentCallback);
                // The second slot has no timeout check and always clears the loading flag and
                // reports success.
                RewardedAdManager2.resetLoadingAd(this.manager);
                this.manager.loadAdTime = new Date().getTime();
                RewardedAdManager2.addAdLoadSuccessEventAndReport(this.manager);
                AdTracker instance2 = AdTracker.getInstance();
                String adId2 = this.manager.currentAdId;
                instance2.getClass();
                break;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        if (standardManager != null) {
            onStandardAdFailedToLoad(loadAdError);
            return;
        }
        switch (this.variant) {
            case 0:
                Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + loadAdError);
                StringBuilder append = new StringBuilder().append("admob rewarded onAdFailedToLoad getMediationAdapterClassNamerewarded = null , id=").append(this.manager.currentAdId).append(",error = ");
                LoadAdError loadAdError2 = loadAdError;
                MapUtils.log(append.append(loadAdError2.toString()).toString());
                MapUtils.log("admob rewarded onAdFailedToLoad isTimeOut=" + this.manager.isTimeOut + ",loadAdError=" + loadAdError2.toString());
                // A failure after the timeout only clears the flag; isLoadingAd is left as it was
                // and no fallback runs.
                if (this.manager.isTimeOut) {
                    RewardedAdManager2.resetTimeOut(this.manager);
                    return;
                }
                RewardedAdManager2.resetLoadingAd(this.manager);
                // Example: with ids still queued, the next one is tried through
                // loadRewardedAdByBackupList; with a null or empty list, FenvaLinManager moves to
                // the next Solid position for rewardedType.
                ArrayList loadIdList = this.manager.mLoadIdList;
                if (MapUtils.isNullOrEmpty(loadIdList)) {
                    FenvaLinManager.getInstance().loadNextRewardedSolidAdPosition(this.manager.rewardedType);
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
                // The second slot skips the timeout check. With ids left it only reports the
                // failure, through loadRewardedAdByBackupList2.
                RewardedAdManager2.resetLoadingAd(this.manager);
                ArrayList loadIdList2 = this.manager.mLoadIdList;
                if (MapUtils.isNullOrEmpty(loadIdList2)) {
                    FenvaLinManager.getInstance().loadNextRewardedSolidAdPosition(this.manager.rewardedType);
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
        // Both variants take the same path here, because handleAdLoaded branches on variant
        // itself.
        switch (this.variant) {
            case 0:
                handleAdLoaded(rewardedAd);
                return;
            default:
                handleAdLoaded(rewardedAd);
                return;
        }
    }

    /**
     * RewardedAdManager8 (Standard group): slot 0 belongs to the first attempt (loadAd1) and stores
     * into rewardedAd1; any other slot belongs to the follow-up attempt (loadAd2) and stores into
     * rewardedAd2.
     */
    private void onStandardAdFailedToLoad(LoadAdError loadAdError) {
        // Same shape as the Solid failure path, but it writes the manager's fields directly and
        // falls back to loadNextRewardedStandardAdPosition.
        RewardedAdManager8 manager = this.standardManager;
        switch (variant) {
            case 0: {
                Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + loadAdError);
                MapUtils.log("admob rewarded onAdFailedToLoad getMediationAdapterClassNamerewarded = null , id=" + manager.currentAdId + ",error = " + loadAdError.toString());
                MapUtils.log("admob rewarded onAdFailedToLoad isTimeOut=" + manager.isTimeOut + ",loadAdError=" + loadAdError.toString());
                // A failure after the timeout clears only the flag, leaving isLoadingAd set and
                // skipping any fallback.
                if (manager.isTimeOut) {
                    manager.isTimeOut = false;
                    return;
                }
                manager.isLoadingAd = false;
                if (MapUtils.isNullOrEmpty(manager.mLoadIdList)) {
                    FenvaLinManager.getInstance().loadNextRewardedStandardAdPosition(manager.rewardedType);
                } else {
                    // With ids still queued, the next attempt goes through
                    // RewardedAdManager8.loadAd2.
                    RewardedAdManager8.loadAd2(manager);
                }
                AdTracker.getInstance();
                return;
            }
            default: {
                Log.i("RewardedAd", "loadAd2, onAdFailedToLoad = " + loadAdError);
                // The follow-up slot has no timeout check. With ids still queued it makes no
                // further request and only tells the listener the load failed.
                manager.isLoadingAd = false;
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

    /**
     * Stores the ad in the slot picked by variant. Unless the first slot is in a timeout, it
     * clears isLoadingAd, stamps loadAdTime and sends onRewardedAdLoaded with an AdmobAdEntity
     * tagged with rewardedType.
     */
    private void handleStandardAdLoaded(RewardedAd rewardedAd) {
        RewardedAdManager8 manager = this.standardManager;
        switch (variant) {
            case 0: {
                Log.i("RewardedAd", "loadAd1, onAdLoaded = " + rewardedAd);
                manager.rewardedAd1 = rewardedAd;
                manager.rewardedAd1.setFullScreenContentCallback(manager.fullScreenContentCallback);
                String mediationAdapterClassName = rewardedAd.getResponseInfo().getMediationAdapterClassName();
                if (!TextUtils.isEmpty(mediationAdapterClassName)) {
                    MapUtils.log(AppUtils.stringBuilder("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = ",
                            mediationAdapterClassName, ", id = ").append(manager.currentAdId).toString());
                } else {
                    MapUtils.log("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = null , id = " + manager.currentAdId);
                }
                MapUtils.log("admob rewarded onAdLoaded isTimeOut=" + manager.isTimeOut + ",currentAdId=" + manager.currentAdId);
                // After a timeout the ad stays in rewardedAd1, but the listener is not told and
                // isLoadingAd stays set.
                if (manager.isTimeOut) {
                    manager.isTimeOut = false;
                    return;
                }
                manager.isLoadingAd = false;
                // Timestamp for the four-hour reuse check in RewardedAdManager8.becameForeground.
                manager.loadAdTime = new Date().getTime();
                Log.i("RewardedAd", "onAdLoaded.");
                // Without a registered listener the load is recorded in the manager but nobody is
                // notified.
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
                // The follow-up slot skips the timeout check, so a load here is always reported as
                // successful.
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
}
