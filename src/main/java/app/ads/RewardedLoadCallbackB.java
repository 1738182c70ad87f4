/*
 * Handles AdMob rewarded load results for a RewardedAdManagerB2, writing the outcome straight into
 * that manager's package-visible fields. callbackIndex 0 covers the first attempt and consults
 * isTimeOut; every other value covers the second attempt and does not. On success the ad is stored
 * with the manager's full-screen callback attached, isLoadingAd is cleared, loadAdTime is stamped,
 * the manager is notified and AdTracker records the id. On failure the result depends on
 * mLoadIdList: another attempt through RewardedAdManagerB2.loadAd2, a failure report, or
 * loadNextRewardedSpthreeAdPosition on FenvaLinManager.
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

public final class RewardedLoadCallbackB extends RewardedAdLoadCallback {
    final RewardedAdManagerB2 manager;
    /**
     * 0 routes results through the first-attempt path; any other value routes them through the
     * second-attempt path.
     */
    public final int callbackIndex;

    public RewardedLoadCallbackB(RewardedAdManagerB2 manager, int callbackIndex) {
        this.callbackIndex = callbackIndex;
        this.manager = manager;
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        final int id = this.callbackIndex;
        if (id == 0) {
            // The RewardedAd reference will be null until
            // an ad is loaded.
            Log.i(RewardedAdManagerB2.TAG, "loadAd1, onAdLoaded = " + rewardedAd);
            // Assigned before the timeout check, so the ad is held even if this result is ignored.
            manager.rewardedAd1 = rewardedAd;

            manager.rewardedAd1.setFullScreenContentCallback(manager.fullScreenContentCallback);
            final String adapterName = rewardedAd.getResponseInfo().getMediationAdapterClassName();
            // TextUtils.isEmpty treats a null and an empty adapter name alike, so both produce the
            // null log line.
            if (!TextUtils.isEmpty(adapterName)) {
                MapUtils.log("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = " + adapterName + ", id = " + manager.currentAdId);
            } else {
                MapUtils.log("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = null , id = " + manager.currentAdId);
            }
            MapUtils.log("admob rewarded onAdLoaded isTimeOut=" + manager.isTimeOut + ",currentAdId=" + manager.currentAdId);
            // When the timeout flag is set, the result only clears it; isLoadingAd, loadAdTime,
            // the listener and the tracker are left untouched.
            if (manager.isTimeOut) {
                manager.isTimeOut = false;
            } else {
                manager.isLoadingAd = false;
                // Epoch milliseconds from Date, the same scale as System.currentTimeMillis, so
                // elapsed time can be computed by subtraction.
                manager.loadAdTime = new Date().getTime();
                manager.onAdLoaded();
                AdTracker.getInstance().onLoadSuccess(manager.currentAdId);
            }
        } else {
            // The RewardedAd reference will be null until
            // an ad is loaded.
            Log.i(RewardedAdManagerB2.TAG, "loadAd2, onAdLoaded = " + rewardedAd);
            // This path stores and reports the ad without checking isTimeOut.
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
            Log.i(RewardedAdManagerB2.TAG, "loadAd1, onAdFailedToLoad = " + loadAdError);
            MapUtils.log("admob rewarded onAdFailedToLoad getMediationAdapterClassNamerewarded = null , id=" + manager.currentAdId + ",error = " + loadAdError.toString());
            MapUtils.log("admob rewarded onAdFailedToLoad isTimeOut=" + manager.isTimeOut + ",loadAdError=" + loadAdError.toString());

            // A failure after a timeout only clears the flag and starts no further load.
            if (manager.isTimeOut) {
                manager.isTimeOut = false;
            } else {
                // Cleared before the next step so that a further attempt begins from a not-loading
                // state.
                manager.isLoadingAd = false;
                //加载下一个
                if (MapUtils.isNullOrEmpty(manager.mLoadIdList)) {
                    //加载下一个广告位
                    FenvaLinManager.getInstance().loadNextRewardedSpthreeAdPosition(manager.rewardedType);
                } else {
                    // Reached only when mLoadIdList still has ids, so the static loadAd2 gets a
                    // non-empty list.
                    RewardedAdManagerB2.loadAd2(manager);
                }
                AdTracker.getInstance().onLoadFail(manager.currentAdId, String.valueOf(loadAdError.getCode()));
            }
        } else {
            Log.i(RewardedAdManagerB2.TAG, "loadAd2, onAdFailedToLoad = " + loadAdError);

            // The second-attempt failure ignores isTimeOut and clears isLoadingAd unconditionally.
            manager.isLoadingAd = false;
            //加载下一个
            if (MapUtils.isNullOrEmpty(manager.mLoadIdList)) {
                //加载下一个广告位
                FenvaLinManager.getInstance().loadNextRewardedSpthreeAdPosition(manager.rewardedType);
            } else {
                manager.onRewardedAdFailedToLoad();
            }
            AdTracker.getInstance().onLoadFail(manager.currentAdId, String.valueOf(loadAdError.getCode()));
        }
    }
}
