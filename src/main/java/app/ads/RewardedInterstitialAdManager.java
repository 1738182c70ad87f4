/*
 * Keeps one shared rewarded-interstitial loader that tries queued ad unit ids in order and reports
 * progress to a RewardedListener. init must be called first, since loads use the stored context.
 * becameForeground refills the queue, then reports an existing ad, reports an ongoing load, or
 * starts loadAd. If starting a load throws, loadAd skips to the next id, and once the queue is
 * empty it hands over to the library. The static helpers are the entry points for load and reward
 * callbacks, and showRewardedAdNext plays the held ad with a reward listener.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.vt.lib.fenvalin.FenvaLinCallback;
import com.vt.lib.fenvalin.FenvaLinManager;
import com.vt.lib.fenvalin.entity.AdEntity;
import com.vt.lib.fenvalin.entity.AdmobInterstitialAdEntity;
import com.vt.lib.fenvalin.listener.RewardedListener;

import app.tracking.AdTracker;
import app.debug.AppUtils;
import app.log.MapUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class RewardedInterstitialAdManager {
    private static RewardedInterstitialAdManager rewardedInterstitialAdManager;
    private Context context;
    String rewardedType;
    /**
     * Cleared by RewardedFullScreenCallback as soon as the ad shows, so a held ad is always one
     * not yet displayed.
     */
    RewardedInterstitialAd rewardedInterstitialAd;
    String currentAdId;
    RewardedListener rewardedAdListener;
    /**
     * Weak, so this singleton does not keep a finished activity alive; get() can return null after
     * the activity is collected.
     */
    private WeakReference<Activity> currentActivityRef;

    /**
     * addRewardedId only appends, so an id added twice is tried twice in each round.
     */
    private ArrayList mIdList = new ArrayList();

    ArrayList mLoadIdList = new ArrayList();

    // 是否正在加载广告
    boolean isLoadingAd;

    // 是否超时
    boolean isTimeOut = false;

    /**
     * Variant 0 routes dismiss, failure and show events back to this class.
     */
    RewardedFullScreenCallback fullScreenContentCallback = new RewardedFullScreenCallback(this, 0);

    private RewardedInterstitialAdManager() {}

    public static void notifyEarnedReward(RewardedInterstitialAdManager manager, int amount) {
        MapUtils.log("RewardedInterstitialAd onEarnedReward");
        if (manager.rewardedAdListener != null) {
            manager.rewardedAdListener.onUserEarnedReward(amount, manager.rewardedType);
        }
    }

    public static void resetTimeOut(RewardedInterstitialAdManager manager) {
        manager.isTimeOut = false;
    }

    public static void clearLoadingAd(RewardedInterstitialAdManager manager) {
        manager.isLoadingAd = false;
    }

    public static void notifyLoaded(RewardedInterstitialAdManager manager) {
        MapUtils.log("RewardedInterstitialAd onAdLoaded");
        if (manager.rewardedAdListener != null) {
            AdEntity admobAdEntity = new AdmobInterstitialAdEntity();
            admobAdEntity.setRewardedType(manager.rewardedType);
            manager.rewardedAdListener.onRewardedAdLoaded(admobAdEntity);
        }
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized RewardedInterstitialAdManager instance() {
        if (rewardedInterstitialAdManager == null) {
            rewardedInterstitialAdManager = new RewardedInterstitialAdManager();
        }
        return rewardedInterstitialAdManager;
    }
    public final void init(Application application) {
        this.context = application.getApplicationContext();
    }

    public final void addRewardedId(String rewardedId) {
        mIdList.add(rewardedId);
    }

    public final void setRewardedType(String type) {
        this.rewardedType = type;
    }

    public final void registerRewardedAdListener(FenvaLinCallback rewardedInterstitialListener) {
        this.rewardedAdListener = rewardedInterstitialListener;
    }

    /**
     * Any exception is caught, logged and reported to the listener as a close, including the
     * NullPointerException raised when no ad is loaded.
     */
    public final void showRewardedAdNext() {
        try {
            // The activity may be null if becameForeground never stored one or if it was
            // collected; it is passed on as it is.
            rewardedInterstitialAd.show(currentActivityRef != null ? currentActivityRef.get() : null, new InterstitialRewardListener(this, 6));
        } catch (Exception exp) {
            MapUtils.log("RewardedInterstitialAd  showRewardedAd  Exception =" + exp.getLocalizedMessage());
            exp.printStackTrace();
            onAdClosed();
        }
    }
    final void loadAd() {
        MapUtils.log("RewardedInterstitialAd loadAd");
        // Taken outside the try, so an empty queue throws IndexOutOfBoundsException to the caller
        // instead of reaching the fallback below.
        currentAdId = (String) mLoadIdList.remove(0);
        AppUtils.appendAndLog(new StringBuilder("RewardedInterstitialAd loadAd start load currentAdId="), currentAdId);
        try {
            RewardedInterstitialAd.load(context, currentAdId, new AdRequest.Builder().build(), new RewardedInterstitialLoadCallback(this, 6));
        } catch (Exception exception) {
            // With queued ids A and B, a throw on A leaves B queued and recurses to load it. A
            // throw on B then finds the queue empty, clears the loading flag and asks the library
            // for its next ad position.
            if (MapUtils.isNullOrEmpty(mLoadIdList)) {
                isLoadingAd = false;
                FenvaLinManager.getInstance().loadNextRewardedSponeAdPosition(rewardedType);
            } else {
                loadAd();
            }
            AdTracker.getInstance();
        }
    }

    public final void becameForeground(Activity activity) {
        isTimeOut = false;
        if (activity == null) {
            return;
        }

        this.currentActivityRef = new WeakReference<>(activity);
        // Every foreground call restarts the round at the first configured id.
        mLoadIdList.clear();
        mLoadIdList.addAll(mIdList);
        MapUtils.log("RewardedInterstitialAd loadRewardedAd");
        // A held ad counts as ready no matter how long ago it loaded.
        boolean isAdExist = rewardedInterstitialAd != null;
        if (isAdExist) {
            MapUtils.log("RewardedInterstitialAd onAdLoaded");
            if (this.rewardedAdListener != null) {
                AdEntity admobAdEntity = new AdmobInterstitialAdEntity();
                admobAdEntity.setRewardedType(rewardedType);
                this.rewardedAdListener.onRewardedAdLoaded(admobAdEntity);
            }
            MapUtils.log("RewardedInterstitialAd loadRewardedAd ad is exist");
        }else {
            AppUtils.appendAndLog(new StringBuilder("RewardedInterstitialAd loadRewardedAd, isLoadingAd = "), isLoadingAd);
            if (isLoadingAd) {
                MapUtils.log("RewardedInterstitialAd onAdLoading");
                if (this.rewardedAdListener != null) {
                    this.rewardedAdListener.onRewardedAdLoading();
                }
            } else {
                // Set before loading so that repeat foreground calls only report loading; the
                // fallback in loadAd and the full-screen dismissal clear it.
                isLoadingAd = true;
                MapUtils.log("RewardedInterstitialAd onAdLoading");
                if (this.rewardedAdListener != null) {
                    this.rewardedAdListener.onRewardedAdLoading();
                }
                loadAd();
            }
        }
    }
    public final void onAdClosed() {
        MapUtils.log("RewardedInterstitialAd onAdClosed");
        if (this.rewardedAdListener != null) {
            this.rewardedAdListener.onRewardedAdClosed(rewardedType);
        }
    }
}
