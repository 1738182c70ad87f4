/*
 * Loads and shows one rewarded interstitial and reports its life cycle to a registered
 * RewardedListener. init supplies the application context that loadAd passes to the load call.
 * becameForeground refills the working id list and then does one of three things: it reports an
 * already held ad as loaded, reports a running load as loading, or starts loadAd. loadAd takes ids
 * from the front. If the load call throws, loadAd tries the next id, or clears isLoadingAd and
 * asks FenvaLinManager for its next standard rewarded position when none remain. Load results go
 * to a RewardedInterstitialLoadCallback built with this manager. showRewardedAdNext turns any
 * exception into onAdClosed.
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

/**
 * Singleton that holds at most one rewarded interstitial. It tries the ids from addRewardedId in
 * order, and once they are used up it hands over to FenvaLinManager's next standard rewarded
 * position.
 */
public final class RewardedInterstitialManager {

    /**
     * Created lazily by instance(); the private constructor means no other instance can be made.
     */
    private static RewardedInterstitialManager rewardedInterstitialAdManager;
    /**
     * The application context set by init; loadAd passes it to every load call.
     */
    private Context context;

    RewardedInterstitialAd rewardedInterstitialAd;

    /**
     * The last non-null activity given to becameForeground; showRewardedAdNext shows the ad on it.
     */
    private Activity currentActivity;

    String rewardedType;
    /**
     * The id passed to the most recent load attempt.
     */
    String currentAdId;

    RewardedListener rewardedAdListener;

    private RewardedInterstitialManager() {
    }

    public static void notifyEarnedReward(RewardedInterstitialManager manager, int rewardAmount) {
        MapUtils.log("RewardedInterstitialStandardAd onEarnedReward");
        RewardedListener rewardedAdListener = manager.rewardedAdListener;
        // Nothing is sent without a listener. Otherwise the amount is forwarded together with the
        // current rewardedType.
        if (rewardedAdListener != null) {
            rewardedAdListener.onUserEarnedReward(rewardAmount, manager.rewardedType);
        }
    }

    public static void resetTimeOut(RewardedInterstitialManager manager) {
        manager.isTimeOut = false;
    }

    public static void clearLoadingAd(RewardedInterstitialManager manager) {
        manager.isLoadingAd = false;
    }

    public static void notifyLoaded(RewardedInterstitialManager manager) {
        MapUtils.log("RewardedInterstitialStandardAd onAdLoaded");
        if (manager.rewardedAdListener != null) {
            // A new entity is made for each notice and carries the current rewardedType to the
            // listener.
            AdEntity entity = new AdmobInterstitialAdEntity();
            entity.setRewardedType(manager.rewardedType);
            manager.rewardedAdListener.onRewardedAdLoaded(entity);
        }
    }

    public static synchronized RewardedInterstitialManager instance() {
        if (rewardedInterstitialAdManager == null) {
            rewardedInterstitialAdManager = new RewardedInterstitialManager();
        }
        return rewardedInterstitialAdManager;
    }

    /**
     * Registered ids in try order. becameForeground copies them into mLoadIdList, which loadAd
     * consumes.
     */
    private ArrayList mIdList = new ArrayList();
    ArrayList mLoadIdList = new ArrayList();

    boolean isLoadingAd;
    boolean isTimeOut = false;
    RewardedFullScreenCallback fullScreenContentCallback = new RewardedFullScreenCallback(this, 4);

    final void loadAd() {
        MapUtils.log("RewardedInterstitialStandardAd loadAd");
        // mLoadIdList must not be empty: remove(0) is outside the try, so an empty list throws
        // IndexOutOfBoundsException to the caller.
        currentAdId = (String) mLoadIdList.remove(0);

        AppUtils.appendAndLog(new StringBuilder("RewardedInterstitialStandardAd loadAd start load currentAdId="),currentAdId);


            try {
                RewardedInterstitialAd.load(context,  currentAdId,
                        new AdRequest.Builder().build(),
                        new RewardedInterstitialLoadCallback(this, 10));

            } catch (Exception e) {
                // Each retry removes one more id, so the recursion is at most as deep as the list.
                // With ids [a, b], a throwing load of a leads to b. If b also throws, the list is
                // empty, so the flag is cleared and FenvaLinManager takes over.
                if (MapUtils.isNullOrEmpty(mLoadIdList)) {
                    isLoadingAd = false;
                    FenvaLinManager.getInstance().loadNextRewardedStandardAdPosition(rewardedType);
                } else {
                    loadAd();
                }
                AdTracker.getInstance();
            }

    }

    public final void addRewardedId(String id) {
        mIdList.add(id);
    }

    /**
     * 从后台切回前台时调用
     */
    public final void becameForeground(Activity activity) {
        // Cleared before the null check, so even a call with a null activity clears a pending
        // timeout.
        isTimeOut = false;
        if (activity == null) {
            return;
        }
        currentActivity = activity;
        // The list is refilled on every non-null call, even when an ad is held or a load is
        // running, so the next loadAd starts from the first registered id.
        mLoadIdList.clear();
        mLoadIdList.addAll(mIdList);

        MapUtils.log("RewardedInterstitialStandardAd loadRewardedAd");
        boolean isAdLoaded = rewardedInterstitialAd != null;
        // An ad that is already held is reported as loaded at once, and no load starts.
        if (isAdLoaded) {
            MapUtils.log("RewardedInterstitialStandardAd onAdLoaded");
            if (rewardedAdListener != null) {
                AdEntity admobRewardedAdEntity = new AdmobInterstitialAdEntity();
                admobRewardedAdEntity.setRewardedType(rewardedType);

                rewardedAdListener.onRewardedAdLoaded(admobRewardedAdEntity);
            }
            MapUtils.log("RewardedInterstitialStandardAd loadRewardedAd ad is exist");
        } else {
            AppUtils.appendAndLog(new StringBuilder("RewardedInterstitialStandardAd loadRewardedAd, isLoadingAd = "),
                    isLoadingAd);
            // A load already in flight is only reported as loading, so this call starts no second
            // load.
            if (isLoadingAd) {
                MapUtils.log("RewardedInterstitialStandardAd onAdLoading");
                if (rewardedAdListener != null) {
                    rewardedAdListener.onRewardedAdLoading();
                }
            } else {
                // Set before loadAd so a repeated foreground call during the load takes the branch
                // above. The loading notice is sent before the load call, so the listener hears of
                // loading before any result.
                isLoadingAd = true;

                MapUtils.log("RewardedInterstitialStandardAd onAdLoading");
                if (rewardedAdListener != null) {
                    rewardedAdListener.onRewardedAdLoading();
                }
                loadAd();
            }
        }
    }

    final public void init(Application application) {
        // Stores the application context rather than the given object, so it is not tied to an
        // activity.
        context = application.getApplicationContext();
    }

    public final void showRewardedAdNext() {
        try {
            // This shows on the activity from the last non-null becameForeground. Any exception,
            // including one when no ad is held, is logged and reported as a close.
            rewardedInterstitialAd.show(currentActivity, new InterstitialRewardListener(this, 10));
        } catch (Exception e) {
            MapUtils.log("RewardedInterstitialStandardAd  showRewardedAd  Exception =" + e.getLocalizedMessage());
            e.printStackTrace();
            onAdClosed();
        }
    }
    public final void onAdClosed() {
        MapUtils.log("RewardedInterstitialStandardAd onAdClosed");
        if (rewardedAdListener != null) {
            // Passes the current rewardedType so the listener can match the close to its
            // placement.
            rewardedAdListener.onRewardedAdClosed(rewardedType);
        }
    }

    public final void registerRewardedAdListener(FenvaLinCallback rewardedAdListener) {
        this.rewardedAdListener = rewardedAdListener;
    }

    public final void setRewardedType(String rewardedType) {
        this.rewardedType = rewardedType;
    }
}
