/*
 * Runs the same rewarded-ad flow as RewardedAdManager as a separate singleton, with its own id
 * list, listener, type and flags. becameForeground refills the id queue and then either reports a
 * ready ad, reports a load already running, or starts a MaxRewardedAd load whose listener is a
 * RewardedAdRouter built with index 7. The router reports back through the static helpers and
 * package-private members, which clear the loading flag, the timeout and the held ad. An id must
 * be set with addOneRewardedId before the first load.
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

public final class RewardedAdManagerB {
    private static RewardedAdManagerB rewardedAdManager;
    private Activity currentActivity;
    String currentAdId;
    /**
     * Set true before each SDK load in this class and reset through clearLoadingAd. While it is
     * true, becameForeground only reports that loading is in progress.
     */
    boolean isLoadingAd;
    /**
     * Filled only by addOneRewardedId, which clears the list before adding, so it holds zero or
     * one id.
     */
    private ArrayList mIdList = new ArrayList();
    /**
     * Front-consumed queue of ids for the current round. becameForeground rebuilds it from mIdList
     * on every call that has an activity.
     */
    ArrayList mLoadIdList = new ArrayList();
    MaxRewardedAd rewardedAd;
    RewardedListener rewardedAdListener;
    String rewardedType;
    boolean isTimeOut = false;

    private RewardedAdManagerB() {
    }

    public static void notifyEarnedReward(RewardedAdManagerB manager, int reward) {
        Log.i("RewardedAd", "onEarnedReward.");
        RewardedListener rewardedListener = manager.rewardedAdListener;
        if (rewardedListener != null) {
            rewardedListener.onUserEarnedReward(reward, manager.rewardedType);
        }
    }

    /**
     * Dropping the reference makes the next becameForeground start a fresh load instead of
     * reporting a ready ad.
     */
    public static void clearRewardedAd(RewardedAdManagerB manager) {
        manager.rewardedAd = null;
    }

    public static void notifyAdFailedToLoad(RewardedAdManagerB manager) {
        Log.i("RewardedAd", "onAdFailedToLoad.");
        RewardedListener rewardedListener = manager.rewardedAdListener;
        if (rewardedListener != null) {
            rewardedListener.onRewardedAdFailedToLoad();
        }
    }

    public static void notifyAdClosed(RewardedAdManagerB manager) {
        Log.i("RewardedAd", "onAdClosed.");
        RewardedListener rewardedListener = manager.rewardedAdListener;
        if (rewardedListener != null) {
            rewardedListener.onRewardedAdClosed(manager.rewardedType);
        }
    }

    public static void clearTimeOut(RewardedAdManagerB manager) {
        manager.isTimeOut = false;
    }

    public static void clearLoadingAd(RewardedAdManagerB manager) {
        manager.isLoadingAd = false;
    }

    /**
     * Builds a new entity on every call, tagged with the rewardedType current at that moment.
     */
    public static void notifyAdLoaded(RewardedAdManagerB manager) {
        Log.i("RewardedAd", "onAdLoaded.");
        if (manager.rewardedAdListener != null) {
            AdEntity rewardedAdEntity = new ApplovinRewardedAdEntity();
            rewardedAdEntity.setRewardedType(manager.rewardedType);
            manager.rewardedAdListener.onRewardedAdLoaded(rewardedAdEntity);
        }
    }

    /**
     * Lazily creates the one instance. The synchronized modifier keeps concurrent first calls from
     * building two instances.
     */
    public static synchronized RewardedAdManagerB instance() {
        if (rewardedAdManager == null) {
            rewardedAdManager = new RewardedAdManagerB();
        }
        return rewardedAdManager;
    }

    public final void addOneRewardedId(String str) {
        mIdList.clear();
        mIdList.add(str);
    }

    /**
     * The timeout flag is cleared even when the activity is null. In that case the method returns
     * at once and keeps the previously stored activity.
     */
    public final void becameForeground(Activity activity) {
        isTimeOut = false;
        if (activity == null) {
            return;
        }
        currentActivity = activity;
        mLoadIdList.clear();
        mLoadIdList.addAll(mIdList);
        Log.i("RewardedAd", "loadRewardedAd.");
        MaxRewardedAd rewardedAd = this.rewardedAd;
        // When an ad is already loaded and ready, the method reports onRewardedAdLoaded and
        // returns, so no new SDK request is made.
        if ((rewardedAd != null && rewardedAd.isReady())) {
            Log.i("RewardedAd", "onAdLoaded.");
            if (rewardedAdListener != null) {
                AdEntity rewardedAdEntity = new ApplovinRewardedAdEntity();
                rewardedAdEntity.setRewardedType(rewardedType);
                rewardedAdListener.onRewardedAdLoaded(rewardedAdEntity);
                return;
            }
            return;
        }
        AppUtils.appendAndLog(new StringBuilder("loadRewardedAd, isLoadingAd = "), isLoadingAd,
                "RewardedAd");
        // A load is already running, so the caller only gets the loading callback.
        if (isLoadingAd) {
            Log.i("RewardedAd", "onAdLoading.");
            RewardedListener rewardedListener = rewardedAdListener;
            if (rewardedListener != null) {
                rewardedListener.onRewardedAdLoading();
                return;
            }
            return;
        }
        isLoadingAd = true;
        Log.i("RewardedAd", "onAdLoading.");
        RewardedListener rewardedListener2 = rewardedAdListener;
        if (rewardedListener2 != null) {
            rewardedListener2.onRewardedAdLoading();
        }
        Log.i("RewardedAd", "loadAd1.");
        // Throws IndexOutOfBoundsException when no id was configured. With the single id from
        // addOneRewardedId, the queue is empty after this step.
        currentAdId = (String) mLoadIdList.remove(0);
        AppUtils.appendAndLog(new StringBuilder("applovin rewarded start load currentAdId="), currentAdId);
        this.rewardedAd = MaxRewardedAd.getInstance(currentAdId, currentActivity);
        // Index 7 is passed to the router together with this manager.
        this.rewardedAd.setListener(new RewardedAdRouter(this, 7));
        this.rewardedAd.loadAd();
    }

    /**
     * One listener slot; a later registration replaces the earlier listener.
     */
    public final void registerRewardedAdListener(FenvaLinCallback fenvaLinCallback) {
        rewardedAdListener = fenvaLinCallback;
    }

    public final void setRewardedType(String str) {
        rewardedType = str;
    }

    // Called by RewardedAdRouter: isWaitShow is cleared on display, resetTimeOut drops a late
    // result, loadAd loads again after a show, loadNextAd tries the next queued id after a failure.
    boolean isWaitShow;

    final void resetTimeOut() {
        isTimeOut = false;
    }

    /**
     * Replays becameForeground with the stored activity, including the ready and loading checks.
     * If no activity was ever stored, it only clears isTimeOut.
     */
    final void loadAd() {
        becameForeground(currentActivity);
    }

    /**
     * Unlike becameForeground, it neither refills the queue nor checks isLoadingAd, and it fires
     * no loading callback. It needs a second id left in mLoadIdList.
     */
    final void loadNextAd() {
        isLoadingAd = true;
        currentAdId = (String) mLoadIdList.remove(0);
        rewardedAd = MaxRewardedAd.getInstance(currentAdId, currentActivity);
        rewardedAd.setListener(new RewardedAdRouter(this, 7));
        rewardedAd.loadAd();
    }
}
