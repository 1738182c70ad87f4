/*
 * Receives the result of a rewarded ad load and writes it into a RewardedAdManager5. loaderSlot
 * chooses between two paths: slot 0 fills rewardedAd1 and obeys the manager's isTimeOut flag, and
 * any other slot fills rewardedAd2 and ignores that flag. On success the manager's loading state
 * is reset through resetLoadingAd, loadAdTime is stamped and notifyAdLoaded is called. On failure
 * resetLoadingAd is called and then either another manager step runs or FenvaLinManager moves to
 * its next spfour position. The chosen step depends on whether the manager's mLoadIdList still
 * holds ids.
 */
package app.ads;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.debug.AppUtils;
import app.log.MapUtils;
import app.tracking.AdTracker;
import com.vt.lib.fenvalin.FenvaLinManager;

import java.util.Date;

public final class RewardedLoadCallback3 extends RewardedAdLoadCallback {
    /**
     * 0 selects the rewardedAd1 path with timeout handling; any other value selects the
     * rewardedAd2 path.
     */
    public final int loaderSlot;
    final RewardedAdManager5 outer;

    public RewardedLoadCallback3(RewardedAdManager5 outer, int loaderSlot) {
        this.loaderSlot = loaderSlot;
        this.outer = outer;
    }

    @Override
    public final void onAdLoaded(RewardedAd ad) {
        // Both cases call handleAdLoaded, which makes its own choice on loaderSlot.
        switch(loaderSlot) {
            case 0:
                handleAdLoaded(ad);
                return;
            default:
                handleAdLoaded(ad);
        }
    }

    public final void handleAdLoaded(RewardedAd ad) {
        switch(loaderSlot) {
            case 0:
                Log.i("RewardedAd", "loadAd1, onAdLoaded = " + ad);

                outer.rewardedAd1 = ad;
                // The manager's full-screen callback is attached as soon as the ad is stored,
                // before anyone is told about the load.
                outer.rewardedAd1.setFullScreenContentCallback(outer.fullScreenContentCallback);

                // The mediation adapter name comes from the ad's response info and is only logged,
                // with a separate message when it is empty.
                String adapterClassName = outer.rewardedAd1.getResponseInfo().getMediationAdapterClassName();
                if (!TextUtils.isEmpty(adapterClassName)) {
                    MapUtils.log(AppUtils.stringBuilder("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = ", adapterClassName, ", id = ").append(outer.currentAdId).toString());
                } else {
                    MapUtils.log("admob rewarded onAdLoaded getMediationAdapterClassNamerewarded = null , id = " + outer.currentAdId);
                }

                MapUtils.log("admob rewarded onAdLoaded isTimeOut=" + outer.isTimeOut + ",currentAdId=" + outer.currentAdId);

                // After a timeout the ad is still kept in rewardedAd1, but only the timeout flag
                // is reset. No loaded notice is sent, and loadAdTime and the loading state stay
                // untouched.
                if (outer.isTimeOut) {
                    RewardedAdManager5.resetTimeOut(outer);
                } else {
                    RewardedAdManager5.resetLoadingAd(outer);
                    // Time of the load in milliseconds since the epoch, from Date.getTime.
                    outer.loadAdTime = (new Date()).getTime();
                    RewardedAdManager5.notifyAdLoaded(outer);
                    AdTracker.getInstance();
                }
                break;

        default:
            Log.i("RewardedAd", "loadAd2, onAdLoaded = " + ad);

            // This slot does not look at isTimeOut, so a late result here is still stored and
            // announced.
            outer.rewardedAd2 = ad;
            outer.rewardedAd2.setFullScreenContentCallback(outer.fullScreenContentCallback);
            RewardedAdManager5.resetLoadingAd(outer);
            outer.loadAdTime = (new Date()).getTime();
            RewardedAdManager5.notifyAdLoaded(outer);
            AdTracker.getInstance();
            break;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        switch(loaderSlot) {
            case 0:
                Log.i("RewardedAd", "loadAd1, onAdFailedToLoad = " + error);

                MapUtils.log("admob rewarded onAdFailedToLoad getMediationAdapterClassNamerewarded = null , id=" + outer.currentAdId + ",error = " + error.toString());
                MapUtils.log("admob rewarded onAdFailedToLoad isTimeOut=" + outer.isTimeOut + ",loadAdError=" + error.toString());

                // A failure that arrives after a timeout only resets the flag and leads to no
                // further load.
                if (outer.isTimeOut) {
                    RewardedAdManager5.resetTimeOut(outer);
                } else {
                    RewardedAdManager5.resetLoadingAd(outer);
                    // A null or empty id list moves on to the next spfour position. Otherwise slot
                    // 0 retries through loadAd2, and the other slot through notifyAdFailedToLoad.
                    if (MapUtils.isNullOrEmpty(outer.mLoadIdList)) {
                        FenvaLinManager.getInstance().loadNextRewardedSpfourAdPosition(outer.rewardedType);
                    } else {
                        RewardedAdManager5.loadAd2(outer);
                    }
                    AdTracker.getInstance();
                }
                break;

        default:
            Log.i("RewardedAd", "loadAd2, onAdFailedToLoad = " + error);

            // The other slot has no timeout check; it always resets the loading state and then
            // picks a step from the remaining ids.
            RewardedAdManager5.resetLoadingAd(outer);
            if (MapUtils.isNullOrEmpty(outer.mLoadIdList)) {
                FenvaLinManager.getInstance().loadNextRewardedSpfourAdPosition(outer.rewardedType);
            } else {
                RewardedAdManager5.notifyAdFailedToLoad(outer);
            }
            AdTracker.getInstance();
            break;
        }
    }
}
