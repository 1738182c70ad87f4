/*
 * Keeps one shared manager that loads interstitial ads from a queue of ad unit IDs. preload copies
 * the configured IDs into a work queue and calls loadNext, which takes the first ID and starts
 * InterstitialAd.load with a load callback bound to this manager. When the queue runs dry,
 * loadNext hands control to FenvaLinManager for the next rewarded position of rewardedType.
 * becameForeground stores the activity that load uses, so it has to run before a load can get a
 * context. The static reset helpers let other classes in the package clear the flags.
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

public final class AdmobInterstitialManager {
    /**
     * Created lazily by the synchronized instance(), so every caller shares one manager and one
     * set of flags.
     */
    private static AdmobInterstitialManager interstitialAdManager = null;
    private Activity mainActivity;
    InterstitialAd interstitialAd;

    /**
     * Every ID ever passed to addInterstitialAd, in order; nothing in this class clears it, so a
     * repeated ID is tried again on each pass.
     */
    private ArrayList idList = new ArrayList();
    /**
     * Work queue for the current load pass, drained from the front by loadNext.
     */
    ArrayList preloadIdList = new ArrayList();
    String currentInterstitialId;

    boolean enableShow = false;
    /**
     * Set by preload so that a second preload during a pass does nothing; in this class only
     * resetLoadingAd clears it.
     */
    boolean isLoadingAd = false;
    boolean isTimeOut = false;

    String rewardedType;
    RewardedListener mRewardedListener;

    private AdmobInterstitialManager() {
    }

    public static void preload(AdmobInterstitialManager manager) {
        AppUtils.appendAndLog(new StringBuilder("InterstitialAd preload, isLoadingAd = "), manager.isLoadingAd);
        if (!manager.isLoadingAd) {
            MapUtils.log("InterstitialAd preload, interstitialAd = " + manager.interstitialAd);
            if (manager.interstitialAd != null) {
                MapUtils.log("admob interstitial, interstitialAd is exist");
            } else {
                manager.isLoadingAd = true;
                // The queue is rebuilt from idList on each pass, so IDs added since the last pass
                // are included; with idList [A, B], loadNext loads A and a later loadNext loads B.
                manager.preloadIdList.clear();
                manager.preloadIdList.addAll(manager.idList);
                manager.loadNext();
            }
        }
    }

    public static void resetEnableShow(AdmobInterstitialManager manager) {
        manager.enableShow = false;
    }

    public static void resetTimeOut(AdmobInterstitialManager manager) {
        manager.isTimeOut = false;
    }

    public static void resetLoadingAd(AdmobInterstitialManager manager) {
        manager.isLoadingAd = false;
    }

    public static synchronized AdmobInterstitialManager instance() {
        if (interstitialAdManager == null) {
            interstitialAdManager = new AdmobInterstitialManager();
        }
        return interstitialAdManager;
    }

    /**
     * Field initializers run when the constructor runs, so both callbacks hold this instance from
     * the start.
     */
    private InterstitialLoadCallback interstitialAdLoadCallback = new InterstitialLoadCallback(this, 10);
    FullScreenAdCallback fullScreenContentCallback = new FullScreenAdCallback(this, 11);

    /**
     * 加载下一个插屏广告ID
     */
    final void loadNext() {
        MapUtils.log("InterstitialAd loadNext, preloadIdList.isEmpty() = " + preloadIdList.isEmpty());
        // Reached when every queued ID has been tried, or at once if addInterstitialAd was never
        // called; no ad request is made on this path.
        if (preloadIdList.isEmpty()) {
            FenvaLinManager.getInstance().loadNextRewardedStandardAdPosition(rewardedType);
            return;
        }
        try {
            currentInterstitialId = (String) preloadIdList.remove(0);
            MapUtils.log("admob interstitial start load currentInterstitialId=" + currentInterstitialId);
            InterstitialAd.load(mainActivity, currentInterstitialId, new AdRequest.Builder().build(),
                    interstitialAdLoadCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void addInterstitialAd(String adId) {
        idList.add(adId);
    }

    /**
     * A null activity only clears isTimeOut; mainActivity keeps its old value and nothing is
     * posted.
     */
    public final void becameForeground(Activity activity) {
        System.currentTimeMillis();
        isTimeOut = false;
        if (activity == null) {
            return;
        }
        mainActivity = activity;
        if (!enableShow) {
            enableShow = true;
        }
        // Posts the runnable to the main thread 10 ms later, so it runs after this call has
        // returned.
        new Handler(Looper.getMainLooper()).postDelayed(new AccessDispatchRunnable(this, 10), 10);
    }

    public final void setRewardedType(String type) {
        rewardedType = type;
    }

    public final void setRewardedListener(FenvaLinCallback mRewardedListener) {
        this.mRewardedListener = mRewardedListener;
    }
}
