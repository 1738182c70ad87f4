/*
 * Receives AdMob rewarded load results for a RewardedAdManager6 and updates that manager's
 * package-visible state directly. callbackIndex 0 handles results of loadAd1, and any other value
 * handles loadAd2. A success stores the ad, attaches the manager's full-screen callback, clears
 * isLoadingAd, stamps loadAdTime, notifies the manager and records the success with AdTracker. A
 * failure either asks for another id, reports the failure, or moves to the next FenvaLinManager
 * position, depending on whether mLoadIdList is empty.
 */
package app.ads;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.vt.lib.fenvalin.FenvaLinManager;

import app.log.MapUtils;
import app.tracking.AdTracker;

import java.util.Date;

public final class RewardedLoadCallbackA extends RewardedAdLoadCallback {

    final RewardedAdManager6 manager;
    /**
     * 0 selects the first-attempt path, which honours isTimeOut; any other value selects the
     * second-attempt path, which does not.
     */
    public final int callbackIndex;

    public RewardedLoadCallbackA(RewardedAdManager6 manager, int callbackIndex) {
        this.callbackIndex = callbackIndex;
        this.manager = manager;
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        final int id = this.callbackIndex;
        if (id == 0) {
            // The RewardedAd reference will be null until
            // an ad is loaded.
            Log.i(RewardedAdManager6.TAG, "loadAd1, onAdLoaded = " + rewardedAd);
            // Stored before the timeout check, so the ad is kept even when this result is not
            // reported.
            manager.rewardedAd1 = rewardedAd;

            manager.rewardedAd1.setFullScreenContentCallback(manager.fullScreenContentCallback);
            final String adapterName = rewardedAd.getResponseInfo().getMediationAdapterClassName();
            // TextUtils.isEmpty covers both a null and an empty adapter name, so either logs the
            // null form.
            if (!TextUtils.isEmpty(adapterName)) {
                MapUtils.log("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = " + adapterName + ", id = " + manager.currentAdId);
            } else {
                MapUtils.log("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = null , id = " + manager.currentAdId);
            }
            MapUtils.log("admob rewarded onAdLoaded isTimeOut=" + manager.isTimeOut + ",currentAdId=" + manager.currentAdId);
            // A timed-out result only consumes the flag: no listener, no tracker, and isLoadingAd
            // and loadAdTime stay as they were.
            if (manager.isTimeOut) {
                manager.isTimeOut = false;
            } else {
                manager.isLoadingAd = false;
                // Date.getTime uses the same epoch milliseconds as System.currentTimeMillis, which
                // the four-hour age check in becameForeground compares against.
                manager.loadAdTime = new Date().getTime();
                manager.onAdLoaded();
                AdTracker.getInstance().onLoadSuccess(manager.currentAdId);
            }
        } else {
            // The RewardedAd reference will be null until
            // an ad is loaded.
            Log.i(RewardedAdManager6.TAG, "loadAd2, onAdLoaded = " + rewardedAd);
            // The second-attempt path stores the ad and reports success without looking at
            // isTimeOut.
            manager.rewardedAd2 = rewardedAd;

            manager.rewardedAd2.setFullScreenContentCallback(manager.fullScreenContentCallback);
            manager.isLoadingAd = false;
            manager.loadAdTime = new Date().getTime();
            manager.onAdLoaded();
            AdTracker.getInstance().onLoadSuccess(manager.currentAdId);
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        final int id = this.callbackIndex;
        if (id == 0) {
            // Handle the error.
            Log.i(RewardedAdManager6.TAG, "loadAd1, onAdFailedToLoad = " + loadAdError);
            MapUtils.log("admob rewarded onAdFailedToLoad getMediationAdapterClassNamerewarded = null , id=" + manager.currentAdId + ",error = " + loadAdError.toString());
            MapUtils.log("admob rewarded onAdFailedToLoad isTimeOut=" + manager.isTimeOut + ",loadAdError=" + loadAdError.toString());

            // A timed-out failure, like a timed-out success, only resets the flag and starts
            // nothing further.
            if (manager.isTimeOut) {
                manager.isTimeOut = false;
            } else {
                // Cleared before loadAd2 is called, so the retry starts from a not-loading state.
                manager.isLoadingAd = false;
                //加载下一个
                if (MapUtils.isNullOrEmpty(manager.mLoadIdList)) {
                    //加载下一个广告位
                    FenvaLinManager.getInstance().loadNextRewardedSpsixAdPosition(manager.rewardedType);
                } else {
                    manager.loadAd2();
                }
                AdTracker.getInstance().onLoadFail(manager.currentAdId, String.valueOf(loadAdError.getCode()));
            }
        } else {
            Log.i(RewardedAdManager6.TAG, "loadAd2, onAdFailedToLoad = " + loadAdError);


            // The second-attempt failure also ignores isTimeOut and always clears isLoadingAd
            // before choosing what to do next.
            manager.isLoadingAd = false;
            //加载下一个
            if (MapUtils.isNullOrEmpty(manager.mLoadIdList)) {
                //加载下一个广告位
                FenvaLinManager.getInstance().loadNextRewardedSpsixAdPosition(manager.rewardedType);
            } else {
                manager.onRewardedAdFailedToLoad();
            }
            AdTracker.getInstance().onLoadFail(manager.currentAdId, String.valueOf(loadAdError.getCode()));
        }
    }
}
