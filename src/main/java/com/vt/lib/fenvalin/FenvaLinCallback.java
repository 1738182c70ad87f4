/*
 * Routes ad events to the manager by a slot index fixed at construction, so one class serves every
 * rewarded slot and the interstitial show path. Show, reward, loading and load-failure events
 * reach the app's listeners only for slots 0 and 4. A loaded ad is cached through the manager's
 * static method for its slot. A close, or for slot 0 a reward, restarts loading for that slot.
 * Indexes without their own case fall into the default branches, which share the last rewarded
 * cache and reload pair.
 */
package com.vt.lib.fenvalin;

import com.vt.lib.fenvalin.entity.AdEntity;
import com.vt.lib.fenvalin.listener.InterstitialShowListener;

import app.log.MapUtils;

public final class FenvaLinCallback implements InterstitialShowListener, FenvaLinRewardedListener {
    /**
     * The listener fields on this manager are read when each event arrives, not at construction,
     * so a listener set or cleared later takes effect on the next event.
     */
    final FenvaLinManager manager;
    /**
     * 0 selects the general rewarded slot and 4 the specific one, 1 to 3 and 5 to 9 select the
     * other rewarded caches, and any other value, such as 10 or 11, takes the default branches.
     */
    public final int index;

    public FenvaLinCallback(FenvaLinManager manager, int index) {
        this.index = index;
        this.manager = manager;
    }

    @Override
    public void onAdShow() {
        // Only the general and the specific rewarded slots forward this event
        switch (index) {
            case 0: {
                // The listener may be null, and then the show goes unreported without error.
                if (manager.fenvaLinRewardedAdListener != null) {
                    manager.fenvaLinRewardedAdListener.onAdShow();
                }
                break;
            }
            case 4: {
                if (manager.fenvaLinRewardedSpecificAdListener != null) {
                    manager.fenvaLinRewardedSpecificAdListener.onAdShow();
                }
                break;
            }
        }
    }

    @Override
    public void onUserEarnedReward(int earnedReward, String rewardedType) {
        // Only the general and the specific rewarded slots forward this event
        switch (index) {
            case 0: {
                if (manager.fenvaLinRewardedAdListener != null) {
                    manager.fenvaLinRewardedAdListener.onUserEarnedReward();
                }
                // Slot 0 refills right after the reward, starting the list for rewardedType before
                // asking for a position. Its close handler does not reload, so a slot 0 ad closed
                // without a reward triggers no reload here. Slot 4 instead reloads on close.
                manager.startLoadRewardedAdList(rewardedType);
                manager.loadRewardedAdPosition(rewardedType);
                break;
            }
            case 4: {
                if (manager.fenvaLinRewardedSpecificAdListener != null) {
                    manager.fenvaLinRewardedSpecificAdListener.onUserEarnedReward();
                }
                break;
            }
        }
    }

    @Override
    public void onRewardedAdLoading() {
        // Only the general and the specific rewarded slots forward this event
        switch (index) {
            case 0: {
                if (manager.fenvaLinRewardedAdListener != null) {
                    manager.fenvaLinRewardedAdListener.onRewardedAdLoading();
                }
                break;
            }
            case 4: {
                if (manager.fenvaLinRewardedSpecificAdListener != null) {
                    manager.fenvaLinRewardedSpecificAdListener.onRewardedAdLoading();
                }
                break;
            }
        }
    }

    @Override
    public void onRewardedAdFailedToLoad() {
        // Only the general and the specific rewarded slots forward this event
        switch (index) {
            case 0: {
                if (manager.fenvaLinRewardedAdListener != null) {
                    manager.fenvaLinRewardedAdListener.onRewardedAdFailedToLoad();
                }
                break;
            }
            case 4: {
                if (manager.fenvaLinRewardedSpecificAdListener != null) {
                    manager.fenvaLinRewardedSpecificAdListener.onRewardedAdFailedToLoad();
                }
                break;
            }
        }
    }

    @Override
    public void onRewardedAdLoaded(AdEntity adEntity) {
        switch (index) {
            case 0: {
                MapUtils.log("centermanager  rewardedListener  onRewardedAdLoaded  start  type = " + adEntity.getRewardedType() + adEntity + adEntity.getAdId());
                MapUtils.log("centermanager  rewardedListener  onRewardedAdLoaded  adEntity is not null");
                // Caching comes before the listener call, so the listener runs after the manager
                // already holds this entity.
                FenvaLinManager.cacheRewardedAd(manager, adEntity.getRewardedType(), adEntity);
                if (manager.fenvaLinRewardedAdListener != null) {
                    manager.fenvaLinRewardedAdListener.onRewardedAdLoaded();
                }
                break;
            }
            case 1: {
                MapUtils.log("centermanager  rewardedIndependListener  onRewardedAdLoaded  start");
                MapUtils.log("centermanager  rewardedIndependListener  onRewardedAdLoaded  adEntity is not null");
                FenvaLinManager.cacheRewardedIndependAd(manager, adEntity.getRewardedType(), adEntity);
                break;
            }
            case 2: {
                MapUtils.log("centermanager  rewardedStandardListener  onRewardedAdLoaded  start");
                MapUtils.log("centermanager  rewardedStandardListener  onRewardedAdLoaded  adEntity is not null");
                FenvaLinManager.cacheRewardedStandardAd(manager, adEntity.getRewardedType(), adEntity);
                break;
            }
            case 3: {
                MapUtils.log("centermanager  rewardedSolidListener  onRewardedAdLoaded  start");
                MapUtils.log("centermanager  rewardedSolidListener  onRewardedAdLoaded  adEntity is not null");
                FenvaLinManager.cacheRewardedSolidAd(manager, adEntity.getRewardedType(), adEntity);
                break;
            }
            case 4: {
                MapUtils.log("centermanager  rewardedSpecificListener  onRewardedAdLoaded  start");
                MapUtils.log("centermanager  rewardedSpecificListener  onRewardedAdLoaded  adEntity is not null");
                FenvaLinManager.cacheRewardedSpecificAd(manager, adEntity.getRewardedType(), adEntity);
                if (manager.fenvaLinRewardedSpecificAdListener != null) {
                    manager.fenvaLinRewardedSpecificAdListener.onRewardedAdLoaded(adEntity);
                }
                break;
            }
            case 5: {
                MapUtils.log("centermanager  rewardedSponeListener  onRewardedAdLoaded  start");
                MapUtils.log("centermanager  rewardedSponeListener  onRewardedAdLoaded  adEntity is not null");
                FenvaLinManager.cacheRewardedSponeAd(manager, adEntity.getRewardedType(), adEntity);
                break;
            }
            case 6: {
                MapUtils.log("centermanager  rewardedSptwoListener  onRewardedAdLoaded  start");
                MapUtils.log("centermanager  rewardedSptwoListener  onRewardedAdLoaded  adEntity is not null");
                FenvaLinManager.cacheRewardedSptwoAd(manager, adEntity.getRewardedType(), adEntity);
                break;
            }
            case 7: {
                MapUtils.log("centermanager  rewardedSpthreeListener  onRewardedAdLoaded  start");
                MapUtils.log("centermanager  rewardedSpthreeListener  onRewardedAdLoaded  adEntity is not null");
                FenvaLinManager.cacheRewardedSpthreeAd(manager, adEntity.getRewardedType(), adEntity);
                break;
            }
            case 8: {
                MapUtils.log("centermanager  rewardedSpfourListener  onRewardedAdLoaded  start");
                MapUtils.log("centermanager  rewardedSpfourListener  onRewardedAdLoaded  adEntity is not null");
                FenvaLinManager.cacheRewardedSpfourAd(manager, adEntity.getRewardedType(), adEntity);
                break;
            }
            case 9: {
                MapUtils.log("centermanager  rewardedSpfiveListener  onRewardedAdLoaded  start");
                MapUtils.log("centermanager  rewardedSpfiveListener  onRewardedAdLoaded  adEntity is not null");
                FenvaLinManager.cacheRewardedSpfiveAd(manager, adEntity.getRewardedType(), adEntity);
                break;
            }
            // Any index without its own case, such as 10 or a negative value, is cached as the
            // last slot.
            default: {
                MapUtils.log("centermanager  rewardedSpsixListener  onRewardedAdLoaded  start");
                MapUtils.log("centermanager  rewardedSpsixListener  onRewardedAdLoaded  adEntity is not null");
                FenvaLinManager.cacheRewardedSpsixAd(manager, adEntity.getRewardedType(), adEntity);
                break;
            }
        }
    }

    @Override
    public void onRewardedAdClosed(String type) {
        switch (index) {
            case 0: {
                if (manager.fenvaLinRewardedAdListener != null) {
                    manager.fenvaLinRewardedAdListener.onRewardedAdClosed();
                }
                break;
            }
            case 1: {
                manager.startLoadRewardedIndependAdList(type);
                manager.loadRewardedIndependAdPosition(type);
                break;
            }
            case 2: {
                manager.startLoadRewardedStandardAdList(type);
                manager.loadRewardedStandardAdPosition(type);
                break;
            }
            case 3: {
                manager.startLoadRewardedSolidAdList(type);
                manager.loadRewardedSolidAdPosition(type);
                break;
            }
            case 4: {
                if (manager.fenvaLinRewardedSpecificAdListener != null) {
                    manager.fenvaLinRewardedSpecificAdListener.onRewardedAdClosed();
                }
                // The listener hears of the close before the reload for the same type begins.
                manager.startLoadRewardedSpecificAdList(type);
                manager.loadRewardedSpecificAdPosition(type);
                break;
            }
            case 5: {
                manager.startLoadRewardedSponeAdList(type);
                manager.loadRewardedSponeAdPosition(type);
                break;
            }
            case 6: {
                manager.startLoadRewardedSptwoAdList(type);
                manager.loadRewardedSptwoAdPosition(type);
                break;
            }
            case 7: {
                manager.startLoadRewardedSpthreeAdList(type);
                manager.loadRewardedSpthreeAdPosition(type);
                break;
            }
            case 8: {
                manager.startLoadRewardedSpfourAdList(type);
                manager.loadRewardedSpfourAdPosition(type);
                break;
            }
            case 9: {
                manager.startLoadRewardedSpfiveAdList(type);
                manager.loadRewardedSpfiveAdPosition(type);
                break;
            }
            default: {
                manager.startLoadRewardedSpsixAdList(type);
                manager.loadRewardedSpsixAdPosition(type);
                break;
            }
        }
    }

    /**
     * Index 11 is logged as the AdMob interstitial and every other index as AppLovin; no state
     * changes.
     */
    public void handleInterstitialShowSuccess() {
        switch (index) {
            case 11: {
                MapUtils.log("centermanager openadmulti admob inter onShowSuccess");
                break;
            }
            default: {
                MapUtils.log("centermanager openadmulti applovin inter onShowSuccess");
                break;
            }
        }
    }

    /**
     * Both branches advance the interstitial chain with loadNextInterstitialAdPosition(true); the
     * index only changes which network the log line names.
     */
    public void handleInterstitialShowFailed() {
        switch (index) {
            case 11: {
                MapUtils.log("centermanager openadmulti admob inter onShowFailed");
                manager.loadNextInterstitialAdPosition(true);
                break;
            }
            default: {
                MapUtils.log("centermanager openadmulti applovin inter onShowFailed");
                manager.loadNextInterstitialAdPosition(true);
                break;
            }
        }
    }
}
