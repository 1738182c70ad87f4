/*
 * Loads one AdMob interstitial at a time for a process-wide singleton and shows it on the activity
 * last passed to becameForeground. Ids registered with addInterstitialAd are copied by preload
 * into preloadIdList, and loadNext removes the first id and requests it, reporting to the shared
 * InterstitialLoadCallback. Once the queue is empty, loadNext requests no more interstitials and
 * calls FenvaLinManager with the current rewardedType. The loading and timeout flags and the
 * loaded ad are package-visible, and the static reset helpers clear the flags on a given manager.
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

public final class InterstitialAdManager {

    private static InterstitialAdManager interstitialAdManager;
    RewardedListener mRewardedListener;

    /**
     * 登记AdmobId
     */
    private ArrayList idList = new ArrayList();
    /**
     * Working queue, rebuilt from idList by each preload that starts a load and consumed from the
     * front by loadNext; an id registered twice is requested twice.
     */
    ArrayList preloadIdList = new ArrayList();
    private Activity mainActivity;
    boolean enableShow = false;
    /**
     * Set by preload and cleared only through resetLoadingAd; while it is true, preload does
     * nothing, so a second load chain cannot start on top of the first.
     */
    boolean isLoadingAd = false;
    private InterstitialLoadCallback interstitialAdLoadCallback = null;
    {
        // Field initializers and instance blocks run in source order, so this block has to stay
        // below the declaration; placed above it, the '= null' initializer would overwrite the
        // callback.
        this.interstitialAdLoadCallback = new InterstitialLoadCallback(this, 3);
    }
    InterstitialAd interstitialAd;
    boolean isTimeOut = false;
    String currentInterstitialId;
    String rewardedType;
    public void setRewardedType(String type) {
        rewardedType = type;
    }

    private InterstitialAdManager() {
    }
    public static synchronized InterstitialAdManager instance() {
        if (interstitialAdManager == null) {
            interstitialAdManager = new InterstitialAdManager();
        }
        return interstitialAdManager;
    }

    /**
     * 预加载插屏广告
     */
    public static void preload(InterstitialAdManager manager) {
        AppUtils.appendAndLog(new StringBuilder("InterstitialAd preload, isLoadingAd = "), manager.isLoadingAd);
        // Example: ids [a, b], not loading and no ad held: the queue becomes [a, b], loadNext
        // requests a and leaves [b]. If an ad is already held, nothing is loaded.
        if (!manager.isLoadingAd) {
            MapUtils.log("InterstitialAd preload, interstitialAd = " + manager.interstitialAd);
            if (manager.interstitialAd != null) {
                MapUtils.log("admob interstitial, interstitialAd is exist");
            } else {
                manager.isLoadingAd = true;
                manager.preloadIdList.clear();
                manager.preloadIdList.addAll(manager.idList);
                manager.loadNext();
            }
        }
    }

    public static void resetEnableShow(InterstitialAdManager manager) {
        manager.enableShow = false;
    }

    public static void resetTimeOut(InterstitialAdManager manager) {
        manager.isTimeOut = false;
    }

    public static void resetLoadingAd(InterstitialAdManager manager) {
        manager.isLoadingAd = false;
    }

    FullScreenAdCallback fullScreenContentCallback = null ;
    {
        this.fullScreenContentCallback = new FullScreenAdCallback(this,4);
    }

    public void addInterstitialAd(String id) {
        idList.add(id);
    }

    public void becameForeground(Activity activity) {
        System.currentTimeMillis();
        // Cleared before the null check, so even a null activity resets the timeout flag.
        isTimeOut = false;
        if (activity == null) {
            return;
        }
        this.mainActivity = activity;
        if (!enableShow) {
            enableShow = true;
        }
        // 稍后在主线程预加载
        new Handler(Looper.getMainLooper()).postDelayed(new AccessDispatchRunnable(this, 3), 10L);
    }
    
    final void loadNext() {
        MapUtils.log("InterstitialAd loadNext, preloadIdList.isEmpty() = " + preloadIdList.isEmpty());
        // An empty queue, including when no id was ever registered, passes control to
        // FenvaLinManager with rewardedType, which is null until setRewardedType is called.
        if (preloadIdList.isEmpty()) {
            FenvaLinManager.getInstance().loadNextRewardedSpecificAdPosition(rewardedType);
        } else {
            try {
                currentInterstitialId = (String) preloadIdList.remove(0);
                MapUtils.log("admob interstitial start load currentInterstitialId=" +currentInterstitialId);
                InterstitialAd.load(mainActivity, currentInterstitialId,
                    new AdRequest.Builder().build(), interstitialAdLoadCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void show() {
        MapUtils.log("InterstitialAd show, interstitialAd = " + interstitialAd);
        MapUtils.log("InterstitialAd show, mainActivity = " + mainActivity);
        // Needs both a loaded ad and an activity; otherwise only a log line is written. The ad
        // reference is kept after showing.
        if (interstitialAd != null && mainActivity != null) {
            interstitialAd.show(mainActivity);
            MapUtils.log("admob interstitial show success");
        } else {
            MapUtils.log("admob interstitial show failed");
        }
    }

    public void setRewardedListener(FenvaLinCallback callback) {
        mRewardedListener = callback;
    }


}
