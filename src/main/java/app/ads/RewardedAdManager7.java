/*
 * Keeps one shared manager that loads a rewarded ad through the RewardedAd API and reports
 * progress to the listener given to registerRewardedAdListener. init must run first, because
 * RewardedAd.load uses the application Context it stores. becameForeground clears isTimeOut and
 * calls loadRewardedAd, which refills mLoadIdList from mIdList. It then reports a still-fresh ad,
 * reports a load already in flight, or starts loadAd1. RewardedLoadCallback5 receives the results
 * and stores the ad in rewardedAd1 or rewardedAd2 by slot. After a failed first request it calls
 * loadAd2 when IDs remain, or else hands control to FenvaLinManager.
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

public final class RewardedAdManager7 {
    /**
     * rewardedAd1 holds the ad from loadAd1 (slot 0) and rewardedAd2 the ad from loadAd2 (slot 1);
     * either one being non-null counts as holding an ad.
     */
    RewardedAd rewardedAd1;
    RewardedAd rewardedAd2;
    boolean isLoadingAd;
    /**
     * Wall-clock milliseconds of the last counted load; it starts at 0, so the first call is never
     * treated as fresh.
     */
    long loadAdTime;
    private Context context;
    String rewardedType;
    RewardedListener rewardedAdListener;
    String currentAdId;
    /**
     * Holds at most one ID, because addOneRewardedId clears the list before adding.
     */
    private ArrayList mIdList;
    ArrayList mLoadIdList;
    boolean isTimeOut = false;
    FullScreenAdCallback fullScreenContentCallback;
    private static RewardedAdManager7 rewardedAdManager;

    private RewardedAdManager7() {
        this.loadAdTime = 0L;
        this.mIdList = new ArrayList();
        this.mLoadIdList = new ArrayList();
        this.fullScreenContentCallback = new FullScreenAdCallback
                (this, 22);
    }

    /**
     * Pops the next queued ID and loads it with a slot 1 callback. The queue must be non-empty,
     * since remove(0) on an empty list throws IndexOutOfBoundsException; RewardedLoadCallback5
     * checks this before calling.
     */
    public static void loadAd2(RewardedAdManager7 adManager) {
        Log.i("RewardedAd", "loadAd2.");
        adManager.currentAdId = (String) adManager.mLoadIdList.remove(0);
        RewardedAd.load(adManager.context,
                adManager.currentAdId,
                AppUtils.createAdRequest(),
                new RewardedLoadCallback5(adManager, 1));
    }

    public static synchronized RewardedAdManager7 instance() {
        if (rewardedAdManager == null) {
            rewardedAdManager = new RewardedAdManager7();
        }
        return rewardedAdManager;
    }

    public final void init(Application application) {
        context = application.getApplicationContext();
    }

    /**
     * Replaces the ID rather than appending: calling with A and then B leaves only [B].
     */
    public final void addOneRewardedId(String id) {
        this.mIdList.clear();
        this.mIdList.add(id);
    }

    public final void becameForeground(Activity activity) {
        this.isTimeOut = false;
        loadRewardedAd(activity);
    }

    private void loadRewardedAd(Activity activity) {
        if (activity == null)
            return;

        // The queue is rebuilt on every call, even when a cached ad is reported instead of
        // loading.
        this.mLoadIdList.clear();
        this.mLoadIdList.addAll(this.mIdList);

        // The load branch runs when neither slot holds an ad, or when the last load is at least
        // four hours old. An ad loaded at time T is reported as loaded at T+3h; at T+5h a new
        // request starts.
        Log.i("RewardedAd", "loadRewardedAd.");
        // A loaded ad is reused for up to four hours; otherwise a new one is requested.
        if (!(this.rewardedAd1 != null || this.rewardedAd2 != null)
                || !(System.currentTimeMillis() - this.loadAdTime < 14400000L)) {

            AppUtils.appendAndLog(new StringBuilder("loadRewardedAd, isLoadingAd = "), this.isLoadingAd,
                    "RewardedAd");
            // A request is already in flight, so the listener is only told loading again and no
            // second request is made.
            if (this.isLoadingAd) {
                Log.i("RewardedAd", "onAdLoading.");
                if (this.rewardedAdListener != null)
                    this.rewardedAdListener.onRewardedAdLoading();
            } else {
                // The flag is set before the listener is notified, so a nested loadRewardedAd call
                // from onRewardedAdLoading takes the in-flight branch.
                this.isLoadingAd = true;
                Log.i("RewardedAd", "onAdLoading.");
                if (this.rewardedAdListener != null)
                    this.rewardedAdListener.onRewardedAdLoading();
                try {
                    loadAd1();
                } catch (Exception e) {
                    // Covers synchronous failures such as an empty mIdList, which makes remove(0)
                    // throw. The flag is cleared and FenvaLinManager's next position takes over.
                    this.isLoadingAd = false;
                    FenvaLinManager.getInstance().loadNextRewardedSptwoAdPosition(this.rewardedType);
                }
            }
        } else {
            // A fresh cached ad is reported at once with a new AdmobAdEntity tagged with
            // rewardedType, and no request is made.
            Log.i("RewardedAd", "onAdLoaded.");
            if (this.rewardedAdListener != null) {
                AdEntity adEntity = new AdmobAdEntity();
                adEntity.setRewardedType(this.rewardedType);
                this.rewardedAdListener.onRewardedAdLoaded(adEntity);
            }
        }
    }

    public final void onAdClosed() {
        Log.i("RewardedAd", "onAdClosed.");
        if (rewardedAdListener != null) {
            rewardedAdListener.onRewardedAdClosed(rewardedType);
        }
    }

    public final void registerRewardedAdListener(FenvaLinCallback rewardedAdListener) {
        this.rewardedAdListener = rewardedAdListener;
    }

    /**
     * Takes the first queued ID and loads it with the application context and a slot 0 callback;
     * the loaded and failed results come back through RewardedLoadCallback5.
     */
    private void loadAd1() {
        Log.i("RewardedAd", "loadAd1.");
        this.currentAdId = (String) this.mLoadIdList.remove(0);
        AppUtils.appendAndLog(new StringBuilder("admob rewarded start load currentAdId="), this.currentAdId);
        RewardedAd.load(this.context,
                this.currentAdId,
                AppUtils.createAdRequest(),
                new RewardedLoadCallback5(this, 0));
    }

    public final void setRewardedType(String rewardedType) {
        this.rewardedType = rewardedType;
    }

}
