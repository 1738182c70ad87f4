/*
 * Keeps one shared rewarded-ad loader that works through a queue of ad unit ids and reports each
 * stage to a registered RewardedListener. init must run first, since every load uses the stored
 * application context. becameForeground refills the queue from the configured ids, then reports a
 * still-fresh ad as loaded, reports an ongoing load, or starts a new load through loadAd1. The
 * load callbacks call the static helpers to try the next id, report failure, report success or
 * pass on a reward. showRewardedAd plays whichever of the two ad slots is filled.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.vt.lib.fenvalin.FenvaLinCallback;
import com.vt.lib.fenvalin.FenvaLinManager;
import com.vt.lib.fenvalin.entity.AdEntity;
import com.vt.lib.fenvalin.entity.AdmobAdEntity;
import com.vt.lib.fenvalin.listener.RewardedListener;

import app.debug.AppUtils;

import java.util.ArrayList;

public final class RewardedAdManager2 {
    /**
     * Created on the first instance() call and then kept for the life of the process.
     */
    private static RewardedAdManager2 rewardedAdManager;

    private Context context;
    String rewardedType;
    RewardedAd rewardedAd1;
    RewardedAd rewardedAd2;
    String currentAdId;
    RewardedListener rewardedAdListener;
    private Activity currentActivity;

    /**
     * Configured ids; addOneRewardedId keeps this list at a single entry.
     */
    private ArrayList mIdList = new ArrayList();
    /**
     * Working queue for one load round, copied from mIdList on each becameForeground and consumed
     * from the front by every load.
     */
    ArrayList mLoadIdList = new ArrayList();

    // 是否正在显示广告
    boolean isShowingAd;

    // 是否正在加载广告
    boolean isLoadingAd;

    // 是否超时
    boolean isTimeOut = false;

    FullScreenAdCallback fullScreenContentCallback = new FullScreenAdCallback(this, 15);

    /**
     * Epoch milliseconds of the last load; while both ad slots are null it is never consulted.
     */
    long loadAdTime = 0;

    private RewardedAdManager2() {}

    // Loads the next id from the queue with the second load callback
    public static void loadRewardedAdByBackupList(RewardedAdManager2 manager) {
        Log.i("RewardedAd", "loadAd2.");
        // The queue must be non-empty here, because remove(0) on an empty list throws
        // IndexOutOfBoundsException.
        String adId = manager.currentAdId = (String) manager.mLoadIdList.remove(0);
        RewardedAd.load(manager.context, adId, AppUtils.createAdRequest(), new RewardedLoadCallback(manager, 1));
    }

    public static void loadRewardedAdByBackupList2(RewardedAdManager2 manager) {
        // Only notifies the listener of the failure; no further id is loaded.
        Log.i("RewardedAd", "onAdFailedToLoad.");
        if (manager.rewardedAdListener != null) {
            manager.rewardedAdListener.onRewardedAdFailedToLoad();
        }
    }

    public static void reportRewarded(RewardedAdManager2 manager, int amount) {
        Log.i("RewardedAd", "onEarnedReward.");
        if (manager.rewardedAdListener != null) {
            manager.rewardedAdListener.onUserEarnedReward(amount, manager.rewardedType);
        }
    }

    public static void resetTimeOut(RewardedAdManager2 manager) {
        manager.isTimeOut = false;
    }

    public static void resetLoadingAd(RewardedAdManager2 manager) {
        manager.isLoadingAd = false;
    }

    public static void addAdLoadSuccessEventAndReport(RewardedAdManager2 manager) {
        Log.i("RewardedAd", "onAdLoaded.");
        if (manager.rewardedAdListener != null) {
            AdEntity admobAdEntity = new AdmobAdEntity();
            admobAdEntity.setRewardedType(manager.rewardedType);
            manager.rewardedAdListener.onRewardedAdLoaded(admobAdEntity);
        }
    }

    /**
     * Synchronized so that two threads calling it first cannot create two instances.
     */
    public static synchronized RewardedAdManager2 instance() {
        if (rewardedAdManager == null) {
            rewardedAdManager = new RewardedAdManager2();
        }
        return rewardedAdManager;
    }
    public final void init(Application application) {
        this.context = application.getApplicationContext();
    }

    public final void addOneRewardedId(String rewardedId) {
        mIdList.clear();
        mIdList.add(rewardedId);
    }

    public final void setRewardedType(String type) {
        this.rewardedType = type;
    }

    public final void registerRewardedAdListener(FenvaLinCallback rewardedInterstitialListener) {
        this.rewardedAdListener = rewardedInterstitialListener;
    }

    public final void becameForeground(Activity activity) {
        isTimeOut = false;
        if (activity == null) {
            return;
        }

        this.currentActivity = activity;
        mLoadIdList.clear();
        // Each foreground call restarts the round from the first configured id.
        mLoadIdList.addAll(mIdList);

        Log.i("RewardedAd","loadRewardedAd.");
        // A loaded ad is reused for up to 4 hours
        boolean isAdExist = (rewardedAd1 != null || rewardedAd2 != null) && (System.currentTimeMillis() - loadAdTime < 4 * 3600L * 1000);
        // An ad counts as ready while fewer than 14,400,000 ms (4 h) have passed since loadAdTime.
        // Past that it is treated as missing and the loading branch runs, even though an ad object
        // is still held.
        if (isAdExist) {
            Log.i("RewardedAd","onAdLoaded.");
            if (this.rewardedAdListener != null) {
                AdEntity admobAdEntity = new AdmobAdEntity();
                admobAdEntity.setRewardedType(rewardedType);
                this.rewardedAdListener.onRewardedAdLoaded(admobAdEntity);
            }
        }else {
            AppUtils.appendAndLog(new StringBuilder("loadRewardedAd, isLoadingAd = "), isLoadingAd, "RewardedAd");
            // A load is already in flight, so only the loading state is reported and no second
            // request starts.
            if (isLoadingAd) {
                Log.i("RewardedAd","onAdLoading.");
                if (this.rewardedAdListener != null) {
                    this.rewardedAdListener.onRewardedAdLoading();
                }
            } else {
                // Set before the load so that a repeat call during loading takes the branch above.
                isLoadingAd = true;
                Log.i("RewardedAd","onAdLoading.");
                if (this.rewardedAdListener != null) {
                    this.rewardedAdListener.onRewardedAdLoading();
                }
                try {
                    loadAd1();
                } catch (Exception exception) {
                    isLoadingAd = false;
                    com.vt.lib.fenvalin.FenvaLinManager.getInstance().loadNextRewardedSolidAdPosition(rewardedType);
                }
            }
        }
    }

    private void loadAd1() {
        Log.i("RewardedAd","loadAd1.");
        currentAdId = (String) mLoadIdList.remove(0);
        AppUtils.appendAndLog(new StringBuilder("admob rewarded start load currentAdId="), currentAdId);
        AdRequest adRequest = AppUtils.createAdRequest();
        RewardedAd.load(context, currentAdId, adRequest, new RewardedLoadCallback(this, 0));
    }
    public final void showRewardedAd() {
        AppUtils.appendAndLog(new StringBuilder("showRewardedAd, isShowingAd = "), isShowingAd, "RewardedAd");
        if (isShowingAd) {
            return;
        }
        Log.i("RewardedAd","showRewardedAd, rewardedAd1 = " + rewardedAd1);
        Log.i("RewardedAd","showRewardedAd, rewardedAd2 = " + rewardedAd2);
        // rewardedAd1 takes priority; if both slots are null, nothing is shown and the listener
        // hears nothing.
        if (rewardedAd1 != null) {
            FenvaLinManager.getInstance();
            this.rewardedAd1.show(this.currentActivity, new RewardEarnedListener(this, 1));
        } else if (rewardedAd2 != null) {
            this.rewardedAd2.show(this.currentActivity, new RewardEarnedListener(this, 0));
        }
    }
    public final void onAdClosed() {
        Log.i("RewardedAd","onAdClosed.");
        if (this.rewardedAdListener != null) {
            this.rewardedAdListener.onRewardedAdClosed(rewardedType);
        }
    }
}
