/*
 * Singleton that loads and shows one rewarded interstitial ad, trying ad unit ids in the order
 * they were added and reporting progress to one RewardedListener tagged with rewardedType. init
 * must supply an Application before any load; becameForeground then copies the ids into the
 * working list. It reports an ad it already holds or a load in flight, or else sets isLoadingAd
 * and calls loadAd. The load and content callbacks built with this manager use the static helpers
 * to clear its flags and notify the listener.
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

import app.debug.AppUtils;
import app.log.MapUtils;

import app.tracking.AdTracker;

import java.util.ArrayList;

public final class RewardedInterstitialManagerB {
    private static RewardedInterstitialManagerB rewardedInterstitialAdManager = null;
    private Context context;
    private Activity currentActivity;
    String currentAdId;
    boolean isLoadingAd;
    RewardedListener rewardedAdListener;
    RewardedInterstitialAd rewardedInterstitialAd;
    String rewardedType;
    /**
     * Complete ordered list of ids from addRewardedId; it is copied at each round and never
     * drained.
     */
    private ArrayList mIdList = new ArrayList();
    /**
     * Per-round working copy, refilled from mIdList by becameForeground and taken from the front
     * by loadAd.
     */
    ArrayList mLoadIdList = new ArrayList();
    boolean isTimeOut = false;
    FullScreenAdCallback fullScreenContentCallback = new FullScreenAdCallback(this, 29);

    private RewardedInterstitialManagerB() {}

    /**
     * Forwards the earned amount together with rewardedType; without a registered listener the
     * reward is not passed on.
     */
    public static void notifyEarnedReward(RewardedInterstitialManagerB manager, int amount) {
        MapUtils.log("RewardedInterstitialAd onEarnedReward");
        RewardedListener rewardedListener = manager.rewardedAdListener;
        if (rewardedListener != null) {
            rewardedListener.onUserEarnedReward(amount, manager.rewardedType);
        }
    }

    public static void resetTimeOut(RewardedInterstitialManagerB manager) {
        manager.isTimeOut = false;
    }

    public static void resetLoadingAd(RewardedInterstitialManagerB manager) {
        manager.isLoadingAd = false;
    }

    public static void notifyAdLoaded(RewardedInterstitialManagerB manager) {
        MapUtils.log("RewardedInterstitialAd onAdLoaded");
        if (manager.rewardedAdListener != null) {
            AdEntity entity = new AdmobInterstitialAdEntity();
            entity.setRewardedType(manager.rewardedType);
            manager.rewardedAdListener.onRewardedAdLoaded(entity);
        }
    }

    /**
     * Synchronized on the method and again on the class, so at most one instance is ever built.
     */
    public static synchronized RewardedInterstitialManagerB instance() {
        synchronized (RewardedInterstitialManagerB.class) {
            if (rewardedInterstitialAdManager == null) {
                try {
                    rewardedInterstitialAdManager = new RewardedInterstitialManagerB();
                } catch (Throwable th) {
                    throw th;
                }
            }
        }
        return rewardedInterstitialAdManager;
    }

    /**
     * Requires mLoadIdList to hold at least one id, as remove(0) throws IndexOutOfBoundsException
     * on an empty list.
     */
    final void loadAd() {
        MapUtils.log("RewardedInterstitialAd loadAd");
        // Example: with ids [A, B], A is requested and [B] remains; an exception while starting A
        // leads to loadAd for B, and one more exception empties the list, clears isLoadingAd and
        // moves FenvaLinManager to its next position.
        this.currentAdId = (String) this.mLoadIdList.remove(0);
        AppUtils.appendAndLog(new StringBuilder("RewardedInterstitialAd loadAd start load currentAdId="), this.currentAdId);
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            Context context2 = this.context;
            // The outcome is delivered later to this callback; the catch below only sees
            // exceptions thrown while starting the request.
            RewardedInterstitialLoadCallback rewardedInterstitialLoadCallback = new RewardedInterstitialLoadCallback(this, 5);
            RewardedInterstitialAd.load(context2, this.currentAdId, adRequest, rewardedInterstitialLoadCallback);
        } catch (Exception e) {
            // try the next ad id, or move on to the next ad position when none is left
            if (MapUtils.isNullOrEmpty(this.mLoadIdList)) {
                // Cleared before the handoff so the next becameForeground can begin a new round.
                this.isLoadingAd = false;
                FenvaLinManager.getInstance().loadNextRewardedSpfourAdPosition(this.rewardedType);
            } else {
                loadAd();
            }
            AdTracker instance = AdTracker.getInstance();
            e.getLocalizedMessage();
            instance.getClass();
        }
    }

    public final void addRewardedId(String adId) {
        this.mIdList.add(adId);
    }

    /**
     * The timeout flag is reset on every call, even for a null activity, which then returns
     * without loading or touching the id list.
     */
    public final void becameForeground(Activity activity) {
        this.isTimeOut = false;
        if (activity == null) {
            return;
        }
        this.currentActivity = activity;
        // Refilling each time means every foreground call starts again from the first added id.
        this.mLoadIdList.clear();
        this.mLoadIdList.addAll(this.mIdList);
        MapUtils.log("RewardedInterstitialAd loadRewardedAd");
        // A held ad is reported as loaded once more and no new request is made.
        if (this.rewardedInterstitialAd != null) {
            MapUtils.log("RewardedInterstitialAd onAdLoaded");
            RewardedListener rewardedListener = this.rewardedAdListener;
            if (rewardedListener != null) {
                AdmobInterstitialAdEntity admobInterstitialAdEntity = new AdmobInterstitialAdEntity();
                admobInterstitialAdEntity.setRewardedType(this.rewardedType);
                rewardedListener.onRewardedAdLoaded(admobInterstitialAdEntity);
            }
            MapUtils.log("RewardedInterstitialAd loadRewardedAd ad is exist");
            return;
        }
        AppUtils.appendAndLog(new StringBuilder("RewardedInterstitialAd loadRewardedAd, isLoadingAd = "), this.isLoadingAd);
        // While a load is in flight the call only reports loading, so this path never runs two
        // requests at once.
        if (this.isLoadingAd) {
            MapUtils.log("RewardedInterstitialAd onAdLoading");
            RewardedListener rewardedListener2 = this.rewardedAdListener;
            if (rewardedListener2 != null) {
                rewardedListener2.onRewardedAdLoading();
                return;
            }
            return;
        }
        // Raised before loadAd so a becameForeground during the load finds it in flight.
        this.isLoadingAd = true;
        MapUtils.log("RewardedInterstitialAd onAdLoading");
        RewardedListener rewardedListener3 = this.rewardedAdListener;
        if (rewardedListener3 != null) {
            rewardedListener3.onRewardedAdLoading();
        }
        loadAd();
    }

    public final void init(Application application) {
        // The application context is stored for loads, so no activity is kept for them.
        this.context = application.getApplicationContext();
    }

    /**
     * showRewardedAdNext also calls this when showing throws, so the listener gets a close either
     * way.
     */
    public final void onAdClosed() {
        MapUtils.log("RewardedInterstitialAd onAdClosed");
        RewardedListener rewardedListener = this.rewardedAdListener;
        if (rewardedListener != null) {
            rewardedListener.onRewardedAdClosed(this.rewardedType);
        }
    }

    /**
     * Keeps a single listener; a new one replaces the old.
     */
    public final void registerRewardedAdListener(FenvaLinCallback fenvaLinCallback) {
        this.rewardedAdListener = fenvaLinCallback;
    }

    /**
     * Sent back with each listener callback and to FenvaLinManager when no ids remain.
     */
    public final void setRewardedType(String rewardedType) {
        this.rewardedType = rewardedType;
    }

    public final void showRewardedAdNext() {
        try {
            // Shows with the activity from the last becameForeground. A null ad or a failed show
            // is logged and reported as a close.
            this.rewardedInterstitialAd.show(this.currentActivity, new InterstitialRewardListener(this, 5));
        } catch (Exception e) {
            MapUtils.log("RewardedInterstitialAd  showRewardedAd  Exception =" + e.getLocalizedMessage());
            e.printStackTrace();
            onAdClosed();
        }
    }
}
