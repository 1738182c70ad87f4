/*
 * Loads AdMob rewarded ads for a singleton and reports progress to a registered RewardedListener.
 * init supplies the application context used by every RewardedAd.load call, and addOneRewardedId
 * keeps a single id. becameForeground either reports a cached ad younger than four hours, reports
 * a load already in progress, or starts loadAd1 on a fresh copy of the ids. Results arrive in
 * RewardedLoadCallback3, built with 0 for loadAd1 and 1 for loadAd2, and a failure to start the
 * first request hands over to FenvaLinManager.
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
import app.log.MapUtils;

import java.util.ArrayList;

/**
 * 激励广告加载管理（单例）
 */
public final class RewardedAdManager5 {
    
    /**
     * Holds at most one id, because addOneRewardedId clears the list before adding.
     */
    private ArrayList mIdList = new ArrayList();
    ArrayList mLoadIdList = new ArrayList();
    private static RewardedAdManager5 rewardedAdManager;
    RewardedAd rewardedAd1, rewardedAd2;
    /**
     * RewardedAd 加载完成时间
     */
    long loadAdTime = 0;
    String currentAdId;
    boolean isLoadingAd;
    boolean isTimeOut = false;

    String rewardedType;

    private Context context;

    private RewardedAdManager5() {
    }

    public static synchronized RewardedAdManager5 instance() {
        if (rewardedAdManager == null) {
            rewardedAdManager = new RewardedAdManager5();
        }
        return rewardedAdManager;
    }

    /**
     * Removes the next id without an empty check, so an empty queue throws here; the request
     * reports to a RewardedLoadCallback3 built with 1.
     */
    public static void loadAd2(RewardedAdManager5 manager) {
        Log.i("RewardedAd", "loadAd2.");
        manager.currentAdId = (String) manager.mLoadIdList.remove(0);
        RewardedAd.load(manager.context, manager.currentAdId,
            AppUtils.createAdRequest(),
            new RewardedLoadCallback3(manager, 1));
    }

    public static void notifyAdFailedToLoad(RewardedAdManager5 manager) {
        Log.i("RewardedAd", "onAdFailedToLoad.");
        if (manager.rewardedAdListener != null) {
            manager.rewardedAdListener.onRewardedAdFailedToLoad();
        }
    }

    public static void resetTimeOut(RewardedAdManager5 manager) {
        manager.isTimeOut = false;
    }

    public static void resetLoadingAd(RewardedAdManager5 manager) {
        manager.isLoadingAd = false;
    }

    public static void notifyAdLoaded(RewardedAdManager5 manager) {
        Log.i("RewardedAd", "onAdLoaded.");
        if (manager.rewardedAdListener != null) {
            AdEntity adEntity = new AdmobAdEntity();
            adEntity.setRewardedType(manager.rewardedType);
            manager.rewardedAdListener.onRewardedAdLoaded(adEntity);
        }
    }

    /**
     * 登记AdmobId
     */
    public void addOneRewardedId(String id) {
        // Example: addOneRewardedId("a") then addOneRewardedId("b") leaves mIdList = [b], so the
        // next load chain requests only b.
        mIdList.clear();
        mIdList.add(id);
    }

    /**
     * 广告加载完成或者失败回调
     */
    RewardedListener rewardedAdListener;

    public void setRewardedType(String type) {
        rewardedType = type;
    }

    /**
     * 注册激励广告回调
     */
    public void registerRewardedAdListener(FenvaLinCallback adListener) {
        rewardedAdListener = adListener;
    }

    FullScreenAdCallback fullScreenContentCallback = null ;
    {
        this.fullScreenContentCallback = new FullScreenAdCallback(this,18);
    }
    

    public void init(Application application) {
        context = application.getApplicationContext();
    }

    public void becameForeground(Activity activity) {
        // The timeout flag is cleared even when activity is null, before the early return.
        isTimeOut = false;
        if (activity == null) {
            return;
        }
        // The queue is refilled on every non-null call, even when a cached ad is reported below
        // and nothing is loaded.
        mLoadIdList.clear();
        mLoadIdList.addAll(mIdList);
        Log.i("RewardedAd", "loadRewardedAd.");
        // Cache check: 4L * 60 * 60 * 1000 = 14,400,000 ms, four hours. Example: an ad loaded
        // three hours earlier is reported as loaded with no new request; one loaded five hours
        // earlier falls through to a new load.
        if ((rewardedAd1 != null || rewardedAd2 != null) && (System.currentTimeMillis() - loadAdTime < 4L * 60L * 60L * 1000L)) {
            Log.i("RewardedAd", "onAdLoaded.");
            if (rewardedAdListener != null) {
                AdEntity adEntity = new AdmobAdEntity();
                adEntity.setRewardedType(rewardedType);
                rewardedAdListener.onRewardedAdLoaded(adEntity);
            }
            return;
        }
        Log.i("RewardedAd", "loadRewardedAd, isLoadingAd = " + isLoadingAd);
        if (isLoadingAd) {
            Log.i("RewardedAd", "onAdLoading.");
            if (rewardedAdListener != null) {
                rewardedAdListener.onRewardedAdLoading();
            }
            return;
        }
        // Set before loadAd1 so a repeat call arriving before the load result takes the loading
        // branch above.
        isLoadingAd = true;
        Log.i("RewardedAd", "onAdLoading.");
        if (rewardedAdListener != null) {
            rewardedAdListener.onRewardedAdLoading();
        }
        try {
            loadAd1();
        } catch (Exception e) {
            isLoadingAd = false;
            FenvaLinManager.getInstance().loadNextRewardedSpfourAdPosition(rewardedType);
        }
    }
    
    private void loadAd1() {
        Log.i("RewardedAd", "loadAd1.");
        currentAdId = (String) mLoadIdList.remove(0);
        MapUtils.log("admob rewarded start load currentAdId=" + currentAdId);
        
        RewardedAd.load(context, currentAdId,
            AppUtils.createAdRequest(),
            new RewardedLoadCallback3(this, 0));
    }
    
    public void onAdClosed() {
        Log.i("RewardedAd", "onAdClosed.");
        if (rewardedAdListener != null) {
            rewardedAdListener.onRewardedAdClosed(rewardedType);
        }
    }
}
