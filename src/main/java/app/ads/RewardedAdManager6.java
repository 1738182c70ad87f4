/*
 * Runs one shared AdMob rewarded-ad loader. init supplies the application context,
 * addOneRewardedId sets the ad unit id, and becameForeground either reports a cached ad as loaded,
 * reports that a load is in progress, or starts a new load. Load results arrive in
 * RewardedLoadCallbackA, which writes rewardedAd1 or rewardedAd2, isLoadingAd and loadAdTime back
 * into this object and calls onAdLoaded, onRewardedAdFailedToLoad or loadAd2. Every outcome
 * reaches the app only through rewardedAdListener, tagged with rewardedType.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.vt.lib.fenvalin.FenvaLinManager;
import com.vt.lib.fenvalin.FenvaLinRewardedListener;
import com.vt.lib.fenvalin.entity.AdEntity;
import com.vt.lib.fenvalin.entity.AdmobAdEntity;
import com.vt.lib.fenvalin.listener.RewardedListener;

import app.debug.AppUtils;

import java.util.ArrayList;

public final class RewardedAdManager6 {

    /**
     * Also used as the log tag by RewardedLoadCallbackA.
     */
    static final String TAG = "RewardedAd";

    private static RewardedAdManager6 rewardedAdManager;
    /**
     * Filled by the load callback for the first and second attempts; either being non-null counts
     * as a cached ad in becameForeground.
     */
    RewardedAd rewardedAd1;
    RewardedAd rewardedAd2;

    /**
     * init must run before a load starts, since loadAd1 and loadAd2 pass this context to
     * RewardedAd.load.
     */
    private Context context;

    //上一次成功load admob的时间
    long loadAdTime = 0L;

    private ArrayList mIdList = new ArrayList();
    /**
     * Working copy refilled on each becameForeground and consumed from the head by loadAd1 and
     * loadAd2.
     */
    ArrayList mLoadIdList = new ArrayList();

    /**
     * True from the start of a load until a callback or the catch in becameForeground clears it;
     * while true, becameForeground only reports loading.
     */
    boolean isLoadingAd;

    RewardedListener rewardedAdListener;
    String rewardedType;

    String currentAdId;

    boolean isTimeOut = false;

    FullScreenAdCallback fullScreenContentCallback = new FullScreenAdCallback(this, 20);

    private RewardedAdManager6() {

    }

    public static synchronized RewardedAdManager6 instance() {
        if (rewardedAdManager == null) {
            rewardedAdManager = new RewardedAdManager6();
        }

        return rewardedAdManager;
    }

    public void init(Application application) {
        this.context = application.getApplicationContext();
    }


    public void addOneRewardedId(String id) {
        // Clearing first means mIdList holds at most one id at a time.
        mIdList.clear();
        mIdList.add(id);
    }

    public void setRewardedType(String rewardedType) {
        this.rewardedType = rewardedType;
    }


    public void registerRewardedAdListener(FenvaLinRewardedListener rewardedAdListener) {
        this.rewardedAdListener = rewardedAdListener;
    }


    public void becameForeground(final Activity activity) {

        // Reset before the null check, so a null activity still clears the timeout flag.
        isTimeOut = false;
        if (activity == null) {
            return;
        }

        // Copied on every call so the ids consumed by a previous attempt are available again.
        mLoadIdList.clear();
        mLoadIdList.addAll(mIdList);
        Log.i(TAG, "loadRewardedAd.");

        // a loaded ad younger than four hours is reported as loaded again
        boolean canLoad = false;
        if (rewardedAd1 != null || rewardedAd2 != null) {
            // 4 * 60 * 60 * 1000 is 14,400,000 ms; an ad loaded at time T is reported as loaded at
            // T + 3 h but reloaded at T + 5 h.
            if (System.currentTimeMillis() - loadAdTime < 4 * 60 * 60 * 1000) {
                canLoad = true;
            }
        }

        if (canLoad) {
            Log.i(TAG, "onAdLoaded.");
            if (rewardedAdListener != null) {
                AdEntity mEntity = new AdmobAdEntity();
                mEntity.setRewardedType(rewardedType);
                rewardedAdListener.onRewardedAdLoaded(mEntity);
            }
        } else {
            Log.i(TAG, "loadRewardedAd, isLoadingAd = " + isLoadingAd);
            if (isLoadingAd) {
                Log.i(TAG, "onAdLoading.");
                if (rewardedAdListener != null) {
                    rewardedAdListener.onRewardedAdLoading();
                }
            } else {
                isLoadingAd = true;
                Log.i(TAG, "onAdLoading.");
                if (rewardedAdListener != null) {
                    rewardedAdListener.onRewardedAdLoading();
                }
                // With no id added, remove(0) in loadAd1 throws, and the catch clears isLoadingAd
                // and moves to the next position.
                try {
                    loadAd1();
                } catch (Exception e) {
                    isLoadingAd = false;
                    FenvaLinManager.getInstance().loadNextRewardedSpsixAdPosition(rewardedType);
                }
            }
        }
    }


    /**
     * Uses callback index 0; currentAdId is overwritten so the callbacks log and track the id just
     * requested.
     */
    private void loadAd1() {
        Log.i(TAG, "loadAd1.");
        currentAdId = (String) mLoadIdList.remove(0);
        AppUtils.appendAndLog(new StringBuilder("admob rewarded start load currentAdId="), currentAdId);
        RewardedAd.load(context, currentAdId, AppUtils.createAdRequest(), new RewardedLoadCallbackA(this, 0));
    }

    /**
     * Not guarded here; the load callback calls it only after checking that mLoadIdList still has
     * ids.
     */
    void loadAd2() {
        Log.i(TAG, "loadAd2.");
        currentAdId = (String) mLoadIdList.remove(0);
        RewardedAd.load(context, currentAdId, AppUtils.createAdRequest(), new RewardedLoadCallbackA(this, 1));
    }


    void onRewardedAdFailedToLoad() {
        Log.i(TAG, "onAdFailedToLoad.");
        if (rewardedAdListener != null) {
            rewardedAdListener.onRewardedAdFailedToLoad();
        }
    }

    /**
     * Builds an AdmobAdEntity tagged with rewardedType for the listener; with no listener
     * registered nothing is reported.
     */
    void onAdLoaded() {
        Log.i(TAG, "onAdLoaded.");
        if (rewardedAdListener != null) {
            AdEntity mEntity = new AdmobAdEntity();
            mEntity.setRewardedType(rewardedType);
            rewardedAdListener.onRewardedAdLoaded(mEntity);
        }
    }


    public void onAdClosed() {
        Log.i(TAG, "onAdClosed.");
        if (rewardedAdListener != null) {
            rewardedAdListener.onRewardedAdClosed(rewardedType);
        }
    }
}
