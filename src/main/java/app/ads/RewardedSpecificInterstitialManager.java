/*
 * Singleton that loads and shows a rewarded interstitial ad for the current activity and passes
 * its events to one registered RewardedListener under rewardedType. init must provide the
 * application context before any load. On becameForeground the configured ids are copied into a
 * load queue. A cached ad is re-reported as loaded, a pending request only yields a loading
 * report, and otherwise loadAd tries queued ids until one request is issued or FenvaLinManager is
 * asked for the next specific position. showRewardedAd routes through RewardedPrepareActivity or
 * straight to showRewardedAdNext, and the InterstitialRewardListener reports rewards back via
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

public final class RewardedSpecificInterstitialManager {
    private static RewardedSpecificInterstitialManager rewardedInterstitialAdManager;
    private Context context;
    private Activity currentActivity;
    String currentAdId;
    boolean isLoadingAd;
    boolean isShowingAd;
    RewardedListener rewardedAdListener;
    /**
     * Holds the loaded ad. As long as it is non-null, becameForeground makes no request, and
     * nothing in this class resets it to null.
     */
    RewardedInterstitialAd rewardedInterstitialAd;
    String rewardedType;
    /**
     * Ids kept in the order added. addRewardedId only appends, so a repeated id is tried more than
     * once.
     */
    private ArrayList mIdList = new ArrayList();
    /**
     * Queue consumed from the front by loadAd and rebuilt from mIdList on every foreground call.
     */
    ArrayList mLoadIdList = new ArrayList();
    boolean isTimeOut = false;
    FullScreenAdCallback fullScreenContentCallback = new FullScreenAdCallback(this, 27);

    private RewardedSpecificInterstitialManager() {
    }

    public static void notifyEarnedReward(RewardedSpecificInterstitialManager manager, int amount) {
        MapUtils.log("RewardedInterstitialAd onEarnedReward");
        RewardedListener rewardedListener = manager.rewardedAdListener;
        if (rewardedListener == null) return;
        rewardedListener.onUserEarnedReward(amount, manager.rewardedType);
    }

    public static void resetTimeOut(RewardedSpecificInterstitialManager manager) {
        manager.isTimeOut = false;
    }

    /**
     * Nothing else in this class sets isLoadingAd back to false. If it is never called,
     * becameForeground keeps reporting loading and never loads again.
     */
    public static void clearLoadingAd(RewardedSpecificInterstitialManager manager) {
        manager.isLoadingAd = false;
    }

    /**
     * The reported entity holds only rewardedType. currentAdId is not passed on, unlike in
     * RewardedAdManager.
     */
    public static void notifyLoaded(RewardedSpecificInterstitialManager manager) {
        MapUtils.log("RewardedInterstitialAd onAdLoaded");
        if (manager.rewardedAdListener == null) return;
        AdmobInterstitialAdEntity admobInterstitialAdEntity = new AdmobInterstitialAdEntity();
        admobInterstitialAdEntity.setRewardedType(manager.rewardedType);
        manager.rewardedAdListener.onRewardedAdLoaded(admobInterstitialAdEntity);
    }

    public static synchronized RewardedSpecificInterstitialManager instance() {
        if (rewardedInterstitialAdManager == null) {
            rewardedInterstitialAdManager = new RewardedSpecificInterstitialManager();
        }
        return rewardedInterstitialAdManager;
    }

    final void loadAd() {
        MapUtils.log("RewardedInterstitialAd loadAd");
        // An empty queue makes remove(0) throw IndexOutOfBoundsException. becameForeground fills
        // the queue right before the first call, so at least one id must have been added.
        this.currentAdId = (String)this.mLoadIdList.remove(0);
        AppUtils.appendAndLog(new StringBuilder().append("RewardedInterstitialAd loadAd start load currentAdId="), this.currentAdId);
        try {
            // Passes callback slot 3, while the solid manager passes slot 2 to the same callback
            // class.
            RewardedInterstitialAd.load(this.context, this.currentAdId, new AdRequest.Builder().build(), new RewardedInterstitialLoadCallback(this, 3));
            return;
        }
        catch (Exception exception) {
            // After a synchronous failure, retry with the next id. Recursion is bounded by the ids
            // left, and an empty queue passes control to FenvaLinManager for the next position.
            if (MapUtils.isNullOrEmpty(this.mLoadIdList)) {
                // Example with queue [x, y], both throwing: x fails while [y] remains, so loadAd
                // runs again; y fails with nothing left, so the loading flag is cleared here and
                // FenvaLinManager takes over.
                clearLoadingAd(this);
                FenvaLinManager.getInstance().loadNextRewardedSpecificAdPosition(this.rewardedType);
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
        // Reset ahead of the null check, so the timeout flag is cleared even when no activity is
        // given.
        this.isTimeOut = false;
        if (activity == null) {
            return;
        }
        this.currentActivity = activity;
        this.mLoadIdList.clear();
        this.mLoadIdList.addAll(this.mIdList);
        MapUtils.log("RewardedInterstitialAd loadRewardedAd");
        boolean bl = this.rewardedInterstitialAd != null;
        // With an ad already held, loaded is reported again and no request is issued, so the
        // refilled queue is not used.
        if (bl) {
            // Repeats the notifyLoaded report inline.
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
        // Set before the load so a repeat call during a pending request only reports loading. Only
        // clearLoadingAd clears it.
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
     * Also reached from showRewardedAdNext when show throws.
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
            // If FenvaLinManager requires a prepare screen, RewardedPrepareActivity is started in
            // place of the direct showRewardedAdNext call.
            if (FenvaLinManager.getInstance().isNeedRewardPrepareLoading()) {
                RewardedPrepareActivity.start(this.currentActivity, 4);
                return;
            }
            this.showRewardedAdNext();
            return;
        }
        catch (Exception exception) {
            // Failures from the prepare check or the activity start are logged and dropped. No
            // close is reported, unlike in showRewardedAdNext.
            MapUtils.log("RewardedInterstitialAd  showRewardedAd  Exception =" + exception.getLocalizedMessage());
            exception.printStackTrace();
            return;
        }
    }

    /**
     * Public, with no null check: a null ad throws inside the try, is logged and is reported as a
     * close.
     */
    public final void showRewardedAdNext() {
        try {
            // Listener slot 3 matches the load callback slot used in loadAd.
            this.rewardedInterstitialAd.show(this.currentActivity, new InterstitialRewardListener(this, 3));
            return;
        }
        catch (Exception exception) {
            MapUtils.log("RewardedInterstitialAd  showRewardedAd  Exception =" + exception.getLocalizedMessage());
            exception.printStackTrace();
            // A failed show reaches the listener as a close for rewardedType, and no reward is
            // given.
            onAdClosed();
            return;
        }
    }
}
