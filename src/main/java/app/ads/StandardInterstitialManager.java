/*
 * Keeps one interstitial ad loaded for the standard rewarded flow by trying each registered id in
 * turn. addInterstitialAd fills idList. preload copies idList into preloadIdList, and loadNext
 * removes ids from the front and passes each to InterstitialAd.load with this manager's load
 * callback. When no ids are left, loadNext calls FenvaLinManager's loadNextRewardedAdPosition
 * instead. The callbacks are built with this manager and use its package-private fields to store
 * the ad and change the loading and timeout flags. becameForeground records the activity that
 * loadNext and show pass to the SDK, and that field is null until a non-null activity has been
 * given.
 */
package app.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.vt.lib.fenvalin.FenvaLinCallback;
import com.vt.lib.fenvalin.FenvaLinManager;
import com.vt.lib.fenvalin.listener.RewardedListener;

import app.debug.AppUtils;
import app.log.MapUtils;

import java.util.ArrayList;

/**
 * Singleton that holds at most one interstitial. It tries the registered ids in order and moves on
 * to FenvaLinManager's next rewarded position when they run out.
 */
public final class StandardInterstitialManager {

    /**
     * Created lazily by instance(); the private constructor means no other instance can be made.
     */
    private static StandardInterstitialManager interstitialAdManager;

    private Activity mainActivity;
    boolean enableShow = false;
    boolean isLoadingAd = false;
    boolean isTimeOut = false;

    String currentInterstitialId;
    InterstitialAd interstitialAd;
    /**
     * Working copy of idList that loadNext consumes from the front; preload refills it so each new
     * attempt starts again at the first id.
     */
    ArrayList preloadIdList = new ArrayList();
    /**
     * Registration order from addInterstitialAd is the order in which ids are tried.
     */
    private ArrayList idList = new ArrayList();

    private InterstitialLoadCallback interstitialAdLoadCallback = new InterstitialLoadCallback(this, 1);
    FullScreenAdCallback fullScreenContentCallback = new FullScreenAdCallback(this, 2);
    RewardedListener mRewardedListener;

    String rewardedType;

    private StandardInterstitialManager() {
    }

    /**
     * Starts loading from the first id unless an ad is already loaded or loading.
     */
    public static void preload(StandardInterstitialManager manager) {
        AppUtils.appendAndLog(new StringBuilder("InterstitialAd preload, isLoadingAd = "), manager.isLoadingAd);
        // While a load is running the call returns at once and neither id list changes.
        if (!manager.isLoadingAd) {
            MapUtils.log("InterstitialAd preload, interstitialAd = " + manager.interstitialAd);
            if (manager.interstitialAd != null) {
                MapUtils.log("admob interstitial, interstitialAd is exist");
            } else {
                // The flag is set before loadNext so a second preload during the load returns
                // early. If idList is empty, loadNext falls through to FenvaLinManager and the
                // flag stays set; in this class only clearLoadingAd clears it.
                manager.isLoadingAd = true;
                manager.preloadIdList.clear();
                manager.preloadIdList.addAll(manager.idList);
                manager.loadNext();
            }
        }
    }

    public static void disableShow(StandardInterstitialManager manager) {
        manager.enableShow = false;
    }

    public static void resetTimeOut(StandardInterstitialManager manager) {
        manager.isTimeOut = false;
    }

    public static void clearLoadingAd(StandardInterstitialManager manager) {
        manager.isLoadingAd = false;
    }

    /**
     * synchronized makes the null check and the creation one step, so concurrent first calls still
     * share one instance.
     */
    public static synchronized StandardInterstitialManager instance() {
        if (interstitialAdManager == null) {
            interstitialAdManager = new StandardInterstitialManager();
        }
        return interstitialAdManager;
    }

    final void loadNext() {
        MapUtils.log("InterstitialAd loadNext, preloadIdList.isEmpty() = " + preloadIdList.isEmpty());
        if(!preloadIdList.isEmpty()) {
            try {
                // Each call consumes one id. With ids [a, b], the first call loads a and leaves
                // [b], the second loads b and leaves [], and a third goes to FenvaLinManager.
                currentInterstitialId = (String) preloadIdList.remove(0);
                MapUtils.log("admob interstitial start load currentInterstitialId="+currentInterstitialId);
                InterstitialAd.load(mainActivity, currentInterstitialId,
                        new AdRequest.Builder().build(), interstitialAdLoadCallback);
            } catch (Exception e) {
                // A thrown exception is only printed; no further id is tried here and isLoadingAd
                // keeps its value.
                e.printStackTrace();
            }
        } else {
            FenvaLinManager.getInstance().loadNextRewardedAdPosition(rewardedType);
        }
    }

    public final void addInterstitialAd(String id) {
        idList.add(id);
    }

    /**
     * 从后台切回前台时调用
     */
    public final void becameForeground(Activity activity) {

        long inTime = System.currentTimeMillis();
        // Cleared before the null check, so even a call with a null activity clears a pending
        // timeout.
        isTimeOut = false;
        if (activity == null) {
            return;
        }
        // Kept for later loadNext and show calls; a null activity returns above, so the previous
        // activity stays in place.
        mainActivity = activity;
        // enableShow is set on every foreground. It is cleared only through disableShow.
        if (!enableShow) {
            enableShow = true;
        }
        // The runnable is given this manager and runs on the main thread about 10 ms later, after
        // this call has returned.
        new Handler(Looper.getMainLooper()).postDelayed(new AccessDispatchRunnable(this, 1), 10);
    }

    public final void show() {
        MapUtils.log("InterstitialAd show, interstitialAd = " + interstitialAd);
        MapUtils.log("InterstitialAd show, mainActivity = " + mainActivity);
        // Both an ad and an activity are required; otherwise only a failure is logged and nothing
        // is shown.
        if(interstitialAd != null && mainActivity != null) {
            interstitialAd.show(mainActivity);
            MapUtils.log("admob interstitial show success");
        } else {
            MapUtils.log("admob interstitial show failed");
        }
    }

    public final void setRewardedListener(FenvaLinCallback mRewardedListener) {
        this.mRewardedListener = mRewardedListener;
    }

    /**
     * This value is what loadNext passes to FenvaLinManager once the id list is used up.
     */
    public final void setRewardedType(String rewardedType){
        this.rewardedType = rewardedType;
    }
}
