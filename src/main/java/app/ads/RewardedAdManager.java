/*
 * Singleton that loads and shows a rewarded ad for the current activity and relays its lifecycle
 * to one registered RewardedListener, tagging events with rewardedType. init must run first to
 * supply the application context used by every load. becameForeground copies the configured ids
 * into a load queue, reuses an ad still inside the reuse window, and reports loading while a
 * request is pending. Otherwise it starts a load with the first id through RewardedAdLoadHandler,
 * and loadSecondAd takes the next id. showRewardedAd prefers rewardedAd1 over rewardedAd2 and
 * attaches a RewardedAdEarnedListener, so rewards flow back through notifyEarnedReward.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.vt.lib.fenvalin.FenvaLinCallback;
import com.vt.lib.fenvalin.FenvaLinManager;
import com.vt.lib.fenvalin.entity.AdmobAdEntity;
import com.vt.lib.fenvalin.listener.RewardedListener;

import app.debug.AppUtils;
import app.log.MapUtils;

import java.util.ArrayList;

public final class RewardedAdManager {
    private static RewardedAdManager rewardedAdManager;
    private Context context;
    private Activity currentActivity;
    String currentAdId;
    boolean isLoadingAd;
    boolean isShowingAd;
    /**
     * Compared with System.currentTimeMillis in becameForeground. It starts at 0, and nothing in
     * this class assigns it.
     */
    long loadAdTime = 0L;
    /**
     * Configured ad ids. addOneRewardedId keeps this at most one entry, and becameForeground
     * copies it into mLoadIdList.
     */
    private ArrayList mIdList = new ArrayList();
    /**
     * Per-attempt queue, drained from the front by each load through remove(0). An empty queue
     * throws IndexOutOfBoundsException, so an id must be added before becameForeground starts a
     * load.
     */
    ArrayList mLoadIdList = new ArrayList();
    RewardedAd rewardedAd1;
    RewardedAd rewardedAd2;
    RewardedListener rewardedAdListener;
    String rewardedType;
    boolean isTimeOut = false;
    FullScreenAdCallback fullScreenContentCallback = new FullScreenAdCallback(this, 14);

    private RewardedAdManager() {
    }

    public static void loadSecondAd(RewardedAdManager manager) {
        Log.i("RewardedAd", "loadAd2.");
        // The chained assignment records the id as currentAdId before the request, so onAdLoaded
        // reports the id that was actually requested.
        String string = manager.currentAdId = (String)manager.mLoadIdList.remove(0);
        // Uses handler slot 1, while the first load in becameForeground uses slot 0.
        RewardedAd.load(manager.context, string, AppUtils.createAdRequest(), new RewardedAdLoadHandler(manager, 1));
    }

    public static void notifyAdFailedToLoad(RewardedAdManager manager) {
        Log.i("RewardedAd", "onAdFailedToLoad.");
        RewardedListener rewardedListener = manager.rewardedAdListener;
        if (rewardedListener == null) return;
        rewardedListener.onRewardedAdFailedToLoad();
    }

    public static void notifyEarnedReward(RewardedAdManager manager, int amount) {
        Log.i("RewardedAd", "onEarnedReward.");
        RewardedListener rewardedListener = manager.rewardedAdListener;
        if (rewardedListener == null) return;
        rewardedListener.onUserEarnedReward(amount, manager.rewardedType);
    }

    public static void resetTimeOut(RewardedAdManager manager) {
        manager.isTimeOut = false;
    }

    public static void clearLoadingAd(RewardedAdManager manager) {
        manager.isLoadingAd = false;
    }

    public static synchronized RewardedAdManager instance() {
        if (rewardedAdManager == null) {
            rewardedAdManager = new RewardedAdManager();
        }
        return rewardedAdManager;
    }

    /**
     * Package-private. It reports an AdmobAdEntity carrying the current id and type, and does
     * nothing when no listener is registered.
     */
    final void onAdLoaded() {
        Log.i("RewardedAd", "onAdLoaded.");
        if (this.rewardedAdListener == null) return;
        AdmobAdEntity admobAdEntity = new AdmobAdEntity();
        admobAdEntity.setAdId(this.currentAdId);
        admobAdEntity.setRewardedType(this.rewardedType);
        this.rewardedAdListener.onRewardedAdLoaded(admobAdEntity);
    }

    /**
     * Replaces the list rather than appending to it, so only the latest id is kept.
     */
    public final void addOneRewardedId(String string) {
        this.mIdList.clear();
        this.mIdList.add(string);
    }

    public final void becameForeground(Activity activity) {
        // Cleared even when activity is null, and that case returns before any load.
        this.isTimeOut = false;
        if (activity == null) {
            return;
        }
        this.currentActivity = activity;
        this.mLoadIdList.clear();
        this.mLoadIdList.addAll(this.mIdList);
        Log.i("RewardedAd", "loadRewardedAd.");
        // a loaded ad is reused for up to four hours
        boolean bl = (this.rewardedAd1 != null || this.rewardedAd2 != null) && System.currentTimeMillis() - this.loadAdTime < 14400000L;
        // With a cached ad, loaded is reported again without a new request, and the refilled id
        // queue is left untouched.
        if (bl) {
            this.onAdLoaded();
            return;
        }
        AppUtils.appendAndLog(new StringBuilder().append("loadRewardedAd, isLoadingAd = "), this.isLoadingAd, "RewardedAd");
        if (this.isLoadingAd) {
            Log.i("RewardedAd", "onAdLoading.");
            RewardedListener rewardedListener = this.rewardedAdListener;
            if (rewardedListener == null) return;
            rewardedListener.onRewardedAdLoading();
            return;
        }
        // Set before the load so a repeat call while the request is pending only reports loading.
        // Only clearLoadingAd clears it.
        this.isLoadingAd = true;
        Log.i("RewardedAd", "onAdLoading.");
        RewardedListener rewardedListener = this.rewardedAdListener;
        if (rewardedListener != null) {
            rewardedListener.onRewardedAdLoading();
        }
        Log.i("RewardedAd", "loadAd1.");
        this.currentAdId = (String)this.mLoadIdList.remove(0);
        AppUtils.appendAndLog(new StringBuilder().append("admob rewarded start load currentAdId="), this.currentAdId);
        RewardedAd.load(this.context, this.currentAdId, AppUtils.createAdRequest(), new RewardedAdLoadHandler(this, 0));
    }

    public final void init(Application application) {
        this.context = application.getApplicationContext();
    }

    public final void onAdClosed() {
        Log.i("RewardedAd", "onAdClosed.");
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
        AppUtils.appendAndLog(new StringBuilder().append("RewardedAdManager showRewardedAd, isShowingAd = "), this.isShowingAd);
        // A show already in progress makes this a no-op. Nothing in this class sets isShowingAd.
        if (this.isShowingAd) {
            return;
        }
        MapUtils.log("RewardedAdManager showRewardedAd, rewardedAd1 = " + this.rewardedAd1);
        // rewardedAd1 wins when both ads are present. The listener's slot 1 only affects its log
        // text.
        if (this.rewardedAd1 != null) {
            FenvaLinManager.getInstance().getClass();
            this.rewardedAd1.show(this.currentActivity, new RewardedAdEarnedListener(this, 1));
            return;
        }
        if (this.rewardedAd2 == null) return;
        this.rewardedAd2.show(this.currentActivity, new RewardedAdEarnedListener(this, 0));
    }
}
