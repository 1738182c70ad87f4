/*
 * Singleton that loads an AdMob rewarded ad with the application context from init and reports to
 * the listener from registerRewardedAdListener. becameForeground reuses a cached ad younger than
 * four hours, reports a load already in progress, or starts loadAd1 from a fresh copy of mIdList.
 * RewardedLoadCallback4 receives each result, 0 for loadAd1 and 1 for loadAd2, storing ads in
 * rewardedAd1 or rewardedAd2 and stamping loadAdTime. When loading cannot continue, control goes
 * to FenvaLinManager's loadNextRewardedSponeAdPosition.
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

public final class RewardedAdManagerB {
    private ArrayList mIdList = new ArrayList();
    ArrayList mLoadIdList = new ArrayList();
    private static RewardedAdManagerB rewardedAdManager;
    /**
     * Either field being non-null counts as a cached ad in becameForeground; RewardedLoadCallback4
     * fills the first from loadAd1 and the second from loadAd2.
     */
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

    private RewardedAdManagerB() {
    }

    public static synchronized RewardedAdManagerB instance() {
        if (rewardedAdManager == null) {
            rewardedAdManager = new RewardedAdManagerB();
        }
        return rewardedAdManager;
    }

    /**
     * RewardedLoadCallback4 calls this after a first-load failure only when the queue still has an
     * id; the result comes back on slot 1.
     */
    public static void loadAd2(RewardedAdManagerB manager) {
        Log.i("RewardedAd", "loadAd2.");
        manager.currentAdId = (String) manager.mLoadIdList.remove(0);
        RewardedAd.load(manager.context, manager.currentAdId,
            AppUtils.createAdRequest(),
            new RewardedLoadCallback4(manager, 1));
    }

    public static void notifyAdFailedToLoad(RewardedAdManagerB manager) {
        Log.i("RewardedAd", "onAdFailedToLoad.");
        if (manager.rewardedAdListener != null) {
            manager.rewardedAdListener.onRewardedAdFailedToLoad();
        }
    }

    public static void resetTimeOut(RewardedAdManagerB manager) {
        manager.isTimeOut = false;
    }

    public static void resetLoadingAd(RewardedAdManagerB manager) {
        manager.isLoadingAd = false;
    }

    public static void notifyAdLoaded(RewardedAdManagerB manager) {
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
        // Replaces any earlier id, so mIdList never holds more than one; after loadAd1 takes it,
        // the queue is normally empty.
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
        // The FenvaLinCallback is stored as the RewardedListener itself, so it must implement that
        // interface for this assignment to compile.
        rewardedAdListener = adListener;
    }

    FullScreenAdCallback fullScreenContentCallback = null ;
    {
        // This block must follow the field declaration, since initializers run in source order and
        // the '= null' one would otherwise undo it.
        this.fullScreenContentCallback = new FullScreenAdCallback(this,19);
    }
    

    public void init(Application application) {
        context = application.getApplicationContext();
    }

    public void becameForeground(Activity activity) {
        isTimeOut = false;
        if (activity == null) {
            return;
        }
        mLoadIdList.clear();
        mLoadIdList.addAll(mIdList);
        Log.i("RewardedAd", "loadRewardedAd.");
        // RewardedLoadCallback4 sets loadAdTime only on a load that was not timed out; while it is
        // still 0 the elapsed time far exceeds 14,400,000 ms, so even a stored ad counts as stale.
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
        // Marked before the request so overlapping calls report loading instead of starting a
        // second chain.
        isLoadingAd = true;
        Log.i("RewardedAd", "onAdLoading.");
        if (rewardedAdListener != null) {
            rewardedAdListener.onRewardedAdLoading();
        }
        try {
            loadAd1();
        } catch (Exception e) {
            // Reached when loadAd1 cannot take an id because mIdList is empty, or when the request
            // throws; the flag is cleared so a later call can try again.
            isLoadingAd = false;
            FenvaLinManager.getInstance().loadNextRewardedSponeAdPosition(rewardedType);
        }
    }
    
    private void loadAd1() {
        Log.i("RewardedAd", "loadAd1.");
        currentAdId = (String) mLoadIdList.remove(0);
        MapUtils.log("admob rewarded start load currentAdId=" +currentAdId);
        RewardedAd.load(context, currentAdId,
            AppUtils.createAdRequest(),
            new RewardedLoadCallback4(this, 0));
    }
    
    public void onAdClosed() {
        Log.i("RewardedAd", "onAdClosed.");
        if (rewardedAdListener != null) {
            rewardedAdListener.onRewardedAdClosed(rewardedType);
        }
    }
}
