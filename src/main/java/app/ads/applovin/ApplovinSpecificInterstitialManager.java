/*
 * Loads one AppLovin MAX interstitial via a singleton that also remembers a placement given with
 * its id. becameForeground resets the timeout flag, takes the main activity from FenvaLinManager
 * and posts an AdLoadTask to the main thread. loadInterstitialAd pulls ids from the queue in order
 * and, once it is empty, has FenvaLinManager load the next specific rewarded position. An
 * ApplovinInterstitialListener linked to this manager receives load events, and showAd displays a
 * ready ad with the stored placement.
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

import app.debug.AppUtils;
import app.log.MapUtils;

import java.util.ArrayList;

public final class ApplovinSpecificInterstitialManager {
    private static ApplovinSpecificInterstitialManager applovinInterstitialAdManager;
    ArrayList mIdList = new ArrayList();
    ArrayList mLoadIdList = new ArrayList();
    private Activity loadActivity;
    String currentInterstitialId;
    MaxInterstitialAd interstitialAd;
    RewardedListener mRewardedListener;

    String rewardedType;

    boolean isTimeOut = false;

    boolean isAlreadyShowed;

    private String placement;

    /**
     * Lazy, synchronized creation of the one shared manager.
     */
    public static synchronized ApplovinSpecificInterstitialManager instance() {
        if (applovinInterstitialAdManager == null) {
            applovinInterstitialAdManager = new ApplovinSpecificInterstitialManager();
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
     * The placement is kept with the id so showAd can use it later; a new call replaces both.
     */
    public final void addOneInterstitialId(String id, String placement) {
        mIdList.clear();
        mIdList.add(id);

        this.placement = placement;
    }

    public final void becameForeground() {
        isTimeOut = false;
        setLoadActivity(FenvaLinManager.getInstance().mainActivity);

        // Runs the load 20 ms later on the main looper, after the load activity is set.
        new Handler(Looper.getMainLooper()).postDelayed(new AdLoadTask(this, 4), 20);
    }

    final void loadInterstitialAd() {
        // With the queue null or empty, FenvaLinManager takes over and loads the next position.
        if (MapUtils.isNullOrEmpty(mLoadIdList)) {
            FenvaLinManager.getInstance().loadNextRewardedSpecificAdPosition(rewardedType);
        } else {
            if (loadActivity == null) {
                return;
            }

            // Once an ad has shown, no further load starts here while the flag is set.
            if (isAlreadyShowed) {
                return;
            }

            // The head of the queue is consumed, so each id is tried at most once per fill.
            currentInterstitialId = (String) mLoadIdList.remove(0);

            //创建一个最大限度的插页广告和加载广告
            interstitialAd = new MaxInterstitialAd(currentInterstitialId, loadActivity);
            MapUtils.log("applovin interstitial start load currentInterstitialId=" + currentInterstitialId+"， loadActivity = "+loadActivity.toString());
            interstitialAd.setListener(new ApplovinInterstitialListener(this, 4));
            try {
                interstitialAd.loadAd();
            } catch (Exception e) {
                // When loadAd throws, the next queued id is tried immediately; the recursion stops
                // at the empty-queue branch.
                loadInterstitialAd();
            }
        }
    }

    public final void showAd() {
        // No ad or an unready ad means nothing is shown.
        if (interstitialAd == null || !interstitialAd.isReady()) {
            MapUtils.log("applovin interstitial show failed");
            return;
        }

        if (interstitialAd.isReady()) {
            // Uses the placement stored by addOneInterstitialId; null or empty falls back to
            // showAd() without one.
            if (!TextUtils.isEmpty(placement)) {
                interstitialAd.showAd(placement);
                AppUtils.appendAndLog(new StringBuilder("applovin interstitial show placement = "),placement);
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
