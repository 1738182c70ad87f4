/*
 * Keeps one shared manager that loads a rewarded ad through the RewardedAd API and reports to the
 * listener given to registerRewardedAdListener. init must come first, because it provides the
 * application Context used by every RewardedAd.load call. becameForeground clears isTimeOut and
 * runs loadRewardedAd, which refills the queue and then either reports a fresh cached ad, signals
 * a load in progress, or starts loadAd1. Results go to RewardedLoadCallbackB, created with slot 0
 * for loadAd1 and slot 1 for loadAd2. Package-private helpers forward failure and success to the
 * listener. If starting a load throws, control passes to FenvaLinManager's Spthree position.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import app.debug.AppUtils;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.vt.lib.fenvalin.FenvaLinCallback;
import com.vt.lib.fenvalin.FenvaLinManager;
import com.vt.lib.fenvalin.entity.AdEntity;
import com.vt.lib.fenvalin.entity.AdmobAdEntity;
import com.vt.lib.fenvalin.listener.RewardedListener;

import java.util.ArrayList;

public final class RewardedAdManagerB2 {
    /**
     * Used by the two notify helpers; the other methods pass the same text as a literal.
     */
    static final String TAG = "RewardedAd";
    /**
     * Working queue, refilled from mIdList on each loadRewardedAd call and consumed from index 0.
     */
    ArrayList mLoadIdList;
    /**
     * Contains at most one ID, because addOneRewardedId clears it first.
     */
    private ArrayList mIdList;
    private Context context;
    private static RewardedAdManagerB2 rewardedAdManager;

    String rewardedType;
    RewardedListener rewardedAdListener;
    /**
     * Either slot being non-null counts as holding an ad in the freshness check; rewardedAd1
     * matches slot 0 and rewardedAd2 matches slot 1.
     */
    RewardedAd rewardedAd1;
    RewardedAd rewardedAd2;
    boolean isLoadingAd;
    /**
     * Milliseconds since the epoch, compared against System.currentTimeMillis; the initial 0 makes
     * the first call request an ad.
     */
    long loadAdTime;


    boolean isTimeOut = false;
    FullScreenAdCallback fullScreenContentCallback;
    String currentAdId;

    private RewardedAdManagerB2() {

        this.loadAdTime = 0L;
        this.mIdList = new ArrayList();
        this.mLoadIdList = new ArrayList();
        this.fullScreenContentCallback = new FullScreenAdCallback(this,21);
    }

    /**
     * Takes the next ID for the second request. It throws IndexOutOfBoundsException if the queue
     * is empty, so callers must check first.
     */
    public static void loadAd2(RewardedAdManagerB2 adManager) {
        Log.i("RewardedAd", "loadAd2.");
        adManager.currentAdId = (String) adManager.mLoadIdList.remove(0);
        RewardedAd.load(adManager.context,
                adManager.currentAdId,
                AppUtils.createAdRequest(),
                new RewardedLoadCallbackB(adManager, 1));
    }

    public static synchronized RewardedAdManagerB2 instance() {
        if (rewardedAdManager == null) {
            rewardedAdManager = new RewardedAdManagerB2();
        }
        return rewardedAdManager;
    }

    public final void init(Application application) {
        context = application.getApplicationContext();
    }

    /**
     * Replacement, not append: after calls with A and then B, only [B] remains.
     */
    public final void addOneRewardedId(String id) {
        this.mIdList.clear();
        this.mIdList.add(id);
    }

    public final void becameForeground(Activity activity) {
        isTimeOut = false;
        loadRewardedAd(activity);
    }

    private void loadRewardedAd(Activity activity) {
        if (activity == null)
            return;

        // The queue is rebuilt even when a cached ad is about to be reported, so it never carries
        // IDs over between calls.
        this.mLoadIdList.clear();
        this.mLoadIdList.addAll(this.mIdList);

        // A load starts if no ad is held, or if the last load is at least four hours old. Example:
        // loaded at 09:00, a 12:00 call reports loaded while a 14:00 call starts a new request.
        Log.i("RewardedAd", "loadRewardedAd.");
        // A loaded ad is reused for up to four hours; otherwise a new one is requested.
        if (!(rewardedAd1 != null || rewardedAd2 != null)
                || !(System.currentTimeMillis() - loadAdTime < 14400000L)) {

            AppUtils.appendAndLog(new StringBuilder("loadRewardedAd, isLoadingAd = "), isLoadingAd,
                    "RewardedAd");
            // Only notifies loading; the running request is left to finish and no new one starts.
            if (isLoadingAd) {
                Log.i("RewardedAd", "onAdLoading.");
                if (this.rewardedAdListener != null)
                    this.rewardedAdListener.onRewardedAdLoading();
            } else {
                // Set before notifying the listener, so a re-entrant call from onRewardedAdLoading
                // sees the request as in flight.
                isLoadingAd = true;
                Log.i("RewardedAd", "onAdLoading.");
                if (this.rewardedAdListener != null)
                    this.rewardedAdListener.onRewardedAdLoading();
                try {
                    loadAd1();
                } catch (Exception e) {
                    // For example, an empty mIdList makes remove(0) throw; the flag is cleared so
                    // later calls can retry, and FenvaLinManager takes over.
                    isLoadingAd = false;
                    FenvaLinManager.getInstance().loadNextRewardedSpthreeAdPosition(rewardedType);
                }
            }
        } else {
            // The cached ad is still within four hours, so the listener is told it is loaded
            // without any network request.
            Log.i("RewardedAd", "onAdLoaded.");
            if (this.rewardedAdListener != null) {
                AdEntity adEntity = new AdmobAdEntity();
                adEntity.setRewardedType(rewardedType);
                this.rewardedAdListener.onRewardedAdLoaded(adEntity);
            }
        }
    }


    public final void registerRewardedAdListener(FenvaLinCallback rewardedAdListener) {
        this.rewardedAdListener = rewardedAdListener;
    }

    /**
     * Uses the stored application Context, so init must have run; the slot 0 callback identifies
     * this as the first request.
     */
    private void loadAd1() {
        Log.i("RewardedAd", "loadAd1.");
        this.currentAdId = (String) this.mLoadIdList.remove(0);
        AppUtils.appendAndLog(new StringBuilder("admob rewarded start load currentAdId="), this.currentAdId);
        RewardedAd.load(context,
                this.currentAdId,
                AppUtils.createAdRequest(),
                new RewardedLoadCallbackB(this, 0));
    }

    /**
     * Forwards the failure to the listener only; it changes neither isLoadingAd nor the queue.
     */
    void onRewardedAdFailedToLoad() {
        Log.i(TAG, "onAdFailedToLoad.");
        if (rewardedAdListener != null) {
            rewardedAdListener.onRewardedAdFailedToLoad();
        }
    }

    /**
     * Builds a new AdmobAdEntity on each call, tagged with the current rewardedType; it does not
     * touch the ad fields or loadAdTime.
     */
    void onAdLoaded() {
        Log.i(TAG, "onAdLoaded.");
        if (rewardedAdListener != null) {
            AdEntity adEntity = new AdmobAdEntity();
            adEntity.setRewardedType(rewardedType);
            rewardedAdListener.onRewardedAdLoaded(adEntity);
        }
    }

    public final void setRewardedType(String rewardedType) {
        this.rewardedType = rewardedType;
    }

    /**
     * Passes rewardedType with the close event so the listener knows which placement closed.
     */
    public final void onAdClosed() {
        Log.i("RewardedAd", "onAdClosed.");
        if (rewardedAdListener != null) {
            rewardedAdListener.onRewardedAdClosed(rewardedType);
        }
    }
}
