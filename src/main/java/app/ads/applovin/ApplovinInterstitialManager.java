/*
 * Runs one AppLovin MAX interstitial through a singleton keeping an id list, a load queue, a load
 * activity and the current ad. becameForeground resets the timeout flag, reads the main activity
 * from FenvaLinManager and schedules an AdLoadTask on the main thread. loadInterstitialAd consumes
 * queued ids one by one, and once the queue is empty it hands over to FenvaLinManager to load the
 * next rewarded position. An ApplovinInterstitialListener tied to this manager receives load
 * events, and showAdWithPlacement shows the ad with the caller's placement when one is given.
 */
package app.ads.applovin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.vt.lib.fenvalin.FenvaLinManager;
import com.vt.lib.fenvalin.FenvaLinRewardedListener;
import com.vt.lib.fenvalin.listener.RewardedListener;

import app.log.MapUtils;

import java.util.ArrayList;

public final class ApplovinInterstitialManager {
    private static ApplovinInterstitialManager applovinInterstitialAdManager;
    ArrayList mIdList = new ArrayList();
    ArrayList mLoadIdList = new ArrayList();
    private Activity loadActivity;

    String currentInterstitialId;
    MaxInterstitialAd interstitialAd;
    RewardedListener mRewardedListener;

    String rewardedType;

    boolean isTimeOut = false;

    boolean isAlreadyShowed;

    /**
     * Synchronized lazy creation keeps a single manager even when first calls race.
     */
    public static synchronized ApplovinInterstitialManager instance() {
        if (applovinInterstitialAdManager == null) {
            applovinInterstitialAdManager = new ApplovinInterstitialManager();
        }
        return applovinInterstitialAdManager;
    }

    public final void setRewardedListener(FenvaLinRewardedListener rewardedListener) {
        this.mRewardedListener = rewardedListener;
    }

    public final void setRewardedType(String rewardedType) {
        this.rewardedType = rewardedType;
    }

    public final void setLoadActivity(Activity activity) {
        loadActivity = activity;
    }

    /**
     * Keeps exactly one id; each call discards the previous one.
     */
    public final void addOneInterstitialId(String id) {
        mIdList.clear();
        mIdList.add(id);
    }

    public final void becameForeground() {
        isTimeOut = false;
        setLoadActivity(FenvaLinManager.getInstance().mainActivity);

        // Posting with a 20 ms delay defers the load to the main looper after the activity is
        // stored.
        new Handler(Looper.getMainLooper()).postDelayed(new AdLoadTask(this, 0), 20);
    }

    final void loadInterstitialAd() {
        // With no id left to try, the next ad position is loaded through FenvaLinManager rather
        // than here.
        if (MapUtils.isNullOrEmpty(mLoadIdList)) {
            //所有applovin广告id都失败的时候。加载new下一个广告位
            FenvaLinManager.getInstance().loadNextRewardedAdPosition(rewardedType);
        } else {
            if (loadActivity == null) {
                return;
            }

            // Once an ad has been shown, this manager stops starting new loads while the flag
            // stays set.
            if (isAlreadyShowed) {
                return;
            }

            // Removing the head means a failed id is not retried from this queue.
            currentInterstitialId = (String) mLoadIdList.remove(0);

            //创建一个最大限度的插页广告和加载广告
            interstitialAd = new MaxInterstitialAd(currentInterstitialId, loadActivity);
            MapUtils.log("applovin interstitial start load currentInterstitialId=" + currentInterstitialId+"， loadActivity = "+loadActivity.toString());
            interstitialAd.setListener(new ApplovinInterstitialListener(this, 0));
            try {
                interstitialAd.loadAd();
            } catch (Exception e) {
                // If loadAd throws, the next queued id is tried at once; an empty queue ends this
                // in the fallback branch.
                loadInterstitialAd();
            }
        }
    }

    public final void showAdWithPlacement(String placement) {
        // Nothing is shown when no ad has been created or the current one is not ready.
        if (interstitialAd == null || !interstitialAd.isReady()) {
            MapUtils.log("applovin interstitial show failed");
            return;
        }

        if (interstitialAd.isReady()) {
            // TextUtils.isEmpty treats null and "" alike, so either falls back to showAd() without
            // a placement.
            if (!TextUtils.isEmpty(placement)) {
                interstitialAd.showAd(placement);
                MapUtils.log("applovin interstitial show placement = " + placement);
            } else {
                interstitialAd.showAd();
                MapUtils.log("applovin interstitial show placement is null");
            }
        } else {
            MapUtils.log("applovin interstitial show is not ready");
        }

        MapUtils.log("applovin interstitial show success finish");
    }
}
