/*
 * Manages one app-open ad. It keeps a configured list of ad unit ids, copies that list into a
 * working queue at each start, and loads one id at a time from the queue, showing the loaded ad
 * over the current activity when asked. fetchAd and showAdIfAvailable call each other:
 * startOpenAds resets the queue and calls showAdIfAvailable(false), which calls fetchAd(true) when
 * no usable ad exists, and fetchAd either shows an existing ad or starts a load whose callback
 * receives the show flag. When the queue is empty, calls come too fast, or showing is not allowed,
 * control passes to FenvaLinManager.loadNextInterstitialAdPosition. init must run first, because
 * its Application is passed to every AppOpenAd.load.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.vt.lib.fenvalin.FenvaLinManager;
import com.vt.lib.fenvalin.admob.AppOpenAdsManager;

import app.debug.AppUtils;
import app.log.MapUtils;

import java.util.ArrayList;

public final class AppOpenAdManager {
    /**
     * Lazily created single instance handed out by instance().
     */
    private static AppOpenAdManager AppOpenAdsManager;
    AppOpenAd appOpenAd = null;
    /**
     * Load time of appOpenAd in epoch milliseconds, which isAdAvailable compares with the current
     * time.
     */
    long loadTime = 0L;
    String appOpenId;
    Activity currentActivity = null;
    AppOpenAdsManager.OpenAdsListener openAdsListener;
    /**
     * While true, showAdIfAvailable will not show another ad and timeOutDo leaves the queue and
     * the show flag untouched.
     */
    static boolean isShowingAd;
    /**
     * Configured ad unit ids. setAdIds and addOneAdId replace the list, and each start method
     * copies it into loadIdList.
     */
    private ArrayList idList = new ArrayList();
    /**
     * Working queue that fetchAd consumes from the front, one id per load attempt. An empty queue
     * means every id of this round has been tried.
     */
    private ArrayList loadIdList = new ArrayList();
    /**
     * Gate for showing. init and startOpenAds set it; fetchAd on an empty queue, timeOutDo and a
     * show without an activity clear it.
     */
    boolean isCanShowAd = false;
    Handler mHandler = new Handler(Looper.getMainLooper());
    private Application application;
    /**
     * Time of the last fetchAd call that passed the empty-queue and throttle checks. It drives the
     * 200 ms throttle.
     */
    private long frequentTime;
    private AppOpenLoadCallback loadCallback;

    /**
     * Synchronized, so two threads calling this at once still get the same instance.
     */
    public static synchronized AppOpenAdManager instance() {
        if (AppOpenAdsManager == null) {
            AppOpenAdsManager = new AppOpenAdManager();
        }
        return AppOpenAdsManager;
    }

    /**
     * Replaces the whole id list with exactly one id.
     */
    public final void addOneAdId(String adId) {
        idList.clear();
        idList.add(adId);
    }

    /**
     * Runs its checks in order: empty queue, then throttle, then the existing ad, then a new load.
     * With showAd true, a usable ad is shown right away and no new load is started.
     */
    public final void fetchAd(boolean showAd) {
        if (MapUtils.isNullOrEmpty(loadIdList)) {
            MapUtils.log("fenvalin  AppOpenAdsManager fetchAd loadIdList empty, restart load ad with isNeedShow=" + showAd);
            // Drops every pending handler callback and blocks showing before the next ad position
            // takes over, so nothing queued earlier can show this ad later.
            mHandler.removeCallbacksAndMessages(null);
            isCanShowAd = false;
            FenvaLinManager.getInstance().loadNextInterstitialAdPosition(showAd);
        } else if (System.currentTimeMillis() - frequentTime < 200) {
            // Calls closer than 200 ms apart skip to the next ad position
            MapUtils.log("fenvalin  AppOpenAdsManager fetchAd frequent return");
            FenvaLinManager.getInstance().loadNextInterstitialAdPosition(showAd);
        } else {
            // The timestamp is set before the availability check, so a call that only shows an
            // existing ad also counts for the throttle. For example, a call accepted at t=1000
            // makes a call at t=1150 take the frequent branch (150 < 200), while a call at t=1250
            // is accepted.
            frequentTime = System.currentTimeMillis();
            MapUtils.log("fenvalin  AppOpenAdsManager fetchAd start isNeedShow = " + showAd);
            if (isAdAvailable()) {
                MapUtils.log("fenvalin  AppOpenAdsManager fetchAd start isAdAvailable = true, isNeedShow=" + showAd);
                if (showAd) {
                    showAdIfAvailable( true);
                }
            } else {
                // Each load consumes the front id, so repeated fetchAd calls walk the list in
                // order. For example, ids [a, b] load a first and leave [b] in the queue.
                appOpenId = (String) loadIdList.remove(0);
                MapUtils.log("fenvalin  AppOpenAdsManager fetchAd appOpenId = " + appOpenId + ", after remove, loadIdList size=" + loadIdList.size());
                loadCallback = new AppOpenLoadCallback(this, showAd);
                AdRequest request = AppUtils.createAdRequest();

                // An exception thrown here is logged and swallowed. The id has already left the
                // queue, so the next fetchAd moves on to the following id.
                try {
                    AppOpenAd.load(application, appOpenId, request, 1, loadCallback);
                } catch (Exception e) {
                    MapUtils.log("!!!!!!! fenvalin  AppOpenAdsManager fetchAd CRASH!!!! appOpenId = " + appOpenId);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Enables showing and stores the Application used by every load.
     */
    public final void init(Application application) {
        isCanShowAd = true;
        this.application = application;
    }

    // A loaded ad counts as available for four hours
    public final boolean isAdAvailable() {
        return appOpenAd != null && System.currentTimeMillis() - loadTime < 14400000L;
    }

    /**
     * Refills the queue from idList and stores the activity before fetching, because the show path
     * reads currentActivity.
     */
    public final void loadAdsWithShow(Activity activity) {
        MapUtils.log("fenvalin  AppOpenAdsManager loadAdsWithShow");
        loadIdList.clear();
        loadIdList.addAll(idList);
        currentActivity = activity;
        fetchAd(true);
    }

    /**
     * Same refill as loadAdsWithShow, but the fetch only preloads and shows nothing.
     */
    public final void loadAdsWithoutShow(Activity activity) {
        MapUtils.log("fenvalin  AppOpenAdsManager loadAdsWithoutShow");
        loadIdList.clear();
        loadIdList.addAll(idList);
        currentActivity = activity;
        fetchAd(false);
    }

    public final void releaseOpenAdsListener() {
        openAdsListener = null;
    }

    /**
     * Copies the elements, so later changes to the caller's list do not affect idList.
     */
    public final void setAdIds(ArrayList list) {
        idList.clear();
        idList.addAll(list);
    }

    public final void setOpenAdsListener(AppOpenAdsManager.OpenAdsListener listener) {
        openAdsListener = listener;
    }

    /**
     * isFromLoad tells a call made after a load apart from a fresh request. Only a fresh request
     * (false) may start a new fetch.
     */
    public final void showAdIfAvailable(boolean isFromLoad) {
        boolean z = FenvaLinManager.getInstance().isInMain();
        MapUtils.log("fenvalin  AppOpenAdsManager showAdIfAvailable start isShowingAd=" + isShowingAd + ", isAdAvailable()=" + isAdAvailable() + ", isCanShowAd=" + isCanShowAd + ", isInMain=" + z);
        if (!isCanShowAd) {
            MapUtils.log("fenvalin  AppOpenAdsManager showAdIfAvailable, FAILED isCanShowAd=false");
            // Showing is blocked, so the request passes to the next ad position with showing
            // requested.
            FenvaLinManager.getInstance().loadNextInterstitialAdPosition( true);
        } else if (z) {
            MapUtils.log("fenvalin  AppOpenAdsManager showAdIfAvailable, FAILED isInMain=true");
        } else if (FenvaLinManager.getInstance().isHotIn() && FenvaLinManager.getInstance().isHotInAdShowed()) {
            MapUtils.log("fenvalin  AppOpenAdsManager showAdIfAvailable, FAILED hot in and already showed");
        } else {
            if (!isShowingAd && isAdAvailable()) {
                // The content callback is attached before any show attempt, even one that returns
                // early because another ad is on screen.
                FullScreenAdCallback callback = new FullScreenAdCallback(this, 0);
                appOpenAd.setFullScreenContentCallback(callback);
                if (currentActivity != null) {
                    // This flag is shared through FenvaLinManager, so an app-open ad already on
                    // screen blocks this one. The method returns without changing any state.
                    if (FenvaLinManager.getInstance().isOpenAdShowing()) {
                        MapUtils.log("fenvalin  AppOpenAdsManager showAdIfAvailable, FAILED, isOpenAdShowing=true");
                        return;
                    }

                    // The flags are set before show() so that a second call arriving during the
                    // show meets the guard above.
                    FenvaLinManager.getInstance().setOpenAdShowing(true);
                    if (FenvaLinManager.getInstance().isHotIn()) {
                        FenvaLinManager.getInstance().setHotInAdShowed(true);
                    }

                    MapUtils.log("fenvalin  AppOpenAdsManager showAdIfAvailable, show AppOpenAd SUCCESS");
                    appOpenAd.show(currentActivity);
                } else {
                    MapUtils.log("fenvalin  AppOpenAdsManager showAdIfAvailable FAILED, currentActivity is null");
                    if (openAdsListener != null) {
                        // With no activity to show in, showing is disabled and pending handler
                        // work is dropped. The listener is told the ad closed with false; with no
                        // listener, the failure is only logged.
                        isCanShowAd = false;
                        mHandler.removeCallbacksAndMessages(null);
                        openAdsListener.closeAds(false);
                    }
                }
            } else if (!isFromLoad) {
                MapUtils.log("fenvalin  AppOpenAdsManager showAdIfAvailable isFromLoad  false");
                // fetchAd calls back with true, which lands in the last branch instead of fetching
                // again, so the two methods never recurse without end.
                fetchAd(true);
            } else {
                MapUtils.log("fenvalin  AppOpenAdsManager showAdIfAvailable isFromLoad  true");
            }
        }
    }

    /**
     * With no configured ids, the request goes straight to the next ad position and neither the
     * activity nor the listener is stored.
     */
    public final void startOpenAds(Activity activity, AppOpenAdsManager.OpenAdsListener listener) {
        MapUtils.log("fenvalin  AppOpenAdsManager  startOpenAds  isNeedShow = true");
        MapUtils.log("fenvalin  AppOpenAdsManager  startOpenAds  idList size= " + idList.size());
        if (MapUtils.isNullOrEmpty(idList)) {
            FenvaLinManager.getInstance().loadNextInterstitialAdPosition(true);
        } else {
            MapUtils.log("fenvalin  AppOpenAdsManager  startOpenAds  activity = " + activity);
            currentActivity = activity;
            openAdsListener = listener;
            isCanShowAd = true;
            MapUtils.log("fenvalin  AppOpenAdsManager  startOpenAds  start");
            loadIdList.clear();
            loadIdList.addAll(idList);
            showAdIfAvailable( false);
        }
    }

    /**
     * Does nothing while an ad is on screen. Otherwise it empties the queue and blocks showing, so
     * a later fetchAd finds an empty queue and hands over to the next ad position.
     */
    public final void timeOutDo() {
        if (!isShowingAd) {
            MapUtils.log("fenvalin  AppOpenAdsManager timeOutDo");
            loadIdList.clear();
            isCanShowAd = false;
        }
    }
}
