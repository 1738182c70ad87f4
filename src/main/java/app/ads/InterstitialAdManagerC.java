/*
 * Manages one shared interstitial loader over an ordered list of AdMob ad unit ids.
 * becameForeground keeps the activity that serves as the load context, enables showing and posts
 * an AccessDispatchRunnable to the main thread. preload copies the registered ids into
 * preloadIdList, and each loadNext call requests the head id through the single
 * interstitialAdLoadCallback. When the list runs out, loadNext hands the current rewardedType to
 * FenvaLinManager.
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

public final class InterstitialAdManagerC {

    private static InterstitialAdManagerC interstitialAdManager;
    InterstitialAd interstitialAd;
    String currentInterstitialId;
    /**
     * Set only by becameForeground with a non-null activity; it is the context that loadNext gives
     * to InterstitialAd.load.
     */
    private Activity mainActivity;
    String rewardedType;
    RewardedListener mRewardedListener;

    /**
     * Ids stay in registration order with duplicates kept; preload copies them, so this list is
     * never consumed.
     */
    private ArrayList idList = new ArrayList();
    ArrayList preloadIdList = new ArrayList();

    boolean enableShow = false;
    /**
     * Set by preload so that a repeated call cannot begin a second pass while one is running.
     */
    boolean isLoadingAd = false;
    boolean isTimeOut = false;

    private InterstitialAdManagerC() {

    }

    public static synchronized InterstitialAdManagerC instance() {
        if (interstitialAdManager == null) {
            interstitialAdManager = new InterstitialAdManagerC();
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


    private InterstitialLoadCallback interstitialAdLoadCallback = new InterstitialLoadCallback(this, 7);

    FullScreenAdCallback fullScreenContentCallback = new FullScreenAdCallback(this, 8);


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
        // rather than within this call.
        mainHandler.postDelayed(new AccessDispatchRunnable(this, 7), 10);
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
                // Clearing first keeps leftovers of an earlier pass from being retried; idList [p,
                // q] starts the pass as [p, q], and loadNext takes p.
                preloadIdList.clear();
                preloadIdList.addAll(idList);
                loadNext();
            }
        }
    }

    void loadNext() {
        MapUtils.log("InterstitialAd loadNext, preloadIdList.isEmpty() = " + preloadIdList.isEmpty());
        if (!preloadIdList.isEmpty()) {
            // Ids come off the head, so they are tried in the order added, and
            // currentInterstitialId names the one being loaded.
            try {
                // first
                currentInterstitialId = (String) preloadIdList.remove(0);
                MapUtils.log("admob interstitial start load currentInterstitialId=" + currentInterstitialId);
                InterstitialAd.load(mainActivity, currentInterstitialId, new AdRequest.Builder().build(), interstitialAdLoadCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With no ids left, FenvaLinManager is asked for the next position for the same
            // rewardedType.
            FenvaLinManager.getInstance().loadNextRewardedSpsixAdPosition(rewardedType);
        }
    }
}
