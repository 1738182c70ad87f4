/*
 * Loads and shows one AppLovin MAX rewarded ad for a single ad unit id, with the placement name
 * supplied at show time rather than stored. Callers configure the id, listener and reward type,
 * then call becameForeground with an Activity, which reports an ad that is already ready or starts
 * a load. showRewardedAdWithPlacement displays the ad once it is ready. The MAX listener is a
 * RewardedAdRouter built with this instance and 2, and the static hooks and package-private
 * methods are the entry points its callbacks use to forward events and reset the loading and
 * showing flags. All state lives in one lazily created singleton shared by every caller.
 */
package app.ads.applovin;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import app.debug.AppUtils;
import app.log.MapUtils;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.vt.lib.fenvalin.FenvaLinCallback;
import com.vt.lib.fenvalin.entity.AdEntity;
import com.vt.lib.fenvalin.entity.ApplovinRewardedAdEntity;
import com.vt.lib.fenvalin.listener.RewardedListener;

import java.util.ArrayList;

public final class ShowPlacementRewardedAdManager {

    /**
     * Created on the first instance() call and returned on every later one.
     */
    private static ShowPlacementRewardedAdManager rewardedAdManager;

    private ShowPlacementRewardedAdManager() {
    }

    /**
     * Holds at most one id, because addOneRewardedId clears the list before adding.
     */
    private final ArrayList mIdList = new ArrayList<>();
    /**
     * Refilled from mIdList on each becameForeground; a load takes its front id.
     */
    ArrayList mLoadIdList = new ArrayList<>();
    /**
     * Null until a load starts and again after clearRewardedAd, which makes the next
     * becameForeground load anew.
     */
    MaxRewardedAd rewardedAd;

    /**
     * Nothing in this class sets it to true; it is only cleared.
     */
    boolean isTimeOut = false;
    private Activity currentActivity;
    /**
     * While it is set, becameForeground reports loading instead of starting another load;
     * resetLoading clears it.
     */
    boolean isLoadingAd;
    /**
     * Raised by showRewardedAdWithPlacement and cleared only through resetShowing.
     */
    boolean isShowingAd;
    RewardedListener rewardedAdListener;
    String rewardedType;
    String currentAdId;

    // Static hooks for the MAX listener callbacks.
    public static void notifyEarnedReward(ShowPlacementRewardedAdManager manager, int amount) {
        Log.i("RewardedAd", "onEarnedReward.");
        // The listener is copied to a local so that the check and the call see the same reference.
        RewardedListener rewardedAdListener = manager.rewardedAdListener;
        if (rewardedAdListener != null) {
            rewardedAdListener.onUserEarnedReward(amount, manager.rewardedType);
        }
    }

    public static void clearRewardedAd(ShowPlacementRewardedAdManager manager) {
        manager.rewardedAd = null;
    }

    public static void notifyFailedToLoad(ShowPlacementRewardedAdManager manager) {
        Log.i("RewardedAd", "onAdFailedToLoad.");
        RewardedListener rewardedAdListener = manager.rewardedAdListener;
        if (rewardedAdListener != null) {
            rewardedAdListener.onRewardedAdFailedToLoad();
        }
    }

    public static void notifyClosed(ShowPlacementRewardedAdManager manager) {
        Log.i("RewardedAd", "onAdClosed.");
        RewardedListener rewardedAdListener = manager.rewardedAdListener;
        if (rewardedAdListener != null) {
            rewardedAdListener.onRewardedAdClosed(manager.rewardedType);
        }
    }

    public static void resetTimeOut(ShowPlacementRewardedAdManager manager) {
        manager.isTimeOut = false;
    }

    public static void resetLoading(ShowPlacementRewardedAdManager manager) {
        manager.isLoadingAd = false;
    }

    /**
     * Builds a new entity tagged with the current rewardedType for each notification.
     */
    public static void notifyLoaded(ShowPlacementRewardedAdManager manager) {
        Log.i("RewardedAd", "onAdLoaded.");
        if (manager.rewardedAdListener != null) {
            AdEntity entity = new ApplovinRewardedAdEntity();
            entity.setRewardedType(manager.rewardedType);
            manager.rewardedAdListener.onRewardedAdLoaded(entity);
        }
    }

    public static void resetShowing(ShowPlacementRewardedAdManager manager) {
        manager.isShowingAd = false;
    }

    /**
     * Being synchronized keeps concurrent first calls from creating two instances.
     */
    public static synchronized ShowPlacementRewardedAdManager instance() {
        if (rewardedAdManager == null) {
            rewardedAdManager = new ShowPlacementRewardedAdManager();
        }
        return rewardedAdManager;
    }

    /**
     * Replaces rather than appends, so only the latest id is ever loaded.
     */
    public final void addOneRewardedId(String adId) {
        mIdList.clear();
        mIdList.add(adId);
    }

    /**
     * A null activity only clears isTimeOut and keeps the old activity. Otherwise there are three
     * outcomes: a ready ad is reported loaded immediately, a load in flight is reported as
     * loading, and anything else starts a load after the loading callback.
     */
    public final void becameForeground(Activity activity) {
        this.isTimeOut = false;
        if (activity == null) {
            return;
        }
        currentActivity = activity;
        // Rebuilding the queue on each call restores ids that an earlier round consumed.
        mLoadIdList.clear();
        mLoadIdList.addAll(mIdList);

        Log.i("RewardedAd", "loadRewardedAd.");
        boolean isReadyRewarded = rewardedAd != null && rewardedAd.isReady();
        if (isReadyRewarded) {
            Log.i("RewardedAd", "onAdLoaded.");
            if (rewardedAdListener != null) {
                AdEntity entity = new ApplovinRewardedAdEntity();
                entity.setRewardedType(rewardedType);
                rewardedAdListener.onRewardedAdLoaded(entity);
            }
        } else {
            Log.i("RewardedAd", "loadRewardedAd, isLoadingAd = " + isLoadingAd);
            if (isLoadingAd) {
                Log.i("RewardedAd", "onAdLoading.");
                if (rewardedAdListener != null) {
                    rewardedAdListener.onRewardedAdLoading();
                }
            } else {
                // Raised before the callback and the load, so a re-entrant call sees a load in
                // flight.
                isLoadingAd = true;
                Log.i("RewardedAd", "onAdLoading.");
                if (rewardedAdListener != null) {
                    rewardedAdListener.onRewardedAdLoading();
                }
                Log.i("RewardedAd", "loadAd1.");
                currentAdId = (String) mLoadIdList.remove(0);
                AppUtils.appendAndLog(new StringBuilder("applovin rewarded start load currentAdId="), currentAdId);
                rewardedAd = MaxRewardedAd.getInstance(currentAdId, currentActivity);
                // The router is attached before loadAd so that this load's callbacks reach this
                // manager.
                rewardedAd.setListener(new RewardedAdRouter(this, 2));
                rewardedAd.loadAd();
            }
        }
    }

    /**
     * A later call replaces the listener; null silences every notification.
     */
    public final void registerRewardedAdListener(FenvaLinCallback rewardedAdListener) {
        this.rewardedAdListener = rewardedAdListener;
    }

    public final void setRewardedType(String rewardedType) {
        this.rewardedType = rewardedType;
    }


    /**
     * Returns with no callback if a show is in progress or no ad is ready. For example, a null
     * placement still shows the ad, just without a placement name.
     */
    public final void showRewardedAdWithPlacement(String placement) {
        Log.i("RewardedAd", "showRewardedAd, isShowingAd = " + isShowingAd);
        // A show in progress blocks another one until its display or display failure clears the flag.
        if (isShowingAd) {
            return;
        }
        Log.i("RewardedAd", "showRewardedAd, rewardedAd = " + rewardedAd);
        if (rewardedAd != null && rewardedAd.isReady()) {
            // Raising the flag before showAd makes a repeat call during the show return early.
            isShowingAd = true;
            // TextUtils.isEmpty treats null and "" the same way, so both take the no-placement
            // branch.
            if (!TextUtils.isEmpty(placement)) {
                rewardedAd.showAd(placement);
                MapUtils.log("applovin interstitial show placement = " + placement);
            } else {
                rewardedAd.showAd();
                MapUtils.log("applovin interstitial show placement is null");
            }
        }
    }

    // Called by RewardedAdRouter: isWaitShow is cleared on display, resetTimeOut drops a late
    // result, loadAd loads again after a show, loadNextAd tries the next queued id after a failure.
    boolean isWaitShow;

    final void resetTimeOut() {
        isTimeOut = false;
    }

    final void loadAd() {
        // Uses the stored activity, so a new load starts only when no ad is ready and none is in
        // flight.
        becameForeground(currentActivity);
    }

    final void loadNextAd() {
        // Starts straight from the next queued id, without readiness checks or a loading callback,
        // and replaces rewardedAd.
        isLoadingAd = true;
        currentAdId = (String) mLoadIdList.remove(0);
        rewardedAd = MaxRewardedAd.getInstance(currentAdId, currentActivity);
        rewardedAd.setListener(new RewardedAdRouter(this, 2));
        rewardedAd.loadAd();
    }
}
