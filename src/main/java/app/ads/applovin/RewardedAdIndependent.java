package app.ads.applovin;

import android.app.Activity;
import android.util.Log;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.vt.lib.fenvalin.FenvaLinCallback;
import com.vt.lib.fenvalin.entity.AdEntity;
import com.vt.lib.fenvalin.entity.ApplovinRewardedAdEntity;
import com.vt.lib.fenvalin.listener.RewardedListener;

import app.log.MapUtils;

import java.util.ArrayList;

/**
 * AppLovin rewarded ad of the independent group. FenvaLinManager sets the id, type and listener
 * and calls becameForeground; RewardedAdRouter (variant 1) reports the ad's events back here, and a
 * failed last id hands over to the next independent ad position.
 */
public final class RewardedAdIndependent {
    private static RewardedAdIndependent rewardedAdManager;
    private Activity currentActivity;

    private final ArrayList mIdList = new ArrayList();
    ArrayList mLoadIdList = new ArrayList();
    MaxRewardedAd rewardedAd;
    RewardedListener rewardedAdListener;
    String rewardedType;
    String currentAdId;

    boolean isTimeOut = false;
    boolean isLoadingAd;
    boolean isShowingAd;
    boolean isWaitShow;

    private RewardedAdIndependent() {
    }

    public static synchronized RewardedAdIndependent instance() {
        if (rewardedAdManager == null) {
            rewardedAdManager = new RewardedAdIndependent();
        }
        return rewardedAdManager;
    }

    /**
     * Keeps at most one id. Each call replaces the previous one.
     */
    public final void addOneRewardedId(String id) {
        mIdList.clear();
        mIdList.add(id);
    }

    public final void setRewardedType(String rewardedType) {
        this.rewardedType = rewardedType;
    }

    public final void registerRewardedAdListener(FenvaLinCallback rewardedAdListener) {
        this.rewardedAdListener = rewardedAdListener;
    }

    /**
     * Reports a ready ad, reports a load in progress, or starts a load with the first id. A null
     * activity only clears the timeout flag.
     */
    public final void becameForeground(Activity activity) {
        isTimeOut = false;
        if (activity == null) {
            return;
        }
        currentActivity = activity;
        mLoadIdList.clear();
        mLoadIdList.addAll(mIdList);
        Log.i("RewardedAd", "loadRewardedAd.");
        if (rewardedAd != null && rewardedAd.isReady()) {
            handleAdLoaded();
            return;
        }
        Log.i("RewardedAd", "loadRewardedAd, isLoadingAd = " + isLoadingAd);
        if (rewardedAdListener != null) {
            rewardedAdListener.onRewardedAdLoading();
        }
        if (isLoadingAd) {
            return;
        }
        loadNextAd();
    }

    final void loadAd() {
        becameForeground(currentActivity);
    }

    final void loadNextAd() {
        isLoadingAd = true;
        currentAdId = (String) mLoadIdList.remove(0);
        MapUtils.log("applovin rewarded start load currentAdId=" + currentAdId);
        rewardedAd = MaxRewardedAd.getInstance(currentAdId, currentActivity);
        rewardedAd.setListener(new RewardedAdRouter(this, 1));
        rewardedAd.loadAd();
    }

    final void resetTimeOut() {
        isTimeOut = false;
    }

    final void handleAdLoaded() {
        Log.i("RewardedAd", "onAdLoaded.");
        if (rewardedAdListener != null) {
            AdEntity entity = new ApplovinRewardedAdEntity();
            entity.setAdId(currentAdId);
            entity.setRewardedType(rewardedType);
            rewardedAdListener.onRewardedAdLoaded(entity);
        }
    }

    final void handleUserEarnedReward(int amount) {
        Log.i("RewardedAd", "onEarnedReward.");
        if (rewardedAdListener != null) {
            rewardedAdListener.onUserEarnedReward(amount, rewardedType);
        }
    }

    /**
     * Ignored while an ad is showing or when no ad is ready. The independent group shows without a
     * placement.
     */
    public final void showRewardedAdWithPlacement() {
        Log.i("RewardedAd", "showRewardedAd, isShowingAd = " + isShowingAd);
        if (isShowingAd) {
            return;
        }
        if (rewardedAd != null && rewardedAd.isReady()) {
            isShowingAd = true;
            rewardedAd.showAd();
            MapUtils.log("applovin rewarded show placement is null");
        }
    }
}
