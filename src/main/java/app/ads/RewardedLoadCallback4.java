/*
 * Receives the outcome of each RewardedAd.load started by RewardedAdManagerB and updates that
 * manager's state. adSlot picks the branch: 0 for a load from loadAd1, any other value for
 * loadAd2. A first-load failure moves on to loadAd2 while ids remain, or hands over to
 * FenvaLinManager otherwise. A successful load stores the ad in rewardedAd1 or rewardedAd2,
 * attaches the manager's full-screen callback, stamps loadAdTime and reports onRewardedAdLoaded
 * with the manager's rewardedType. Only the slot 0 branches check isTimeOut.
 */
package app.ads;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.vt.lib.fenvalin.FenvaLinManager;
import com.vt.lib.fenvalin.entity.AdEntity;
import com.vt.lib.fenvalin.entity.AdmobAdEntity;

import app.log.MapUtils;
import app.tracking.AdTracker;

import java.util.Date;

/**
 * 广告加载回调
 */
public final class RewardedLoadCallback4 extends RewardedAdLoadCallback {

    public RewardedLoadCallback4(RewardedAdManagerB adManager, int slot) {
        super();
        this.adSlot = slot;
        this.manager = adManager;
    }
    
    /**
     * Fixed per instance; the manager creates a new callback for every request, so each result is
     * tied to the call that started it.
     */
    public final int adSlot;
    final RewardedAdManagerB manager;

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (adSlot) {
            case 0: {
                Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + loadAdError);
                MapUtils.log("admob rewarded onAdFailedToLoad getMediationAdapterClassNamerewarded = null , id=" + manager.currentAdId + ",error = " + loadAdError.toString());
                MapUtils.log("admob rewarded onAdFailedToLoad isTimeOut=" + manager.isTimeOut + ",loadAdError=" + loadAdError.toString());
                // A late result after a timeout is dropped: the flag is cleared, and isLoadingAd
                // and the queue stay as they are.
                if (manager.isTimeOut) {
                    manager.isTimeOut = false;
                    return;
                }
                // Cleared before loadAd2 starts, and loadAd2 does not set it again, so isLoadingAd
                // is false while the second request runs.
                manager.isLoadingAd = false;
                // With only the one id from addOneRewardedId, loadAd1 has already removed it, so
                // this usually goes straight to FenvaLinManager.
                if(MapUtils.isNullOrEmpty(manager.mLoadIdList)){
                    FenvaLinManager.getInstance().loadNextRewardedSponeAdPosition(manager.rewardedType);
                }else {
                    RewardedAdManagerB.loadAd2(manager);
                }
                AdTracker.getInstance();
                return;
            }
            default: {
                Log.i("RewardedAd", "loadAd2, onAdFailedToLoad = " + loadAdError);
                // A failed second load requests no further id from the manager.
                manager.isLoadingAd = false;
                if(MapUtils.isNullOrEmpty(manager.mLoadIdList)){
                    FenvaLinManager.getInstance().loadNextRewardedSponeAdPosition(manager.rewardedType);
                }else {
                    Log.i("RewardedAd", "onAdFailedToLoad.");
                    if (manager.rewardedAdListener != null) {
                        manager.rewardedAdListener.onRewardedAdFailedToLoad();
                    }
                }
                AdTracker.getInstance();
                return;
            }
        }
    }
    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        switch (adSlot) {
            case 0: {
                Log.i("RewardedAd", "loadAd1, onAdLoaded = " + rewardedAd);
                manager.rewardedAd1 = rewardedAd;
                // Both stored ads share the manager's single FullScreenAdCallback.
                manager.rewardedAd1.setFullScreenContentCallback(manager.fullScreenContentCallback);
                //查询渠道
                String adapterClassName = rewardedAd.getResponseInfo().getMediationAdapterClassName();
                // TextUtils.isEmpty is true for null as well as empty, so a missing adapter name
                // is logged as null; the name is used only for logging.
                if (!TextUtils.isEmpty(adapterClassName)) {
                    MapUtils.log("admob rewarded onAdLoaded getMediationAdapterClassName" + "rewarded = " + adapterClassName + ", id = " + manager.currentAdId);
                } else {
                    MapUtils.log("admob rewarded onAdLoaded getMediationAdapterClassName" + "rewarded = " + null + " , id = " + manager.currentAdId);
                }
                MapUtils.log("admob rewarded onAdLoaded isTimeOut=" + manager.isTimeOut + ",currentAdId=" + manager.currentAdId);
                // The ad is already stored in rewardedAd1 before this check, so a timed-out load
                // keeps the ad but skips loadAdTime and the listener; if loadAdTime was never set,
                // becameForeground sees the ad as older than four hours.
                if (manager.isTimeOut) {
                    manager.isTimeOut = false;
                    return;
                }
                manager.isLoadingAd = false;
                // Same epoch-millisecond clock as the System.currentTimeMillis() that
                // becameForeground compares it with.
                manager.loadAdTime = new Date().getTime();
                Log.i("RewardedAd", "onAdLoaded.");
                if (manager.rewardedAdListener != null) {
                    AdEntity adEntity = new AdmobAdEntity();
                    adEntity.setRewardedType(manager.rewardedType);
                    manager.rewardedAdListener.onRewardedAdLoaded(adEntity);
                }
                AdTracker.getInstance();
                return;
            }
            default: {
                Log.i("RewardedAd", "loadAd2, onAdLoaded = " + rewardedAd);
                // Unlike slot 0, this branch does not check isTimeOut.
                manager.rewardedAd2 = rewardedAd;
                manager.rewardedAd2.setFullScreenContentCallback(manager.fullScreenContentCallback);
                manager.isLoadingAd = false;
                manager.loadAdTime = new Date().getTime();
                Log.i("RewardedAd", "onAdLoaded.");
                if (manager.rewardedAdListener != null) {
                    AdEntity adEntity = new AdmobAdEntity();
                    adEntity.setRewardedType(manager.rewardedType);
                    manager.rewardedAdListener.onRewardedAdLoaded(adEntity);
                }
                AdTracker.getInstance();
            }
        }
    }
}
