/*
 * Holds one shared manager for rewarded ads that reports its progress through a RewardedListener.
 * becameForeground refills the ID queue and then either reports an existing ad that is under four
 * hours old, reports loading while a load is running, or marks loading and calls loadAd1. loadAd1
 * and loadAd2 each take the next queued ID and pass a RewardedLoadCallback bound to this manager,
 * tagged 0 or 1. The static notify helpers forward load results to the listener, with an
 * AdmobAdEntity carrying rewardedType. init must set the context before any load.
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

public final class RewardedAdManager8 {
    private static RewardedAdManager8 rewardedAdManager = null;

    RewardedAd rewardedAd1;
    RewardedAd rewardedAd2;
    /**
     * Compared with the current time in becameForeground, against 14,400,000 ms, which is four
     * hours.
     */
    long loadAdTime = 0;
    private Context context;
    /**
     * Holds at most one ID, because addOneRewardedId clears it before each add.
     */
    private ArrayList mIdList = new ArrayList();
    ArrayList mLoadIdList = new ArrayList();

    String currentAdId;
    RewardedListener rewardedAdListener;
    String rewardedType;
    boolean isLoadingAd;
    boolean isTimeOut = false;

    private RewardedAdManager8() {
    }

    public static void loadAd2(RewardedAdManager8 manager) {
        Log.i("RewardedAd", "loadAd2.");
        // remove(0) throws IndexOutOfBoundsException on an empty queue and nothing here catches
        // it; with one ID, loadAd1 has already taken it.
        String adId = manager.currentAdId = (String) manager.mLoadIdList.remove(0);
        RewardedAd.load(manager.context, adId, AppUtils.createAdRequest(), new RewardedLoadCallback(manager, 1));
    }

    public static void notifyAdFailedToLoad(RewardedAdManager8 manager) {
        Log.i("RewardedAd", "onAdFailedToLoad.");
        RewardedListener rewardedAdListener = manager.rewardedAdListener;
        if (rewardedAdListener != null) {
            rewardedAdListener.onRewardedAdFailedToLoad();
        }
    }

    public static void resetTimeOut(RewardedAdManager8 manager) {
        manager.isTimeOut = false;
    }

    public static void resetLoadingAd(RewardedAdManager8 manager) {
        manager.isLoadingAd = false;
    }

    public static void notifyAdLoaded(RewardedAdManager8 manager) {
        Log.i("RewardedAd", "onAdLoaded.");
        // With no listener registered, the loaded result is dropped silently.
        if (manager.rewardedAdListener != null) {
            AdEntity adEntity = new AdmobAdEntity();
            adEntity.setRewardedType(manager.rewardedType);
            manager.rewardedAdListener.onRewardedAdLoaded(adEntity);
        }
    }

    public static synchronized RewardedAdManager8 instance() {
        if (rewardedAdManager == null) {
            rewardedAdManager = new RewardedAdManager8();
        }
        return rewardedAdManager;
    }

    private void loadAd1() {
        Log.i("RewardedAd", "loadAd1.");
        // Throws when the queue is empty; becameForeground catches this and moves to the next
        // position.
        currentAdId = (String) mLoadIdList.remove(0);
        AppUtils.appendAndLog(new StringBuilder("admob rewarded start load currentAdId="), currentAdId);
        RewardedAd.load(context, currentAdId, AppUtils.createAdRequest(), new RewardedLoadCallback(this, 0));
    }

    public final void addOneRewardedId(String adId) {
        mIdList.clear();
        mIdList.add(adId);
    }

    public final void becameForeground(Activity activity) {
        isTimeOut = false;
        if (activity == null) {
            return;
        }
        // The queue is refilled on every non-null call, even when a loaded ad is about to be
        // reported.
        mLoadIdList.clear();
        mLoadIdList.addAll(mIdList);
        Log.i("RewardedAd", "loadRewardedAd.");
        // a loaded ad younger than four hours is reported right away
        if ((rewardedAd1 != null || rewardedAd2 != null)
                && System.currentTimeMillis() - loadAdTime < 14400000L) {
            // Reached when either ad field is set and less than 14,400,000 ms have passed; at
            // 14,399,999 ms the ad is reported, and at 14,400,000 ms the load path below runs
            // instead.
            Log.i("RewardedAd", "onAdLoaded.");
            if (rewardedAdListener != null) {
                AdEntity adEntity = new AdmobAdEntity();
                adEntity.setRewardedType(rewardedType);
                rewardedAdListener.onRewardedAdLoaded(adEntity);
            }
        } else {
            AppUtils.appendAndLog(new StringBuilder("loadRewardedAd, isLoadingAd = "), isLoadingAd,
                    "RewardedAd");
            // A load is already running, so the listener is told it is loading and no second
            // request is made.
            if (isLoadingAd) {
                Log.i("RewardedAd", "onAdLoading.");
                if (rewardedAdListener != null) {
                    rewardedAdListener.onRewardedAdLoading();
                }
            } else {
                // The flag is set before the request so that re-entrant calls take the branch
                // above.
                isLoadingAd = true;
                Log.i("RewardedAd", "onAdLoading.");
                if (rewardedAdListener != null) {
                    rewardedAdListener.onRewardedAdLoading();
                }
                try {
                    loadAd1();
                } catch (Exception e) {
                    //加载异常，直接下一通道
                    isLoadingAd = false;
                    // Reached if no ID was added or init was not called; the flag is cleared so a
                    // later call can retry.
                    FenvaLinManager.getInstance().loadNextRewardedStandardAdPosition(rewardedType);
                }
            }
        }
    }

    public final void init(Application application) {
        // The application context is stored so loads do not hold on to an activity.
        context = application.getApplicationContext();
    }

    /**
     * 广告全屏关闭后的回调
     */
    public final void onAdClosed() {
        Log.i("RewardedAd", "onAdClosed.");
        if (rewardedAdListener != null) {
            // Passes rewardedType so the listener can tell which reward placement closed.
            rewardedAdListener.onRewardedAdClosed(rewardedType);
        }
    }

    public final void registerRewardedAdListener(FenvaLinCallback adLoadCallback) {
        // The assignment compiles, so FenvaLinCallback is a RewardedListener, and one object
        // receives every load and close event.
        rewardedAdListener = adLoadCallback;
    }

    public final void setRewardedType(String type) {
        rewardedType = type;
    }

    /**
     * Built during construction with tag 23, bound to this manager.
     */
    FullScreenAdCallback fullScreenContentCallback = new FullScreenAdCallback(this, 23);
}
