/*
 * Routes rewarded interstitial load results from the Google Mobile Ads SDK to one of eleven
 * manager classes, chosen by variant and reached by casting owner. On success, handleAdLoaded
 * stores the ad on the manager, attaches the manager's fullScreenContentCallback and notifies the
 * manager unless its isTimeOut flag is set. On failure, onAdFailedToLoad calls the manager's
 * loadAd again while its mLoadIdList has entries, and otherwise asks the FenvaLinManager singleton
 * for the next position of the manager's rewardedType. Each branch reads the manager's isTimeOut,
 * currentAdId, mLoadIdList and rewardedType fields. It updates the timeout and loading state
 * either by writing the fields directly or by calling static helpers that take the manager as an
 * argument. The owner passed in must be an instance of the class that variant selects, or the cast
 * fails when the SDK delivers the result.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import app.log.MapUtils;
import app.tracking.AdTracker;
import com.vt.lib.fenvalin.FenvaLinManager;

/**
 * Load callback shared by the rewarded interstitial managers; {@code variant} selects which
 * manager type {@code owner} is.
 */
public final class RewardedInterstitialLoadCallback extends RewardedInterstitialAdLoadCallback {
    /**
     * Selects the class that owner is cast to. 0 is RewardedInterstitialAdManager3 (Main), 1
     * RewardedInterstitialIndependAdManager, 2 RewardedSolidInterstitialManager, 3
     * RewardedSpecificInterstitialManager, 4 RewardedInterstitialManagerA (Spfive), 5
     * RewardedInterstitialManagerB (Spfour), 6 RewardedInterstitialAdManager (Spone), 7
     * RewardedInterstitialAdManager2 (Spsix), 8 RewardedInterstitialAdManagerPrimary (Spthree) and 9
     * RewardedInterstitialAdManagerSecondary (Sptwo). Any other value, including a negative one, is
     * treated as RewardedInterstitialManager (Standard).
     */
    public final int variant;
    /**
     * Typed as Object so that one callback class can serve unrelated manager classes. A mismatched
     * owner is not caught at construction, but only later as a ClassCastException inside the
     * callback.
     */
    final Object owner;

    /**
     * Nothing here checks that owner matches variant, so the pairing must be right wherever the
     * callback is created and handed to the SDK.
     */
    public RewardedInterstitialLoadCallback(Object owner, int variant) {
        this.variant = variant;
        this.owner = owner;
    }

    /**
     * Stores the loaded ad on the owner and, unless the owner's load has already timed out, runs
     * the owner's loaded path. All eleven branches follow the same order: store, attach the
     * callback, log, test isTimeOut, clear isLoadingAd, then notify.
     */
    public final void handleAdLoaded(RewardedInterstitialAd rewardedInterstitialAd) {
        // This is not an SDK override; it is reached only from onAdLoaded below. Because variant
        // is final, one instance always runs the same branch, however many times it is reused.
        switch (this.variant) {
            case 0:
                // Variants 0 and 2 to 9 log the same text, so these log lines alone do not tell
                // them apart. Only variant 1 and the default branch use their own prefixes.
                MapUtils.log("RewardedInterstitialAd loadAd onAdLoaded");
                // Variant 0 notifies through the manager's instance onAdLoaded method, as 8 and 9
                // do.
                RewardedInterstitialAdManager3 rewardedInterstitialAdManager = (RewardedInterstitialAdManager3) this.owner;
                rewardedInterstitialAdManager.rewardedInterstitialAd = rewardedInterstitialAd;
                // The call goes through the field that was just assigned, so the callback lands on
                // the new ad. Any ad object held before is replaced in the field at this point.
                rewardedInterstitialAdManager.rewardedInterstitialAd.setFullScreenContentCallback(rewardedInterstitialAdManager.fullScreenContentCallback);
                // The logged isTimeOut value is read before the reset below, so a timed-out load
                // shows true in the log and the flag is false afterwards.
                MapUtils.log("RewardedInterstitialAd rewarded onAdLoaded isTimeOut=" + rewardedInterstitialAdManager.isTimeOut + ",currentAdId=" + rewardedInterstitialAdManager.currentAdId);
                // A load that has timed out ends by clearing isTimeOut. Neither the isLoadingAd
                // reset nor the loaded notification runs for it.
                if (rewardedInterstitialAdManager.isTimeOut) {
                    rewardedInterstitialAdManager.isTimeOut = false;
                    return;
                }
                // isLoadingAd is cleared on both the loaded and the failed path, ahead of any
                // notification or new load request.
                rewardedInterstitialAdManager.isLoadingAd = false;
                // Variant 0 calls the instance method with no arguments, while the static
                // reporters used by other variants take the manager as their only argument.
                rewardedInterstitialAdManager.onAdLoaded();
                AdTracker.getInstance().getClass();
                return;
            case 1:
                MapUtils.log("RewardedInterstitialIndependAd loadAd onAdLoaded");
                // Variant 1 writes isTimeOut and isLoadingAd directly, as variants 0, 7, 8 and 9
                // do. Variants 2 to 6 and the default call static helpers on their manager class
                // instead.
                RewardedInterstitialIndependAdManager rewardedInterstitialIndependAdManager = (RewardedInterstitialIndependAdManager) this.owner;
                rewardedInterstitialIndependAdManager.rewardedInterstitialAd = rewardedInterstitialAd;
                rewardedInterstitialIndependAdManager.rewardedInterstitialAd.setFullScreenContentCallback(rewardedInterstitialIndependAdManager.fullScreenContentCallback);
                MapUtils.log("RewardedInterstitialIndependAd rewarded onAdLoaded isTimeOut=" + rewardedInterstitialIndependAdManager.isTimeOut + ",currentAdId=" + rewardedInterstitialIndependAdManager.currentAdId);
                // Even when this returns early, the new ad is already stored and has its callback,
                // so a timed-out ad still sits in rewardedInterstitialAd.
                if (rewardedInterstitialIndependAdManager.isTimeOut) {
                    rewardedInterstitialIndependAdManager.isTimeOut = false;
                    return;
                }
                rewardedInterstitialIndependAdManager.isLoadingAd = false;
                // Variants 1 to 7 and the default notify through a static reporter of the manager
                // (notifyLoaded, notifyAdLoaded or onAdLoaded).
                RewardedInterstitialIndependAdManager.onAdLoaded(rewardedInterstitialIndependAdManager);
                AdTracker.getInstance().getClass();
                return;
            case 2:
                MapUtils.log("RewardedInterstitialAd loadAd onAdLoaded");
                // Variant 2 uses three static helpers of RewardedSolidInterstitialManager:
                // resetTimeOut, clearLoadingAd and notifyLoaded, each given the manager.
                RewardedSolidInterstitialManager rewardedInterstitialSolidAdManager = (RewardedSolidInterstitialManager) this.owner;
                rewardedInterstitialSolidAdManager.rewardedInterstitialAd = rewardedInterstitialAd;
                rewardedInterstitialSolidAdManager.rewardedInterstitialAd.setFullScreenContentCallback(rewardedInterstitialSolidAdManager.fullScreenContentCallback);
                MapUtils.log("RewardedInterstitialAd rewarded onAdLoaded isTimeOut=" + rewardedInterstitialSolidAdManager.isTimeOut + ",currentAdId=" + rewardedInterstitialSolidAdManager.currentAdId);
                if (rewardedInterstitialSolidAdManager.isTimeOut) {
                    // The timeout branch calls only resetTimeOut, so neither clearLoadingAd nor
                    // notifyLoaded runs for a load that arrives late.
                    RewardedSolidInterstitialManager.resetTimeOut(rewardedInterstitialSolidAdManager);
                    return;
                }
                RewardedSolidInterstitialManager.clearLoadingAd(rewardedInterstitialSolidAdManager);
                RewardedSolidInterstitialManager.notifyLoaded(rewardedInterstitialSolidAdManager);
                AdTracker.getInstance().getClass();
                return;
            case 3:
                MapUtils.log("RewardedInterstitialAd loadAd onAdLoaded");
                // Variant 3 has the same shape as variant 2, but calls the helpers of
                // RewardedSpecificInterstitialManager.
                RewardedSpecificInterstitialManager rewardedInterstitialSpecificAdManager = (RewardedSpecificInterstitialManager) this.owner;
                rewardedInterstitialSpecificAdManager.rewardedInterstitialAd = rewardedInterstitialAd;
                rewardedInterstitialSpecificAdManager.rewardedInterstitialAd.setFullScreenContentCallback(rewardedInterstitialSpecificAdManager.fullScreenContentCallback);
                MapUtils.log("RewardedInterstitialAd rewarded onAdLoaded isTimeOut=" + rewardedInterstitialSpecificAdManager.isTimeOut + ",currentAdId=" + rewardedInterstitialSpecificAdManager.currentAdId);
                if (rewardedInterstitialSpecificAdManager.isTimeOut) {
                    RewardedSpecificInterstitialManager.resetTimeOut(rewardedInterstitialSpecificAdManager);
                    return;
                }
                RewardedSpecificInterstitialManager.clearLoadingAd(rewardedInterstitialSpecificAdManager);
                RewardedSpecificInterstitialManager.notifyLoaded(rewardedInterstitialSpecificAdManager);
                AdTracker.getInstance().getClass();
                return;
            case 4:
                MapUtils.log("RewardedInterstitialAd loadAd onAdLoaded");
                // Variants 4 and 5 clear the loading state through resetLoadingAd rather than
                // clearLoadingAd, and report through notifyAdLoaded.
                RewardedInterstitialManagerA rewardedInterstitialSpfiveAdManager = (RewardedInterstitialManagerA) this.owner;
                rewardedInterstitialSpfiveAdManager.rewardedInterstitialAd = rewardedInterstitialAd;
                rewardedInterstitialSpfiveAdManager.rewardedInterstitialAd.setFullScreenContentCallback(rewardedInterstitialSpfiveAdManager.fullScreenContentCallback);
                MapUtils.log("RewardedInterstitialAd rewarded onAdLoaded isTimeOut=" + rewardedInterstitialSpfiveAdManager.isTimeOut + ",currentAdId=" + rewardedInterstitialSpfiveAdManager.currentAdId);
                if (rewardedInterstitialSpfiveAdManager.isTimeOut) {
                    RewardedInterstitialManagerA.resetTimeOut(rewardedInterstitialSpfiveAdManager);
                    return;
                }
                // The loading state is cleared before notifyAdLoaded, the same order as in the
                // other branches.
                RewardedInterstitialManagerA.resetLoadingAd(rewardedInterstitialSpfiveAdManager);
                RewardedInterstitialManagerA.notifyAdLoaded(rewardedInterstitialSpfiveAdManager);
                AdTracker.getInstance().getClass();
                return;
            case 5:
                MapUtils.log("RewardedInterstitialAd loadAd onAdLoaded");
                // Variant 5 mirrors variant 4 step for step, with RewardedInterstitialManagerB's
                // helpers.
                RewardedInterstitialManagerB rewardedInterstitialSpfourAdManager = (RewardedInterstitialManagerB) this.owner;
                rewardedInterstitialSpfourAdManager.rewardedInterstitialAd = rewardedInterstitialAd;
                rewardedInterstitialSpfourAdManager.rewardedInterstitialAd.setFullScreenContentCallback(rewardedInterstitialSpfourAdManager.fullScreenContentCallback);
                MapUtils.log("RewardedInterstitialAd rewarded onAdLoaded isTimeOut=" + rewardedInterstitialSpfourAdManager.isTimeOut + ",currentAdId=" + rewardedInterstitialSpfourAdManager.currentAdId);
                if (rewardedInterstitialSpfourAdManager.isTimeOut) {
                    RewardedInterstitialManagerB.resetTimeOut(rewardedInterstitialSpfourAdManager);
                    return;
                }
                RewardedInterstitialManagerB.resetLoadingAd(rewardedInterstitialSpfourAdManager);
                RewardedInterstitialManagerB.notifyAdLoaded(rewardedInterstitialSpfourAdManager);
                AdTracker.getInstance().getClass();
                return;
            case 6:
                MapUtils.log("RewardedInterstitialAd loadAd onAdLoaded");
                // Variant 6 uses the clearLoadingAd and notifyLoaded pair, as variants 2 and 3 do.
                RewardedInterstitialAdManager rewardedInterstitialSponeAdManager = (RewardedInterstitialAdManager) this.owner;
                rewardedInterstitialSponeAdManager.rewardedInterstitialAd = rewardedInterstitialAd;
                rewardedInterstitialSponeAdManager.rewardedInterstitialAd.setFullScreenContentCallback(rewardedInterstitialSponeAdManager.fullScreenContentCallback);
                MapUtils.log("RewardedInterstitialAd rewarded onAdLoaded isTimeOut=" + rewardedInterstitialSponeAdManager.isTimeOut + ",currentAdId=" + rewardedInterstitialSponeAdManager.currentAdId);
                if (rewardedInterstitialSponeAdManager.isTimeOut) {
                    RewardedInterstitialAdManager.resetTimeOut(rewardedInterstitialSponeAdManager);
                    return;
                }
                RewardedInterstitialAdManager.clearLoadingAd(rewardedInterstitialSponeAdManager);
                RewardedInterstitialAdManager.notifyLoaded(rewardedInterstitialSponeAdManager);
                AdTracker.getInstance().getClass();
                return;
            case 7:
                MapUtils.log("RewardedInterstitialAd loadAd onAdLoaded");
                // Variant 7 writes both flags directly, but reports through the static
                // RewardedInterstitialAdManager2.onAdLoaded with the manager as its argument.
                RewardedInterstitialAdManager2 rewardedInterstitialSpsixAdManager = (RewardedInterstitialAdManager2) this.owner;
                rewardedInterstitialSpsixAdManager.rewardedInterstitialAd = rewardedInterstitialAd;
                rewardedInterstitialSpsixAdManager.rewardedInterstitialAd.setFullScreenContentCallback(rewardedInterstitialSpsixAdManager.fullScreenContentCallback);
                MapUtils.log("RewardedInterstitialAd rewarded onAdLoaded isTimeOut=" + rewardedInterstitialSpsixAdManager.isTimeOut + ",currentAdId=" + rewardedInterstitialSpsixAdManager.currentAdId);
                if (rewardedInterstitialSpsixAdManager.isTimeOut) {
                    rewardedInterstitialSpsixAdManager.isTimeOut = false;
                    return;
                }
                rewardedInterstitialSpsixAdManager.isLoadingAd = false;
                RewardedInterstitialAdManager2.onAdLoaded(rewardedInterstitialSpsixAdManager);
                AdTracker.getInstance().getClass();
                return;
            case 8:
                MapUtils.log("RewardedInterstitialAd loadAd onAdLoaded");
                // Variants 8 and 9 match variant 0: direct flag writes and the instance
                // onAdLoaded.
                RewardedInterstitialAdManagerPrimary rewardedInterstitialSpthreeAdManager = (RewardedInterstitialAdManagerPrimary) this.owner;
                rewardedInterstitialSpthreeAdManager.rewardedInterstitialAd = rewardedInterstitialAd;
                rewardedInterstitialSpthreeAdManager.rewardedInterstitialAd.setFullScreenContentCallback(rewardedInterstitialSpthreeAdManager.fullScreenContentCallback);
                MapUtils.log("RewardedInterstitialAd rewarded onAdLoaded isTimeOut=" + rewardedInterstitialSpthreeAdManager.isTimeOut + ",currentAdId=" + rewardedInterstitialSpthreeAdManager.currentAdId);
                if (rewardedInterstitialSpthreeAdManager.isTimeOut) {
                    rewardedInterstitialSpthreeAdManager.isTimeOut = false;
                    return;
                }
                rewardedInterstitialSpthreeAdManager.isLoadingAd = false;
                rewardedInterstitialSpthreeAdManager.onAdLoaded();
                AdTracker.getInstance().getClass();
                return;
            case 9:
                MapUtils.log("RewardedInterstitialAd loadAd onAdLoaded");
                RewardedInterstitialAdManagerSecondary rewardedInterstitialSecondaryManager = (RewardedInterstitialAdManagerSecondary) this.owner;
                rewardedInterstitialSecondaryManager.rewardedInterstitialAd = rewardedInterstitialAd;
                rewardedInterstitialSecondaryManager.rewardedInterstitialAd.setFullScreenContentCallback(rewardedInterstitialSecondaryManager.fullScreenContentCallback);
                MapUtils.log("RewardedInterstitialAd rewarded onAdLoaded isTimeOut=" + rewardedInterstitialSecondaryManager.isTimeOut + ",currentAdId=" + rewardedInterstitialSecondaryManager.currentAdId);
                if (rewardedInterstitialSecondaryManager.isTimeOut) {
                    rewardedInterstitialSecondaryManager.isTimeOut = false;
                    return;
                }
                rewardedInterstitialSecondaryManager.isLoadingAd = false;
                rewardedInterstitialSecondaryManager.onAdLoaded();
                AdTracker.getInstance().getClass();
                return;
            default:
                // The default branch takes every value outside 0 to 9, such as 10 or -1, and casts
                // owner to RewardedInterstitialManager.
                MapUtils.log("RewardedInterstitialStandardAd loadAd onAdLoaded");
                RewardedInterstitialManager rewardedInterstitialStandardAdManager = (RewardedInterstitialManager) this.owner;
                rewardedInterstitialStandardAdManager.rewardedInterstitialAd = rewardedInterstitialAd;
                rewardedInterstitialStandardAdManager.rewardedInterstitialAd.setFullScreenContentCallback(rewardedInterstitialStandardAdManager.fullScreenContentCallback);
                MapUtils.log("RewardedInterstitialStandardAd rewarded onAdLoaded isTimeOut=" + rewardedInterstitialStandardAdManager.isTimeOut + ",currentAdId=" + rewardedInterstitialStandardAdManager.currentAdId);
                if (rewardedInterstitialStandardAdManager.isTimeOut) {
                    // As in variants 2 to 6, the timeout reset goes through a static helper and
                    // the branch returns before clearLoadingAd.
                    RewardedInterstitialManager.resetTimeOut(rewardedInterstitialStandardAdManager);
                    return;
                }
                RewardedInterstitialManager.clearLoadingAd(rewardedInterstitialStandardAdManager);
                RewardedInterstitialManager.notifyLoaded(rewardedInterstitialStandardAdManager);
                AdTracker.getInstance().getClass();
                return;
        }
    }

    /**
     * On failure the owner either loads again from its own id list or hands over to
     * FenvaLinManager. The timeout rule is the same as on the loaded path.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // Each case casts owner to the same class as the matching case in handleAdLoaded, so a
        // variant's success and failure paths always act on the same manager type.
        switch (this.variant) {
            case 0:
                // Nothing is stored on failure, so the manager's rewardedInterstitialAd keeps
                // whatever it held before this load.
                MapUtils.log("RewardedInterstitialAd loadAd onAdFailedToLoad = " + loadAdError.getMessage());
                RewardedInterstitialAdManager3 rewardedInterstitialAdManager = (RewardedInterstitialAdManager3) this.owner;
                rewardedInterstitialAdManager.getClass();
                // A failure that arrives after the timeout triggers no new load and no fallback.
                // Only isTimeOut is cleared.
                if (rewardedInterstitialAdManager.isTimeOut) {
                    rewardedInterstitialAdManager.isTimeOut = false;
                    return;
                }
                // In variant 0 the isLoadingAd write comes before the mLoadIdList check, so it
                // holds for both the retry and the fallback.
                rewardedInterstitialAdManager.isLoadingAd = false;
                // While mLoadIdList holds entries, the same manager's loadAd is called again. A
                // null or empty list hands over to FenvaLinManager, which is asked for the next
                // position of this manager's rewardedType.
                if (MapUtils.isNullOrEmpty(rewardedInterstitialAdManager.mLoadIdList)) {
                    // Variant 0 is the only branch that calls loadNextRewardedAdPosition, the
                    // method with no suffix after Rewarded.
                    FenvaLinManager.getInstance().loadNextRewardedAdPosition(rewardedInterstitialAdManager.rewardedType);
                } else {
                    // The test is only null-or-empty, so while the list still has entries at
                    // failure time, the manager's own loadAd is tried again. The handoff happens
                    // only once the list is null or empty.
                    rewardedInterstitialAdManager.loadAd();
                }
                AdTracker.getInstance().getClass();
                String.valueOf(loadAdError.getCode());
                return;
            case 1:
                MapUtils.log("RewardedInterstitialIndependAd loadAd onAdFailedToLoad = " + loadAdError.getMessage());
                RewardedInterstitialIndependAdManager rewardedInterstitialIndependAdManager = (RewardedInterstitialIndependAdManager) this.owner;
                rewardedInterstitialIndependAdManager.getClass();
                if (rewardedInterstitialIndependAdManager.isTimeOut) {
                    rewardedInterstitialIndependAdManager.isTimeOut = false;
                    return;
                }
                rewardedInterstitialIndependAdManager.isLoadingAd = false;
                if (MapUtils.isNullOrEmpty(rewardedInterstitialIndependAdManager.mLoadIdList)) {
                    // Variant 1 uses loadNextRewardedIndependAdPosition, the same method that
                    // RewardedAdLoadHandler calls for both of its slots.
                    FenvaLinManager.getInstance().loadNextRewardedIndependAdPosition(rewardedInterstitialIndependAdManager.rewardedType);
                } else {
                    rewardedInterstitialIndependAdManager.loadAd();
                }
                AdTracker.getInstance().getClass();
                String.valueOf(loadAdError.getCode());
                return;
            case 2:
                MapUtils.log("RewardedInterstitialAd loadAd onAdFailedToLoad = " + loadAdError.getMessage());
                RewardedSolidInterstitialManager rewardedInterstitialSolidAdManager = (RewardedSolidInterstitialManager) this.owner;
                rewardedInterstitialSolidAdManager.getClass();
                if (rewardedInterstitialSolidAdManager.isTimeOut) {
                    RewardedSolidInterstitialManager.resetTimeOut(rewardedInterstitialSolidAdManager);
                    return;
                }
                RewardedSolidInterstitialManager.clearLoadingAd(rewardedInterstitialSolidAdManager);
                if (MapUtils.isNullOrEmpty(rewardedInterstitialSolidAdManager.mLoadIdList)) {
                    // Each of variants 2 to 8 falls back through the FenvaLinManager method named
                    // after its own manager.
                    FenvaLinManager.getInstance().loadNextRewardedSolidAdPosition(rewardedInterstitialSolidAdManager.rewardedType);
                } else {
                    // A retry here uses RewardedSolidInterstitialManager's loadAd, so a later
                    // result comes back through whichever callback that manager registers.
                    rewardedInterstitialSolidAdManager.loadAd();
                }
                AdTracker.getInstance().getClass();
                String.valueOf(loadAdError.getCode());
                return;
            case 3:
                MapUtils.log("RewardedInterstitialAd loadAd onAdFailedToLoad = " + loadAdError.getMessage());
                RewardedSpecificInterstitialManager rewardedInterstitialSpecificAdManager = (RewardedSpecificInterstitialManager) this.owner;
                rewardedInterstitialSpecificAdManager.getClass();
                if (rewardedInterstitialSpecificAdManager.isTimeOut) {
                    RewardedSpecificInterstitialManager.resetTimeOut(rewardedInterstitialSpecificAdManager);
                    return;
                }
                RewardedSpecificInterstitialManager.clearLoadingAd(rewardedInterstitialSpecificAdManager);
                if (MapUtils.isNullOrEmpty(rewardedInterstitialSpecificAdManager.mLoadIdList)) {
                    // Variant 3 hands over through loadNextRewardedSpecificAdPosition with its
                    // manager's rewardedType.
                    FenvaLinManager.getInstance().loadNextRewardedSpecificAdPosition(rewardedInterstitialSpecificAdManager.rewardedType);
                } else {
                    rewardedInterstitialSpecificAdManager.loadAd();
                }
                AdTracker.getInstance().getClass();
                String.valueOf(loadAdError.getCode());
                return;
            case 4:
                MapUtils.log("RewardedInterstitialAd loadAd onAdFailedToLoad = " + loadAdError.getMessage());
                RewardedInterstitialManagerA rewardedInterstitialSpfiveAdManager = (RewardedInterstitialManagerA) this.owner;
                rewardedInterstitialSpfiveAdManager.getClass();
                if (rewardedInterstitialSpfiveAdManager.isTimeOut) {
                    RewardedInterstitialManagerA.resetTimeOut(rewardedInterstitialSpfiveAdManager);
                    return;
                }
                // Variant 4 clears through resetLoadingAd on the failure path too, matching its
                // loaded branch.
                RewardedInterstitialManagerA.resetLoadingAd(rewardedInterstitialSpfiveAdManager);
                if (MapUtils.isNullOrEmpty(rewardedInterstitialSpfiveAdManager.mLoadIdList)) {
                    // For RewardedInterstitialManagerA the fallback is
                    // loadNextRewardedSpfiveAdPosition.
                    FenvaLinManager.getInstance().loadNextRewardedSpfiveAdPosition(rewardedInterstitialSpfiveAdManager.rewardedType);
                } else {
                    rewardedInterstitialSpfiveAdManager.loadAd();
                }
                AdTracker.getInstance().getClass();
                String.valueOf(loadAdError.getCode());
                return;
            case 5:
                MapUtils.log("RewardedInterstitialAd loadAd onAdFailedToLoad = " + loadAdError.getMessage());
                RewardedInterstitialManagerB rewardedInterstitialSpfourAdManager = (RewardedInterstitialManagerB) this.owner;
                rewardedInterstitialSpfourAdManager.getClass();
                if (rewardedInterstitialSpfourAdManager.isTimeOut) {
                    RewardedInterstitialManagerB.resetTimeOut(rewardedInterstitialSpfourAdManager);
                    return;
                }
                RewardedInterstitialManagerB.resetLoadingAd(rewardedInterstitialSpfourAdManager);
                if (MapUtils.isNullOrEmpty(rewardedInterstitialSpfourAdManager.mLoadIdList)) {
                    // For RewardedInterstitialManagerB the fallback is
                    // loadNextRewardedSpfourAdPosition.
                    FenvaLinManager.getInstance().loadNextRewardedSpfourAdPosition(rewardedInterstitialSpfourAdManager.rewardedType);
                } else {
                    rewardedInterstitialSpfourAdManager.loadAd();
                }
                AdTracker.getInstance().getClass();
                String.valueOf(loadAdError.getCode());
                return;
            case 6:
                MapUtils.log("RewardedInterstitialAd loadAd onAdFailedToLoad = " + loadAdError.getMessage());
                RewardedInterstitialAdManager rewardedInterstitialSponeAdManager = (RewardedInterstitialAdManager) this.owner;
                rewardedInterstitialSponeAdManager.getClass();
                if (rewardedInterstitialSponeAdManager.isTimeOut) {
                    RewardedInterstitialAdManager.resetTimeOut(rewardedInterstitialSponeAdManager);
                    return;
                }
                RewardedInterstitialAdManager.clearLoadingAd(rewardedInterstitialSponeAdManager);
                if (MapUtils.isNullOrEmpty(rewardedInterstitialSponeAdManager.mLoadIdList)) {
                    // For RewardedInterstitialAdManager the fallback is
                    // loadNextRewardedSponeAdPosition.
                    FenvaLinManager.getInstance().loadNextRewardedSponeAdPosition(rewardedInterstitialSponeAdManager.rewardedType);
                } else {
                    rewardedInterstitialSponeAdManager.loadAd();
                }
                AdTracker.getInstance().getClass();
                String.valueOf(loadAdError.getCode());
                return;
            case 7:
                MapUtils.log("RewardedInterstitialAd loadAd onAdFailedToLoad = " + loadAdError.getMessage());
                RewardedInterstitialAdManager2 rewardedInterstitialSpsixAdManager = (RewardedInterstitialAdManager2) this.owner;
                rewardedInterstitialSpsixAdManager.getClass();
                if (rewardedInterstitialSpsixAdManager.isTimeOut) {
                    rewardedInterstitialSpsixAdManager.isTimeOut = false;
                    return;
                }
                // Variant 7 clears isLoadingAd directly before choosing between retry and
                // fallback, as variants 0, 1, 8 and 9 do.
                rewardedInterstitialSpsixAdManager.isLoadingAd = false;
                if (MapUtils.isNullOrEmpty(rewardedInterstitialSpsixAdManager.mLoadIdList)) {
                    // For RewardedInterstitialAdManager2 the fallback is
                    // loadNextRewardedSpsixAdPosition.
                    FenvaLinManager.getInstance().loadNextRewardedSpsixAdPosition(rewardedInterstitialSpsixAdManager.rewardedType);
                } else {
                    rewardedInterstitialSpsixAdManager.loadAd();
                }
                AdTracker.getInstance().getClass();
                String.valueOf(loadAdError.getCode());
                return;
            case 8:
                MapUtils.log("RewardedInterstitialAd loadAd onAdFailedToLoad = " + loadAdError.getMessage());
                RewardedInterstitialAdManagerPrimary rewardedInterstitialSpthreeAdManager = (RewardedInterstitialAdManagerPrimary) this.owner;
                rewardedInterstitialSpthreeAdManager.getClass();
                if (rewardedInterstitialSpthreeAdManager.isTimeOut) {
                    rewardedInterstitialSpthreeAdManager.isTimeOut = false;
                    return;
                }
                rewardedInterstitialSpthreeAdManager.isLoadingAd = false;
                if (MapUtils.isNullOrEmpty(rewardedInterstitialSpthreeAdManager.mLoadIdList)) {
                    // For RewardedInterstitialAdManagerPrimary the fallback is
                    // loadNextRewardedSpthreeAdPosition.
                    FenvaLinManager.getInstance().loadNextRewardedSpthreeAdPosition(rewardedInterstitialSpthreeAdManager.rewardedType);
                } else {
                    rewardedInterstitialSpthreeAdManager.loadAd();
                }
                AdTracker.getInstance().getClass();
                String.valueOf(loadAdError.getCode());
                return;
            case 9:
                MapUtils.log("RewardedInterstitialAd loadAd onAdFailedToLoad = " + loadAdError.getMessage());
                RewardedInterstitialAdManagerSecondary rewardedInterstitialSecondaryManager = (RewardedInterstitialAdManagerSecondary) this.owner;
                rewardedInterstitialSecondaryManager.getClass();
                if (rewardedInterstitialSecondaryManager.isTimeOut) {
                    rewardedInterstitialSecondaryManager.isTimeOut = false;
                    return;
                }
                rewardedInterstitialSecondaryManager.isLoadingAd = false;
                if (MapUtils.isNullOrEmpty(rewardedInterstitialSecondaryManager.mLoadIdList)) {
                    // The fallback for RewardedInterstitialAdManagerSecondary is
                    // loadNextRewardedSptwoAdPosition.
                    FenvaLinManager.getInstance().loadNextRewardedSptwoAdPosition(rewardedInterstitialSecondaryManager.rewardedType);
                } else {
                    rewardedInterstitialSecondaryManager.loadAd();
                }
                AdTracker.getInstance().getClass();
                String.valueOf(loadAdError.getCode());
                return;
            default:
                // The default branch covers every variant outside 0 to 9 and logs with the
                // RewardedInterstitialStandardAd prefix.
                MapUtils.log("RewardedInterstitialStandardAd loadAd onAdFailedToLoad = " + loadAdError.getMessage());
                RewardedInterstitialManager rewardedInterstitialStandardAdManager = (RewardedInterstitialManager) this.owner;
                rewardedInterstitialStandardAdManager.getClass();
                if (rewardedInterstitialStandardAdManager.isTimeOut) {
                    RewardedInterstitialManager.resetTimeOut(rewardedInterstitialStandardAdManager);
                    return;
                }
                RewardedInterstitialManager.clearLoadingAd(rewardedInterstitialStandardAdManager);
                if (MapUtils.isNullOrEmpty(rewardedInterstitialStandardAdManager.mLoadIdList)) {
                    // RewardedInterstitialManager hands over through
                    // loadNextRewardedStandardAdPosition when its list is null or empty.
                    FenvaLinManager.getInstance().loadNextRewardedStandardAdPosition(rewardedInterstitialStandardAdManager.rewardedType);
                } else {
                    rewardedInterstitialStandardAdManager.loadAd();
                }
                AdTracker.getInstance().getClass();
                String.valueOf(loadAdError.getCode());
                return;
        }
    }

    @Override
    public final void onAdLoaded(RewardedInterstitialAd ad) {
        // Every case, the default included, makes the same call, and handleAdLoaded then selects
        // the manager by variant a second time.
        switch (this.variant) {
            case 0:
                handleAdLoaded(ad);
                break;
            case 1:
                handleAdLoaded(ad);
                break;
            case 2:
                handleAdLoaded(ad);
                break;
            case 3:
                handleAdLoaded(ad);
                break;
            case 4:
                handleAdLoaded(ad);
                break;
            case 5:
                handleAdLoaded(ad);
                break;
            case 6:
                handleAdLoaded(ad);
                break;
            case 7:
                handleAdLoaded(ad);
                break;
            case 8:
                handleAdLoaded(ad);
                break;
            case 9:
                handleAdLoaded(ad);
                break;
            default:
                handleAdLoaded(ad);
                break;
        }
    }
}
