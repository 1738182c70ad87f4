/*
 * Second singleton with the same load-and-show flow for rewarded interstitial ads, keeping its own
 * id lists, ad, listener and rewarded type. becameForeground either reports a held ad as loaded
 * or, if no load is running, sets isLoadingAd and calls loadAd. loadAd takes ids in insertion
 * order from a fresh copy of those added by addRewardedId, and its result goes to a
 * RewardedInterstitialLoadCallback of kind 1. When a request throws, it moves to the next id and
 * finally to FenvaLinManager's next independent rewarded position. showRewardedAd starts
 * RewardedPrepareActivity with code 1 or calls showRewardedAdNext, whose
 * InterstitialRewardListener of kind 1 hands each earned amount to the static amount method.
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
import com.vt.lib.fenvalin.entity.AdEntity;
import com.vt.lib.fenvalin.entity.AdmobInterstitialAdEntity;
import com.vt.lib.fenvalin.listener.RewardedListener;

import app.debug.AppUtils;
import app.log.MapUtils;
import app.tracking.AdTracker;

import java.util.ArrayList;

/**
 * All state lives on the single instance from instance(), and the static helpers take that
 * instance as an argument.
 */
public final class RewardedInterstitialIndependAdManager {
    boolean isTimeOut;
    /**
     * Non-null means an ad is ready: becameForeground then skips loading, and showRewardedAd shows
     * this object.
     */
    RewardedInterstitialAd rewardedInterstitialAd;
    private Context context;
    boolean isShowingAd;
    RewardedListener rewardedAdListener;
    /**
     * Working copy of mIdList, refilled on each becameForeground call and consumed from the front
     * by loadAd.
     */
    ArrayList mLoadIdList;
    FullScreenAdCallback fullScreenContentCallback;
    private static RewardedInterstitialIndependAdManager rewardedInterstitialAdManager;
    String rewardedType;
    /**
     * Ids in the order they were added; it is only copied, never consumed, so every foreground
     * pass can retry the full list.
     */
    private ArrayList mIdList;
    String currentAdId;
    private Activity currentActivity;
    /**
     * Set when becameForeground starts a load and cleared by loadAd once every queued id has
     * thrown on request; while it is true, becameForeground only reports loading.
     */
    boolean isLoadingAd;

    private RewardedInterstitialIndependAdManager() {
        this.mIdList = new ArrayList();
        this.mLoadIdList = new ArrayList();
        this.isTimeOut = false;
        this.fullScreenContentCallback = new FullScreenAdCallback(this, 25);
    }

    /**
     * Reached through InterstitialRewardListener kind 1. The amount is passed on unchanged, with
     * the rewardedType in force at reward time, so a type changed by setRewardedType after loading
     * is the one sent.
     */
    public static void amount(RewardedInterstitialIndependAdManager manager, int amount) {
        MapUtils.log("RewardedInterstitialIndependAd onEarnedReward");
        if (manager.rewardedAdListener != null) {
            manager.rewardedAdListener.onUserEarnedReward(amount, manager.rewardedType);
        }
    }

    /**
     * The entity carries only the rewarded type; unlike RewardedInterstitialAdManager3's loaded
     * report, no ad id is set.
     */
    public static void onAdLoaded(RewardedInterstitialIndependAdManager manager) {
        MapUtils.log("RewardedInterstitialIndependAd onAdLoaded");
        if (manager.rewardedAdListener != null) {
            final AdEntity entity = new AdmobInterstitialAdEntity();
            entity.setRewardedType(manager.rewardedType);
            manager.rewardedAdListener.onRewardedAdLoaded(entity);
        }
    }

    /**
     * Creates the instance on first use; synchronized so two concurrent first calls cannot create
     * two managers.
     */
    public synchronized static RewardedInterstitialIndependAdManager instance() {
        if (RewardedInterstitialIndependAdManager.rewardedInterstitialAdManager == null) {
            RewardedInterstitialIndependAdManager.rewardedInterstitialAdManager = new RewardedInterstitialIndependAdManager();
        }
        return RewardedInterstitialIndependAdManager.rewardedInterstitialAdManager;
    }

    /**
     * Ids accumulate without deduplication, so an id added twice is tried twice in turn.
     */
    public void addRewardedId(final String s) {
        this.mIdList.add(s);
    }

    public void init(final Application application) {
        this.context = application.getApplicationContext();
    }

    public void registerRewardedAdListener(final FenvaLinCallback rewardedAdListener) {
        this.rewardedAdListener = rewardedAdListener;
    }

    public void setRewardedType(final String rewardedType) {
        this.rewardedType = rewardedType;
    }

    public void becameForeground(Activity currentActivity) {
        this.isTimeOut = false;
        // A null activity leaves currentActivity, the id lists and the load state untouched; only
        // isTimeOut has been reset.
        if (currentActivity == null) {
            return;
        }
        this.currentActivity = currentActivity;
        // Refilled from the configured ids so each foreground pass starts from the first id again.
        this.mLoadIdList.clear();
        this.mLoadIdList.addAll(this.mIdList);
        MapUtils.log("RewardedInterstitialIndependAd loadRewardedAd");
        // A held ad is reported as loaded straight away, with no age check and no new request.
        if (this.rewardedInterstitialAd != null) {
            MapUtils.log("RewardedInterstitialIndependAd onAdLoaded");
            if (this.rewardedAdListener != null) {
                final AdmobInterstitialAdEntity admobInterstitialAdEntity = new AdmobInterstitialAdEntity();
                admobInterstitialAdEntity.setRewardedType(this.rewardedType);
                this.rewardedAdListener.onRewardedAdLoaded(admobInterstitialAdEntity);
            }
            MapUtils.log("RewardedInterstitialIndependAd loadRewardedAd ad is exist");
        }
        else {
            AppUtils.appendAndLog(new StringBuilder("RewardedInterstitialIndependAd loadRewardedAd, isLoadingAd = "), this.isLoadingAd);
            // A load already running is not restarted; the listener is only told that loading is
            // in progress.
            if (this.isLoadingAd) {
                MapUtils.log("RewardedInterstitialIndependAd onAdLoading");
                if (this.rewardedAdListener != null) {
                    this.rewardedAdListener.onRewardedAdLoading();
                }
            }
            else {
                // Set before loadAd so that a becameForeground call arriving before the load
                // result takes the branch above.
                this.isLoadingAd = true;
                MapUtils.log("RewardedInterstitialIndependAd onAdLoading");
                if (this.rewardedAdListener != null) {
                    this.rewardedAdListener.onRewardedAdLoading();
                }
                this.loadAd();
            }
        }
    }

    final void loadAd() {
        MapUtils.log("RewardedInterstitialIndependAd loadAd");
        // Example: with ids [a, b, c] and a's request throwing, loadAd recurses with [b, c] and
        // sets currentAdId to b. The handover runs only after c also throws and the list is empty.
        // An empty list at entry makes remove(0) throw outside the try.
        this.currentAdId = (String)this.mLoadIdList.remove(0);
        AppUtils.appendAndLog(new StringBuilder("RewardedInterstitialIndependAd loadAd start load currentAdId="), this.currentAdId);
        try {
            RewardedInterstitialAd.load(this.context, this.currentAdId, new AdRequest.Builder().build(), new RewardedInterstitialLoadCallback(this, 1));
        }
        catch (Exception ex) {
            // fall back to the next id, or to the next ad position once all ids are used up
            if (MapUtils.isNullOrEmpty(this.mLoadIdList)) {
                // Clearing the flag lets the next becameForeground call start a new load pass.
                this.isLoadingAd = false;
                FenvaLinManager.getInstance().loadNextRewardedIndependAdPosition(this.rewardedType);
            }
            else {
                this.loadAd();
            }
            ex.getLocalizedMessage();
            AdTracker.getInstance().getClass();
        }
    }

    public void showRewardedAd() {
        AppUtils.appendAndLog(new StringBuilder("RewardedInterstitialIndependAd showRewardedAd isShowingAd = "), this.isShowingAd);
        if (this.isShowingAd) {
            return;
        }
        // With no ad held, nothing is shown and no event reaches the listener.
        if (this.rewardedInterstitialAd == null) {
            MapUtils.log("RewardedInterstitialIndependAd  showRewardedAd  rewardedInterstitialAd is null");
            return;
        }
        try {
            // When the library asks for a prepare-loading screen, RewardedPrepareActivity is
            // started with code 1 and the ad is not shown from here.
            if (FenvaLinManager.getInstance().isNeedRewardPrepareLoading()) {
                RewardedPrepareActivity.start(this.currentActivity, 1);
            }
            else {
                this.showRewardedAdNext();
            }
        }
        catch (Exception ex) {
            // Exceptions on this path are only logged and send no close event, unlike failures
            // inside showRewardedAdNext.
            MapUtils.log("RewardedInterstitialIndependAd  showRewardedAd  e =" + ex.getLocalizedMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Show failures are logged and reported to the listener as a close.
     */
    public void showRewardedAdNext() {
        try {
            this.rewardedInterstitialAd.show(this.currentActivity, new InterstitialRewardListener(this, 1));
        }
        catch (Exception ex) {
            MapUtils.log("RewardedInterstitialIndependAd  showRewardedAd  e =" + ex.getLocalizedMessage());
            ex.printStackTrace();
            onAdClosed();
        }
    }

    public void onAdClosed() {
        MapUtils.log("RewardedInterstitialIndependAd onAdClosed");
        if (this.rewardedAdListener != null) {
            this.rewardedAdListener.onRewardedAdClosed(this.rewardedType);
        }
    }
}
