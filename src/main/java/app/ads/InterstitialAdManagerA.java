/*
 * Keeps one shared interstitial loader that tries a list of AdMob ad unit ids in order.
 * becameForeground records the activity used as the load context, enables showing and posts an
 * AccessDispatchRunnable to the main thread. preload copies the registered ids into preloadIdList,
 * and loadNext requests them one at a time from the head, always through the single
 * interstitialAdLoadCallback. When no ids remain, loadNext hands control to FenvaLinManager with
 * the current rewardedType.
 */
package app.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.vt.lib.fenvalin.FenvaLinManager;
import com.vt.lib.fenvalin.FenvaLinRewardedListener;
import com.vt.lib.fenvalin.listener.RewardedListener;

import app.debug.AppUtils;
import app.log.MapUtils;

import java.util.ArrayList;

public final class InterstitialAdManagerA {

    private static InterstitialAdManagerA interstitialAdManager;
    InterstitialAd interstitialAd;
    String currentInterstitialId;
    /**
     * Set only by becameForeground with a non-null activity; loadNext passes it as the context to
     * InterstitialAd.load.
     */
    private Activity mainActivity;
    String rewardedType;
    RewardedListener mRewardedListener;

    /**
     * Ids are kept in registration order, duplicates included; preload copies them, so loadNext
     * never consumes this list.
     */
    private ArrayList idList = new ArrayList();
    ArrayList preloadIdList = new ArrayList();

    boolean enableShow = false;
    /**
     * Set by preload so a repeated call does not start a second pass over the ids.
     */
    boolean isLoadingAd = false;
    boolean isTimeOut = false;

    private InterstitialAdManagerA() {

    }

    public static synchronized InterstitialAdManagerA instance() {
        if (interstitialAdManager == null) {
            interstitialAdManager = new InterstitialAdManagerA();
        }
        return interstitialAdManager;
    }

    public void addInterstitialAd(String id) {
        idList.add(id);
    }

    public void setRewardedType(String rewardedType) {
        this.rewardedType = rewardedType;
    }

    public void setRewardedListener(FenvaLinRewardedListener mRewardedListener) {
        this.mRewardedListener = mRewardedListener;
    }


    private InterstitialLoadCallback interstitialAdLoadCallback =  new InterstitialLoadCallback(this,5);

    FullScreenAdCallback fullScreenContentCallback = new FullScreenAdCallback(this, 6);


    public void becameForeground(Activity activity) {
        System.currentTimeMillis();

        isTimeOut = false;

        if (activity == null) {
            return;
        }
        mainActivity = activity;
        if (!enableShow) {
            enableShow = true;
        }


        Handler mainHandler = new Handler(Looper.getMainLooper());
        // The 10 ms delay on the main looper runs the runnable after the current main-thread work
        // instead of inside this call.
        mainHandler.postDelayed(new AccessDispatchRunnable(this, 5), 10);
    }

    // Starts loading from the first id unless an ad is loading or already loaded
    void preload() {
        AppUtils.appendAndLog(new StringBuilder("InterstitialAd preload, isLoadingAd = "), isLoadingAd);
        if (!isLoadingAd) {
            MapUtils.log("InterstitialAd preload, interstitialAd = " + interstitialAd);
            if (interstitialAd != null) {
                MapUtils.log("admob interstitial, interstitialAd is exist");
            } else {
                isLoadingAd = true;
                // Clearing first drops ids left from an earlier pass; with idList [a, b], the pass
                // starts as [a, b] and loadNext takes a, leaving [b].
                preloadIdList.clear();
                preloadIdList.addAll(idList);
                loadNext();
            }
        }
    }

    void loadNext() {
        MapUtils.log("InterstitialAd loadNext, preloadIdList.isEmpty() = " + preloadIdList.isEmpty());
        if (!preloadIdList.isEmpty()) {
            try {
                // remove(0) takes the head, so ids are tried in the order they were added, and
                // currentInterstitialId names the one in flight.
                currentInterstitialId = (String) preloadIdList.remove(0);
                MapUtils.log("admob interstitial start load currentInterstitialId=" + currentInterstitialId);
                InterstitialAd.load(mainActivity, currentInterstitialId, new AdRequest.Builder().build(), interstitialAdLoadCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The list is exhausted, so FenvaLinManager is asked for the next position for the
            // same rewardedType.
            FenvaLinManager.getInstance().loadNextRewardedSpfourAdPosition(rewardedType);
        }
    }
}
