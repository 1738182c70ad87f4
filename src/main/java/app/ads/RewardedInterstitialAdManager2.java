/*
 * Loads and shows one rewarded interstitial ad and reports its events, tagged with rewardedType,
 * to a registered RewardedListener. becameForeground refills the id queue from mIdList, then
 * reports an existing ad as loaded, reports loading during a load, or starts loadAd. loadAd tries
 * ids in order and recurses to the next id whenever a load call throws; once no id is left, it
 * hands over to loadNextRewardedSpsixAdPosition. showRewardedAdNext shows the ad in the activity
 * held by a weak reference and reports a close when showing throws.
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class RewardedInterstitialAdManager2 {
    private static RewardedInterstitialAdManager2 rewardedInterstitialAdManager;
    RewardedInterstitialAd rewardedInterstitialAd;
    String currentAdId;
    boolean isLoadingAd;
    RewardedListener rewardedAdListener;
    private Context context;
    /**
     * Held weakly so this long-lived manager does not keep the activity alive. get() returns null
     * once the activity has been collected.
     */
    private WeakReference<Activity> currentActivityRef;
    /**
     * addRewardedId appends to this list without clearing it, so ids build up and duplicates stay.
     */
    private ArrayList mIdList = new ArrayList();
    String rewardedType;
    /**
     * Working copy of mIdList, consumed from the front by loadAd.
     */
    ArrayList mLoadIdList = new ArrayList();
    boolean isTimeOut = false;

    RewardedFullScreenCallback fullScreenContentCallback = new RewardedFullScreenCallback(this, 1);

    private RewardedInterstitialAdManager2() {
    }

    public static void onEarnedReward(RewardedInterstitialAdManager2 manager, int amount) {
        MapUtils.log("RewardedInterstitialAd onEarnedReward");
        RewardedListener rewardedAdListener = manager.rewardedAdListener;
        if (rewardedAdListener != null) {
            rewardedAdListener.onUserEarnedReward(amount, manager.rewardedType);
        }
    }

    public static void onAdLoaded(RewardedInterstitialAdManager2 manager) {
        MapUtils.log("RewardedInterstitialAd onAdLoaded");
        if (manager.rewardedAdListener != null) {
            AdEntity adEntity = new AdmobInterstitialAdEntity();
            adEntity.setRewardedType(manager.rewardedType);
            manager.rewardedAdListener.onRewardedAdLoaded(adEntity);
        }
    }

    public static synchronized RewardedInterstitialAdManager2 instance() {
        if (rewardedInterstitialAdManager == null) {
            rewardedInterstitialAdManager = new RewardedInterstitialAdManager2();
        }
        return rewardedInterstitialAdManager;
    }

    /**
     * mLoadIdList must hold at least one id: remove(0) runs outside the try, so an empty queue
     * throws IndexOutOfBoundsException to the caller.
     */
    final void loadAd() {
        MapUtils.log("RewardedInterstitialAd loadAd");

        currentAdId = (String) mLoadIdList.remove(0);
        AppUtils.appendAndLog(new StringBuilder("RewardedInterstitialAd loadAd start load currentAdId="), currentAdId);

        try {
            RewardedInterstitialAd.load(this.context, currentAdId, new AdRequest.Builder().build(), new RewardedInterstitialLoadCallback(this, 7));

        } catch (Exception e) {
            // Try the next id, or move on to the next ad position when none are left
            if (MapUtils.isNullOrEmpty(mLoadIdList)) {
                // For example, with ids [a, b, c], a throw on a moves to b, then to c. If all
                // three throw, the queue is empty, the flag is cleared, and control passes to the
                // next ad position. Recursion depth never exceeds the queue length.
                isLoadingAd = false;
                FenvaLinManager.getInstance().loadNextRewardedSpsixAdPosition(rewardedType);
            } else {
                loadAd();
            }

            AdTracker.getInstance();
            e.getLocalizedMessage();

        }
    }

    /**
     * Appends without clearing, so the same id can be tried twice in one round.
     */
    public final void addRewardedId(String adId) {
        mIdList.add(adId);
    }

    /**
     * Unlike the rewarded manager, any non-null ad counts as ready here, with no age limit.
     */
    public final void becameForeground(Activity activity) {
        isTimeOut = false;

        if (activity == null) {
            return;
        }

        int i = 0;
        currentActivityRef = new WeakReference<>(activity);
        // Each call restarts the queue from the first configured id.
        mLoadIdList.clear();
        mLoadIdList.addAll(mIdList);
        MapUtils.log("RewardedInterstitialAd loadRewardedAd");
        if (rewardedInterstitialAd != null) {
            i = 1;
        }

        if (((i != 0) ? i : 0) != 0) {
            MapUtils.log("RewardedInterstitialAd onAdLoaded");
            if (rewardedAdListener != null) {
                AdEntity adEntity = new AdmobInterstitialAdEntity();
                adEntity.setRewardedType(rewardedType);
                rewardedAdListener.onRewardedAdLoaded(adEntity);
            }
            MapUtils.log("RewardedInterstitialAd loadRewardedAd ad is exist");
        } else {
            AppUtils.appendAndLog(new StringBuilder("RewardedInterstitialAd loadRewardedAd, isLoadingAd = "),
                    isLoadingAd);
            // A load is already running, so only the loading event is sent.
            if (isLoadingAd) {
                MapUtils.log("RewardedInterstitialAd onAdLoading");
                if (rewardedAdListener != null) {
                    rewardedAdListener.onRewardedAdLoading();
                }
            } else {
                // Set before loadAd so that a call arriving during the load reports loading
                // instead of loading again.
                isLoadingAd = true;
                MapUtils.log("RewardedInterstitialAd onAdLoading");
                if (rewardedAdListener != null) {
                    rewardedAdListener.onRewardedAdLoading();
                }

                loadAd();
            }
        }
    }

    public final void init(Application application) {
        context = application.getApplicationContext();
    }

    /**
     * Also called by showRewardedAdNext when showing fails, so the listener sees a close either
     * way.
     */
    public final void onAdClosed() {
        MapUtils.log("RewardedInterstitialAd onAdClosed");
        if (rewardedAdListener != null) {
            rewardedAdListener.onRewardedAdClosed(rewardedType);
        }
    }

    public final void registerRewardedAdListener(FenvaLinCallback listener) {
        rewardedAdListener = listener;
    }

    public final void setRewardedType(String type) {
        rewardedType = type;
    }

    /**
     * Checks neither isLoadingAd nor whether the ad was already shown, and leaves
     * rewardedInterstitialAd set after showing.
     */
    public final void showRewardedAdNext() {
        try {
            // Shows in the activity from the last non-null becameForeground. Any exception,
            // including one from a null ad, is logged and reported to the listener as a close.
            rewardedInterstitialAd.show(currentActivityRef != null ? currentActivityRef.get() : null, new InterstitialRewardListener(this, 7));
        } catch (Exception e) {
            MapUtils.log("RewardedInterstitialAd  showRewardedAd  Exception =" + e.getLocalizedMessage());
            e.printStackTrace();
            onAdClosed();
        }
    }
}
