/*
 * Loads and reports a single AppLovin MAX rewarded ad through a singleton that forwards events to
 * one registered RewardedListener, tagged with the current rewardedType. becameForeground refills
 * mLoadIdList from mIdList, then reports an already-ready ad as loaded, reports loading while a
 * load is in flight, or starts loading the first queued id. A RewardedAdRouter set on each ad
 * feeds results back through the static notify methods and the package-private resetTimeOut,
 * loadAd and loadNextAd. The isLoadingAd flag stops a repeat becameForeground from starting a
 * second load.
 */
package app.ads.applovin;

import android.app.Activity;
import android.util.Log;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.vt.lib.fenvalin.FenvaLinRewardedListener;
import com.vt.lib.fenvalin.entity.AdEntity;
import com.vt.lib.fenvalin.entity.ApplovinRewardedAdEntity;
import com.vt.lib.fenvalin.listener.RewardedListener;

import app.debug.AppUtils;

import java.util.ArrayList;

public final class ApplovinRewardedAdManager {
    private static ApplovinRewardedAdManager rewardedAdManager;

    private ArrayList mIdList = new ArrayList();
    ArrayList mLoadIdList = new ArrayList();
    MaxRewardedAd rewardedAd;
    RewardedListener rewardedAdListener;

    private Activity currentActivity;

    String currentAdId;

    boolean isLoadingAd;
    String rewardedType;

    boolean isTimeOut = false;

    /**
     * Private so instance() is the only way to obtain the manager.
     */
    private ApplovinRewardedAdManager() {
    }

    /**
     * The notify methods take the manager explicitly so the router can call them; with no listener
     * registered they only log.
     */
    public static void notifyUserEarnedReward(ApplovinRewardedAdManager manager, int amount) {
        Log.i("RewardedAd", "onEarnedReward.");
        RewardedListener rewardedAdListener = manager.rewardedAdListener;
        if (rewardedAdListener != null) {
            rewardedAdListener.onUserEarnedReward(amount, manager.rewardedType);
        }
    }

    public static void notifyRewardedAdFailedToLoad(ApplovinRewardedAdManager manager) {
        Log.i("RewardedAd", "onAdFailedToLoad.");
        RewardedListener rewardedAdListener = manager.rewardedAdListener;
        if (rewardedAdListener != null) {
            rewardedAdListener.onRewardedAdFailedToLoad();
        }
    }

    public static void notifyRewardedAdClosed(ApplovinRewardedAdManager manager) {
        Log.i("RewardedAd", "onAdClosed.");
        RewardedListener rewardedAdListener = manager.rewardedAdListener;
        if (rewardedAdListener != null) {
            rewardedAdListener.onRewardedAdClosed(manager.rewardedType);
        }
    }

    public static void notifyRewardedAdLoaded(ApplovinRewardedAdManager manager) {
        Log.i("RewardedAd", "onAdLoaded.");
        if (manager.rewardedAdListener != null) {
            // A new entity carrying rewardedType is built for each loaded event.
            AdEntity entity = new ApplovinRewardedAdEntity();
            entity.setRewardedType(manager.rewardedType);
            manager.rewardedAdListener.onRewardedAdLoaded(entity);
        }
    }

    public static synchronized ApplovinRewardedAdManager instance() {
        if (rewardedAdManager == null) {
            rewardedAdManager = new ApplovinRewardedAdManager();
        }
        return rewardedAdManager;
    }

    public final void registerRewardedAdListener(FenvaLinRewardedListener rewardedListener) {
        rewardedAdListener = rewardedListener;
    }

    public final void setRewardedType(String rewardedType) {
        this.rewardedType = rewardedType;
    }

    /**
     * Holds one id; a later call replaces the earlier one.
     */
    public final void addOneRewardedId(String id) {
        mIdList.clear();
        mIdList.add(id);
    }

    public final void becameForeground(Activity activity) {
        isTimeOut = false;

        // A null activity returns after clearing isTimeOut but before the stored activity or queue
        // change.
        if (activity == null) {
            return;
        }

        currentActivity = activity;
        // Rebuilding the queue on every call makes ids used up by earlier failed loads available
        // again.
        mLoadIdList.clear();
        mLoadIdList.addAll(mIdList);

        Log.i("RewardedAd", "loadRewardedAd.");

        //是否有加载好的广告，有的话回调接口
        if (this.rewardedAd != null && rewardedAd.isReady()) {
            Log.i("RewardedAd", "onAdLoaded.");
            if (this.rewardedAdListener != null) {
                ApplovinRewardedAdEntity applovinRewardedAdEntity = new ApplovinRewardedAdEntity();
                applovinRewardedAdEntity.setRewardedType(rewardedType);
                rewardedAdListener.onRewardedAdLoaded(applovinRewardedAdEntity);
            }
        } else {
            AppUtils.appendAndLog(new StringBuilder("loadRewardedAd, isLoadingAd = "), isLoadingAd,
                    "RewardedAd");
            // While a load is in flight the listener only hears that loading continues; the result
            // arrives later through the router.
            if (isLoadingAd) {
                //无加载好的广告，如果在loading则返回
                Log.i("RewardedAd", "onAdLoading.");
                if (this.rewardedAdListener != null) {
                    this.rewardedAdListener.onRewardedAdLoading();
                }
            } else {
                //无加载好的广告，如果不在loading则loadRewardedAd
                isLoadingAd = true;

                Log.i("RewardedAd", "onAdLoading.");
                if (this.rewardedAdListener != null) {
                    this.rewardedAdListener.onRewardedAdLoading();
                }

                Log.i("RewardedAd","loadAd1.");

                // Example: with mIdList ["x"], the queue becomes ["x"], currentAdId becomes "x"
                // and the queue is left empty for loadNextAd.
                currentAdId = (String) mLoadIdList.remove(0);

                AppUtils.appendAndLog(new StringBuilder("applovin rewarded start load currentAdId="),currentAdId);

                rewardedAd = MaxRewardedAd.getInstance(currentAdId, currentActivity);
                // Each load gets a fresh RewardedAdRouter bound to this manager so callbacks reach
                // its fields.
                rewardedAd.setListener(new RewardedAdRouter(this, 9));
                rewardedAd.loadAd();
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
        // Reloads into the activity saved by the last non-null becameForeground call.
        becameForeground(currentActivity);
    }

    /**
     * Unlike becameForeground it neither refills the queue nor notifies the listener; it loads the
     * next queued id directly.
     */
    final void loadNextAd() {
        isLoadingAd = true;
        currentAdId = (String) mLoadIdList.remove(0);
        rewardedAd = MaxRewardedAd.getInstance(currentAdId, currentActivity);
        rewardedAd.setListener(new RewardedAdRouter(this, 9));
        rewardedAd.loadAd();
    }
}
