/*
 * Loads and shows rewarded ads in two slots and reports loading, loaded, reward, failure and close
 * events, tagged with rewardedType, to a registered RewardedListener. becameForeground refills the
 * id queue from mIdList, then does one of three things: it reports a recent ad as loaded, it
 * reports loading while a load is already in progress, or it starts a load through loadAd1.
 * loadAd1 and loadAd2 take the next id from the front of mLoadIdList and pass a
 * RewardedLoadCallback2 to RewardedAd.load, using a different constructor argument for each. The
 * static helpers take the manager as an argument and forward events to its listener when one is
 * set. init must supply the context before any load.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.vt.lib.fenvalin.FenvaLinCallback;
import com.vt.lib.fenvalin.FenvaLinManager;
import com.vt.lib.fenvalin.entity.AdEntity;
import com.vt.lib.fenvalin.entity.AdmobAdEntity;
import com.vt.lib.fenvalin.listener.RewardedListener;

import app.debug.AppUtils;

import java.util.ArrayList;

public final class RewardedAdManager3 {
    private static RewardedAdManager3 rewardedAdManager;
    /**
     * The two ad slots. showRewardedAd prefers rewardedAd1, and either slot counts when deciding
     * whether an ad is ready.
     */
    RewardedAd rewardedAd1;
    RewardedAd rewardedAd2;
    String currentAdId;
    /**
     * True while a load started by becameForeground is in progress, so a repeat call reports
     * loading instead of starting another load.
     */
    boolean isLoadingAd;
    boolean isShowingAd;
    RewardedListener rewardedAdListener;
    private Context context;
    private Activity currentActivity;
    private ArrayList mIdList = new ArrayList();
    String rewardedType;
    /**
     * Load time in epoch milliseconds, checked against the four-hour limit in becameForeground.
     */
    long loadAdTime = 0L;
    /**
     * Working copy of mIdList, consumed from the front by loadAd1 and loadAd2.
     */
    ArrayList mLoadIdList = new ArrayList();
    boolean isTimeOut = false;

    /**
     * One content callback, created with the manager and kept for its whole lifetime.
     */
    FullScreenAdCallback fullScreenContentCallback = new FullScreenAdCallback(this, 16);

    private RewardedAdManager3() {
    }

    /**
     * The queue must be non-empty here, because remove(0) on an empty ArrayList throws
     * IndexOutOfBoundsException. The removed id is recorded in currentAdId.
     */
    public static void loadAd2(RewardedAdManager3 manager) {
        Log.i("RewardedAd", "loadAd2.");
        String adId = manager.currentAdId = (String) manager.mLoadIdList.remove(0);
        RewardedAd.load(manager.context, adId, AppUtils.createAdRequest(), new RewardedLoadCallback2(manager, 1));
    }

    public static void onAdFailedToLoad(RewardedAdManager3 manager) {
        Log.i("RewardedAd", "onAdFailedToLoad.");
        RewardedListener rewardedAdListener = manager.rewardedAdListener;
        if (rewardedAdListener != null) {
            rewardedAdListener.onRewardedAdFailedToLoad();
        }
    }

    /**
     * Passes the reward amount together with the current rewardedType.
     */
    public static void onEarnedReward(RewardedAdManager3 manager, int amount) {
        Log.i("RewardedAd", "onEarnedReward.");
        RewardedListener rewardedAdListener = manager.rewardedAdListener;
        if (rewardedAdListener != null) {
            rewardedAdListener.onUserEarnedReward(amount, manager.rewardedType);
        }
    }

    public static void onAdLoaded(RewardedAdManager3 manager) {
        Log.i("RewardedAd", "onAdLoaded.");
        if (manager.rewardedAdListener != null) {
            AdEntity adEntity = new AdmobAdEntity();
            adEntity.setRewardedType(manager.rewardedType);
            manager.rewardedAdListener.onRewardedAdLoaded(adEntity);
        }
    }

    public static synchronized RewardedAdManager3 instance() {
        if (rewardedAdManager == null) {
            rewardedAdManager = new RewardedAdManager3();
        }
        return rewardedAdManager;
    }

    /**
     * Same precondition as loadAd2. Here an exception is caught by becameForeground, which hands
     * over to the next ad position.
     */
    private void loadAd1() {
        Log.i("RewardedAd", "loadAd1.");

        currentAdId = (String) mLoadIdList.remove(0);
        AppUtils.appendAndLog(new StringBuilder("admob rewarded start load currentAdId="), currentAdId);
        RewardedAd.load(context, currentAdId, AppUtils.createAdRequest(), new RewardedLoadCallback2(this, 0));
    }

    public final void addOneRewardedId(String adId) {
        mIdList.clear();
        mIdList.add(adId);
    }

    /**
     * isTimeOut is cleared even when the activity is null. In that case nothing else changes.
     */
    public final void becameForeground(Activity activity) {
        isTimeOut = false;

        if (activity == null) {
            return;
        }

        int i = 0;
        currentActivity = activity;
        // The queue is rebuilt from mIdList on every call, so each foreground starts from the
        // first id.
        mLoadIdList.clear();
        mLoadIdList.addAll(mIdList);
        Log.i("RewardedAd", "loadRewardedAd.");
        // A loaded ad is reused only within four hours of loading
        if ((rewardedAd1 != null || rewardedAd2 != null)
                && (System.currentTimeMillis() - loadAdTime < 14400000L ? 1 : 0) != 0) {
            i = 1;
        }

        // i is 1 only when an ad is ready. That ad is then reported as loaded and no new load
        // starts. For example, an ad loaded five hours ago gives 18,000,000 ms, which is not below
        // 14,400,000, so the method takes the load path.
        if (((i != 0) ? i : 0) != 0) {
            Log.i("RewardedAd", "onAdLoaded.");
            if (rewardedAdListener != null) {
                AdEntity adEntity = new AdmobAdEntity();
                adEntity.setRewardedType(rewardedType);
                rewardedAdListener.onRewardedAdLoaded(adEntity);
            }
        } else {
            AppUtils.appendAndLog(new StringBuilder("loadRewardedAd, isLoadingAd = "), isLoadingAd,
                    "RewardedAd");
            if (isLoadingAd) {
                Log.i("RewardedAd", "onAdLoading.");
                if (rewardedAdListener != null) {
                    rewardedAdListener.onRewardedAdLoading();
                }
            } else {
                // The flag is set before loading so that a call arriving during the load takes the
                // loading branch above.
                isLoadingAd = true;
                Log.i("RewardedAd", "onAdLoading.");
                if (rewardedAdListener != null) {
                    rewardedAdListener.onRewardedAdLoading();
                }

                try {
                    loadAd1();
                } catch (Exception e) {
                    // The flag is reset and control passes to the next ad position for this
                    // rewardedType. This happens, for example, when mIdList is empty and remove(0)
                    // throws.
                    isLoadingAd = false;
                    FenvaLinManager.getInstance().loadNextRewardedSpecificAdPosition(rewardedType);
                }
            }
        }
    }

    public final void init(Application application) {
        context = application.getApplicationContext();
    }

    public final void onAdClosed() {
        Log.i("RewardedAd", "onAdClosed.");
        if (rewardedAdListener != null) {
            rewardedAdListener.onRewardedAdClosed(rewardedType);
        }
    }

    /**
     * The callback is stored as the RewardedListener that receives every event.
     */
    public final void registerRewardedAdListener(FenvaLinCallback listener) {
        rewardedAdListener = listener;
    }

    public final void setRewardedType(String type) {
        rewardedType = type;
    }

    /**
     * Does nothing while isShowingAd is true or when both slots are empty. The ad is shown in the
     * activity from the last becameForeground call that had a non-null activity.
     */
    public final void showRewardedAd() {
        AppUtils.appendAndLog(new StringBuilder("showRewardedAd, isShowingAd = "), isShowingAd, "RewardedAd");
        if (isShowingAd) {
            return;
        }

        Log.i("RewardedAd", "showRewardedAd, rewardedAd1 = " + rewardedAd1);
        Log.i("RewardedAd", "showRewardedAd, rewardedAd2 = " + rewardedAd2);
        if (rewardedAd1 != null) {
            FenvaLinManager.getInstance();
            rewardedAd1.show(currentActivity, new RewardEarnedListener2(this, 1));
        } else if (rewardedAd2 != null) {
            rewardedAd2.show(currentActivity, new RewardEarnedListener2(this, 0));
        }
    }
}
