/*
 * Loads, reports and shows one AppLovin MAX rewarded ad for a single ad unit id, with an optional
 * placement name stored beside the id. Callers set the id and placement with addOneRewardedId,
 * register a listener and reward type, and call becameForeground with an Activity. That call
 * either reports an ad that is already ready or starts a load. showRewardedAd then displays the
 * ready ad. The MAX listener is a RewardedAdRouter built with this instance, and the static hooks
 * and package-private methods are the entry points it uses to forward events and clear flags. All
 * state sits in one lazily created singleton, so every caller shares the same ad, flags and
 * listener.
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

public final class PlacementRewardedAdManager {

    /**
     * Created on the first instance() call and reused after that.
     */
    private static PlacementRewardedAdManager rewardedAdManager;

    private PlacementRewardedAdManager() {
    }

    /**
     * Holds at most one id, because addOneRewardedId clears the list before adding.
     */
    private final ArrayList mIdList = new ArrayList<>();
    /**
     * Working queue that becameForeground refills from mIdList; each load takes the front id with
     * remove(0).
     */
    ArrayList mLoadIdList = new ArrayList<>();
    /**
     * Null until the first load starts; clearRewardedAd nulls it again, so the next
     * becameForeground starts a fresh load.
     */
    MaxRewardedAd rewardedAd;

    /**
     * Nothing in this class sets it to true; becameForeground and both resetTimeOut forms only
     * clear it.
     */
    boolean isTimeOut = false;
    private Activity currentActivity;
    /**
     * Set when a load starts and cleared through resetLoading; while it is set, becameForeground
     * reports loading instead of starting a second load.
     */
    boolean isLoadingAd;
    boolean isShowingAd;
    RewardedListener rewardedAdListener;
    String rewardedType;
    String currentAdId;
    /**
     * Passed to showAd when non-empty; null or "" makes showRewardedAd call showAd with no
     * placement.
     */
    private String placement;

    // Static hooks for the MAX listener callbacks.
    public static void notifyEarnedReward(PlacementRewardedAdManager manager, int amount) {
        Log.i("RewardedAd", "onEarnedReward.");
        // Reading the listener into a local once means the null check and the call use the same
        // reference.
        RewardedListener rewardedAdListener = manager.rewardedAdListener;
        if (rewardedAdListener != null) {
            rewardedAdListener.onUserEarnedReward(amount, manager.rewardedType);
        }
    }

    public static void clearRewardedAd(PlacementRewardedAdManager manager) {
        manager.rewardedAd = null;
    }

    public static void notifyFailedToLoad(PlacementRewardedAdManager manager) {
        Log.i("RewardedAd", "onAdFailedToLoad.");
        RewardedListener rewardedAdListener = manager.rewardedAdListener;
        if (rewardedAdListener != null) {
            rewardedAdListener.onRewardedAdFailedToLoad();
        }
    }

    public static void notifyClosed(PlacementRewardedAdManager manager) {
        Log.i("RewardedAd", "onAdClosed.");
        RewardedListener rewardedAdListener = manager.rewardedAdListener;
        if (rewardedAdListener != null) {
            rewardedAdListener.onRewardedAdClosed(manager.rewardedType);
        }
    }

    public static void resetTimeOut(PlacementRewardedAdManager manager) {
        manager.isTimeOut = false;
    }

    public static void resetLoading(PlacementRewardedAdManager manager) {
        manager.isLoadingAd = false;
    }

    /**
     * Builds a fresh entity tagged with the current rewardedType, the same way the ready branch of
     * becameForeground does.
     */
    public static void notifyLoaded(PlacementRewardedAdManager manager) {
        Log.i("RewardedAd", "onAdLoaded.");
        if (manager.rewardedAdListener != null) {
            AdEntity entity = new ApplovinRewardedAdEntity();
            entity.setRewardedType(manager.rewardedType);
            manager.rewardedAdListener.onRewardedAdLoaded(entity);
        }
    }

    public static void resetShowing(PlacementRewardedAdManager manager) {
        manager.isShowingAd = false;
    }

    /**
     * Because the method is synchronized, concurrent first calls still construct only one
     * instance.
     */
    public static synchronized PlacementRewardedAdManager instance() {
        if (rewardedAdManager == null) {
            rewardedAdManager = new PlacementRewardedAdManager();
        }
        return rewardedAdManager;
    }

    /**
     * Replaces rather than appends: calling with "a" and then "b" leaves only "b" queued, and the
     * later placement wins.
     */
    public final void addOneRewardedId(String adId, String placement) {
        mIdList.clear();
        mIdList.add(adId);
        this.placement = placement;
    }

    /**
     * A null activity only clears isTimeOut and keeps the previously stored activity. Otherwise
     * the result is one of three: a ready ad gives onRewardedAdLoaded at once; a load in flight
     * gives onRewardedAdLoading; anything else gives onRewardedAdLoading and starts a load.
     */
    public final void becameForeground(Activity activity) {
        this.isTimeOut = false;
        if (activity == null) {
            return;
        }
        currentActivity = activity;
        // Refilling the queue on every call brings back ids that an earlier round already took.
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
                // The flag is raised before any callback or load call, so a re-entrant
                // becameForeground sees the load as in flight.
                isLoadingAd = true;
                Log.i("RewardedAd", "onAdLoading.");
                if (rewardedAdListener != null) {
                    rewardedAdListener.onRewardedAdLoading();
                }
                Log.i("RewardedAd", "loadAd1.");
                currentAdId = (String) mLoadIdList.remove(0);
                AppUtils.appendAndLog(new StringBuilder("applovin rewarded start load currentAdId="), currentAdId);
                // The router is attached before loadAd so that this load's callbacks reach this
                // manager.
                rewardedAd = MaxRewardedAd.getInstance(currentAdId, currentActivity);
                rewardedAd.setListener(new RewardedAdRouter(this, 3));
                rewardedAd.loadAd();
            }
        }
    }

    /**
     * Compiles only because FenvaLinCallback is a RewardedListener. A later call replaces the
     * previous listener, and null silences every notification.
     */
    public final void registerRewardedAdListener(FenvaLinCallback rewardedAdListener) {
        this.rewardedAdListener = rewardedAdListener;
    }

    public final void setRewardedType(String rewardedType) {
        this.rewardedType = rewardedType;
    }

    /**
     * Returns without any listener callback when a show is already in progress or no ad is ready.
     */
    public final void showRewardedAd() {
        Log.i("RewardedAd", "showRewardedAd, isShowingAd = " + isShowingAd);
        // A show in progress blocks another one until its display or display failure clears the flag.
        if (isShowingAd) {
            return;
        }
        Log.i("RewardedAd", "showRewardedAd, rewardedAd = " + rewardedAd);
        if (rewardedAd != null && rewardedAd.isReady()) {
            // Raising the flag before showAd makes a second call during the show return at the
            // check above.
            isShowingAd = true;
            // TextUtils.isEmpty treats null and "" alike, so both take the no-placement branch.
            if (!TextUtils.isEmpty(placement)) {
                rewardedAd.showAd(placement);
                AppUtils.appendAndLog(new StringBuilder("applovin interstitial show placement = "), placement);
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
        // Uses the stored activity, so a new load starts only when no ready ad exists and no load
        // is in flight. If no activity was ever stored, this only clears isTimeOut.
        becameForeground(currentActivity);
    }

    final void loadNextAd() {
        // Skips the ready and in-flight checks and the loading callback, and replaces rewardedAd
        // with a new load of the next queued id.
        isLoadingAd = true;
        currentAdId = (String) mLoadIdList.remove(0);
        rewardedAd = MaxRewardedAd.getInstance(currentAdId, currentActivity);
        rewardedAd.setListener(new RewardedAdRouter(this, 3));
        rewardedAd.loadAd();
    }
}
