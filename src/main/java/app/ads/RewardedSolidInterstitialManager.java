/*
 * Singleton that loads and shows a rewarded interstitial ad for the current activity and relays
 * its events to one registered RewardedListener, tagged with rewardedType. init must supply the
 * application context first. becameForeground refills the load queue from the configured ids,
 * reports a cached ad as loaded, and reports loading while a request is pending. Otherwise it
 * starts loadAd, which walks the queue until a request is issued or hands off to FenvaLinManager
 * for the next solid position. showRewardedAd either opens RewardedPrepareActivity or shows
 * directly through showRewardedAdNext, whose InterstitialRewardListener feeds rewards back through
 * notifyEarnedReward.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.vt.lib.fenvalin.FenvaLinCallback;
import com.vt.lib.fenvalin.FenvaLinManager;
import com.vt.lib.fenvalin.activity.RewardedPrepareActivity;
import com.vt.lib.fenvalin.entity.AdmobInterstitialAdEntity;
import com.vt.lib.fenvalin.listener.RewardedListener;

import app.debug.AppUtils;
import app.log.MapUtils;
import app.tracking.AdTracker;

import java.util.ArrayList;

public final class RewardedSolidInterstitialManager {
    private static RewardedSolidInterstitialManager rewardedInterstitialAdManager;
    private Context context;
    private Activity currentActivity;
    String currentAdId;
    boolean isLoadingAd;
    boolean isShowingAd;
    RewardedListener rewardedAdListener;
    /**
     * The loaded ad. While it is non-null, becameForeground skips loading, and nothing in this
     * class clears it.
     */
    RewardedInterstitialAd rewardedInterstitialAd;
    String rewardedType;
    /**
     * Configured ids in insertion order. addRewardedId appends, so duplicates are kept and tried
     * in turn.
     */
    private ArrayList mIdList = new ArrayList();
    /**
     * Working copy consumed from the front by loadAd, rebuilt from mIdList on each foreground
     * call.
     */
    ArrayList mLoadIdList = new ArrayList();
    boolean isTimeOut = false;
    FullScreenAdCallback fullScreenContentCallback = new FullScreenAdCallback(this, 26);

    private RewardedSolidInterstitialManager() {
    }

    public static void notifyEarnedReward(RewardedSolidInterstitialManager manager, int amount) {
        MapUtils.log("RewardedInterstitialAd onEarnedReward");
        RewardedListener rewardedListener = manager.rewardedAdListener;
        if (rewardedListener == null) return;
        rewardedListener.onUserEarnedReward(amount, manager.rewardedType);
    }

    public static void resetTimeOut(RewardedSolidInterstitialManager manager) {
        manager.isTimeOut = false;
    }

    /**
     * The only place isLoadingAd returns to false. Without it, every later becameForeground only
     * reports loading.
     */
    public static void clearLoadingAd(RewardedSolidInterstitialManager manager) {
        manager.isLoadingAd = false;
    }

    /**
     * Unlike RewardedAdManager, the reported entity carries only the type, not currentAdId.
     */
    public static void notifyLoaded(RewardedSolidInterstitialManager manager) {
        MapUtils.log("RewardedInterstitialAd onAdLoaded");
        if (manager.rewardedAdListener == null) return;
        AdmobInterstitialAdEntity admobInterstitialAdEntity = new AdmobInterstitialAdEntity();
        admobInterstitialAdEntity.setRewardedType(manager.rewardedType);
        manager.rewardedAdListener.onRewardedAdLoaded(admobInterstitialAdEntity);
    }

    public static synchronized RewardedSolidInterstitialManager instance() {
        if (rewardedInterstitialAdManager == null) {
            rewardedInterstitialAdManager = new RewardedSolidInterstitialManager();
        }
        return rewardedInterstitialAdManager;
    }

    final void loadAd() {
        MapUtils.log("RewardedInterstitialAd loadAd");
        // Throws IndexOutOfBoundsException if the queue is empty. becameForeground refills it just
        // before the first call, so mIdList must hold at least one id.
        this.currentAdId = (String)this.mLoadIdList.remove(0);
        AppUtils.appendAndLog(new StringBuilder().append("RewardedInterstitialAd loadAd start load currentAdId="), this.currentAdId);
        try {
            // Passes callback slot 2. The specific manager uses slot 3 with the same callback
            // class.
            RewardedInterstitialAd.load(this.context, this.currentAdId, new AdRequest.Builder().build(), new RewardedInterstitialLoadCallback(this, 2));
            return;
        }
        catch (Exception exception) {
            // On a synchronous failure, retry with the next id. Recursion depth is bounded by the
            // ids left, and once none remain FenvaLinManager is asked for the next position.
            if (MapUtils.isNullOrEmpty(this.mLoadIdList)) {
                // Example with ids [a, b], both throwing: a fails with [b] left, so loadAd
                // recurses; b then fails with the queue empty, so isLoadingAd is cleared here
                // before the handoff, letting a later becameForeground start again.
                clearLoadingAd(this);
                FenvaLinManager.getInstance().loadNextRewardedSolidAdPosition(this.rewardedType);
            } else {
                this.loadAd();
            }
            AdTracker adTracker = AdTracker.getInstance();
            exception.getLocalizedMessage();
            adTracker.getClass();
        }
    }

    public final void addRewardedId(String string) {
        this.mIdList.add(string);
    }

    public final void becameForeground(Activity activity) {
        // Cleared before the null check, so even a null activity resets the timeout flag.
        this.isTimeOut = false;
        if (activity == null) {
            return;
        }
        this.currentActivity = activity;
        this.mLoadIdList.clear();
        this.mLoadIdList.addAll(this.mIdList);
        MapUtils.log("RewardedInterstitialAd loadRewardedAd");
        // A cached ad short-circuits: loaded is reported again, no request is made, and the
        // refilled queue goes unused.
        boolean bl = this.rewardedInterstitialAd != null;
        if (bl) {
            // Same report as notifyLoaded, written inline.
            MapUtils.log("RewardedInterstitialAd onAdLoaded");
            if (this.rewardedAdListener != null) {
                AdmobInterstitialAdEntity admobInterstitialAdEntity = new AdmobInterstitialAdEntity();
                admobInterstitialAdEntity.setRewardedType(this.rewardedType);
                this.rewardedAdListener.onRewardedAdLoaded(admobInterstitialAdEntity);
            }
            MapUtils.log("RewardedInterstitialAd loadRewardedAd ad is exist");
            return;
        }
        AppUtils.appendAndLog(new StringBuilder().append("RewardedInterstitialAd loadRewardedAd, isLoadingAd = "), this.isLoadingAd);
        if (this.isLoadingAd) {
            MapUtils.log("RewardedInterstitialAd onAdLoading");
            RewardedListener rewardedListener = this.rewardedAdListener;
            if (rewardedListener == null) return;
            rewardedListener.onRewardedAdLoading();
            return;
        }
        // Set before loading so a repeat call while the request is pending only reports loading.
        // Only clearLoadingAd clears it.
        this.isLoadingAd = true;
        MapUtils.log("RewardedInterstitialAd onAdLoading");
        RewardedListener rewardedListener = this.rewardedAdListener;
        if (rewardedListener != null) {
            rewardedListener.onRewardedAdLoading();
        }
        this.loadAd();
    }

    public final void init(Application application) {
        this.context = application.getApplicationContext();
    }

    /**
     * Also called by showRewardedAdNext when show throws.
     */
    public final void onAdClosed() {
        MapUtils.log("RewardedInterstitialAd onAdClosed");
        RewardedListener rewardedListener = this.rewardedAdListener;
        if (rewardedListener == null) return;
        rewardedListener.onRewardedAdClosed(this.rewardedType);
    }

    public final void registerRewardedAdListener(FenvaLinCallback fenvaLinCallback) {
        this.rewardedAdListener = fenvaLinCallback;
    }

    public final void setRewardedType(String string) {
        this.rewardedType = string;
    }

    public final void showRewardedAd() {
        AppUtils.appendAndLog(new StringBuilder().append("RewardedInterstitialAd showRewardedAd isShowingAd = "), this.isShowingAd);
        if (this.isShowingAd) {
            return;
        }
        if (this.rewardedInterstitialAd == null) {
            MapUtils.log("RewardedInterstitialAd  showRewardedAd  rewardedInterstitialAd is null");
            return;
        }
        try {
            // When FenvaLinManager asks for a prepare screen, the show is handed to
            // RewardedPrepareActivity instead of calling showRewardedAdNext here.
            if (FenvaLinManager.getInstance().isNeedRewardPrepareLoading()) {
                RewardedPrepareActivity.start(this.currentActivity, 3);
                return;
            }
            this.showRewardedAdNext();
            return;
        }
        catch (Exception exception) {
            // Exceptions from the prepare check or the activity start are only logged. Unlike
            // showRewardedAdNext, no close is reported.
            MapUtils.log("RewardedInterstitialAd  showRewardedAd  Exception =" + exception.getLocalizedMessage());
            exception.printStackTrace();
            return;
        }
    }

    /**
     * Public, with no null check: a null ad raises inside the try, is logged and is reported as a
     * close.
     */
    public final void showRewardedAdNext() {
        try {
            // Listener slot 2 matches the load callback slot used in loadAd.
            this.rewardedInterstitialAd.show(this.currentActivity, new InterstitialRewardListener(this, 2));
            return;
        }
        catch (Exception exception) {
            MapUtils.log("RewardedInterstitialAd  showRewardedAd  Exception =" + exception.getLocalizedMessage());
            exception.printStackTrace();
            // A failed show is reported to the listener as a close for rewardedType, with no
            // reward.
            onAdClosed();
            return;
        }
    }
}
