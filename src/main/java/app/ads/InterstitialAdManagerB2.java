/*
 * Holds one shared interstitial loader that walks a list of AdMob ad unit ids front to back.
 * becameForeground stores the activity later used as the load context, turns showing on and posts
 * an AccessDispatchRunnable to the main thread. preload fills preloadIdList from the registered
 * ids, and loadNext requests one id per call through the shared interstitialAdLoadCallback. Once
 * the list is empty, loadNext passes the current rewardedType to FenvaLinManager.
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

public final class InterstitialAdManagerB2 {

    private static InterstitialAdManagerB2 interstitialAdManager;
    InterstitialAd interstitialAd;
    String currentInterstitialId;
    /**
     * Assigned only when becameForeground gets a non-null activity; loadNext uses it as the
     * context for InterstitialAd.load.
     */
    private Activity mainActivity;
    String rewardedType;
    RewardedListener mRewardedListener;

    /**
     * Registration order is kept and duplicates are not removed; loadNext works on the preload
     * copy, never on this list.
     */
    private ArrayList idList = new ArrayList();
    ArrayList preloadIdList = new ArrayList();

    boolean enableShow = false;
    /**
     * Raised by preload so that calling it again does not start another pass over the ids.
     */
    boolean isLoadingAd = false;
    boolean isTimeOut = false;

    private InterstitialAdManagerB2() {

    }

    public static synchronized InterstitialAdManagerB2 instance() {
        if (interstitialAdManager == null) {
            interstitialAdManager = new InterstitialAdManagerB2();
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


    private InterstitialLoadCallback interstitialAdLoadCallback =  new InterstitialLoadCallback(this,6);

    FullScreenAdCallback fullScreenContentCallback = new FullScreenAdCallback(this, 7);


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
        // Posting with a 10 ms delay on the main looper defers the runnable until after the
        // current main-thread work.
        mainHandler.postDelayed(new AccessDispatchRunnable(this, 6), 10);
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
                // Clearing before copying means an earlier pass's leftovers are not retried; for
                // idList [x, y], loadNext takes x and leaves [y].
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
                // Taking index 0 tries ids in the order they were added; currentInterstitialId
                // records which id is being loaded.
                currentInterstitialId = (String) preloadIdList.remove(0);
                MapUtils.log("admob interstitial start load currentInterstitialId=" + currentInterstitialId);
                InterstitialAd.load(mainActivity, currentInterstitialId, new AdRequest.Builder().build(), interstitialAdLoadCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // No ids are left, so the next position is requested from FenvaLinManager for this
            // rewardedType.
            FenvaLinManager.getInstance().loadNextRewardedSponeAdPosition(rewardedType);
        }
    }
}
