/*
 * Keeps one shared manager that loads an interstitial ad by working through the ad unit IDs
 * registered with addInterstitialAd, in registration order. preload copies those IDs into the
 * preloadIdList queue and calls loadNext. loadNext pops the head ID and starts
 * InterstitialAd.load, with results going to the InterstitialLoadCallback built in the
 * constructor. When the queue is empty, control passes to FenvaLinManager for the current
 * rewardedType. becameForeground must run before any load, because it stores the Activity that
 * loadNext hands to the SDK.
 */
package app.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.debug.AppUtils;
import app.log.MapUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.vt.lib.fenvalin.FenvaLinCallback;
import com.vt.lib.fenvalin.FenvaLinManager;
import com.vt.lib.fenvalin.listener.RewardedListener;

import java.util.ArrayList;

public final class InterstitialAdManager2 {
    InterstitialAd interstitialAd;
    /**
     * Master ID list, read but never drained here, so every preload pass starts again from the
     * first registered ID.
     */
    private ArrayList idList;
    private Activity mainActivity;
    RewardedListener mRewardedListener;
    /**
     * Working queue for one pass, emptied from the front by loadNext.
     */
    ArrayList preloadIdList;
    private static InterstitialAdManager2 interstitialAdManager;
    String rewardedType;
    boolean enableShow;
    /**
     * Set to true by preload before the first request; while it is true, further preload calls
     * only log.
     */
    boolean isLoadingAd;
    String currentInterstitialId;
    private InterstitialLoadCallback interstitialAdLoadCallback;
    FullScreenAdCallback fullScreenContentCallback;

    boolean isTimeOut = false;

    private InterstitialAdManager2() {
        this.idList = new ArrayList();
        this.preloadIdList = new ArrayList();
        // Both callbacks are created once, each holding this manager, and are reused for every
        // request and show.
        this.interstitialAdLoadCallback = new InterstitialLoadCallback(this, 9);
        this.fullScreenContentCallback = new FullScreenAdCallback(this, 10);
    }

    /**
     * Nothing is requested when a load is in flight or an ad is already held. Example: idList
     * [A,B] with no ad and no load running gives a queue of [A,B]; loadNext then requests A and
     * leaves [B].
     */
    public static void preload(InterstitialAdManager2 manager) {
        AppUtils.appendAndLog(new StringBuilder("InterstitialAd preload, isLoadingAd = "), manager.isLoadingAd);
        if (!manager.isLoadingAd) {
            MapUtils.log("InterstitialAd preload, interstitialAd = " + manager.interstitialAd);
            if (manager.interstitialAd != null) {
                MapUtils.log("admob interstitial, interstitialAd is exist");
            } else {
                manager.isLoadingAd = true;
                // Clearing first keeps leftovers from an earlier pass from doubling up; a leftover
                // [B] would otherwise become [B,A,B].
                manager.preloadIdList.clear();
                manager.preloadIdList.addAll(manager.idList);
                manager.loadNext();
            }
        }
    }

    /**
     * Synchronized so that threads racing on the first call all get the same instance.
     */
    public static synchronized InterstitialAdManager2 instance() {
        if (interstitialAdManager == null) {
            interstitialAdManager = new InterstitialAdManager2();
        }

        return interstitialAdManager;
    }

    /**
     * Duplicates are kept, so an ID added twice is requested twice in a pass; an ID added mid-pass
     * waits for the next preload.
     */
    public final void addInterstitialAd(String adId) {
        this.idList.add(adId);
    }

    public final void setRewardedType(String rewardedType) {
        this.rewardedType = rewardedType;
    }

    public final void setRewardedListener(FenvaLinCallback rewardedAdListener) {
        this.mRewardedListener = rewardedAdListener;
    }

    final void loadNext() {
        MapUtils.log("InterstitialAd loadNext, preloadIdList.isEmpty() = " + this.preloadIdList.isEmpty());
        if (!this.preloadIdList.isEmpty()) {
            try {
                // Removing the head means the next loadNext call moves on to the following ID.
                this.currentInterstitialId = (String) this.preloadIdList.remove(0);
                MapUtils.log("admob interstitial start load currentInterstitialId=" + this.currentInterstitialId);
                InterstitialAd.load(this.mainActivity,
                        this.currentInterstitialId,
                        (new AdRequest.Builder()).build(),
                        this.interstitialAdLoadCallback);
            } catch (Exception e) {
                // An exception while starting the load is printed and swallowed, so the caller
                // sees no error; the popped ID is not put back.
                e.printStackTrace();
            }
        } else {
            // The queue is empty, so every ID in this pass has been used and the choice passes to
            // FenvaLinManager using the type from setRewardedType.
            FenvaLinManager.getInstance().loadNextRewardedSptwoAdPosition(rewardedType);
        }
    }

    public final void becameForeground(Activity mainActivity) {
        long t = System.currentTimeMillis();
        // Each return to the foreground clears the timeout flag before anything else runs.
        this.isTimeOut = false;
        if (mainActivity != null) {
            // A null Activity leaves the stored Activity, enableShow and the posted runnable all
            // untouched; otherwise the runnable is posted to the main looper with a 10 ms delay,
            // so it runs on the UI thread after this call returns.
            this.mainActivity = mainActivity;
            if (!this.enableShow) this.enableShow = true;

            (new Handler(Looper.getMainLooper())).postDelayed((new AccessDispatchRunnable
                    (this,9)), 10);
        }
    }


}
