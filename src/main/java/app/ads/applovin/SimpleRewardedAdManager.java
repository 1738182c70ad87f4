/*
 * Loads and tracks one AppLovin MAX rewarded ad for a single ad unit id, and reports load,
 * loading, failure, reward and close events to one registered RewardedListener. Callers set the id
 * with addOneRewardedId, register a listener and reward type, then call becameForeground with an
 * Activity. That call reports an ad that is already ready or starts a new load. The MAX listener
 * is a RewardedAdRouter built with this instance and 5. The static hooks and package-private
 * methods are the entry points its callbacks use to forward events and clear the loading flag. One
 * lazily created singleton holds every field.
 */
package app.ads.applovin;

import android.app.Activity;
import android.util.Log;

import app.debug.AppUtils;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.vt.lib.fenvalin.FenvaLinCallback;
import com.vt.lib.fenvalin.entity.AdEntity;
import com.vt.lib.fenvalin.entity.ApplovinRewardedAdEntity;
import com.vt.lib.fenvalin.listener.RewardedListener;

import java.util.ArrayList;

public final class SimpleRewardedAdManager {

    /**
     * Created lazily by instance() and shared by all callers.
     */
    private static SimpleRewardedAdManager rewardedAdManager;

    private SimpleRewardedAdManager() {
    }

    /**
     * Holds at most one id, because addOneRewardedId clears the list before adding.
     */
    private final ArrayList mIdList = new ArrayList<>();
    /**
     * Working copy rebuilt from mIdList on each becameForeground; loads take ids from its front.
     */
    ArrayList mLoadIdList = new ArrayList<>();
    /**
     * Null before the first load and after clearRewardedAd, and either case leads becameForeground
     * to start a fresh load.
     */
    MaxRewardedAd rewardedAd;

    /**
     * Only ever cleared in this class, by becameForeground and both resetTimeOut forms.
     */
    boolean isTimeOut = false;
    private Activity currentActivity;
    /**
     * Set when a load begins and cleared through resetLoading; while it is set, repeat
     * becameForeground calls only report loading.
     */
    boolean isLoadingAd;
    RewardedListener rewardedAdListener;
    String rewardedType;
    String currentAdId;

    // Static hooks for the MAX listener callbacks.
    public static void notifyEarnedReward(SimpleRewardedAdManager manager, int amount) {
        Log.i("RewardedAd", "onEarnedReward.");
        // The listener is read once, so the null check and the call act on the same reference.
        RewardedListener rewardedAdListener = manager.rewardedAdListener;
        if (rewardedAdListener != null) {
            rewardedAdListener.onUserEarnedReward(amount, manager.rewardedType);
        }
    }

    /**
     * After this, the next becameForeground sees no ready ad and loads again.
     */
    public static void clearRewardedAd(SimpleRewardedAdManager manager) {
        manager.rewardedAd = null;
    }

    public static void notifyFailedToLoad(SimpleRewardedAdManager manager) {
        Log.i("RewardedAd", "onAdFailedToLoad.");
        RewardedListener rewardedAdListener = manager.rewardedAdListener;
        if (rewardedAdListener != null) {
            rewardedAdListener.onRewardedAdFailedToLoad();
        }
    }

    public static void notifyClosed(SimpleRewardedAdManager manager) {
        Log.i("RewardedAd", "onAdClosed.");
        RewardedListener rewardedAdListener = manager.rewardedAdListener;
        if (rewardedAdListener != null) {
            rewardedAdListener.onRewardedAdClosed(manager.rewardedType);
        }
    }

    public static void resetTimeOut(SimpleRewardedAdManager manager) {
        manager.isTimeOut = false;
    }

    public static void resetLoading(SimpleRewardedAdManager manager) {
        manager.isLoadingAd = false;
    }

    /**
     * Makes a new entity for each notification, tagged with the current rewardedType.
     */
    public static void notifyLoaded(SimpleRewardedAdManager manager) {
        Log.i("RewardedAd", "onAdLoaded.");
        if (manager.rewardedAdListener != null) {
            AdEntity entity = new ApplovinRewardedAdEntity();
            entity.setRewardedType(manager.rewardedType);
            manager.rewardedAdListener.onRewardedAdLoaded(entity);
        }
    }

    /**
     * Synchronized so that concurrent first calls produce a single instance.
     */
    public static synchronized SimpleRewardedAdManager instance() {
        if (rewardedAdManager == null) {
            rewardedAdManager = new SimpleRewardedAdManager();
        }
        return rewardedAdManager;
    }

    /**
     * Overwrites any earlier id: the list ends up holding only adId.
     */
    public final void addOneRewardedId(String adId) {
        mIdList.clear();
        mIdList.add(adId);
    }

    /**
     * A null activity clears isTimeOut and returns with the old activity kept. Otherwise a ready
     * ad gives onRewardedAdLoaded at once, an in-flight load gives onRewardedAdLoading, and in any
     * other case onRewardedAdLoading fires and a new load starts.
     */
    public final void becameForeground(Activity activity) {
        this.isTimeOut = false;
        if (activity == null) {
            return;
        }
        currentActivity = activity;
        // Refilling here restores ids taken by earlier rounds.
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
                // Raised before the callback and the load, so a re-entrant call finds a load in
                // flight.
                isLoadingAd = true;
                Log.i("RewardedAd", "onAdLoading.");
                if (rewardedAdListener != null) {
                    rewardedAdListener.onRewardedAdLoading();
                }
                Log.i("RewardedAd", "loadAd1.");
                currentAdId = (String) mLoadIdList.remove(0);
                AppUtils.appendAndLog(new StringBuilder("applovin rewarded start load currentAdId="), currentAdId);
                // The router is attached before loadAd so that every callback of this load reaches
                // this manager.
                rewardedAd = MaxRewardedAd.getInstance(currentAdId, currentActivity);
                rewardedAd.setListener(new RewardedAdRouter(this, 5));
                rewardedAd.loadAd();
            }
        }
    }

    /**
     * Replaces any earlier listener; null stops all notifications.
     */
    public final void registerRewardedAdListener(FenvaLinCallback rewardedAdListener) {
        this.rewardedAdListener = rewardedAdListener;
    }

    public final void setRewardedType(String rewardedType) {
        this.rewardedType = rewardedType;
    }

    // Called by RewardedAdRouter: isWaitShow is cleared on display, resetTimeOut drops a late
    // result, loadAd loads again after a show, loadNextAd tries the next queued id after a failure.
    boolean isWaitShow;

    final void resetTimeOut() {
        isTimeOut = false;
    }

    final void loadAd() {
        // Goes through becameForeground with the stored activity, so a ready ad or an in-flight
        // load means no new load starts.
        becameForeground(currentActivity);
    }

    final void loadNextAd() {
        // Starts a load directly from the next queued id, skipping readiness checks and the
        // loading callback.
        isLoadingAd = true;
        currentAdId = (String) mLoadIdList.remove(0);
        rewardedAd = MaxRewardedAd.getInstance(currentAdId, currentActivity);
        rewardedAd.setListener(new RewardedAdRouter(this, 5));
        rewardedAd.loadAd();
    }
}
