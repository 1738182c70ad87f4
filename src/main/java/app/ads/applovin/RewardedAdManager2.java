/*
 * Keeps one process-wide AppLovin rewarded ad, loads it from a queue of ad unit ids and passes the
 * results to a registered RewardedListener. addOneRewardedId sets the id list. becameForeground
 * copies that list into the load queue and then does one of three things: it reports an ad that is
 * already ready, reports that a load is in progress, or starts a load with the first id. A
 * RewardedAdRouter is attached to each load, and loadNextAd moves on to the next queued id. The
 * isLoadingAd flag stops becameForeground from starting a second load, and isShowingAd stops a
 * second show.
 */
package app.ads.applovin;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.vt.lib.fenvalin.FenvaLinRewardedListener;
import com.vt.lib.fenvalin.entity.AdEntity;
import com.vt.lib.fenvalin.entity.ApplovinRewardedAdEntity;
import com.vt.lib.fenvalin.listener.RewardedListener;

import app.debug.AppUtils;
import app.log.MapUtils;

import java.util.ArrayList;

final public class RewardedAdManager2 {
    /**
     * Created lazily by instance(), which is synchronized so that concurrent first calls share one
     * object.
     */
    private static RewardedAdManager2 rewardedAdManager;
    private Activity currentActivity;

    /**
     * Cleared by becameForeground and resetTimeOut; nothing in this class sets it to true.
     */
    boolean isTimeOut = false;

    MaxRewardedAd rewardedAd;
    boolean isLoadingAd;
    boolean isShowingAd;
    String currentAdId;
    String rewardedType;

    /**
     * Working queue of the ids still to try in the current round; becameForeground refills it from
     * mIdList, and ids are taken from the front.
     */
    ArrayList mLoadIdList;
    /**
     * The configured ids; addOneRewardedId replaces the whole list, so it holds at most one id.
     */
    private ArrayList mIdList;

    RewardedListener rewardedAdListener;

    private RewardedAdManager2() {
        this.mIdList = new ArrayList();
        this.mLoadIdList = new ArrayList();
    }

    /**
     * Each static helper takes the manager explicitly and forwards to the listener only when one
     * is registered. The first two helpers also pass the current rewarded type.
     */
    public static void notifyEarnedReward(RewardedAdManager2 manager, int amount) {
        Log.i("RewardedAd", "onEarnedReward.");
        RewardedListener rewardedAdListener = manager.rewardedAdListener;
        if (rewardedAdListener != null) {
            rewardedAdListener.onUserEarnedReward(amount, manager.rewardedType);
        }
    }

    public static void notifyAdClosed(RewardedAdManager2 manager) {
        Log.i("RewardedAd", "onAdClosed.");
        RewardedListener rewardedAdListener = manager.rewardedAdListener;
        if (rewardedAdListener != null) {
            rewardedAdListener.onRewardedAdClosed(manager.rewardedType);
        }
    }

    public static void notifyAdFailedToLoad(RewardedAdManager2 manager) {
        Log.i("RewardedAd", "onAdFailedToLoad.");
        RewardedListener rewardedAdListener = manager.rewardedAdListener;
        if (rewardedAdListener != null) {
            rewardedAdListener.onRewardedAdFailedToLoad();
        }
    }

    public final void registerRewardedAdListener(FenvaLinRewardedListener rewardedAdListener) {
        this.rewardedAdListener = rewardedAdListener;
    }

    public final void setRewardedType(String rewardedType) {
        this.rewardedType = rewardedType;
    }

    public final void showRewardedAdWithPlacement(String placement) {
        Log.i("RewardedAd", "showRewardedAd, isShowingAd = " + this.isShowingAd);
        if (this.isShowingAd) {
            return;
        }
        Log.i("RewardedAd", "showRewardedAd, rewardedAd = " + this.rewardedAd);
        // When no ad exists or the ad is not ready, the call does nothing and isShowingAd stays
        // false.
        boolean isReady = this.rewardedAd != null && this.rewardedAd.isReady();
        if (isReady) {
            this.isShowingAd = true;
            // A non-empty placement is passed to showAd; otherwise the ad is shown without one.
            if (!TextUtils.isEmpty(placement)) {
                this.rewardedAd.showAd(placement);
                MapUtils.log("applovin interstitial show placement = " + placement);
            } else {
                this.rewardedAd.showAd();
                MapUtils.log("applovin interstitial show placement is null");
            }
        }
    }

    public final  void becameForeground(Activity activity) {
        MapUtils.log("applovin rewarded becameForeground");
        this.isTimeOut = false;
        if (activity == null) {
            MapUtils.log("applovin rewarded becameForeground activity is null");
        } else {
            this.currentActivity = activity;
            // The load queue is rebuilt from the configured ids on every call, so each round
            // starts again from the first id.
            this.mLoadIdList.clear();
            this.mLoadIdList.addAll(this.mIdList);
            Log.i("RewardedAd", "loadRewardedAd.");
            boolean isReady = this.rewardedAd != null && this.rewardedAd.isReady();
            // An ad that is already ready is reported as loaded again instead of being reloaded.
            if (isReady) {
                this.onAdLoaded();
            } else {
                Log.i("RewardedAd", "loadRewardedAd, isLoadingAd = " + this.isLoadingAd);
                // Both branches report loading to the listener, but a new load starts only when no
                // load is running.
                if (this.isLoadingAd) {

                    Log.i("RewardedAd", "onAdLoading.");
                    RewardedListener rewardedAdListener = this.rewardedAdListener;
                    if (rewardedAdListener != null) {
                        rewardedAdListener.onRewardedAdLoading();
                    }

                    MapUtils.log("applovin rewarded loadRewardedAd " + " ad is already loading");
                } else {
                    this.isLoadingAd = true;

                    Log.i("RewardedAd", "onAdLoading.");
                    RewardedListener rewardedAdListener = this.rewardedAdListener;
                    if (rewardedAdListener != null) {
                        rewardedAdListener.onRewardedAdLoading();
                    }
                    Log.i("RewardedAd", "loadAd1.");

                    // Needs at least one configured id, because remove(0) on an empty queue throws
                    // IndexOutOfBoundsException. With a single configured id, the queue holds one
                    // entry, and taking it here leaves the queue empty.
                    String nextAdId = (String)this.mLoadIdList.remove(0);
                    this.currentAdId = nextAdId;

                    AppUtils.appendAndLog(new StringBuilder("applovin rewarded start load currentAdId="), currentAdId);
                    this.rewardedAd  = MaxRewardedAd.getInstance(currentAdId, currentActivity);
                    // A new router with mode 0 is attached to each new instance before it loads.
                    rewardedAd .setListener(new RewardedAdRouter(this, 0));
                    rewardedAd.loadAd();
                }
            }
        }
    }

    public final void addOneRewardedId(String id) {
        // Replaces the list rather than appending to it, so the list ends with exactly this id,
        // which may be null.
        this.mIdList.clear();
        this.mIdList.add(id);
    }

    final void onAdLoaded() {
        Log.i("RewardedAd", "onAdLoaded.");
        RewardedListener rewardedAdListener = this.rewardedAdListener;
        if (rewardedAdListener != null) {
            // The entity carries the id of the ad currently held and the current rewarded type.
            AdEntity entity = new ApplovinRewardedAdEntity();
            entity.setAdId(currentAdId);
            entity.setRewardedType(rewardedType);
            rewardedAdListener.onRewardedAdLoaded(entity);
        }
    }

    public static synchronized RewardedAdManager2 instance() {
        if (rewardedAdManager == null) {
            rewardedAdManager = new RewardedAdManager2();
        }

        return rewardedAdManager;
    }

    // Called by RewardedAdRouter: isWaitShow is cleared on display, resetTimeOut drops a late
    // result, loadAd loads again after a show, loadNextAd tries the next queued id after a failure.
    boolean isWaitShow;

    final void resetTimeOut() {
        isTimeOut = false;
    }

    final void loadAd() {
        // Reloads with the last activity seen; if becameForeground has never received a non-null
        // activity, this call only logs.
        becameForeground(currentActivity);
    }

    final void loadNextAd() {
        // Sets the loading flag without checking it and does not refill the queue, so mLoadIdList
        // must be non-empty or remove(0) throws.
        isLoadingAd = true;
        currentAdId = (String) mLoadIdList.remove(0);
        rewardedAd = MaxRewardedAd.getInstance(currentAdId, currentActivity);
        rewardedAd.setListener(new RewardedAdRouter(this, 0));
        rewardedAd.loadAd();
    }
}
