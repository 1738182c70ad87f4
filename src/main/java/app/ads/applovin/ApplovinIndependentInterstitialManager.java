/*
 * Loads and shows one AppLovin MAX interstitial through a singleton that holds an id list, a load
 * queue, the activity to load into and the current ad. becameForeground clears the timeout flag,
 * takes the main activity from FenvaLinManager and posts an AdLoadTask to the main thread.
 * loadInterstitialAd then pops queued ids one at a time, and when none remain it asks
 * FenvaLinManager for the next independent rewarded position. Load results come back through an
 * ApplovinInterstitialListener built around this manager, and showAdWithPlacement displays the ad
 * only once it reports ready.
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

public final class ApplovinIndependentInterstitialManager {
    private static ApplovinIndependentInterstitialManager applovinInterstitialAdManager;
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
     * Lazily creates the shared instance; synchronized so two first calls cannot build two
     * managers.
     */
    public static synchronized ApplovinIndependentInterstitialManager instance() {
        if (applovinInterstitialAdManager == null) {
            applovinInterstitialAdManager = new ApplovinIndependentInterstitialManager();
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
     * Replaces rather than appends: addOneInterstitialId("a") then addOneInterstitialId("b")
     * leaves only "b".
     */
    public final void addOneInterstitialId(String id) {
        mIdList.clear();
        mIdList.add(id);
    }

    public final void becameForeground() {
        isTimeOut = false;
        setLoadActivity(FenvaLinManager.getInstance().mainActivity);

        // The load runs on the main looper 20 ms later, after loadActivity has been set above.
        new Handler(Looper.getMainLooper()).postDelayed(new AdLoadTask(this, 2), 20);
    }

    final void loadInterstitialAd() {
        // A null or empty queue means no id is left to try, so control passes to FenvaLinManager
        // instead of loading here.
        if (MapUtils.isNullOrEmpty(mLoadIdList)) {
            FenvaLinManager.getInstance().loadNextRewardedIndependAdPosition(rewardedType);
        } else {
            if (loadActivity == null) {
                return;
            }

            if (isAlreadyShowed) {
                return;
            }

            // Takes the head of the queue, so each queued id is tried at most once.
            currentInterstitialId = (String) mLoadIdList.remove(0);

            //创建一个最大限度的插页广告和加载广告
            interstitialAd = new MaxInterstitialAd(currentInterstitialId, loadActivity);
            MapUtils.log("applovin interstitial start load currentInterstitialId=" + currentInterstitialId+"， loadActivity = "+loadActivity.toString());
            interstitialAd.setListener(new ApplovinInterstitialListener(this, 2));
            try {
                interstitialAd.loadAd();
            } catch (Exception e) {
                // A throwing loadAd moves straight on to the next queued id; the recursion ends
                // once the queue is empty and the fallback above runs.
                loadInterstitialAd();
            }
        }
    }

    public final void showAdWithPlacement() {
        // The placement is empty, so the branch below calls showAd() without a placement.
        String placement = "";

        // Returns without showing when no ad exists yet or the current one has not finished
        // loading.
        if (interstitialAd == null || !interstitialAd.isReady()) {
            MapUtils.log("applovin interstitial show failed");
            return;
        }

        if (interstitialAd.isReady()) {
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
