/*
 * Singleton that loads and shows rewarded ads from a configured ad unit id and relays lifecycle
 * events to one registered RewardedListener. Before calling becameForeground, callers set it up
 * with init (application context), addOneRewardedId, registerRewardedAdListener and
 * setRewardedType. becameForeground then either reports a still-fresh held ad as loaded or starts
 * a load, which goes to a RewardedLoadCallback7 built with this manager and kind 0. loadSecondAd
 * loads the next queued id with kind 1. showRewardedAd prefers rewardedAd1 over rewardedAd2, and
 * RewardedAdEarnedListener2 routes the earned amount back through amount.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.vt.lib.fenvalin.FenvaLinCallback;
import com.vt.lib.fenvalin.FenvaLinManager;
import com.vt.lib.fenvalin.entity.AdEntity;
import com.vt.lib.fenvalin.entity.AdmobAdEntity;
import com.vt.lib.fenvalin.listener.RewardedListener;

import app.debug.AppUtils;

import java.util.ArrayList;

public final class RewardedAdManager9 {
    /**
     * When true, showRewardedAd returns without showing anything.
     */
    boolean isShowingAd;
    private static RewardedAdManager9 rewardedAdManager;
    boolean isLoadingAd;
    String rewardedType;
    String currentAdId;
    RewardedAd rewardedAd1;
    private Context context;
    /**
     * Working copy of mIdList, refilled on each becameForeground call; ids are taken from the
     * front as loads start.
     */
    ArrayList mLoadIdList;
    RewardedAd rewardedAd2;
    RewardedListener rewardedAdListener;
    /**
     * Configured ids; only addOneRewardedId adds to it, and it clears the list first, so the list
     * holds at most one id.
     */
    private ArrayList mIdList;
    FullScreenAdCallback fullScreenContentCallback;
    /**
     * The constructor leaves this at 0, so now minus loadAdTime is far above 14400000 and any held
     * ad is treated as stale until this is set to a load time.
     */
    long loadAdTime;
    private Activity currentActivity;
    boolean isTimeOut;

    /**
     * Private so that instance() is the only way to get the manager.
     */
    private RewardedAdManager9() {
        this.loadAdTime = 0L;
        this.mIdList = new ArrayList();
        this.mLoadIdList = new ArrayList();
        this.isTimeOut = false;
        this.fullScreenContentCallback = new FullScreenAdCallback(this, 13);
    }

    /**
     * Takes the next id off the front of mLoadIdList, records it as currentAdId and loads it with
     * callback kind 1; mLoadIdList must be non-empty, since remove(0) on an empty list throws
     * IndexOutOfBoundsException.
     */
    public static void loadSecondAd(RewardedAdManager9 manager) {
        Log.i("RewardedAd", "loadAd2.");
        String adId = manager.currentAdId = (String) manager.mLoadIdList.remove(0);
        RewardedAd.load(manager.context, adId, AppUtils.createAdRequest(), new RewardedLoadCallback7(manager, 1));
    }

    public static void onAdFailedToLoad(RewardedAdManager9 manager) {
        Log.i("RewardedAd", "onAdFailedToLoad.");
        if (manager.rewardedAdListener != null) {
            manager.rewardedAdListener.onRewardedAdFailedToLoad();
        }
    }

    /**
     * Tags the amount with the rewardedType in force when the reward arrives, not the one in force
     * when the ad was loaded.
     */
    public static void amount(RewardedAdManager9 manager, int amount) {
        Log.i("RewardedAd", "onEarnedReward.");
        if (manager.rewardedAdListener != null) {
            manager.rewardedAdListener.onUserEarnedReward(amount, manager.rewardedType);
        }
    }

    public static void onAdLoaded(RewardedAdManager9 manager) {
        Log.i("RewardedAd", "onAdLoaded.");
        if (manager.rewardedAdListener != null) {
            final AdEntity entity = new AdmobAdEntity();
            entity.setRewardedType(manager.rewardedType);
            manager.rewardedAdListener.onRewardedAdLoaded(entity);
        }
    }

    /**
     * Creates the instance on first use; synchronized so two concurrent first calls cannot create
     * two managers.
     */
    public synchronized static RewardedAdManager9 instance() {
        if (RewardedAdManager9.rewardedAdManager == null) {
            RewardedAdManager9.rewardedAdManager = new RewardedAdManager9();
        }
        return RewardedAdManager9.rewardedAdManager;
    }

    public void addOneRewardedId(final String s) {
        this.mIdList.clear();
        this.mIdList.add(s);
    }

    public void init(final Application application) {
        this.context = application.getApplicationContext();
    }

    public void registerRewardedAdListener(final FenvaLinCallback rewardedAdListener) {
        this.rewardedAdListener = rewardedAdListener;
    }

    public void setRewardedType(final String rewardedType) {
        this.rewardedType = rewardedType;
    }

    /**
     * isTimeOut is cleared even when the activity is null, but nothing else changes in that case,
     * so a later show uses the previously saved activity.
     */
    public void becameForeground(Activity currentActivity) {
        this.isTimeOut = false;
        if (currentActivity == null) {
            return;
        }
        this.currentActivity = currentActivity;
        // Rebuilds the working list from the configured ids so each foreground pass starts again
        // from the first id.
        this.mLoadIdList.clear();
        this.mLoadIdList.addAll(this.mIdList);
        Log.i("RewardedAd", "loadRewardedAd.");
        // a loaded ad is reused for up to four hours
        if ((this.rewardedAd1 != null || this.rewardedAd2 != null) && System.currentTimeMillis() - this.loadAdTime < 14400000L) {
            Log.i("RewardedAd", "onAdLoaded.");
            if (this.rewardedAdListener != null) {
                final AdEntity entity = new AdmobAdEntity();
                entity.setRewardedType(this.rewardedType);
                this.rewardedAdListener.onRewardedAdLoaded(entity);
            }
        }
        else {
            AppUtils.appendAndLog(new StringBuilder("loadRewardedAd, isLoadingAd = "), this.isLoadingAd, "RewardedAd");
            // A load already in progress is only reported as loading and not restarted, so
            // repeated calls start a single request.
            if (this.isLoadingAd) {
                Log.i("RewardedAd", "onAdLoading.");
                if (this.rewardedAdListener != null) {
                    this.rewardedAdListener.onRewardedAdLoading();
                }
            }
            else {
                // Set before the request is made so that a becameForeground call arriving before
                // the load result takes the branch above.
                this.isLoadingAd = true;
                Log.i("RewardedAd", "onAdLoading.");
                if (this.rewardedAdListener != null) {
                    this.rewardedAdListener.onRewardedAdLoading();
                }
                Log.i("RewardedAd", "loadAd1.");
                // Needs an id from addOneRewardedId first; with an empty list, remove(0) throws
                // here.
                this.currentAdId = (String) this.mLoadIdList.remove(0);
                AppUtils.appendAndLog(new StringBuilder("admob rewarded start load currentAdId="), this.currentAdId);
                RewardedAd.load(this.context, this.currentAdId, AppUtils.createAdRequest(), new RewardedLoadCallback7(this, 0));
            }
        }
    }

    public void showRewardedAd() {
        AppUtils.appendAndLog(new StringBuilder("showRewardedAd, isShowingAd = "), this.isShowingAd, "RewardedAd");
        if (this.isShowingAd) {
            return;
        }
        Log.i("RewardedAd", "showRewardedAd, rewardedAd1 = " + this.rewardedAd1);
        Log.i("RewardedAd", "showRewardedAd, rewardedAd2 = " + this.rewardedAd2);
        // rewardedAd1 is used when both ads are held; when neither is held, the method does
        // nothing.
        if (this.rewardedAd1 != null) {
            FenvaLinManager.getInstance().getClass();
            // Shows on the activity saved by the last becameForeground call that had a non-null
            // activity.
            this.rewardedAd1.show(this.currentActivity, new RewardedAdEarnedListener2(this, 1));
        }
        else if (this.rewardedAd2 != null) {
            this.rewardedAd2.show(this.currentActivity, new RewardedAdEarnedListener2(this, 0));
        }
    }

    public void onAdClosed() {
        Log.i("RewardedAd", "onAdClosed.");
        if (this.rewardedAdListener != null) {
            this.rewardedAdListener.onRewardedAdClosed(this.rewardedType);
        }
    }
}
