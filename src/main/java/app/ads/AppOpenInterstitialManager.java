/*
 * Manages one interstitial ad that is shown as an app-open ad, loading it from a single configured
 * ad unit ID. preload either reuses a loaded ad, showing it at once when isNeedShow is set, or
 * refills the queue and calls loadNext. loadNext loads through the Application context from init
 * and passes control to FenvaLinManager's next interstitial position once the queue is empty. show
 * checks FenvaLinManager's open-ad, main-screen and hot-in state before displaying the ad on the
 * activity that becameForeground stored. init must run before loading, and becameForeground must
 * run before show can find an activity.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.vt.lib.fenvalin.FenvaLinCallback;
import com.vt.lib.fenvalin.FenvaLinManager;
import com.vt.lib.fenvalin.admob.AppOpenAdsManager;

import app.debug.AppUtils;
import app.log.MapUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class AppOpenInterstitialManager {

    private static AppOpenInterstitialManager interstitialAdManager = null;

    /**
     * A weak reference, so the activity can be collected; show then sees null and reports failure.
     */
    private WeakReference<Activity> mainActivityRef;
    InterstitialAd interstitialAd;
    AppOpenAdsManager.OpenAdsListener openAdsListener;
    private Application application;

    private ArrayList idList = new ArrayList();
    ArrayList preloadIdList = new ArrayList();
    String currentInterstitialId;

    boolean enableShow = false;
    boolean isLoadingAd = false;
    boolean isTimeOut = false;
    /**
     * Set on every becameForeground call, including one with a null activity, and read by preload
     * and loadNext.
     */
    boolean isNeedShow;
    boolean isShowingAd;

    private AppOpenInterstitialManager() {
    }

    public static void preload(AppOpenInterstitialManager manager) {
        AppUtils.appendAndLog(new StringBuilder("InterstitialOpenAd preload, isLoadingAd = "),
                manager.isLoadingAd);
        if (!manager.isLoadingAd) {
            MapUtils.log("InterstitialOpenAd preload, interstitialAd = " + manager.interstitialAd);
            if (manager.interstitialAd != null) {
                // The stored ad is shown without listeners; because show assigns its argument,
                // this also sets openAdsListener to null.
                if (manager.isNeedShow) {
                    manager.show(null, null);
                }
                MapUtils.log("InterstitialOpenAd interstitialAd is exist");
            } else {
                // Marks the pass as running so that later preload calls return early until
                // resetLoadingAd is called.
                manager.isLoadingAd = true;
                manager.preloadIdList.clear();
                manager.preloadIdList.addAll(manager.idList);
                manager.loadNext();
            }
        }
    }

    public static void resetEnableShow(AppOpenInterstitialManager manager) {
        manager.enableShow = false;
    }

    public static void resetTimeOut(AppOpenInterstitialManager manager) {
        manager.isTimeOut = false;
    }

    public static void resetLoadingAd(AppOpenInterstitialManager manager) {
        manager.isLoadingAd = false;
    }

    public static synchronized AppOpenInterstitialManager instance() {
        if (interstitialAdManager == null) {
            interstitialAdManager = new AppOpenInterstitialManager();
        }
        return interstitialAdManager;
    }

    private InterstitialLoadCallback interstitialAdLoadCallback = new InterstitialLoadCallback(this, 11);
    FullScreenAdCallback fullScreenContentCallback = new FullScreenAdCallback(this, 12);


    final void loadNext() {
        MapUtils.log("InterstitialOpenAd loadNext, preloadIdList.isEmpty() = " + preloadIdList.isEmpty());
        if (preloadIdList.isEmpty()) {
            // The empty-queue handoff passes isNeedShow on, so the next position knows whether to
            // show what it loads.
            FenvaLinManager.getInstance().loadNextInterstitialAdPosition(isNeedShow);
            return;
        }
        try {
            currentInterstitialId = (String) preloadIdList.remove(0);
            MapUtils.log("InterstitialOpenAd start load currentInterstitialId=" + currentInterstitialId);
            // Loads with the Application context rather than the activity; if init was never
            // called, the resulting exception is caught below and the pass ends after logging.
            InterstitialAd.load(application.getApplicationContext(), currentInterstitialId, new AdRequest.Builder().build(),
                    interstitialAdLoadCallback);
        } catch (Exception e) {
            e.printStackTrace();
            MapUtils.log("InterstitialOpenAd  error = " + e.getLocalizedMessage());
        }
    }

    /**
     * Replaces the list, so only the most recent ID is loaded; two calls with A then B leave just
     * [B].
     */
    public final void addOneInterstitialAd(String adId) {
        idList.clear();
        idList.add(adId);
    }

    public final void becameForeground(Activity activity, boolean isNeedShow) {
        System.currentTimeMillis();
        this.isNeedShow = isNeedShow;
        isTimeOut = false;
        if (activity == null) {
            return;
        }
        // A null activity has already returned above, so the reference is only replaced with a
        // live one.
        mainActivityRef = new WeakReference<>(activity);
        if (!enableShow) {
            enableShow = true;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new AccessDispatchRunnable(this, 11), 10);
    }

    public final void init(Application application) {
        this.application = application;
    }

    public final void setOpenAdsListener(AppOpenAdsManager.OpenAdsListener openAdsListener) {
        this.openAdsListener = openAdsListener;
    }

    /**
     * Gate order matters: the first three checks return without calling the failure listener, and
     * only a missing ad or activity calls handleInterstitialShowFailed.
     */
    public final void show(FenvaLinCallback interstitialAdListener, AppOpenAdsManager.OpenAdsListener openAdsListener) {
        Activity mainActivity = mainActivityRef == null ? null : mainActivityRef.get();
        MapUtils.log("InterstitialOpenAd show call, interstitialAd = " + interstitialAd);
        MapUtils.log("InterstitialOpenAd show call, mainActivity = " + mainActivity);
        // Assigned before any gate, so a rejected show call still replaces the stored listener.
        this.openAdsListener = openAdsListener;
        if (FenvaLinManager.getInstance().isOpenAdShowing()) {
            MapUtils.log("InterstitialOpenAd show failed, isOpenAdShowing=true");
            return;
        }
        if (FenvaLinManager.getInstance().isInMain()) {
            MapUtils.log("InterstitialOpenAd show failed, isInMain=true");
            return;
        }
        // On a hot-in, only one ad is allowed, and setHotInAdShowed below closes this gate for
        // later calls.
        if (FenvaLinManager.getInstance().isHotIn() && FenvaLinManager.getInstance().isHotInAdShowed()) {
            MapUtils.log("InterstitialOpenAd show failed, hot in, isHotInAdShowed=true");
            return;
        }
        if (interstitialAd == null || mainActivity == null) {
            if (interstitialAdListener != null) {
                interstitialAdListener.handleInterstitialShowFailed();
            }
            MapUtils.log("InterstitialOpenAd show failed");
            return;
        }
        if (FenvaLinManager.getInstance().isHotIn()) {
            FenvaLinManager.getInstance().setHotInAdShowed(true);
        }
        // Set before showing, so a show call made while this ad is up is rejected by the first
        // gate.
        FenvaLinManager.getInstance().setOpenAdShowing(true);
        interstitialAd.show(mainActivity);
        // Success is reported as soon as show returns, not when the ad content actually appears.
        if (interstitialAdListener != null) {
            interstitialAdListener.handleInterstitialShowSuccess();
        }
        MapUtils.log("InterstitialOpenAd show success");
    }
}
