/*
 * Singleton that loads one rewarded interstitial ad at a time, trying ad unit ids in insertion
 * order, and reports loading, loaded, reward and close events to a registered RewardedListener,
 * tagged with the current rewardedType. Setup is init, addRewardedId, registerRewardedAdListener
 * and setRewardedType. becameForeground then reports a held ad as loaded or starts loadAd, whose
 * load result goes to a RewardedInterstitialLoadCallback of kind 0. showRewardedAd either starts
 * RewardedPrepareActivity with code 0 or calls showRewardedAdNext. That method shows the ad with
 * an InterstitialRewardListener of kind 0, which feeds rewards back to amount.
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

public final class RewardedInterstitialAdManager3 {
    /**
     * Per-foreground copy of mIdList from which loadAd takes ids front to back.
     */
    ArrayList mLoadIdList;
    /**
     * Every id passed to addRewardedId, in insertion order and without removing duplicates, kept
     * intact so each becameForeground call can restart from the first id.
     */
    private ArrayList mIdList;
    RewardedInterstitialAd rewardedInterstitialAd;
    private Context context;
    boolean isShowingAd;
    RewardedListener rewardedAdListener;
    String currentAdId;
    boolean isTimeOut;
    private static RewardedInterstitialAdManager3 rewardedInterstitialAdManager;
    private Activity currentActivity;
    String rewardedType;
    FullScreenAdCallback fullScreenContentCallback;
    /**
     * Set when becameForeground starts a load; loadAd clears it when every queued id has thrown on
     * its load request. While it is true, becameForeground only reports loading.
     */
    boolean isLoadingAd;

    private RewardedInterstitialAdManager3() {
        this.mIdList = new ArrayList();
        this.mLoadIdList = new ArrayList();
        this.isTimeOut = false;
        this.fullScreenContentCallback = new FullScreenAdCallback(this, 24);
    }

    public static void amount(RewardedInterstitialAdManager3 manager, int amount) {
        MapUtils.log("RewardedInterstitialAd onEarnedReward");
        if (manager.rewardedAdListener != null) {
            manager.rewardedAdListener.onUserEarnedReward(amount, manager.rewardedType);
        }
    }

    public synchronized static RewardedInterstitialAdManager3 instance() {
        if (RewardedInterstitialAdManager3.rewardedInterstitialAdManager == null) {
            RewardedInterstitialAdManager3.rewardedInterstitialAdManager = new RewardedInterstitialAdManager3();
        }
        return RewardedInterstitialAdManager3.rewardedInterstitialAdManager;
    }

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
        if (currentActivity == null) {
            return;
        }
        this.currentActivity = currentActivity;
        this.mLoadIdList.clear();
        this.mLoadIdList.addAll(this.mIdList);
        MapUtils.log("RewardedInterstitialAd loadRewardedAd");
        // A held ad is reported as loaded straight away, with no age check and no new request.
        if (this.rewardedInterstitialAd != null) {
            this.onAdLoaded();
            MapUtils.log("RewardedInterstitialAd loadRewardedAd ad is exist");
        }
        else {
            AppUtils.appendAndLog(new StringBuilder("RewardedInterstitialAd loadRewardedAd, isLoadingAd = "), this.isLoadingAd);
            if (this.isLoadingAd) {
                MapUtils.log("RewardedInterstitialAd onAdLoading");
                if (this.rewardedAdListener != null) {
                    this.rewardedAdListener.onRewardedAdLoading();
                }
            }
            else {
                this.isLoadingAd = true;
                MapUtils.log("RewardedInterstitialAd onAdLoading");
                if (this.rewardedAdListener != null) {
                    this.rewardedAdListener.onRewardedAdLoading();
                }
                this.loadAd();
            }
        }
    }

    final void loadAd() {
        MapUtils.log("RewardedInterstitialAd loadAd");
        // The head id is taken before it is tried, so a retry from the catch moves on to the next
        // id. Example: with ids [a, b] and a's request throwing, the recursive call loads b. If b
        // throws too, the list is empty and loading is handed to the next position. An empty list
        // at entry makes remove(0) throw outside the try.
        this.currentAdId = (String)this.mLoadIdList.remove(0);
        AppUtils.appendAndLog(new StringBuilder("RewardedInterstitialAd loadAd start load currentAdId="), this.currentAdId);
        try {
            RewardedInterstitialAd.load(this.context, this.currentAdId, new AdRequest.Builder().build(), new RewardedInterstitialLoadCallback(this, 0));
        }
        catch (Exception ex) {
            // fall back to the next id, or to the next ad position once all ids are used up
            if (MapUtils.isNullOrEmpty(this.mLoadIdList)) {
                this.isLoadingAd = false;
                FenvaLinManager.getInstance().loadNextRewardedAdPosition(this.rewardedType);
            }
            else {
                this.loadAd();
            }
            ex.getLocalizedMessage();
            AdTracker.getInstance().getClass();
        }
    }

    void onAdLoaded() {
        MapUtils.log("RewardedInterstitialAd onAdLoaded");
        if (this.rewardedAdListener != null) {
            final AdmobInterstitialAdEntity admobInterstitialAdEntity = new AdmobInterstitialAdEntity();
            // The loaded entity carries the id whose load was requested last, together with the
            // rewarded type.
            admobInterstitialAdEntity.setAdId(this.currentAdId);
            admobInterstitialAdEntity.setRewardedType(this.rewardedType);
            this.rewardedAdListener.onRewardedAdLoaded(admobInterstitialAdEntity);
        }
    }

    public void showRewardedAd() {
        AppUtils.appendAndLog(new StringBuilder("RewardedInterstitialAd showRewardedAd isShowingAd = "), this.isShowingAd);
        if (this.isShowingAd) {
            return;
        }
        // With no ad held, nothing is shown and no event reaches the listener.
        if (this.rewardedInterstitialAd == null) {
            MapUtils.log("RewardedInterstitialAd  showRewardedAd  rewardedInterstitialAd is null");
            return;
        }
        try {
            // When the library asks for a prepare-loading screen, RewardedPrepareActivity is
            // started with code 0 and the ad is not shown from here.
            if (FenvaLinManager.getInstance().isNeedRewardPrepareLoading()) {
                RewardedPrepareActivity.start(this.currentActivity, 0);
            }
            else {
                this.showRewardedAdNext();
            }
        }
        catch (Exception ex) {
            // Exceptions on this path are only logged, with no close event, unlike failures inside
            // showRewardedAdNext.
            MapUtils.log("RewardedInterstitialAd  showRewardedAd  e =" + ex.getLocalizedMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Exceptions from show are logged and reported to the listener as a close, like a failed
     * show.
     */
    public void showRewardedAdNext() {
        try {
            this.rewardedInterstitialAd.show(this.currentActivity, new InterstitialRewardListener(this, 0));
        }
        catch (Exception ex) {
            MapUtils.log("RewardedInterstitialAd  showRewardedAd  e =" + ex.getLocalizedMessage());
            ex.printStackTrace();
            onAdClosed();
        }
    }

    public void onAdClosed() {
        MapUtils.log("RewardedInterstitialAd onAdClosed");
        if (this.rewardedAdListener != null) {
            this.rewardedAdListener.onRewardedAdClosed(this.rewardedType);
        }
    }
}
