package com.vt.lib.fenvalin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import ads.nativeview.ApplovinNativeAdView;
import ads.nativeview.BannerNativeAdView;
import ads.nativeview.BigNativeAdView;
import ads.nativeview.FacebookNativeAdView;
import ads.nativeview.MarqueeNativeAdView;
import ads.nativeview.MvmBigNativeAdView;
import ads.nativeview.MvmMainNativeAdView;
import ads.nativeview.SmallNativeAdView;
import ads.nativeview.TempNativeAdView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.gson.Gson;
import com.vt.lib.fenvalin.activity.AppOpenNativeActivity;
import com.vt.lib.fenvalin.admob.AppOpenAdsManager;
import com.vt.lib.fenvalin.admob.AppopenNativeAdLoader;
import com.vt.lib.fenvalin.admob.InterstitialNativeAdLoader;
import com.vt.lib.fenvalin.admob.NativeAdLoader;
import com.vt.lib.fenvalin.applovin.ApplovinNativeAdLoader;
import com.vt.lib.fenvalin.base.BaseAdLoader;
import com.vt.lib.fenvalin.entity.FenvaLinDataEntity;
import com.vt.lib.fenvalin.entity.AdData;
import com.vt.lib.fenvalin.entity.AdEntity;
import com.vt.lib.fenvalin.entity.AdmobAdEntity;
import com.vt.lib.fenvalin.entity.AdmobInterstitialAdEntity;
import com.vt.lib.fenvalin.entity.AdmobInterstitialNativeAdEntity;
import com.vt.lib.fenvalin.entity.AdmobNormalInterstitialAdEntity;
import com.vt.lib.fenvalin.entity.AppOpenNativeData;
import com.vt.lib.fenvalin.entity.ApplovinInterstitialAdEntity;
import com.vt.lib.fenvalin.entity.ApplovinRewardedAdEntity;
import com.vt.lib.fenvalin.entity.FacebookAdEntity;
import com.vt.lib.fenvalin.entity.NativeEntity;
import com.vt.lib.fenvalin.entity.RewardEntity;
import com.vt.lib.fenvalin.enumeration.PlatformType;
import com.vt.lib.fenvalin.facebook.FacebookNativeAdLoader;

import app.debug.AppUtils;
import app.log.MapUtils;
import nativead.NativeAdActivity;

import fakegps.fakelocation.mocklocation.gpsfaker.R;

import app.ads.AdaptiveBannerData;
import app.ads.RewardedAdManager;
import app.ads.AdmobInterstitialManager;
import app.ads.RewardedAdManager9;
import app.ads.RewardedAdManager2;
import app.ads.RewardedAdManager3;
import app.ads.RewardedAdManager4;
import app.ads.RewardedAdManager5;
import app.ads.RewardedAdManagerB;
import app.ads.RewardedAdManager6;
import app.ads.RewardedAdManagerB2;
import app.ads.RewardedAdManager7;
import app.ads.RewardedAdManager8;
import app.ads.AppOpenAdManager;
import app.ads.AppOpenInterstitialManager;
import app.ads.IndependentInterstitialManager;
import app.ads.InterstitialAdManager;
import app.ads.RewardedInterstitialAdManager3;
import app.ads.RewardedInterstitialAdManager;
import app.ads.RewardedInterstitialAdManagerPrimary;
import app.ads.RewardedInterstitialAdManagerSecondary;
import app.ads.RewardedInterstitialIndependAdManager;
import app.ads.RewardedInterstitialManager;
import app.ads.RewardedSolidInterstitialManager;
import app.ads.RewardedSpecificInterstitialManager;
import app.ads.SolidInterstitialManager;
import app.ads.InterstitialAdManagerB;
import app.ads.RewardedInterstitialManagerA;
import app.ads.InterstitialAdManagerA;
import app.ads.RewardedInterstitialManagerB;
import app.ads.InterstitialAdManagerB2;
import app.ads.InterstitialAdManagerC;
import app.ads.RewardedInterstitialAdManager2;
import app.ads.InterstitialAdManagerB3;
import app.ads.InterstitialAdManager2;
import app.ads.StandardInterstitialManager;

import app.ads.applovin.ApplovinIndependentInterstitialManager;
import app.ads.applovin.ApplovinInterstitialAdManagerFive;
import app.ads.applovin.ApplovinInterstitialAdManagerFour;
import app.ads.applovin.ApplovinInterstitialAdManagerOne;
import app.ads.applovin.ApplovinInterstitialAdManagerSix;
import app.ads.applovin.ApplovinInterstitialAdManagerStandard;
import app.ads.applovin.ApplovinInterstitialAdManagerThree;
import app.ads.applovin.ApplovinInterstitialAdManagerTwo;
import app.ads.applovin.ApplovinInterstitialManager;
import app.ads.applovin.ApplovinInterstitialOpenAdAdapter;
import app.ads.applovin.ApplovinRewardedAdManager;
import app.ads.applovin.ApplovinSolidInterstitialManager;
import app.ads.applovin.ApplovinSpecificInterstitialManager;
import app.ads.applovin.RewardedAdManagerC;
import app.ads.applovin.ApplovinRewardedAdManagerAlt;
import app.ads.applovin.BannerAd;
import app.ads.applovin.MrecAd;
import app.ads.applovin.PlacementRewardedAdManager;
import app.ads.applovin.RewardedAdIndependent;
import app.ads.applovin.ShowPlacementRewardedAdManager;
import app.ads.applovin.SimpleRewardedAdManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class FenvaLinManager {

    /**
     * Hands results from native and banner loads back to the caller. loadSuccess is called
     * directly from startNativeAd when a cached native ad is populated, and loadFail is called by
     * loadNextNativeAd once no fallback entries remain. Both receive the layout the caller passed,
     * which is null for ahead loads.
     */
    public interface NativeAdCallback {
        void loadSuccess(LinearLayout layout);
        /**
         * Called from loadNextNativeAd when the remainder list kept for the type in
         * mCurrentNativeLoaderMap is empty, and again on each later call until
         * loadNativeAdWithCallback rebuilds that list.
         */
        void loadFail(LinearLayout layout);
    }

    public interface NativeAheadLoadCallBack {
        void onResume();
    }

    /**
     * Told when a show request finds no cached ad, before the reload starts.
     */
    public interface RewardedShowCallback {
        /**
         * The show methods call this without a null check, so any caller of
         * showRewardedAdWithPlacementAndTypeCallback, showRewardedIndependAdWithPlacementAndType
         * or showRewardedSolidAdWithPlacementAndType must pass a non-null callback. The call runs
         * on the caller's thread before startLoad*List resets the working list, so the callee
         * still sees the old index.
         */
        void selectActivityFlag();
    }

    /**
     * Receives events for the base rewarded family. Within this class only
     * onRewardedAdFailedToLoad is invoked, from loadNextRewardedAdPosition when the last entry of
     * mRewardedList has been tried. At most one instance is held, in fenvaLinRewardedAdListener.
     */
    public interface FenvaLinRewardedAdListener {
        void onAdShow();
        void onRewardedAdLoaded();
        void onRewardedAdFailedToLoad();
        void onUserEarnedReward();
        void onRewardedAdClosed();
        void onRewardedAdLoading();
    }

    /**
     * Counterpart of FenvaLinRewardedAdListener for the Specific family, with the loaded AdEntity
     * passed to onRewardedAdLoaded. Within this class only onRewardedAdFailedToLoad is invoked,
     * from loadNextRewardedSpecificAdPosition once the Specific working list is exhausted.
     */
    public interface FenvaLinRewardedSpecificAdListener {
        void onAdShow();
        void onRewardedAdLoaded(AdEntity ad);
        void onRewardedAdFailedToLoad();
        void onUserEarnedReward();
        void onRewardedAdClosed();
        void onRewardedAdLoading();
    }

    /**
     * Process lifecycle observer that resets ad state on stop and runs a one-time step on the
     * first start after create.
     */
    static class AppLifecycleObserver implements LifecycleObserver {
        /**
         * The observer writes flags straight into this manager. It is registered once with
         * ProcessLifecycleOwner and is not removed in this class, so the reference lives as long
         * as the process.
         */
        final FenvaLinManager fenvaLinManager;

        public AppLifecycleObserver(FenvaLinManager fenvaLinManager) {
            this.fenvaLinManager = fenvaLinManager;
        }

        /**
         * ProcessLifecycleOwner sends ON_STOP when the whole app leaves the foreground, after a
         * short delay, not each time a single activity stops. Switching between the app's own
         * activities therefore does not reset the hot-start state.
         */
        @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
        private void onAppBackground() {
            MapUtils.log("centermanager ProcessLifecycleOwner onAppBackground");
            // Stop marks the next start as a hot start, allows one more hot-start ad and resets
            // the interstitial index, so each return to the foreground begins from reset values.
            markHotIn(this.fenvaLinManager);
            resetHotInAdShowed(this.fenvaLinManager);
            this.fenvaLinManager.resetInterstitialIndex();
        }

        /**
         * ProcessLifecycleOwner sends ON_CREATE once per process. The observer may be added late,
         * from initFenvaLinData, but a LifecycleRegistry replays the events up to its current
         * state to a new observer, so this still runs and the following ON_START still sees
         * isColdIn set.
         */
        @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
        private void onAppCreate() {
            MapUtils.log("fenvalin  AppOpenAdsManager ProcessLifecycleOwner onAppCreate");
            this.fenvaLinManager.isColdIn = true;
        }

        /**
         * A VIP start returns before touching isColdIn. A cold start that happens while VIP leaves
         * the flag set, so the first non-VIP start afterwards still takes the cold branch.
         */
        @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
        private void onAppForeground() {
            MapUtils.log("centermanager ProcessLifecycleOwner onAppForeground"
                    + "  isVip="+fenvaLinManager.isVip);
            if (fenvaLinManager.isVip()) {
                return;
            }
            // isColdIn is cleared before the instance call, so only the first qualifying start in
            // a process reaches it. Later starts are hot starts, marked by markHotIn on each stop.
            if(fenvaLinManager.isColdIn){
                fenvaLinManager.isColdIn = false;
                // The call only obtains the open-ad manager singleton, and its return value is not
                // used here.
                AppOpenAdManager.instance();
            }
        }

        /**
         * ProcessLifecycleOwner does not dispatch ON_DESTROY, so this empty handler is not
         * reached.
         */
        @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
        private void onAppDestory() {
        }
    }
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built manager to
     * other threads.
     */
    private static volatile FenvaLinManager fenvaLinManager;
    /**
     * Position in mRewardedList of the entry being loaded. startLoadRewardedAdList and the
     * rewarded section of initFenvaLinData reset it to 0, and loadNextRewardedAdPosition advances
     * it by one.
     */
    private int currentRewardedIndex;
    /**
     * Last app-open native ad handed to onAppOpenNativeAdLoaded. It is stored even when showing is
     * refused and is not cleared in this class, so getAppOpenNativeAdCache may return an ad from
     * an earlier load.
     */
    private NativeAd appOpenNativeAdCache;
    /**
     * Host activity set from outside. Each load*Position method and loadNextInterstitialAdPosition
     * does nothing while it is null, onAppOpenNativeAdLoaded refuses to show, and getWhiteColor
     * returns 0.
     */
    public Activity mainActivity;
    /**
     * Working copy of one reward type's list for the base family, replaced only by
     * startLoadRewardedAdList. loadRewardedAdPosition reads it at currentRewardedIndex.
     */
    private ArrayList mRewardedList;
    /**
     * Maps reward type to its configured ordered list, filled by initFenvaLinData.
     */
    private HashMap mRewardedAdMap;
    /**
     * Null until initAdMob runs. dpToPX, the native views, open-ad init and every manager init
     * call read it.
     */
    private Application mApplication;
    /**
     * Reward type to the AdEntity of an ad that finished loading, written by cacheRewardedAd. A
     * show call removes the entry, so each cached entity is consumed by at most one show, and
     * isRewardedAvaliable reports whether one is waiting.
     */
    private HashMap mRewardedCacheMap;
    /**
     * Native type to the full, ordered list of loader objects built by initNativeListData.
     * loadNativeAdWithCallback copies the list and never removes from this one, so every new
     * request starts again from the first configured entry.
     */
    private HashMap mNativeLoaderMap;
    /**
     * Native type to the entries not yet tried for the current request. loadNativeAdWithCallback
     * fills it with all but the first entry, and loadNextNativeAd removes from its head.
     */
    private HashMap mCurrentNativeLoaderMap;
    /**
     * Raw native entries from the last non-empty native section. They stay here until
     * initNativeListData converts them into loaders.
     */
    private ArrayList localNativeList;
    private boolean isLogOpen;
    /**
     * Preloaded native ads keyed by native type followed directly by ad id, for example type
     * "main" and id "abc" give the key "mainabc". getAdmobNativeAdCache removes an entry when it
     * returns it, so each cached ad is used once.
     */
    private HashMap mAdmobNativeAdCache;

    /**
     * Independ family, which uses callback code 1. Like every rewarded family it has a config map
     * of reward type to list, a working list, an index into it and a cache of loaded entities, all
     * reset and used by the methods with Independ in their names.
     */
    private HashMap mRewardedIndependAdMap;
    private ArrayList mRewardedIndependList;
    private int currentRewardedIndependIndex;
    private HashMap mRewardedIndependCacheMap;

    /**
     * Standard family, callback code 2. This family alone has no cache check, show method or
     * availability query in this class, and its cache map is written only through
     * cacheRewardedStandardAd.
     */
    private HashMap mRewardedStandardAdMap;
    private ArrayList mRewardedStandardList;
    private int currentRewardedStandardIndex;
    private HashMap mRewardedStandardCacheMap;

    /**
     * Solid family, callback code 3. Its show method passes a placement to the interstitial and
     * rewarded managers that take one.
     */
    private HashMap mRewardedSolidAdMap;
    private ArrayList mRewardedSolidList;
    private int currentRewardedSolidIndex;
    private HashMap mRewardedSolidCacheMap;

    /**
     * Specific family, callback code 4. It reports exhaustion to
     * fenvaLinRewardedSpecificAdListener, and its show method can open NativeAdActivity for an
     * interstitial-native entity.
     */
    private HashMap mRewardedSpecificAdMap;
    private ArrayList mRewardedSpecificList;
    private int currentRewardedSpecificIndex;
    private HashMap mRewardedSpecificCacheMap;

    /**
     * Spone family, callback code 5. It is loaded and cached here, and any show call for it lives
     * outside this class.
     */
    private HashMap mRewardedSponeAdMap;
    private ArrayList mRewardedSponeList;
    private int currentRewardedSponeIndex;
    private HashMap mRewardedSponeCacheMap;

    /**
     * Sptwo family, callback code 6, with the same load and cache cycle as Spone.
     */
    private HashMap mRewardedSptwoAdMap;
    private ArrayList mRewardedSptwoList;
    private int currentRewardedSptwoIndex;
    private HashMap mRewardedSptwoCacheMap;

    /**
     * Spthree family, callback code 7, with the same load and cache cycle as Spone.
     */
    private HashMap mRewardedSpthreeAdMap;
    private ArrayList mRewardedSpthreeList;
    private int currentRewardedSpthreeIndex;
    private HashMap mRewardedSpthreeCacheMap;

    /**
     * Spfour family, callback code 8, with the same load and cache cycle as Spone.
     */
    private HashMap mRewardedSpfourAdMap;
    private ArrayList mRewardedSpfourList;
    private int currentRewardedSpfourIndex;
    private HashMap mRewardedSpfourCacheMap;

    /**
     * Spfive family, callback code 9. Unlike Spone to Spfour and Specific and Standard, its load
     * method has no interstitial-native branch.
     */
    private HashMap mRewardedSpfiveAdMap;
    private ArrayList mRewardedSpfiveList;
    private int currentRewardedSpfiveIndex;
    private HashMap mRewardedSpfiveCacheMap;

    /**
     * Spsix family, callback code 10, also loaded without an interstitial-native branch.
     */
    private HashMap mRewardedSpsixAdMap;
    private ArrayList mRewardedSpsixList;
    private int currentRewardedSpsixIndex;
    private HashMap mRewardedSpsixCacheMap;

    /**
     * final, so only its contents change. initFenvaLinData replaces them, and the order is the
     * fallback order.
     */
    private final ArrayList mInterstitialList;
    /**
     * Position in mInterstitialList for the interstitial and open-ad chain.
     * startInterOrOpenAdsForMultiple and each process stop set it to 0, and
     * loadNextInterstitialAdPosition moves it forward one entry at a time.
     */
    private int currentInterstitialIndex;
    /**
     * The eleven rewarded callbacks are built once in the constructor with codes 0 to 10. The same
     * object is passed to a family's managers on every load, so registering it again hands a
     * manager the instance it already holds.
     */
    private FenvaLinCallback rewardedSpsixListener;
    private FenvaLinCallback rewardedSpfiveListener;
    private FenvaLinCallback rewardedSpfourListener;
    private FenvaLinCallback rewardedSpthreeListener;
    private FenvaLinCallback rewardedSptwoListener;
    private FenvaLinCallback rewardedSponeListener;
    private FenvaLinCallback rewardedSpecificListener;
    private FenvaLinCallback rewardedSolidListener;
    private FenvaLinCallback rewardedStandardListener;
    private FenvaLinCallback rewardedIndependListener;
    private FenvaLinCallback rewardedListener;
    /**
     * True from process ON_CREATE until the first non-VIP ON_START clears it.
     */
    boolean isColdIn;
    /**
     * Null until initFenvaLinData first gets a non-empty interstitial list. Being non-null is what
     * stops a later call from adding a second observer.
     */
    private AppLifecycleObserver mAppLifecycleObserver;
    /**
     * Blocks onAppOpenNativeAdLoaded from launching while it is true. That method sets it to true
     * before starting the activity, and setOpenAdShowing clears it.
     */
    private boolean isOpenAdShowing;
    /**
     * Listener for the current open-ad or interstitial start, set by
     * startInterOrOpenAdsForMultiple and passed to the open-ad and interstitial managers.
     * releaseOpenAdsOptListener nulls it, after which closeOpenAdsOpt does nothing.
     */
    AppOpenAdsManager.OpenAdsListener mOpenAdsListener;
    /**
     * Checked by the ON_START handler. A VIP start skips the cold-start step.
     */
    boolean isVip;
    /**
     * While true, onAppOpenNativeAdLoaded caches a loaded ad but refuses to show it.
     */
    private boolean isInMain;
    /**
     * Set on each process stop, so every start after the first background is treated as a hot
     * start by onAppOpenNativeAdLoaded.
     */
    boolean isHotIn;
    /**
     * Limits a hot start to one app-open native launch. onAppOpenNativeAdLoaded sets it after
     * launching, and the next process stop clears it.
     */
    boolean isHotInAdShowed;
    /**
     * When false, every ADMOB_REWARD_INTER entry in a rewarded list is skipped by moving straight
     * to the family's loadNext method.
     */
    private boolean isCanShowRewardedInterstitial;
    /**
     * Read and set only through its getter and setter in this class, which set it to true.
     */
    private boolean isNeedRewardPrepareLoading;
    /**
     * When false, startNativeAd lowers any loader style of 3 or more to 0, which sends styles 3,
     * 4, 5 and 6 to the marquee view.
     */
    private boolean mvmNeedNewAdStyle;
    /**
     * When false, ADMOB and APPLOVIN entries in the interstitial chain are not loaded and the
     * chain moves to the next entry.
     */
    private boolean isShowInterAppopen;
    /**
     * Value returned by getRewardedInterstitialLoadingDuration. It is 2 by default and
     * setRewardedInterstitialLoadingDuration changes it to 3.
     */
    private int mRewardedInterstitialLoadingSeconds;
    private AppOpenNativeData mAppOpenNativeData;
    /**
     * Returned by getAppOpenNativeType. It is 1 by default and setAppOpenNativeType changes it to
     * 3.
     */
    private int mAppOpenNativeType;
    /**
     * Prevents a second AppOpenNativeActivity launch while one is up. onAppOpenNativeAdLoaded sets
     * it before startActivity, and setAppOpenNativeActivityShowing sets it back to false.
     */
    private boolean isAppOpenNativeActivityShowing;
    /**
     * Single slot for the base family listener, replaced by each registration.
     */
    FenvaLinManager.FenvaLinRewardedAdListener fenvaLinRewardedAdListener;
    /**
     * Single slot for the Specific family listener, replaced by each registration and nulled by
     * unregisterFenvaLinRewardedSpecificAdListener.
     */
    FenvaLinManager.FenvaLinRewardedSpecificAdListener fenvaLinRewardedSpecificAdListener;

    /**
     * Creates every collection up front, so the rest of the class can call methods on the maps and
     * lists without null checks. Nothing here touches Android APIs, which is why the singleton can
     * be built before initAdMob supplies the Application.
     */
    public FenvaLinManager() {
        mRewardedList = new ArrayList();
        currentRewardedIndex = 0;
        mRewardedCacheMap = new HashMap();
        mNativeLoaderMap = new HashMap();
        mCurrentNativeLoaderMap = new HashMap();
        localNativeList = new ArrayList();
        isLogOpen = false;
        new HashMap<>();
        new HashMap<>();
        new ArrayList<>();
        mRewardedAdMap = new HashMap();
        mAdmobNativeAdCache = new HashMap();

        mRewardedIndependAdMap = new HashMap();
        mRewardedIndependList = new ArrayList();
        currentRewardedIndependIndex = 0;
        mRewardedIndependCacheMap = new HashMap();

        mRewardedStandardAdMap = new HashMap();
        mRewardedStandardList = new ArrayList();
        currentRewardedStandardIndex = 0;
        mRewardedStandardCacheMap = new HashMap();

        mRewardedSolidAdMap = new HashMap();
        mRewardedSolidList = new ArrayList();
        currentRewardedSolidIndex = 0;
        mRewardedSolidCacheMap = new HashMap();

        mRewardedSpecificAdMap = new HashMap();
        mRewardedSpecificList = new ArrayList();
        currentRewardedSpecificIndex = 0;
        mRewardedSpecificCacheMap = new HashMap();

        mRewardedSponeAdMap = new HashMap();
        mRewardedSponeList = new ArrayList();
        currentRewardedSponeIndex = 0;
        mRewardedSponeCacheMap = new HashMap();

        mRewardedSptwoAdMap = new HashMap();
        mRewardedSptwoList = new ArrayList();
        currentRewardedSptwoIndex = 0;
        mRewardedSptwoCacheMap = new HashMap();

        mRewardedSpthreeAdMap = new HashMap();
        mRewardedSpthreeList = new ArrayList();
        currentRewardedSpthreeIndex = 0;
        mRewardedSpthreeCacheMap = new HashMap();

        mRewardedSpfourAdMap = new HashMap();
        mRewardedSpfourList = new ArrayList();
        currentRewardedSpfourIndex = 0;
        mRewardedSpfourCacheMap = new HashMap();

        mRewardedSpfiveAdMap = new HashMap();
        mRewardedSpfiveList = new ArrayList();
        currentRewardedSpfiveIndex = 0;
        mRewardedSpfiveCacheMap = new HashMap();

        mRewardedSpsixAdMap = new HashMap();
        mRewardedSpsixList = new ArrayList();
        currentRewardedSpsixIndex = 0;
        mRewardedSpsixCacheMap = new HashMap();

        // Built once and final. Later configurations replace its contents through clear and
        // addAll, so the reference stays the same.
        mInterstitialList = new ArrayList<>();
        currentInterstitialIndex = 0;
        // Start-up defaults: no cold start until ON_CREATE, no open ad showing, not VIP, not in
        // the main screen and no hot start yet.
        isColdIn = false;
        isOpenAdShowing = false;
        isVip = false;
        isInMain = false;
        isHotIn = false;
        isHotInAdShowed = false;
        // Rewarded-interstitial entries are allowed, the loading duration is 2 and the app-open
        // native type is 1 until their setters change them.
        isCanShowRewardedInterstitial = true;
        isNeedRewardPrepareLoading = true;
        mvmNeedNewAdStyle = false;
        isShowInterAppopen = false;
        mRewardedInterstitialLoadingSeconds = 2;
        mAppOpenNativeType = 1;
        isAppOpenNativeActivityShowing = false;
        // Codes 0 to 10 tie each callback to one rewarded family. startInterOrOpenAdsForMultiple
        // creates further callbacks with codes 11 and 12, so those values are taken.
        rewardedListener = new FenvaLinCallback(this, 0);
        rewardedIndependListener = new FenvaLinCallback(this, 1);
        rewardedStandardListener = new FenvaLinCallback(this, 2);
        rewardedSolidListener = new FenvaLinCallback(this, 3);
        rewardedSpecificListener = new FenvaLinCallback(this, 4);
        rewardedSponeListener = new FenvaLinCallback(this, 5);
        rewardedSptwoListener = new FenvaLinCallback(this, 6);
        rewardedSpthreeListener = new FenvaLinCallback(this, 7);
        rewardedSpfourListener = new FenvaLinCallback(this, 8);
        rewardedSpfiveListener = new FenvaLinCallback(this, 9);
        rewardedSpsixListener = new FenvaLinCallback(this, 10);
    }

    /**
     * Static and given the manager explicitly. It records that an Independ ad for rewardType is
     * ready, and a later put for the same type replaces the earlier entity, since HashMap.put
     * overwrites. showRewardedIndependAdWithPlacementAndType removes the entry when it shows.
     */
    public static void cacheRewardedIndependAd(FenvaLinManager manager, String rewardType, AdEntity adEntity) {
        MapUtils.log("rewareded Independ cache, rewardType = " + rewardType);
        manager.mRewardedIndependCacheMap.put(rewardType, adEntity);
    }

    /**
     * Records a loaded Standard ad under its reward type, replacing any earlier entity for that
     * type.
     */
    public static void cacheRewardedStandardAd(FenvaLinManager manager, String rewardType, AdEntity adEntity) {
        MapUtils.log("rewareded Standard cache, rewardType = " + rewardType);
        manager.mRewardedStandardCacheMap.put(rewardType, adEntity);
    }

    /**
     * Records a loaded Solid ad under its reward type. isRewardedSolidAvaliable reports true from
     * here until showRewardedSolidAdWithPlacementAndType removes it.
     */
    public static void cacheRewardedSolidAd(FenvaLinManager manager, String rewardType, AdEntity adEntity) {
        MapUtils.log("rewareded Solid cache, rewardType = " + rewardType);
        manager.mRewardedSolidCacheMap.put(rewardType, adEntity);
    }

    /**
     * Records a loaded Specific ad under its reward type. showRewardedSpecificAdWithType consumes
     * it.
     */
    public static void cacheRewardedSpecificAd(FenvaLinManager manager, String rewardType, AdEntity adEntity) {
        MapUtils.log("rewareded Specific cache, rewardType = " + rewardType);
        manager.mRewardedSpecificCacheMap.put(rewardType, adEntity);
    }

    /**
     * Records a loaded Spone ad under its reward type, overwriting any earlier entry for that
     * type.
     */
    public static void cacheRewardedSponeAd(FenvaLinManager manager, String rewardType, AdEntity adEntity) {
        MapUtils.log("rewareded Spone cache, rewardType = " + rewardType);
        manager.mRewardedSponeCacheMap.put(rewardType, adEntity);
    }

    /**
     * Static helper used by the lifecycle observer on each process stop.
     */
    public static void markHotIn(FenvaLinManager manager) {
        manager.isHotIn = true;
    }

    /**
     * Records a loaded Sptwo ad under its reward type, overwriting any earlier entry for that
     * type.
     */
    public static void cacheRewardedSptwoAd(FenvaLinManager manager, String rewardType, AdEntity adEntity) {
        MapUtils.log("rewareded Sptwo cache, rewardType = " + rewardType);
        manager.mRewardedSptwoCacheMap.put(rewardType, adEntity);
    }

    /**
     * Records a loaded Spthree ad under its reward type, overwriting any earlier entry for that
     * type.
     */
    public static void cacheRewardedSpthreeAd(FenvaLinManager manager, String rewardType, AdEntity adEntity) {
        MapUtils.log("rewareded Spthree cache, rewardType = " + rewardType);
        manager.mRewardedSpthreeCacheMap.put(rewardType, adEntity);
    }

    /**
     * Static helper used on each process stop, so the next hot start may launch one app-open
     * native ad again.
     */
    public static void resetHotInAdShowed(FenvaLinManager manager) {
        manager.isHotInAdShowed = false;
    }

    /**
     * Records a loaded Spfour ad under its reward type, overwriting any earlier entry for that
     * type.
     */
    public static void cacheRewardedSpfourAd(FenvaLinManager manager, String rewardType, AdEntity adEntity) {
        MapUtils.log("rewareded Spfour cache, rewardType = " + rewardType);
        manager.mRewardedSpfourCacheMap.put(rewardType, adEntity);
    }

    /**
     * Records a loaded Spfive ad under its reward type, overwriting any earlier entry for that
     * type.
     */
    public static void cacheRewardedSpfiveAd(FenvaLinManager manager, String rewardType, AdEntity adEntity) {
        MapUtils.log("rewareded Spfive cache, rewardType = " + rewardType);
        manager.mRewardedSpfiveCacheMap.put(rewardType, adEntity);
    }

    // Caches the loaded app open native ad and shows it in AppOpenNativeActivity when no other ad blocks it.
    public static void onAppOpenNativeAdLoaded(FenvaLinManager manager, NativeAd nativeAd) {
        MapUtils.log("centermanager AppopenNativeAd onLoadedSuccess");
        // Stored before any check, so the ad stays reachable through getAppOpenNativeAdCache even
        // when the launch is refused below.
        manager.appOpenNativeAdCache = nativeAd;
        // The checks run in a fixed order and the first that matches only logs and returns. The
        // order is main screen, an open ad already showing, a hot start that already showed its
        // ad, the native activity already up, and no host activity. getInstance() and manager are
        // the same object whenever the singleton is the one passed in.
        if (getInstance().isInMain) {
            MapUtils.log("centermanager AppopenNativeAd onLoadedSuccess, show failed, isInMain=true");
        } else if (getInstance().isOpenAdShowing) {
            MapUtils.log("centermanager AppopenNativeAd onLoadedSuccess, show failed, isOpenAdShowing=true");
        } else if (getInstance().isHotIn && getInstance().isHotInAdShowed) {
            MapUtils.log("centermanager AppopenNativeAd onLoadedSuccess, show failed, isHotIn=true, isHotInAdShowed=true");
        } else if (manager.isAppOpenNativeActivityShowing) {
            MapUtils.log("centermanager AppopenNativeAd onLoadedSuccess, show failed, isAppOpenNativeActivityShowing=true");
        } else if (manager.mainActivity == null) {
            MapUtils.log("centermanager AppopenNativeAd onLoadedSuccess, show failed, mainActivity=null");
        } else {
            // Both flags are set before startActivity, so a second load that completes while the
            // activity starts is refused by the isOpenAdShowing or isAppOpenNativeActivityShowing
            // check.
            manager.isAppOpenNativeActivityShowing = true;
            getInstance().setOpenAdShowing(true);
            // On a hot start this uses up the one launch allowed until the next process stop
            // clears isHotInAdShowed. A cold start leaves isHotInAdShowed unchanged.
            if (getInstance().isHotIn) {
                getInstance().setHotInAdShowed(true);
            }
            MapUtils.log("centermanager AppopenNativeAd onLoadedSuccess, show AppOpenNativeActivity");
            // The host activity is the context, so the new activity joins its task.
            manager.mainActivity.startActivity(new Intent(manager.mainActivity, AppOpenNativeActivity.class));
        }
    }

    /**
     * Records a loaded Spsix ad under its reward type, overwriting any earlier entry for that
     * type.
     */
    public static void cacheRewardedSpsixAd(FenvaLinManager manager, String rewardType, AdEntity adEntity) {
        MapUtils.log("rewareded Spsix cache, rewardType = " + rewardType);
        manager.mRewardedSpsixCacheMap.put(rewardType, adEntity);
    }

    /**
     * Records a loaded base-family ad under its reward type. isRewardedAvaliable and
     * loadRewardedAdPosition both test this map, and showRewardedAdWithPlacementAndTypeCallback
     * removes the entry.
     */
    public static void cacheRewardedAd(FenvaLinManager manager, String rewardType, AdEntity adEntity) {
        MapUtils.log("rewareded cache, rewardType = " + rewardType);
        manager.mRewardedCacheMap.put(rewardType, adEntity);
    }

    /**
     * Lazy singleton with double-checked locking. The unlocked null test skips the monitor once
     * the instance exists, and the second test inside the lock stops two racing threads from each
     * building one.
     */
    public static FenvaLinManager getInstance() {
        if (fenvaLinManager == null) {
            synchronized (FenvaLinManager.class) {
                if (fenvaLinManager == null)
                    fenvaLinManager = new FenvaLinManager();
            }
        }
        return fenvaLinManager;
    }

    /**
     * Builds and starts the view or banner for one loader, choosing by the loader's runtime class.
     * A null mLayout means an ahead load, where views are marked with setAheadLoad(true) and not
     * attached, and banners use their loadAhead methods. For native loaders a cached ad is taken
     * and populated at once, reporting loadSuccess synchronously, otherwise the view starts a
     * remote load and reports on its own.
     */
    private void startNativeAd(AdData adData, LinearLayout mLayout, FenvaLinManager.NativeAdCallback callback) {
        if (adData instanceof NativeAdLoader) {
            MapUtils.log("centermanager  startNativeAd  NativeAdLoader");
            NativeAdLoader nativeAdLoader = (NativeAdLoader) adData;
            // setStyleType changes the loader object itself, which is the same instance kept in
            // mNativeLoaderMap, since the copies there hold references. For example style 4 with
            // the flag off becomes 0 and goes to the marquee view, and it stays 0 even if
            // setMvmNeedNewAdStyle is called later.
            if (nativeAdLoader.getStyleType() >= 3 && !mvmNeedNewAdStyle)
                nativeAdLoader.setStyleType(0);
            // Style 1. Like every branch of this chain it creates a fresh view each call using the
            // application context, because the view may exist before any layout does.
            if (nativeAdLoader.getStyleType() == 1) {
                BigNativeAdView bigNativeAdView = new BigNativeAdView(mApplication.getApplicationContext());
                // Without a layout the view is told it is an ahead load and is never attached
                // here.
                if (mLayout == null)
                    bigNativeAdView.setAheadLoad(true);
                bigNativeAdView.setHeight(nativeAdLoader.getHeight());
                bigNativeAdView.setNativeAdLoader(nativeAdLoader);
                // The lookup removes the cached ad, so a second request of the same type and id
                // finds nothing and loads remotely.
                NativeAd nativeAd = getAdmobNativeAdCache(nativeAdLoader.getType(), nativeAdLoader.getNativeAdIdOne());
                if (nativeAd != null) {
                    MapUtils.log("admob native cache, load local cache");
                    bigNativeAdView.populateNativeAd(nativeAd);
                    // Reports success at once for a cache hit, passing mLayout, which is null for
                    // an ahead load. On a remote load nothing is reported from this method.
                    if (callback != null)
                        callback.loadSuccess(mLayout);
                } else {
                    MapUtils.log("admob native cache, load remote ad");
                    bigNativeAdView.loadAd();
                }
                // Attached only after the populate or loadAd call has been issued. An ahead-loaded
                // view is left unattached.
                if (mLayout != null)
                    mLayout.addView(bigNativeAdView);
            } else if (nativeAdLoader.getStyleType() == 2) {
                // Style 2: the same cache-or-load steps as style 1, with BannerNativeAdView.
                BannerNativeAdView bannerNativeAdView = new BannerNativeAdView(mApplication.getApplicationContext());
                if (mLayout == null)
                    bannerNativeAdView.setAheadLoad(true);
                bannerNativeAdView.setHeight(nativeAdLoader.getHeight());
                bannerNativeAdView.setNativeAdLoader(nativeAdLoader);
                NativeAd nativeAd = getAdmobNativeAdCache(nativeAdLoader.getType(), nativeAdLoader.getNativeAdIdOne());
                if (nativeAd != null) {
                    MapUtils.log("admob native cache, load local cache");
                    bannerNativeAdView.populateNativeAd(nativeAd);
                    if (callback != null)
                        callback.loadSuccess(mLayout);
                } else {
                    MapUtils.log("admob native cache, load remote ad");
                    bannerNativeAdView.loadAd();
                }
                if (mLayout != null)
                    mLayout.addView(bannerNativeAdView);
            } else if (nativeAdLoader.getStyleType() == 3) {
                // Style 3, reachable only after setMvmNeedNewAdStyle, since the check above lowers
                // 3 to 0 otherwise.
                MvmMainNativeAdView mvmMainNativeAdView = new MvmMainNativeAdView(mApplication.getApplicationContext());
                if (mLayout == null)
                    mvmMainNativeAdView.setAheadLoad(true);
                mvmMainNativeAdView.setHeight(nativeAdLoader.getHeight());
                mvmMainNativeAdView.setNativeAdLoader(nativeAdLoader);
                NativeAd nativeAd = getAdmobNativeAdCache(nativeAdLoader.getType(), nativeAdLoader.getNativeAdIdOne());
                if (nativeAd != null) {
                    MapUtils.log("admob native cache, load local cache");
                    mvmMainNativeAdView.populateNativeAd(nativeAd);
                    if (callback != null)
                        callback.loadSuccess(mLayout);
                } else {
                    MapUtils.log("admob native cache, load remote ad");
                    mvmMainNativeAdView.loadAd();
                }
                if (mLayout != null)
                    mLayout.addView(mvmMainNativeAdView);
            } else if (nativeAdLoader.getStyleType() == 5) {
                // Style 5 also needs setMvmNeedNewAdStyle, because 5 is at least 3. Branch order
                // does not matter since each test is an exact match.
                SmallNativeAdView smallNativeAdView = new SmallNativeAdView(mApplication.getApplicationContext());
                if (mLayout == null)
                    smallNativeAdView.setAheadLoad(true);
                smallNativeAdView.setHeight(nativeAdLoader.getHeight());
                smallNativeAdView.setNativeAdLoader(nativeAdLoader);
                NativeAd nativeAd = getAdmobNativeAdCache(nativeAdLoader.getType(), nativeAdLoader.getNativeAdIdOne());
                if (nativeAd != null) {
                    MapUtils.log("admob native cache, load local cache");
                    smallNativeAdView.populateNativeAd(nativeAd);
                    if (callback != null)
                        callback.loadSuccess(mLayout);
                } else {
                    MapUtils.log("admob native cache, load remote ad");
                    smallNativeAdView.loadAd();
                }
                if (mLayout != null)
                    mLayout.addView(smallNativeAdView);
            } else if (nativeAdLoader.getStyleType() == 4) {
                // Style 4, likewise kept only when mvmNeedNewAdStyle is true.
                MvmBigNativeAdView mvmBigNativeAdView = new MvmBigNativeAdView(mApplication.getApplicationContext());
                if (mLayout == null)
                    mvmBigNativeAdView.setAheadLoad(true);
                mvmBigNativeAdView.setHeight(nativeAdLoader.getHeight());
                mvmBigNativeAdView.setNativeAdLoader(nativeAdLoader);
                NativeAd nativeAd = getAdmobNativeAdCache(nativeAdLoader.getType(), nativeAdLoader.getNativeAdIdOne());
                if (nativeAd != null) {
                    MapUtils.log("admob native cache, load local cache");
                    mvmBigNativeAdView.populateNativeAd(nativeAd);
                    if (callback != null)
                        callback.loadSuccess(mLayout);
                } else {
                    MapUtils.log("admob native cache, load remote ad");
                    mvmBigNativeAdView.loadAd();
                }
                if (mLayout != null)
                    mLayout.addView(mvmBigNativeAdView);
            } else if (nativeAdLoader.getStyleType() == 6) {
                // Style 6, likewise kept only when mvmNeedNewAdStyle is true.
                TempNativeAdView tempNativeAdView = new TempNativeAdView(mApplication.getApplicationContext());
                if (mLayout == null)
                    tempNativeAdView.setAheadLoad(true);
                tempNativeAdView.setHeight(nativeAdLoader.getHeight());
                tempNativeAdView.setNativeAdLoader(nativeAdLoader);
                NativeAd nativeAd = getAdmobNativeAdCache(nativeAdLoader.getType(), nativeAdLoader.getNativeAdIdOne());
                if (nativeAd != null) {
                    MapUtils.log("admob native cache, load local cache");
                    tempNativeAdView.populateNativeAd(nativeAd);
                    if (callback != null)
                        callback.loadSuccess(mLayout);
                } else {
                    MapUtils.log("admob native cache, load remote ad");
                    tempNativeAdView.loadAd();
                }
                if (mLayout != null)
                    mLayout.addView(tempNativeAdView);
            } else {
                // Fallback for style 0, negative values, values above 6 and every style lowered to
                // 0 above.
                MarqueeNativeAdView marqueeNativeAdView = new MarqueeNativeAdView(mApplication.getApplicationContext());
                if (mLayout == null)
                    marqueeNativeAdView.setAheadLoad(true);
                marqueeNativeAdView.setHeight(nativeAdLoader.getHeight());
                marqueeNativeAdView.setNativeAdLoader(nativeAdLoader);
                NativeAd nativeAd = getAdmobNativeAdCache(nativeAdLoader.getType(), nativeAdLoader.getNativeAdIdOne());
                if (nativeAd != null) {
                    MapUtils.log("admob native cache, load local cache");
                    marqueeNativeAdView.populateNativeAd(nativeAd);
                    if (callback != null)
                        callback.loadSuccess(mLayout);
                } else {
                    MapUtils.log("admob native cache, load remote ad");
                    marqueeNativeAdView.loadAd();
                }
                if (mLayout != null)
                    mLayout.addView(marqueeNativeAdView);
            }
        } else if (adData instanceof FacebookNativeAdLoader) {
            // Facebook loaders get no cache lookup and no ahead-load flag, so a null layout just
            // leaves a loading view unattached.
            MapUtils.log("centermanager  startNativeAd  FacebookNativeAdLoader");
            FacebookNativeAdView facebookNativeAdView = new FacebookNativeAdView(mApplication.getApplicationContext());
            FacebookNativeAdLoader facebookNativeAdLoaderTest = (FacebookNativeAdLoader) adData;
            facebookNativeAdView.setFacebookNativeAdLoader(facebookNativeAdLoaderTest);
            facebookNativeAdView.setHeight(facebookNativeAdLoaderTest.getHeight());
            // Result reporting is left to the view. No callback is passed into this branch.
            facebookNativeAdView.loadAd();
            if (mLayout != null)
                mLayout.addView(facebookNativeAdView);
        } else if (adData instanceof ApplovinNativeAdLoader) {
            MapUtils.log("centermanager  startNativeAd  ApplovinNativeAdLoader");
            // This view's loadAd takes the host activity rather than the application context.
            ApplovinNativeAdView applovinNativeAdView = new ApplovinNativeAdView(mApplication.getApplicationContext());
            ApplovinNativeAdLoader applovinNativeAdLoaderTest = (ApplovinNativeAdLoader) adData;
            applovinNativeAdView.setFacebookNativeAdLoader(applovinNativeAdLoaderTest);
            applovinNativeAdView.setHeight(applovinNativeAdLoaderTest.getHeight());
            // mainActivity may be null here, since this path does not check it.
            applovinNativeAdView.loadAd(mainActivity);
            if (mLayout != null)
                mLayout.addView(applovinNativeAdView);
        } else if (adData instanceof AdaptiveBannerData) {
            // Adaptive banners choose between loading into the layout and an ahead load that needs
            // only the activity.
            MapUtils.log("centermanager  startNativeAd  AdaptiveNativeBannersAd");
            AdaptiveBannerData adaptiveBannerData = (AdaptiveBannerData) adData;
            if (mLayout != null)
                adaptiveBannerData.loadBannerAd(mainActivity, mLayout);
            else
                adaptiveBannerData.loadAheadBannerAd(mainActivity);
        } else if (adData instanceof BannerAd) {
            // Same layout-or-ahead choice as the adaptive banner, for BannerAd.
            MapUtils.log("centermanager  startNativeAd  ApplovinBannersAd");
            BannerAd applovinBannerData = (BannerAd) adData;
            if (mLayout != null)
                applovinBannerData.loadBannerAd(mainActivity, mLayout);
            else
                applovinBannerData.loadAheadBannerAd(mainActivity);
        } else if (adData instanceof MrecAd) {
            // Same layout-or-ahead choice, for MrecAd.
            MapUtils.log("centermanager  startNativeAd  ApplovinMRECsAd");
            MrecAd applovinMRECData = (MrecAd) adData;
            if (mLayout != null)
                applovinMRECData.loadMRECAd(mainActivity, mLayout);
            else
                applovinMRECData.loadAheadMRECAd(mainActivity);
        } else {
            // An unrecognised loader class is only logged, so the caller's callback never hears
            // about this request.
            MapUtils.log("centermanager  startNativeAd  other !!!!!!!");
        }
    }

    /**
     * Tells the current open-ads listener to close with true. It does nothing before
     * startInterOrOpenAdsForMultiple or after releaseOpenAdsOptListener.
     */
    public final void closeOpenAdsOpt() {
        if (mOpenAdsListener != null)
            mOpenAdsListener.closeAds(true);
    }

    /**
     * Scales by display density and adds 0.5 before truncating, which rounds non-negative values
     * to the nearest pixel. For example 50 dp at density 2.75 gives 137.5 + 0.5 = 138.0, so 138.
     * It needs initAdMob to have set mApplication.
     */
    public final int dpToPX(int dp) {
        return (int) (dp * mApplication.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * Returns and removes the ad stored under str followed by str2. A hit consumes the entry, and
     * a miss returns null without changing the map.
     */
    public final NativeAd getAdmobNativeAdCache(String str, String str2) {
        if (mAdmobNativeAdCache.containsKey(str + str2)) {
            MapUtils.log("admob native cache, exist type = " + str + "，id = " + str2);
            // remove returns the stored value, so the lookup and the eviction happen in one step.
            return (NativeAd) mAdmobNativeAdCache.remove(str + str2);
        }
        return null;
    }

    /**
     * Null until the first app-open native load finishes, and it keeps the last ad after that.
     */
    public final NativeAd getAppOpenNativeAdCache() {
        return appOpenNativeAdCache;
    }

    public final AppOpenNativeData getAppOpenNativeData() {
        return mAppOpenNativeData;
    }

    /**
     * 1 unless setAppOpenNativeType has been called, then 3.
     */
    public final int getAppOpenNativeType() {
        return mAppOpenNativeType;
    }

    public final Application getApplication() {
        return mApplication;
    }

    /**
     * 2 by default and 3 after setRewardedInterstitialLoadingDuration.
     */
    public final int getRewardedInterstitialLoadingDuration() {
        return mRewardedInterstitialLoadingSeconds;
    }

    /**
     * Returns 0 when no host activity is set, which as an ARGB colour int is fully transparent.
     */
    public final int getWhiteColor() {
        if (mainActivity != null)
            return mainActivity.getResources().getColor(R.color.white_color);
        else
            return 0;
    }

    /**
     * Parses the whole ad configuration JSON into FenvaLinDataEntity. A section replaces earlier
     * state only when it is present and non-empty. An empty or missing section leaves the previous
     * configuration in place rather than clearing it.
     */
    public final void initFenvaLinData(String str) {
        Gson gson = new Gson();
        // str must hold JSON text. Gson returns null for a null or empty string, and the next line
        // calls a method on the result.
        FenvaLinDataEntity fenvaLinDataEntity = gson.fromJson(str, FenvaLinDataEntity.class);
        List<AdEntity> interstitialList = fenvaLinDataEntity.getInterstitial();
        if (MapUtils.isNullOrEmpty(interstitialList)) {
            MapUtils.log("centermanager initInterstitialAd list null or empty");
        } else {
            // Clear and addAll replace the contents of the final list in place.
            // currentInterstitialIndex is not reset here, so a new list is walked from wherever
            // the index stands until the next start or process stop sets it to 0.
            mInterstitialList.clear();
            mInterstitialList.addAll(interstitialList);
            MapUtils.log("centermanager initInterstitialAd, mInterstitialList size=" + mInterstitialList.size());
            // The observer is added once, on the first call that brings a non-empty interstitial list.
            if (mAppLifecycleObserver == null) {
                mAppLifecycleObserver = new AppLifecycleObserver(this);
                ProcessLifecycleOwner.get().getLifecycle().addObserver(mAppLifecycleObserver);
            }
        }

        // Open-ad section: each entry contributes its ad id to AppOpenAdManager.
        List<AdEntity> openadsList = fenvaLinDataEntity.getOpenads();
        if (MapUtils.isNullOrEmpty(openadsList)) {
            MapUtils.log("centermanager initAppOpenAdsData  list is null or empty");
        } else {
            // Only the ids are kept, so every other field of an open-ad entry is dropped here.
            ArrayList list = new ArrayList();
            Iterator iterator = openadsList.iterator();
            while (iterator.hasNext()) {
                AdEntity adEntity = (AdEntity) iterator.next();
                list.add(adEntity.getAdId());
            }
            MapUtils.log("centermanager initAppOpenAdsData  start, ids size = " + list.size());
            // init runs before setAdIds on the same instance. setAdIds gets the whole list at
            // once, while the interstitial path adds one id per entry with addOneAdId.
            AppOpenAdManager instance = AppOpenAdManager.instance();
            instance.init(mApplication);
            instance.setAdIds(list);
        }

        // Native section: only the raw entries are stored here.
        List<NativeEntity> nativeList = fenvaLinDataEntity.getNativead();
        if (!MapUtils.isNullOrEmpty(nativeList)) {
            MapUtils.log("centermanager initNativeAdLoader");
            // mNativeLoaderMap is not rebuilt here. A new native section takes effect only after
            // initNativeListData runs again.
            localNativeList.clear();
            localNativeList.addAll(nativeList);
        }

        // Base rewarded section: every RewardEntity becomes a map entry from its type to its
        // ordered list.
        List<RewardEntity> rewardList = fenvaLinDataEntity.getRewarded();
        if (!MapUtils.isNullOrEmpty(rewardList)) {
            MapUtils.log("centermanager initRewardedAd");
            // Clearing first removes reward types that the new configuration drops. Types that
            // stay are overwritten by the loop below.
            if (mRewardedAdMap != null && mRewardedAdMap.size() > 0)
                mRewardedAdMap.clear();
            Iterator iterator2 = rewardList.iterator();
            while (iterator2.hasNext()) {
                RewardEntity rewardEntity2 = (RewardEntity) iterator2.next();
                // put overwrites, so if two entries share a type the later one wins. For example
                // types ["coin", "coin"] leave only the second list under "coin".
                mRewardedAdMap.put(rewardEntity2.getType(), rewardEntity2.getList());
            }
            // Only the index is reset. mRewardedList keeps the previous working list until
            // startLoadRewardedAdList copies the new one for a type.
            currentRewardedIndex = 0;
        }

        // Independ section: same clear, refill and index reset as the base section, on the
        // Independ map.
        List<RewardEntity> rewardIndependList = fenvaLinDataEntity.getRewardIndepend();
        if (!MapUtils.isNullOrEmpty(rewardIndependList)) {
            MapUtils.log("centermanager initRewardedAd");
            if (mRewardedIndependAdMap != null && mRewardedIndependAdMap.size() > 0)
                mRewardedIndependAdMap.clear();
            Iterator iterator2 = rewardIndependList.iterator();
            while (iterator2.hasNext()) {
                RewardEntity rewardEntity2 = (RewardEntity) iterator2.next();
                mRewardedIndependAdMap.put(rewardEntity2.getType(), rewardEntity2.getList());
            }
            currentRewardedIndependIndex = 0;
        }

        // Standard section: same replace-and-reset steps, on the Standard map.
        List<RewardEntity> rewardStandardList = fenvaLinDataEntity.getRewardStandard();
        if (!MapUtils.isNullOrEmpty(rewardStandardList)) {
            MapUtils.log("centermanager initRewardedStandardAd");
            if (mRewardedStandardAdMap != null && mRewardedStandardAdMap.size() > 0)
                mRewardedStandardAdMap.clear();
            Iterator iterator2 = rewardStandardList.iterator();
            while (iterator2.hasNext()) {
                RewardEntity rewardEntity2 = (RewardEntity) iterator2.next();
                mRewardedStandardAdMap.put(rewardEntity2.getType(), rewardEntity2.getList());
            }
            currentRewardedStandardIndex = 0;
        }

        // Solid section: same replace-and-reset steps, on the Solid map.
        List<RewardEntity> rewardSolidList = fenvaLinDataEntity.getRewardSolid();
        if (!MapUtils.isNullOrEmpty(rewardSolidList)) {
            MapUtils.log("centermanager initRewardedSolidAd");
            if (mRewardedSolidAdMap != null && mRewardedSolidAdMap.size() > 0)
                mRewardedSolidAdMap.clear();
            Iterator iterator2 = rewardSolidList.iterator();
            while (iterator2.hasNext()) {
                RewardEntity rewardEntity2 = (RewardEntity) iterator2.next();
                mRewardedSolidAdMap.put(rewardEntity2.getType(), rewardEntity2.getList());
            }
            currentRewardedSolidIndex = 0;
        }

        // Specific section: same replace-and-reset steps, on the Specific map.
        List<RewardEntity> rewardSpecificList = fenvaLinDataEntity.getRewardSpecific();
        if (!MapUtils.isNullOrEmpty(rewardSpecificList)) {
            MapUtils.log("centermanager initRewardedSpecificAd");
            if (mRewardedSpecificAdMap != null && mRewardedSpecificAdMap.size() > 0)
                mRewardedSpecificAdMap.clear();
            Iterator iterator2 = rewardSpecificList.iterator();
            while (iterator2.hasNext()) {
                RewardEntity rewardEntity2 = (RewardEntity) iterator2.next();
                mRewardedSpecificAdMap.put(rewardEntity2.getType(), rewardEntity2.getList());
            }
            currentRewardedSpecificIndex = 0;
        }

        // Spone section: same replace-and-reset steps, on the Spone map.
        List<RewardEntity> rewardSponeList = fenvaLinDataEntity.getRewardSpone();
        if (!MapUtils.isNullOrEmpty(rewardSponeList)) {
            MapUtils.log("centermanager initRewardedSponeAd");
            if (mRewardedSponeAdMap != null && mRewardedSponeAdMap.size() > 0)
                mRewardedSponeAdMap.clear();
            Iterator iterator2 = rewardSponeList.iterator();
            while (iterator2.hasNext()) {
                RewardEntity rewardEntity2 = (RewardEntity) iterator2.next();
                mRewardedSponeAdMap.put(rewardEntity2.getType(), rewardEntity2.getList());
            }
            currentRewardedSponeIndex = 0;
        }

        // Sptwo section: same replace-and-reset steps, on the Sptwo map.
        List<RewardEntity> rewardSptwoList = fenvaLinDataEntity.getRewardSptwo();
        if (!MapUtils.isNullOrEmpty(rewardSptwoList)) {
            MapUtils.log("centermanager initRewardedSptwoAd");
            if (mRewardedSptwoAdMap != null && mRewardedSptwoAdMap.size() > 0)
                mRewardedSptwoAdMap.clear();
            Iterator iterator2 = rewardSptwoList.iterator();
            while (iterator2.hasNext()) {
                RewardEntity rewardEntity2 = (RewardEntity) iterator2.next();
                mRewardedSptwoAdMap.put(rewardEntity2.getType(), rewardEntity2.getList());
            }
            currentRewardedSptwoIndex = 0;
        }

        // Spthree section: same replace-and-reset steps, on the Spthree map.
        List<RewardEntity> rewardSpthreeList = fenvaLinDataEntity.getRewardSpthree();
        if (!MapUtils.isNullOrEmpty(rewardSpthreeList)) {
            MapUtils.log("centermanager initRewardedSpthreeAd");
            if (mRewardedSpthreeAdMap != null && mRewardedSpthreeAdMap.size() > 0)
                mRewardedSpthreeAdMap.clear();
            Iterator iterator2 = rewardSpthreeList.iterator();
            while (iterator2.hasNext()) {
                RewardEntity rewardEntity2 = (RewardEntity) iterator2.next();
                mRewardedSpthreeAdMap.put(rewardEntity2.getType(), rewardEntity2.getList());
            }
            currentRewardedSpthreeIndex = 0;
        }

        // Spfour section: same replace-and-reset steps, on the Spfour map.
        List<RewardEntity> rewardSpfourList = fenvaLinDataEntity.getRewardSpfour();
        if (!MapUtils.isNullOrEmpty(rewardSpfourList)) {
            MapUtils.log("centermanager initRewardedSpfourAd");
            if (mRewardedSpfourAdMap != null && mRewardedSpfourAdMap.size() > 0)
                mRewardedSpfourAdMap.clear();
            Iterator iterator2 = rewardSpfourList.iterator();
            while (iterator2.hasNext()) {
                RewardEntity rewardEntity2 = (RewardEntity) iterator2.next();
                mRewardedSpfourAdMap.put(rewardEntity2.getType(), rewardEntity2.getList());
            }
            currentRewardedSpfourIndex = 0;
        }

        // Spfive section: same replace-and-reset steps, on the Spfive map.
        List<RewardEntity> rewardSpfiveList = fenvaLinDataEntity.getRewardSpfive();
        if (!MapUtils.isNullOrEmpty(rewardSpfiveList)) {
            MapUtils.log("centermanager initRewardedSpfiveAd");
            if (mRewardedSpfiveAdMap != null && mRewardedSpfiveAdMap.size() > 0)
                mRewardedSpfiveAdMap.clear();
            Iterator iterator2 = rewardSpfiveList.iterator();
            while (iterator2.hasNext()) {
                RewardEntity rewardEntity2 = (RewardEntity) iterator2.next();
                mRewardedSpfiveAdMap.put(rewardEntity2.getType(), rewardEntity2.getList());
            }
            currentRewardedSpfiveIndex = 0;
        }

        // Spsix section: same replace-and-reset steps, on the Spsix map.
        List<RewardEntity> rewardSpsixList = fenvaLinDataEntity.getRewardSpsix();
        if (!MapUtils.isNullOrEmpty(rewardSpsixList)) {
            MapUtils.log("centermanager initRewardedSpsixAd");
            if (mRewardedSpsixAdMap != null && mRewardedSpsixAdMap.size() > 0)
                mRewardedSpsixAdMap.clear();
            Iterator iterator2 = rewardSpsixList.iterator();
            while (iterator2.hasNext()) {
                RewardEntity rewardEntity2 = (RewardEntity) iterator2.next();
                mRewardedSpsixAdMap.put(rewardEntity2.getType(), rewardEntity2.getList());
            }
            currentRewardedSpsixIndex = 0;
        }
    }

    public final void initAdMob(Application application) {
        MapUtils.log("centermanager initAdMob");
        // mApplication has to be set before anything reads it. dpToPX, the open-ad init in
        // initFenvaLinData, every native view and the rewarded managers all use it, so this must
        // be the first call.
        mApplication = application;
        // MobileAds.initialize returns at once and reports completion later to AdMobInitListener,
        // built here with code 0.
        MobileAds.initialize(application, new AdMobInitListener(0));
    }

    /**
     * Converts each stored native entry into an ordered list of loader objects keyed by its type.
     * For example type "home", height 60 and entries [ADMOB a, APPLOVIN_BANNER b] become "home" →
     * [NativeAdLoader(a) with height dpToPX(60) and the entry's style, BannerAd(b)]. Entries whose
     * platform type matches no branch are dropped. It needs mApplication for dpToPX, so initAdMob
     * must run first.
     */
    public final void initNativeListData() {
        // Types are only put, never removed. A type from an older configuration keeps its loaders
        // until a new entry with the same type replaces them.
        Iterator iterator = localNativeList.iterator();
        while (iterator.hasNext()) {
            NativeEntity nativeEntity = (NativeEntity) iterator.next();
            ArrayList list = new ArrayList();
            Iterator iterator2 = nativeEntity.getList().iterator();
            while (iterator2.hasNext()) {
                AdEntity adEntity = (AdEntity) iterator2.next();
                // adEntity.getType() must be non-null, since equals is called on it.
                if (adEntity.getType().equals(PlatformType.ADMOB.getType())) {
                    NativeAdLoader nativeAdLoader = new NativeAdLoader(adEntity.getAdId());
                    nativeAdLoader.setType(nativeEntity.getType());
                    // Only native loaders of this kind carry a style type, which startNativeAd
                    // uses to choose the view. Heights are stored in pixels.
                    nativeAdLoader.setHeight(dpToPX(nativeEntity.getHeight()));
                    nativeAdLoader.setStyleType(nativeEntity.getStyleType());
                    list.add(nativeAdLoader);
                } else if (adEntity.getType().equals(PlatformType.FACEBOOK.getType())) {
                    FacebookNativeAdLoader facebookNativeAdLoader = new FacebookNativeAdLoader(adEntity.getAdId());
                    facebookNativeAdLoader.setType(nativeEntity.getType());
                    facebookNativeAdLoader.setHeight(dpToPX(nativeEntity.getHeight()));
                    list.add(facebookNativeAdLoader);
                } else if (adEntity.getType().equals(PlatformType.APPLOVIN.getType())) {
                    ApplovinNativeAdLoader applovinNativeAdLoader = new ApplovinNativeAdLoader(adEntity.getAdId());
                    applovinNativeAdLoader.setType(nativeEntity.getType());
                    applovinNativeAdLoader.setHeight(dpToPX(nativeEntity.getHeight()));
                    applovinNativeAdLoader.setPlacement(adEntity.getPlacement());
                    list.add(applovinNativeAdLoader);
                } else if (adEntity.getType().equals(PlatformType.ADMOB_BANNER.getType())) {
                    // Banner and MREC data take the native type in their constructor and no
                    // height.
                    AdaptiveBannerData adaptiveBannerData = new AdaptiveBannerData(adEntity.getAdId(), nativeEntity.getType());
                    list.add(adaptiveBannerData);
                } else if (adEntity.getType().equals(PlatformType.APPLOVIN_BANNER.getType())) {
                    BannerAd applovinBannerData = new BannerAd(adEntity.getAdId(), nativeEntity.getType());
                    applovinBannerData.setPlacement(adEntity.getPlacement());
                    list.add(applovinBannerData);
                } else if (adEntity.getType().equals(PlatformType.APPLOVIN_MREC.getType())) {
                    MrecAd applovinMRECData = new MrecAd(adEntity.getAdId(), nativeEntity.getType());
                    applovinMRECData.setPlacement(adEntity.getPlacement());
                    list.add(applovinMRECData);
                }
            }
            // A later NativeEntity with the same type replaces the list built for an earlier one.
            mNativeLoaderMap.put(nativeEntity.getType(), list);
        }
    }

    public final boolean isHotIn() {
        return isHotIn;
    }

    public final boolean isHotInAdShowed() {
        return isHotInAdShowed;
    }

    public final boolean isInMain() {
        return isInMain;
    }

    public final boolean isLogOpen() {
        return isLogOpen;
    }

    public final boolean isNeedRewardPrepareLoading() {
        return isNeedRewardPrepareLoading;
    }

    public final boolean isOpenAdShowing() {
        return isOpenAdShowing;
    }

    /**
     * True from cacheRewardedAd until a show call removes the entry for this reward type.
     */
    public final boolean isRewardedAvaliable(String str) {
        boolean containsKey = mRewardedCacheMap.containsKey(str);
        MapUtils.log("centermanager, isRewardedAvaliable: " + str + ": " + containsKey);
        return containsKey;
    }

    /**
     * Same test on the Independ cache, consumed by showRewardedIndependAdWithPlacementAndType.
     */
    public final boolean isRewardedIndependAvaliable(String str) {
        boolean containsKey = mRewardedIndependCacheMap.containsKey(str);
        MapUtils.log("centermanager, isRewardedIndependAvaliable: " + str + ": " + containsKey);
        return containsKey;
    }

    public final boolean isRewardedSolidAvaliable(String str) {
        boolean containsKey = mRewardedSolidCacheMap.containsKey(str);
        MapUtils.log("centermanager, isRewardedSolidAvaliable: " + str + ": " + containsKey);
        return containsKey;
    }

    public final boolean isRewardedSpecificAvaliable(String str) {
        boolean containsKey = mRewardedSpecificCacheMap.containsKey(str);
        MapUtils.log("centermanager, isRewardedSpecificAvaliable: " + str + ": " + containsKey);
        return containsKey;
    }

    public final boolean isVip() {
        return isVip;
    }

    /**
     * Starts a fresh request for one native type. It copies the configured list, starts its first
     * entry, and stores the rest as the fallback that loadNextNativeAd walks. For example
     * configured [A, B, C] starts A and keeps [B, C], a next call starts B and keeps [C], then C
     * with [], and a fourth call reports loadFail.
     */
    public final void loadNativeAdWithCallback(String str, LinearLayout mLayout, FenvaLinManager.NativeAdCallback callback) {

        MapUtils.log("centermanager loadNativeAdWithCallback start type=" + str);
        // Returns without calling the callback, so a caller gets no signal when initNativeListData
        // has not run.
        if (mNativeLoaderMap == null || mNativeLoaderMap.size() == 0)
            return;
        List arrayList = (List) mNativeLoaderMap.get(str);
        // The old remainder is removed before the list check. For a type with no configured list,
        // a later loadNextNativeAd finds no key and does nothing, not even loadFail.
        if (mCurrentNativeLoaderMap.containsKey(str)) {
            mCurrentNativeLoaderMap.remove(str);
        }
        // An unknown or empty type also returns without calling the callback.
        if (MapUtils.isNullOrEmpty(arrayList))
            return;
        // Works on a copy, so removing the head does not shorten the list kept in mNativeLoaderMap
        // for later requests.
        ArrayList arrayList2 = new ArrayList();
        arrayList2.addAll(arrayList);
        AdData adData = (AdData) arrayList2.remove(0);
        // The loader is the same instance held in mNativeLoaderMap, so setting the callback and
        // layout here replaces what an earlier request of the same type set on it.
        if (adData instanceof BaseAdLoader) {
            BaseAdLoader baseAdLoader = (BaseAdLoader) adData;
            baseAdLoader.setCallback(callback);
            baseAdLoader.setLayout(mLayout);
        } else if (adData instanceof AdaptiveBannerData) {
            AdaptiveBannerData adaptiveBannerData = (AdaptiveBannerData) adData;
            adaptiveBannerData.setLayoutView(mLayout);
            adaptiveBannerData.setCallback(callback);
        } else if (adData instanceof BannerAd) {
            BannerAd bannerAd = (BannerAd) adData;
            bannerAd.setLayoutView(mLayout);
            bannerAd.setCallback(callback);
        } else {
            // Entries that are neither BaseAdLoader, AdaptiveBannerData nor BannerAd take this
            // MrecAd branch.
            MrecAd mrecAd = (MrecAd) adData;
            mrecAd.setLayoutView(mLayout);
            mrecAd.setCallback(callback);
        }

        // The remainder is stored before the load starts, so a loadNextNativeAd call made while
        // startNativeAd runs already finds it.
        mCurrentNativeLoaderMap.put(str, arrayList2);
        startNativeAd(adData, mLayout, callback);
    }

    /**
     * Moves the interstitial and open-ad chain one entry forward and loads it, showing it too when
     * isNeedShow is true and the type supports that. The list must be non-empty. For example with
     * three entries and index 2 the check finds 3 == 3 and stops, while index 0 moves to 1 and
     * loads entry 1.
     */
    public final void loadNextInterstitialAdPosition(boolean isNeedShow) {
        int currentInterstitialIndexTmp = currentInterstitialIndex + 1;
        // Stops once the last entry has been tried. The index is left on the last entry.
        if (currentInterstitialIndexTmp == mInterstitialList.size()) {
            MapUtils.log("centermanager loadNextInterstitialAdPosition currentInterstitialIndex+1 == mInterstitialList.size(), finish loading");
            return;
        }
        MapUtils.log("centermanager loadNextInterstitialAdPosition currentInterstitialIndex=" + currentInterstitialIndex);
        currentInterstitialIndex ++;
        MapUtils.log("centermanager loadInterstitialAdPosition currentInterstitialIndex=" + currentInterstitialIndex);
        AdEntity adEntity = (AdEntity) mInterstitialList.get(currentInterstitialIndex);
        // The index has already moved, so without a host activity this step is used up with
        // nothing loaded.
        if (mainActivity != null) {
            // OPENADS: the listener is set before init, and the single id of this entry is added
            // before loading.
            if (adEntity.getType().equals(PlatformType.OPENADS.getType())) {
                MapUtils.log("centermanager loadInterstitialAdPosition OPENADS  isNeedShow = " + isNeedShow);
                AppOpenAdManager.instance().setOpenAdsListener(mOpenAdsListener);
                AppOpenAdManager instance = AppOpenAdManager.instance();
                instance.init(mApplication);
                // The open-ad manager gets this entry's single id. The ids from initFenvaLinData's
                // openads section are set separately through setAdIds.
                instance.addOneAdId(adEntity.getAdId());
                // isNeedShow chooses between loading and showing at once and only preloading.
                if (isNeedShow)
                    AppOpenAdManager.instance().loadAdsWithShow(mainActivity);
                else
                    AppOpenAdManager.instance().loadAdsWithoutShow(mainActivity);
            } else if (adEntity.getType().equals(PlatformType.ADMOB.getType())) {
                AppUtils.appendAndLog(new StringBuilder("centermanager loadInterstitialAdPosition ADMOB  isNeedShow = ").append(isNeedShow).append(", isShowInterAppopen = "), isShowInterAppopen);
                // With isShowInterAppopen off this entry is skipped by recursing to the next one.
                // Each call advances the index, so the recursion ends at the last entry.
                if (isShowInterAppopen) {
                    AppOpenInterstitialManager instance2 = AppOpenInterstitialManager.instance();
                    instance2.init(mApplication);
                    instance2.addOneInterstitialAd(adEntity.getAdId());
                    AppOpenInterstitialManager.instance().setOpenAdsListener(mOpenAdsListener);
                    AppOpenInterstitialManager.instance().becameForeground(mainActivity, isNeedShow);
                } else {
                    FenvaLinManager.getInstance().loadNextInterstitialAdPosition(isNeedShow);
                }
            } else if (adEntity.getType().equals(PlatformType.APPLOVIN.getType())) {
                AppUtils.appendAndLog(new StringBuilder("centermanager loadInterstitialAdPosition APPLOVIN  isNeedShow = ").append(isNeedShow).append(", isShowInterAppopen = "), isShowInterAppopen);
                // The APPLOVIN adapter receives the entry's id together with its placement, and
                // unlike the ADMOB path it gets no init call.
                if (isShowInterAppopen) {
                    ApplovinInterstitialOpenAdAdapter instance3 = ApplovinInterstitialOpenAdAdapter.instance();
                    instance3.addOneInterstitialId(adEntity.getAdId(), adEntity.getPlacement());
                    ApplovinInterstitialOpenAdAdapter.instance().setOpenAdsListener(mOpenAdsListener);
                    ApplovinInterstitialOpenAdAdapter.instance().becameForeground(mainActivity, isNeedShow);
                } else {
                    FenvaLinManager.getInstance().loadNextInterstitialAdPosition(isNeedShow);
                }
            } else if (adEntity.getType().equals(PlatformType.OPENADS_NATIVE.getType())) {
                // OPENADS_NATIVE ignores isNeedShow. Whether the ad appears depends on the checks
                // in onAppOpenNativeAdLoaded. An entry of any other type loads nothing and does
                // not advance further.
                MapUtils.log("centermanager loadInterstitialAdPosition OPENADS_NATIVE");
                AppopenNativeAdLoader appopenNativeAdLoader = new AppopenNativeAdLoader(adEntity.getAdId());
                appopenNativeAdLoader.loadAd(new AppOpenNativeLoadCallback(this));
            }
        }
    }

    /**
     * Tries the next fallback entry for a type started by loadNativeAdWithCallback. It does
     * nothing when no request for the type is recorded. A null callback keeps whatever callback
     * the loader already holds instead of clearing it.
     */
    public final void loadNextNativeAd(String str, LinearLayout mLayout, FenvaLinManager.NativeAdCallback mnativecallback) {

        MapUtils.log("centermanager loadNextNativeAd start type=" + str);
        if (mCurrentNativeLoaderMap.containsKey(str)) {
            List arrayList = (List) mCurrentNativeLoaderMap.get(str);
            // The empty remainder stays in the map, so each later call for this type reports
            // loadFail again until loadNativeAdWithCallback starts a new request.
            if (MapUtils.isNullOrEmpty(arrayList)) {
                if (mnativecallback != null)
                    mnativecallback.loadFail(mLayout);
                return;
            }

            // Removes from the stored list itself, so putting it back below only re-stores the
            // same, now shorter, object.
            AdData adData = (AdData) arrayList.remove(0);
            boolean z = adData instanceof BaseAdLoader;
            // The instanceof result is kept so the second dispatch below uses the same branch.
            if (z) {
                ((BaseAdLoader) adData).setLayout(mLayout);
                if (mnativecallback != null)
                    ((BaseAdLoader) adData).setCallback(mnativecallback);
            } else if (adData instanceof AdaptiveBannerData) {
                ((AdaptiveBannerData) adData).setLayoutView(mLayout);
                if (mnativecallback != null)
                    ((AdaptiveBannerData) adData).setCallback(mnativecallback);
            } else if (adData instanceof BannerAd) {
                ((BannerAd) adData).setLayoutView(mLayout);
                if (mnativecallback != null)
                    ((BannerAd) adData).setCallback(mnativecallback);
            } else {
                ((MrecAd) adData).setLayoutView(mLayout);
                if (mnativecallback != null)
                    ((MrecAd) adData).setCallback(mnativecallback);
            }

            mCurrentNativeLoaderMap.put(str, arrayList);
            // The layout is read back from the entry, which holds the mLayout just set. When
            // mnativecallback is null, a cache hit inside startNativeAd reports nothing even
            // though the loader keeps its earlier callback.
            if (z) {
                startNativeAd(adData, ((BaseAdLoader) adData).getLayout(), mnativecallback);
            } else if (adData instanceof AdaptiveBannerData) {
                startNativeAd(adData, ((AdaptiveBannerData) adData).getLayoutView(), mnativecallback);
            } else if (adData instanceof BannerAd) {
                startNativeAd(adData, ((BannerAd) adData).getLayoutView(), mnativecallback);
            } else {
                startNativeAd(adData, ((MrecAd) adData).getLayoutView(), mnativecallback);
            }
        }
    }

    /**
     * Advances the base family to its next entry and loads it. After the last entry it tells the
     * registered listener the load failed. For example with a working list of 3 and index 2, 2 + 1
     * == 3 fires onRewardedAdFailedToLoad and the index stays 2.
     */
    public final void loadNextRewardedAdPosition(String str) {
        // With an empty working list 0 + 1 never equals 0, so the index grows and
        // loadRewardedAdPosition then returns at its size check.
        if (currentRewardedIndex + 1 == mRewardedList.size()) {
            if (fenvaLinRewardedAdListener != null)
                fenvaLinRewardedAdListener.onRewardedAdFailedToLoad();
            return;
        }
        currentRewardedIndex++;
        loadRewardedAdPosition(str);
    }

    /**
     * Same advance for the Independ family, but reaching the end returns silently, as do all
     * families except the base and Specific ones.
     */
    public final void loadNextRewardedIndependAdPosition(String str) {
        if (currentRewardedIndependIndex + 1 == mRewardedIndependList.size())
            return;
        currentRewardedIndependIndex++;
        loadRewardedIndependAdPosition(str);
    }

    public final void loadNextRewardedSolidAdPosition(String str) {
        if (currentRewardedSolidIndex + 1 == mRewardedSolidList.size())
            return;
        currentRewardedSolidIndex++;
        loadRewardedSolidAdPosition(str);
    }

    /**
     * Same advance for the Specific family. The end of the list is reported to
     * fenvaLinRewardedSpecificAdListener.
     */
    public final void loadNextRewardedSpecificAdPosition(String str) {
        if (currentRewardedSpecificIndex + 1 == mRewardedSpecificList.size()) {
            if (fenvaLinRewardedSpecificAdListener != null)
                fenvaLinRewardedSpecificAdListener.onRewardedAdFailedToLoad();
            return;
        }
        currentRewardedSpecificIndex++;
        loadRewardedSpecificAdPosition(str);
    }

    /**
     * Same silent advance for Spfive, and the Spfour, Spone, Spsix, Spthree, Sptwo and Standard
     * versions below work the same way on their own list and index.
     */
    public final void loadNextRewardedSpfiveAdPosition(String str) {
        if (currentRewardedSpfiveIndex + 1 == mRewardedSpfiveList.size())
            return;
        currentRewardedSpfiveIndex++;
        loadRewardedSpfiveAdPosition(str);
    }

    public final void loadNextRewardedSpfourAdPosition(String str) {
        if (currentRewardedSpfourIndex + 1 == mRewardedSpfourList.size())
            return;
        currentRewardedSpfourIndex++;
        loadRewardedSpfourAdPosition(str);
    }

    public final void loadNextRewardedSponeAdPosition(String str) {
        if (currentRewardedSponeIndex + 1 == mRewardedSponeList.size())
            return;
        currentRewardedSponeIndex++;
        loadRewardedSponeAdPosition(str);
    }

    public final void loadNextRewardedSpsixAdPosition(String str) {
        if (currentRewardedSpsixIndex + 1 == mRewardedSpsixList.size())
            return;
        currentRewardedSpsixIndex++;
        loadRewardedSpsixAdPosition(str);
    }

    public final void loadNextRewardedSpthreeAdPosition(String str) {
        if (currentRewardedSpthreeIndex + 1 == mRewardedSpthreeList.size())
            return;
        currentRewardedSpthreeIndex++;
        loadRewardedSpthreeAdPosition(str);
    }

    public final void loadNextRewardedSptwoAdPosition(String str) {
        if (currentRewardedSptwoIndex + 1 == mRewardedSptwoList.size())
            return;
        currentRewardedSptwoIndex++;
        loadRewardedSptwoAdPosition(str);
    }

    public final void loadNextRewardedStandardAdPosition(String str) {
        if (currentRewardedStandardIndex + 1 == mRewardedStandardList.size())
            return;
        currentRewardedStandardIndex++;
        loadRewardedStandardAdPosition(str);
    }

    /**
     * Loads the base-family entry at currentRewardedIndex through the manager for its platform
     * type. Each manager gets the entry's id, the reward type str, the shared rewardedListener,
     * and then becameForeground to start. It does nothing when the working list is empty, when
     * there is no host activity, or when the entry's reward type is already cached. FACEBOOK and
     * unmatched types start nothing and do not advance.
     */
    public final void loadRewardedAdPosition(String str) {
        if (mRewardedList.size() == 0)
            return;

            // The index must be below the list size. startLoadRewardedAdList resets it to 0, and
            // loadNextRewardedAdPosition keeps it in range while the list is non-empty.
            AdEntity adEntity = (AdEntity) mRewardedList.get(currentRewardedIndex);
            if (mainActivity != null) {
                // The cache test uses the entry's own getRewardedType(), while managers below are
                // given str, so the two keys match only when the configuration stores the same
                // type on the entry.
                if (!isRewardedAvaliable(adEntity.getRewardedType())) {
                    if (adEntity.getType().equals(PlatformType.ADMOB.getType())) {
                        RewardedAdManager9 instance = RewardedAdManager9.instance();
                        instance.init(mApplication);
                        instance.addOneRewardedId(adEntity.getAdId());
                        instance.setRewardedType(str);
                        RewardedAdManager9.instance().registerRewardedAdListener(rewardedListener);
                        RewardedAdManager9.instance().becameForeground(mainActivity);
                    } else if (!adEntity.getType().equals(PlatformType.FACEBOOK.getType())) {
                        if (adEntity.getType().equals(PlatformType.ADMOB_REWARD_INTER.getType())) {
                            // Reward-interstitial entries are skipped when disallowed. This moves
                            // to the next entry, or reports failure if this was the last one.
                            if (!isCanShowRewardedInterstitial) {
                                MapUtils.log("centermanager  loadRewardedAdPosition  admob  rewardInter no");
                                loadNextRewardedAdPosition(str);
                                return;
                            }
                            MapUtils.log("centermanager  loadRewardedAdPosition  admob  rewardInter yes");
                            RewardedInterstitialAdManager3 instance2 = RewardedInterstitialAdManager3.instance();
                            instance2.init(mApplication);
                            instance2.addRewardedId(adEntity.getAdId());
                            instance2.setRewardedType(str);
                            RewardedInterstitialAdManager3.instance().registerRewardedAdListener(rewardedListener);
                            RewardedInterstitialAdManager3.instance().becameForeground(mainActivity);
                        } else if (adEntity.getType().equals(PlatformType.ADMOB_INTER.getType())) {
                            // The plain interstitial manager gets no init call here. Only the
                            // ADMOB and ADMOB_REWARD_INTER managers are given mApplication.
                            MapUtils.log("centermanager  loadRewardedAdPosition  admob interstitial");
                            StandardInterstitialManager instance4 = StandardInterstitialManager.instance();
                            instance4.addInterstitialAd(adEntity.getAdId());
                            instance4.setRewardedType(str);
                            StandardInterstitialManager.instance().setRewardedListener(rewardedListener);
                            StandardInterstitialManager.instance().becameForeground(mainActivity);
                        } else if (adEntity.getType().equals(PlatformType.APPLOVIN_INTER.getType())) {
                            MapUtils.log("centermanager  loadRewardedAdPosition  applovin interstitial");
                            ApplovinInterstitialManager instance5 = ApplovinInterstitialManager.instance();
                            adEntity.getPlacement();
                            instance5.addOneInterstitialId(adEntity.getAdId());
                            instance5.setRewardedType(str);
                            ApplovinInterstitialManager.instance().setRewardedListener(rewardedListener);
                            // This manager starts without the host activity.
                            ApplovinInterstitialManager.instance().becameForeground();
                        } else if (adEntity.getType().equals(PlatformType.APPLOVIN_REWARD.getType())) {
                            MapUtils.log("centermanager  loadRewardedAdPosition  applovin reward");
                            app.ads.applovin.RewardedAdManager2 instance6 = app.ads.applovin.RewardedAdManager2.instance();
                            mApplication.getApplicationContext();
                            adEntity.getPlacement();
                            instance6.addOneRewardedId(adEntity.getAdId());
                            instance6.setRewardedType(str);
                            app.ads.applovin.RewardedAdManager2.instance().registerRewardedAdListener(rewardedListener);
                            app.ads.applovin.RewardedAdManager2.instance().becameForeground(mainActivity);
                        }
                    }
                }
            }
        }

    /**
     * Independ counterpart of loadRewardedAdPosition, using RewardedAdManager,
     * RewardedInterstitialIndependAdManager, IndependentInterstitialManager,
     * ApplovinIndependentInterstitialManager and RewardedAdIndependent with
     * rewardedIndependListener. Unlike the base family it does not skip an entry whose reward type
     * is already cached.
     */
    public final void loadRewardedIndependAdPosition(String str) {
        if (mRewardedIndependList.size() == 0)
            return;
                AdEntity adEntity = (AdEntity) mRewardedIndependList.get(currentRewardedIndependIndex);
                if (mainActivity != null) {
                    if (adEntity.getType().equals(PlatformType.ADMOB.getType())) {
                        RewardedAdManager instance = RewardedAdManager.instance();
                        instance.init(mApplication);
                        instance.addOneRewardedId(adEntity.getAdId());
                        instance.setRewardedType(str);
                        RewardedAdManager.instance().registerRewardedAdListener(rewardedIndependListener);
                        RewardedAdManager.instance().becameForeground(mainActivity);
                    } else if (!adEntity.getType().equals(PlatformType.FACEBOOK.getType())) {
                        if (adEntity.getType().equals(PlatformType.ADMOB_REWARD_INTER.getType())) {
                            if (!isCanShowRewardedInterstitial) {
                                MapUtils.log("centermanager  loadRewardedIndependAdPosition  admob  rewardInter no");
                                loadNextRewardedIndependAdPosition(str);
                                return;
                            }
                            MapUtils.log("centermanager  loadRewardedIndependAdPosition  admob rewardInter yes");
                            RewardedInterstitialIndependAdManager instance2 = RewardedInterstitialIndependAdManager.instance();
                            instance2.init(mApplication);
                            instance2.addRewardedId(adEntity.getAdId());
                            instance2.setRewardedType(str);
                            RewardedInterstitialIndependAdManager.instance().registerRewardedAdListener(rewardedIndependListener);
                            RewardedInterstitialIndependAdManager.instance().becameForeground(mainActivity);
                        } else if (adEntity.getType().equals(PlatformType.ADMOB_INTER.getType())) {
                            MapUtils.log("centermanager  loadRewardedIndependAdPosition  admob interstitial");
                            IndependentInterstitialManager instance4 = IndependentInterstitialManager.instance();
                            instance4.addInterstitialAd(adEntity.getAdId());
                            instance4.setRewardedType(str);
                            IndependentInterstitialManager.instance().setRewardedListener(rewardedIndependListener);
                            IndependentInterstitialManager.instance().becameForeground(mainActivity);
                        } else if (adEntity.getType().equals(PlatformType.APPLOVIN_INTER.getType())) {
                            MapUtils.log("centermanager  loadRewardedIndependAdPosition  applovin interstitial");
                            ApplovinIndependentInterstitialManager instance5 = ApplovinIndependentInterstitialManager.instance();
                            adEntity.getPlacement();
                            instance5.addOneInterstitialId(adEntity.getAdId());
                            instance5.setRewardedType(str);
                            ApplovinIndependentInterstitialManager.instance().setRewardedListener(rewardedIndependListener);
                            ApplovinIndependentInterstitialManager.instance().becameForeground();
                        } else if (adEntity.getType().equals(PlatformType.APPLOVIN_REWARD.getType())) {
                            MapUtils.log("centermanager  loadRewardedIndependAdPosition  applovin reward");
                            RewardedAdIndependent instance6 = RewardedAdIndependent.instance();
                            mApplication.getApplicationContext();
                            adEntity.getPlacement();
                            instance6.addOneRewardedId(adEntity.getAdId());
                            instance6.setRewardedType(str);
                            RewardedAdIndependent.instance().registerRewardedAdListener(rewardedIndependListener);
                            RewardedAdIndependent.instance().becameForeground(mainActivity);
                        }
                    }
                }
            }

    /**
     * Solid counterpart, using RewardedAdManager2, RewardedSolidInterstitialManager,
     * SolidInterstitialManager, ApplovinSolidInterstitialManager and
     * ShowPlacementRewardedAdManager with rewardedSolidListener. It has no cached-type check.
     */
    public final void loadRewardedSolidAdPosition(String str) {
        if (mRewardedSolidList.size() == 0)
            return;
                AdEntity adEntity = (AdEntity) mRewardedSolidList.get(currentRewardedSolidIndex);
                if (mainActivity != null) {
                    if (adEntity.getType().equals(PlatformType.ADMOB.getType())) {
                        RewardedAdManager2 instance = RewardedAdManager2.instance();
                        instance.init(mApplication);
                        instance.addOneRewardedId(adEntity.getAdId());
                        instance.setRewardedType(str);
                        RewardedAdManager2.instance().registerRewardedAdListener(rewardedSolidListener);
                        RewardedAdManager2.instance().becameForeground(mainActivity);
                    } else if (!adEntity.getType().equals(PlatformType.FACEBOOK.getType())) {
                        if (adEntity.getType().equals(PlatformType.ADMOB_REWARD_INTER.getType())) {
                            if (!isCanShowRewardedInterstitial) {
                                MapUtils.log("centermanager  loadRewardedSolidAdPosition  admob  rewardInter no");
                                loadNextRewardedSolidAdPosition(str);
                                return;
                            }
                            MapUtils.log("centermanager  loadRewardedSolidAdPosition  admob  rewardInter yes");
                            RewardedSolidInterstitialManager instance2 = RewardedSolidInterstitialManager.instance();
                            instance2.init(mApplication);
                            instance2.addRewardedId(adEntity.getAdId());
                            instance2.setRewardedType(str);
                            RewardedSolidInterstitialManager.instance().registerRewardedAdListener(rewardedSolidListener);
                            RewardedSolidInterstitialManager.instance().becameForeground(mainActivity);
                        } else if (adEntity.getType().equals(PlatformType.ADMOB_INTER.getType())) {
                            MapUtils.log("centermanager  loadRewardedSolidAdPosition  admob interstitial");
                            SolidInterstitialManager instance4 = SolidInterstitialManager.instance();
                            instance4.addInterstitialAd(adEntity.getAdId());
                            instance4.setRewardedType(str);
                            SolidInterstitialManager.instance().setRewardedListener(rewardedSolidListener);
                            SolidInterstitialManager.instance().becameForeground(mainActivity);
                        } else if (adEntity.getType().equals(PlatformType.APPLOVIN_INTER.getType())) {
                            MapUtils.log("centermanager  loadRewardedSolidAdPosition  applovin interstitial");
                            ApplovinSolidInterstitialManager instance5 = ApplovinSolidInterstitialManager.instance();
                            adEntity.getPlacement();
                            instance5.addOneInterstitialId(adEntity.getAdId());
                            instance5.setRewardedType(str);
                            ApplovinSolidInterstitialManager.instance().setRewardedListener(rewardedSolidListener);
                            ApplovinSolidInterstitialManager.instance().becameForeground();
                        } else if (adEntity.getType().equals(PlatformType.APPLOVIN_REWARD.getType())) {
                            MapUtils.log("centermanager  loadRewardedSolidAdPosition  applovin reward");
                            ShowPlacementRewardedAdManager instance6 = ShowPlacementRewardedAdManager.instance();
                            mApplication.getApplicationContext();
                            adEntity.getPlacement();
                            instance6.addOneRewardedId(adEntity.getAdId());
                            instance6.setRewardedType(str);
                            ShowPlacementRewardedAdManager.instance().registerRewardedAdListener(rewardedSolidListener);
                            ShowPlacementRewardedAdManager.instance().becameForeground(mainActivity);
                        }
                    }
                }
            }

    /**
     * Specific counterpart, using RewardedAdManager3, RewardedSpecificInterstitialManager,
     * InterstitialAdManager, ApplovinSpecificInterstitialManager and PlacementRewardedAdManager
     * with rewardedSpecificListener. It also accepts ADMOB_INTER_NATIVE entries.
     */
    public final void loadRewardedSpecificAdPosition(String str) {
        if (mRewardedSpecificList.size() == 0)
            return;
                AdEntity adEntity = (AdEntity) mRewardedSpecificList.get(currentRewardedSpecificIndex);
                if (mainActivity != null) {
                    if (adEntity.getType().equals(PlatformType.ADMOB.getType())) {
                        RewardedAdManager3 instance = RewardedAdManager3.instance();
                        instance.init(mApplication);
                        instance.addOneRewardedId(adEntity.getAdId());
                        instance.setRewardedType(str);
                        RewardedAdManager3.instance().registerRewardedAdListener(rewardedSpecificListener);
                        RewardedAdManager3.instance().becameForeground(mainActivity);
                    } else if (!adEntity.getType().equals(PlatformType.FACEBOOK.getType())) {
                        if (adEntity.getType().equals(PlatformType.ADMOB_REWARD_INTER.getType())) {
                            if (!isCanShowRewardedInterstitial) {
                                MapUtils.log("centermanager  loadRewardedSpecificAdPosition  admob  rewardInter no");
                                loadNextRewardedSpecificAdPosition(str);
                                return;
                            }
                            MapUtils.log("centermanager  loadRewardedSpecificAdPosition  admob  rewardInter yes");
                            RewardedSpecificInterstitialManager instance2 = RewardedSpecificInterstitialManager.instance();
                            instance2.init(mApplication);
                            instance2.addRewardedId(adEntity.getAdId());
                            instance2.setRewardedType(str);
                            RewardedSpecificInterstitialManager.instance().registerRewardedAdListener(rewardedSpecificListener);
                            RewardedSpecificInterstitialManager.instance().becameForeground(mainActivity);
                        } else if (adEntity.getType().equals(PlatformType.ADMOB_INTER.getType())) {
                            MapUtils.log("centermanager  loadRewardedSpecificAdPosition  admob interstitial");
                            InterstitialAdManager instance4 = InterstitialAdManager.instance();
                            instance4.addInterstitialAd(adEntity.getAdId());
                            instance4.setRewardedType(str);
                            InterstitialAdManager.instance().setRewardedListener(rewardedSpecificListener);
                            InterstitialAdManager.instance().becameForeground(mainActivity);
                        } else if (adEntity.getType().equals(PlatformType.APPLOVIN_INTER.getType())) {
                            MapUtils.log("centermanager  loadRewardedSpecificAdPosition  applovin interstitial");
                            ApplovinSpecificInterstitialManager instance5 = ApplovinSpecificInterstitialManager.instance();
                            // In this family the interstitial and rewarded managers receive the
                            // entry's placement along with its id.
                            instance5.addOneInterstitialId(adEntity.getAdId(), adEntity.getPlacement());
                            instance5.setRewardedType(str);
                            ApplovinSpecificInterstitialManager.instance().setRewardedListener(rewardedSpecificListener);
                            ApplovinSpecificInterstitialManager.instance().becameForeground();
                        } else if (adEntity.getType().equals(PlatformType.APPLOVIN_REWARD.getType())) {
                            MapUtils.log("centermanager  loadRewardedSpecificAdPosition  applovin reward");
                            PlacementRewardedAdManager instance6 = PlacementRewardedAdManager.instance();
                            mApplication.getApplicationContext();
                            instance6.addOneRewardedId(adEntity.getAdId(), adEntity.getPlacement());
                            instance6.setRewardedType(str);
                            PlacementRewardedAdManager.instance().registerRewardedAdListener(rewardedSpecificListener);
                            PlacementRewardedAdManager.instance().becameForeground(mainActivity);
                        } else if (adEntity.getType().equals(PlatformType.ADMOB_INTER_NATIVE.getType())) {
                            // An interstitial-native entry is loaded by a new
                            // InterstitialNativeAdLoader, and its result goes to
                            // SpecificNativeLoadCallback, which carries this manager and the
                            // reward type, rather than to rewardedSpecificListener.
                            InterstitialNativeAdLoader interstitialNativeAdLoader = new InterstitialNativeAdLoader(adEntity.getAdId());
                            interstitialNativeAdLoader.loadAd(new SpecificNativeLoadCallback(this, str));
                        }
                    }
                }
            }

    /**
     * Spfive counterpart, using RewardedAdManager4, RewardedInterstitialManagerA,
     * InterstitialAdManagerB, ApplovinInterstitialAdManagerFive and the applovin
     * RewardedAdManager3 with rewardedSpfiveListener.
     */
    public final void loadRewardedSpfiveAdPosition(String str) {
        if (mRewardedSpfiveList.size() == 0)
            return;
                AdEntity adEntity = (AdEntity) mRewardedSpfiveList.get(currentRewardedSpfiveIndex);
                if (mainActivity != null) {
                    if (adEntity.getType().equals(PlatformType.ADMOB.getType())) {
                        RewardedAdManager4 instance = RewardedAdManager4.instance();
                        instance.init(mApplication);
                        instance.addOneRewardedId(adEntity.getAdId());
                        instance.setRewardedType(str);
                        RewardedAdManager4.instance().registerRewardedAdListener(rewardedSpfiveListener);
                        RewardedAdManager4.instance().becameForeground(mainActivity);
                    } else if (!adEntity.getType().equals(PlatformType.FACEBOOK.getType())) {
                        if (adEntity.getType().equals(PlatformType.ADMOB_REWARD_INTER.getType())) {
                            if (!isCanShowRewardedInterstitial) {
                                MapUtils.log("centermanager  loadRewardedSpfiveAdPosition  admob  rewardInter no");
                                loadNextRewardedSpfiveAdPosition(str);
                                return;
                            }
                            MapUtils.log("centermanager  loadRewardedSpfiveAdPosition  admob  rewardInter yes");
                            RewardedInterstitialManagerA instance2 = RewardedInterstitialManagerA.instance();
                            instance2.init(mApplication);
                            instance2.addRewardedId(adEntity.getAdId());
                            instance2.setRewardedType(str);
                            RewardedInterstitialManagerA.instance().registerRewardedAdListener(rewardedSpfiveListener);
                            RewardedInterstitialManagerA.instance().becameForeground(mainActivity);
                        } else if (adEntity.getType().equals(PlatformType.ADMOB_INTER.getType())) {
                            MapUtils.log("centermanager  loadRewardedSpfiveAdPosition  admob interstitial");
                            InterstitialAdManagerB instance4 = InterstitialAdManagerB.instance();
                            instance4.addInterstitialAd(adEntity.getAdId());
                            instance4.setRewardedType(str);
                            InterstitialAdManagerB.instance().setRewardedListener(rewardedSpfiveListener);
                            InterstitialAdManagerB.instance().becameForeground(mainActivity);
                        } else if (adEntity.getType().equals(PlatformType.APPLOVIN_INTER.getType())) {
                            MapUtils.log("centermanager  loadRewardedSpfiveAdPosition  applovin interstitial");
                            ApplovinInterstitialAdManagerFive instance5 = ApplovinInterstitialAdManagerFive.instance();
                            adEntity.getPlacement();
                            instance5.addOneInterstitialId(adEntity.getAdId());
                            instance5.setRewardedType(str);
                            ApplovinInterstitialAdManagerFive.instance().setRewardedListener(rewardedSpfiveListener);
                            ApplovinInterstitialAdManagerFive.instance().becameForeground();
                        } else if (adEntity.getType().equals(PlatformType.APPLOVIN_REWARD.getType())) {
                            MapUtils.log("centermanager  loadRewardedSpfiveAdPosition  applovin reward");
                            app.ads.applovin.RewardedAdManager3 instance6 = app.ads.applovin.RewardedAdManager3.instance();
                            mApplication.getApplicationContext();
                            adEntity.getPlacement();
                            instance6.addOneRewardedId(adEntity.getAdId());
                            instance6.setRewardedType(str);
                            app.ads.applovin.RewardedAdManager3.instance().registerRewardedAdListener(rewardedSpfiveListener);
                            app.ads.applovin.RewardedAdManager3.instance().becameForeground(mainActivity);
                        }
                    }
                }
            }

    /**
     * Spfour counterpart, using RewardedAdManager5, RewardedInterstitialManagerB,
     * InterstitialAdManagerA, ApplovinInterstitialAdManagerFour and SimpleRewardedAdManager with
     * rewardedSpfourListener. Interstitial-native entries go to SpfourNativeLoadCallback.
     */
    public final void loadRewardedSpfourAdPosition(String str) {
        if (mRewardedSpfourList.size() == 0)
            return;
                AdEntity adEntity = (AdEntity) mRewardedSpfourList.get(currentRewardedSpfourIndex);
                if (mainActivity != null) {
                    if (adEntity.getType().equals(PlatformType.ADMOB.getType())) {
                        RewardedAdManager5 instance = RewardedAdManager5.instance();
                        instance.init(mApplication);
                        instance.addOneRewardedId(adEntity.getAdId());
                        instance.setRewardedType(str);
                        RewardedAdManager5.instance().registerRewardedAdListener(rewardedSpfourListener);
                        RewardedAdManager5.instance().becameForeground(mainActivity);
                    } else if (!adEntity.getType().equals(PlatformType.FACEBOOK.getType())) {
                        if (adEntity.getType().equals(PlatformType.ADMOB_REWARD_INTER.getType())) {
                            if (!isCanShowRewardedInterstitial) {
                                MapUtils.log("centermanager  loadRewardedSpfourAdPosition  admob  rewardInter no");
                                loadNextRewardedSpfourAdPosition(str);
                                return;
                            }
                            MapUtils.log("centermanager  loadRewardedSpfourAdPosition  admob  rewardInter yes");
                            RewardedInterstitialManagerB instance2 = RewardedInterstitialManagerB.instance();
                            instance2.init(mApplication);
                            instance2.addRewardedId(adEntity.getAdId());
                            instance2.setRewardedType(str);
                            RewardedInterstitialManagerB.instance().registerRewardedAdListener(rewardedSpfourListener);
                            RewardedInterstitialManagerB.instance().becameForeground(mainActivity);
                        } else if (adEntity.getType().equals(PlatformType.ADMOB_INTER.getType())) {
                            MapUtils.log("centermanager  loadRewardedSpfourAdPosition  admob interstitial");
                            InterstitialAdManagerA instance4 = InterstitialAdManagerA.instance();
                            instance4.addInterstitialAd(adEntity.getAdId());
                            instance4.setRewardedType(str);
                            InterstitialAdManagerA.instance().setRewardedListener(rewardedSpfourListener);
                            InterstitialAdManagerA.instance().becameForeground(mainActivity);
                        } else if (adEntity.getType().equals(PlatformType.APPLOVIN_INTER.getType())) {
                            MapUtils.log("centermanager  loadRewardedSpfourAdPosition  applovin interstitial");
                            ApplovinInterstitialAdManagerFour instance5 = ApplovinInterstitialAdManagerFour.instance();
                            adEntity.getPlacement();
                            instance5.addOneInterstitialId(adEntity.getAdId());
                            instance5.setRewardedType(str);
                            ApplovinInterstitialAdManagerFour.instance().setRewardedListener(rewardedSpfourListener);
                            ApplovinInterstitialAdManagerFour.instance().becameForeground();
                        } else if (adEntity.getType().equals(PlatformType.APPLOVIN_REWARD.getType())) {
                            MapUtils.log("centermanager  loadRewardedSpfourAdPosition  applovin reward");
                            SimpleRewardedAdManager instance6 = SimpleRewardedAdManager.instance();
                            mApplication.getApplicationContext();
                            adEntity.getPlacement();
                            instance6.addOneRewardedId(adEntity.getAdId());
                            instance6.setRewardedType(str);
                            SimpleRewardedAdManager.instance().registerRewardedAdListener(rewardedSpfourListener);
                            SimpleRewardedAdManager.instance().becameForeground(mainActivity);
                        } else if (adEntity.getType().equals(PlatformType.ADMOB_INTER_NATIVE.getType())) {
                            InterstitialNativeAdLoader interstitialNativeAdLoader = new InterstitialNativeAdLoader(adEntity.getAdId());
                            interstitialNativeAdLoader.loadAd(new SpfourNativeLoadCallback(this, str));
                        }
                    }
                }
            }

    /**
     * Spone counterpart, using RewardedAdManagerB, RewardedInterstitialAdManager,
     * InterstitialAdManagerB2, ApplovinInterstitialAdManagerOne and the applovin RewardedAdManager
     * with rewardedSponeListener. Interstitial-native entries go to SponeNativeLoadCallback.
     */
    public final void loadRewardedSponeAdPosition(String str) {
        if (mRewardedSponeList.size() == 0)
            return;
                AdEntity adEntity = (AdEntity) mRewardedSponeList.get(currentRewardedSponeIndex);
                if (mainActivity != null) {
                    if (adEntity.getType().equals(PlatformType.ADMOB.getType())) {
                        RewardedAdManagerB instance = RewardedAdManagerB.instance();
                        instance.init(mApplication);
                        instance.addOneRewardedId(adEntity.getAdId());
                        instance.setRewardedType(str);
                        RewardedAdManagerB.instance().registerRewardedAdListener(rewardedSponeListener);
                        RewardedAdManagerB.instance().becameForeground(mainActivity);
                    } else if (!adEntity.getType().equals(PlatformType.FACEBOOK.getType())) {
                        if (adEntity.getType().equals(PlatformType.ADMOB_REWARD_INTER.getType())) {
                            if (!isCanShowRewardedInterstitial) {
                                MapUtils.log("centermanager  loadRewardedSponeAdPosition  admob  rewardInter no");
                                loadNextRewardedSponeAdPosition(str);
                                return;
                            }
                            MapUtils.log("centermanager  loadRewardedSponeAdPosition  admob  rewardInter yes");
                            RewardedInterstitialAdManager instance2 = RewardedInterstitialAdManager.instance();
                            instance2.init(mApplication);
                            instance2.addRewardedId(adEntity.getAdId());
                            instance2.setRewardedType(str);
                            RewardedInterstitialAdManager.instance().registerRewardedAdListener(rewardedSponeListener);
                            RewardedInterstitialAdManager.instance().becameForeground(mainActivity);
                        } else if (adEntity.getType().equals(PlatformType.ADMOB_INTER.getType())) {
                            MapUtils.log("centermanager  loadRewardedSponeAdPosition  admob interstitial");
                            InterstitialAdManagerB2 instance4 = InterstitialAdManagerB2.instance();
                            instance4.addInterstitialAd(adEntity.getAdId());
                            instance4.setRewardedType(str);
                            InterstitialAdManagerB2.instance().setRewardedListener(rewardedSponeListener);
                            InterstitialAdManagerB2.instance().becameForeground(mainActivity);
                        } else if (adEntity.getType().equals(PlatformType.APPLOVIN_INTER.getType())) {
                            MapUtils.log("centermanager  loadRewardedSponeAdPosition  applovin interstitial");
                            ApplovinInterstitialAdManagerOne instance5 = ApplovinInterstitialAdManagerOne.instance();
                            adEntity.getPlacement();
                            instance5.addOneInterstitialId(adEntity.getAdId());
                            instance5.setRewardedType(str);
                            ApplovinInterstitialAdManagerOne.instance().setRewardedListener(rewardedSponeListener);
                            ApplovinInterstitialAdManagerOne.instance().becameForeground();
                        } else if (adEntity.getType().equals(PlatformType.APPLOVIN_REWARD.getType())) {
                            MapUtils.log("centermanager  loadRewardedSponeAdPosition  applovin reward");
                            app.ads.applovin.RewardedAdManager instance6 = app.ads.applovin.RewardedAdManager.instance();
                            mApplication.getApplicationContext();
                            adEntity.getPlacement();
                            instance6.addOneRewardedId(adEntity.getAdId());
                            instance6.setRewardedType(str);
                            app.ads.applovin.RewardedAdManager.instance().registerRewardedAdListener(rewardedSponeListener);
                            app.ads.applovin.RewardedAdManager.instance().becameForeground(mainActivity);
                        } else if (adEntity.getType().equals(PlatformType.ADMOB_INTER_NATIVE.getType())) {
                            InterstitialNativeAdLoader interstitialNativeAdLoader = new InterstitialNativeAdLoader(adEntity.getAdId());
                            interstitialNativeAdLoader.loadAd(new SponeNativeLoadCallback(this, str));
                        }
                    }
                }
            }

    /**
     * Spsix counterpart, using RewardedAdManager6, RewardedInterstitialAdManager2,
     * InterstitialAdManagerC, ApplovinInterstitialAdManagerSix and the applovin RewardedAdManagerB
     * with rewardedSpsixListener.
     */
    public final void loadRewardedSpsixAdPosition(String str) {
        if (mRewardedSpsixList.size() == 0)
            return;
                AdEntity adEntity = (AdEntity) mRewardedSpsixList.get(currentRewardedSpsixIndex);
                if (mainActivity != null) {
                    if (adEntity.getType().equals(PlatformType.ADMOB.getType())) {
                        RewardedAdManager6 instance = RewardedAdManager6.instance();
                        instance.init(mApplication);
                        instance.addOneRewardedId(adEntity.getAdId());
                        instance.setRewardedType(str);
                        RewardedAdManager6.instance().registerRewardedAdListener(rewardedSpsixListener);
                        RewardedAdManager6.instance().becameForeground(mainActivity);
                    } else if (!adEntity.getType().equals(PlatformType.FACEBOOK.getType())) {
                        if (adEntity.getType().equals(PlatformType.ADMOB_REWARD_INTER.getType())) {
                            if (!isCanShowRewardedInterstitial) {
                                MapUtils.log("centermanager  loadRewardedSpsixAdPosition  admob  rewardInter no");
                                loadNextRewardedSpsixAdPosition(str);
                                return;
                            }
                            MapUtils.log("centermanager  loadRewardedSpsixAdPosition  admob  rewardInter yes");
                            RewardedInterstitialAdManager2 instance2 = RewardedInterstitialAdManager2.instance();
                            instance2.init(mApplication);
                            instance2.addRewardedId(adEntity.getAdId());
                            instance2.setRewardedType(str);
                            RewardedInterstitialAdManager2.instance().registerRewardedAdListener(rewardedSpsixListener);
                            RewardedInterstitialAdManager2.instance().becameForeground(mainActivity);
                        } else if (adEntity.getType().equals(PlatformType.ADMOB_INTER.getType())) {
                            MapUtils.log("centermanager  loadRewardedSpsixAdPosition  admob interstitial");
                            InterstitialAdManagerC instance4 = InterstitialAdManagerC.instance();
                            instance4.addInterstitialAd(adEntity.getAdId());
                            instance4.setRewardedType(str);
                            InterstitialAdManagerC.instance().setRewardedListener(rewardedSpsixListener);
                            InterstitialAdManagerC.instance().becameForeground(mainActivity);
                        } else if (adEntity.getType().equals(PlatformType.APPLOVIN_INTER.getType())) {
                            MapUtils.log("centermanager  loadRewardedSpsixAdPosition  applovin interstitial");
                            ApplovinInterstitialAdManagerSix instance5 = ApplovinInterstitialAdManagerSix.instance();
                            adEntity.getPlacement();
                            instance5.addOneInterstitialId(adEntity.getAdId());
                            instance5.setRewardedType(str);
                            ApplovinInterstitialAdManagerSix.instance().setRewardedListener(rewardedSpsixListener);
                            ApplovinInterstitialAdManagerSix.instance().becameForeground();
                        } else if (adEntity.getType().equals(PlatformType.APPLOVIN_REWARD.getType())) {
                            MapUtils.log("centermanager  loadRewardedSpsixAdPosition  applovin reward");
                            app.ads.applovin.RewardedAdManagerB instance6 = app.ads.applovin.RewardedAdManagerB.instance();
                            mApplication.getApplicationContext();
                            adEntity.getPlacement();
                            instance6.addOneRewardedId(adEntity.getAdId());
                            instance6.setRewardedType(str);
                            app.ads.applovin.RewardedAdManagerB.instance().registerRewardedAdListener(rewardedSpsixListener);
                            app.ads.applovin.RewardedAdManagerB.instance().becameForeground(mainActivity);
                        }
                    }
                }
            }

    /**
     * Spthree counterpart, using RewardedAdManagerB2, RewardedInterstitialAdManagerPrimary,
     * InterstitialAdManagerB3, ApplovinInterstitialAdManagerThree and RewardedAdManagerC with
     * rewardedSpthreeListener. Interstitial-native entries go to SpthreeNativeLoadCallback.
     */
    public final void loadRewardedSpthreeAdPosition(String str) {
        if (mRewardedSpthreeList.size() == 0)
            return;
                AdEntity adEntity = (AdEntity) mRewardedSpthreeList.get(currentRewardedSpthreeIndex);
                if (mainActivity != null) {
                    if (adEntity.getType().equals(PlatformType.ADMOB.getType())) {
                        RewardedAdManagerB2 instance = RewardedAdManagerB2.instance();
                        instance.init(mApplication);
                        instance.addOneRewardedId(adEntity.getAdId());
                        instance.setRewardedType(str);
                        RewardedAdManagerB2.instance().registerRewardedAdListener(rewardedSpthreeListener);
                        RewardedAdManagerB2.instance().becameForeground(mainActivity);
                    } else if (!adEntity.getType().equals(PlatformType.FACEBOOK.getType())) {
                        if (adEntity.getType().equals(PlatformType.ADMOB_REWARD_INTER.getType())) {
                            if (!isCanShowRewardedInterstitial) {
                                MapUtils.log("centermanager  loadRewardedSpthreeAdPosition  admob  rewardInter no");
                                loadNextRewardedSpthreeAdPosition(str);
                                return;
                            }
                            MapUtils.log("centermanager  loadRewardedSpthreeAdPosition  admob  rewardInter yes");
                            RewardedInterstitialAdManagerPrimary instance2 = RewardedInterstitialAdManagerPrimary.instance();
                            instance2.init(mApplication);
                            instance2.addRewardedId(adEntity.getAdId());
                            instance2.setRewardedType(str);
                            RewardedInterstitialAdManagerPrimary.instance().registerRewardedAdListener(rewardedSpthreeListener);
                            RewardedInterstitialAdManagerPrimary.instance().becameForeground(mainActivity);
                        } else if (adEntity.getType().equals(PlatformType.ADMOB_INTER.getType())) {
                            MapUtils.log("centermanager  loadRewardedSpthreeAdPosition  admob interstitial");
                            InterstitialAdManagerB3 instance4 = InterstitialAdManagerB3.instance();
                            instance4.addInterstitialAd(adEntity.getAdId());
                            instance4.setRewardedType(str);
                            InterstitialAdManagerB3.instance().setRewardedListener(rewardedSpthreeListener);
                            InterstitialAdManagerB3.instance().becameForeground(mainActivity);
                        } else if (adEntity.getType().equals(PlatformType.APPLOVIN_INTER.getType())) {
                            MapUtils.log("centermanager  loadRewardedSpthreeAdPosition  applovin interstitial");
                            ApplovinInterstitialAdManagerThree instance5 = ApplovinInterstitialAdManagerThree.instance();
                            adEntity.getPlacement();
                            instance5.addOneInterstitialId(adEntity.getAdId());
                            instance5.setRewardedType(str);
                            ApplovinInterstitialAdManagerThree.instance().setRewardedListener(rewardedSpthreeListener);
                            ApplovinInterstitialAdManagerThree.instance().becameForeground();
                        } else if (adEntity.getType().equals(PlatformType.APPLOVIN_REWARD.getType())) {
                            MapUtils.log("centermanager  loadRewardedSpthreeAdPosition  applovin reward");
                            RewardedAdManagerC instance6 = RewardedAdManagerC.instance();
                            mApplication.getApplicationContext();
                            adEntity.getPlacement();
                            instance6.addOneRewardedId(adEntity.getAdId());
                            instance6.setRewardedType(str);
                            RewardedAdManagerC.instance().registerRewardedAdListener(rewardedSpthreeListener);
                            RewardedAdManagerC.instance().becameForeground(mainActivity);
                        } else if (adEntity.getType().equals(PlatformType.ADMOB_INTER_NATIVE.getType())) {
                            InterstitialNativeAdLoader interstitialNativeAdLoader = new InterstitialNativeAdLoader(adEntity.getAdId());
                            interstitialNativeAdLoader.loadAd(new SpthreeNativeLoadCallback(this, str));
                        }
                    }
                }
            }

    /**
     * Sptwo counterpart, using RewardedAdManager7, RewardedInterstitialAdManagerSecondary,
     * InterstitialAdManager2, ApplovinInterstitialAdManagerTwo and ApplovinRewardedAdManager with
     * rewardedSptwoListener. Interstitial-native entries go to SptwoNativeLoadCallback.
     */
    public final void loadRewardedSptwoAdPosition(String str) {
        if (mRewardedSptwoList.size() == 0)
            return;
                AdEntity adEntity = (AdEntity) mRewardedSptwoList.get(currentRewardedSptwoIndex);
                if (mainActivity != null) {
                    if (adEntity.getType().equals(PlatformType.ADMOB.getType())) {
                        RewardedAdManager7 instance = RewardedAdManager7.instance();
                        instance.init(mApplication);
                        instance.addOneRewardedId(adEntity.getAdId());
                        instance.setRewardedType(str);
                        RewardedAdManager7.instance().registerRewardedAdListener(rewardedSptwoListener);
                        RewardedAdManager7.instance().becameForeground(mainActivity);
                    } else if (!adEntity.getType().equals(PlatformType.FACEBOOK.getType())) {
                        if (adEntity.getType().equals(PlatformType.ADMOB_REWARD_INTER.getType())) {
                            if (!isCanShowRewardedInterstitial) {
                                MapUtils.log("centermanager  loadRewardedSptwoAdPosition  admob  rewardInter no");
                                loadNextRewardedSptwoAdPosition(str);
                                return;
                            }
                            MapUtils.log("centermanager  loadRewardedSptwoAdPosition  admob  rewardInter yes");
                            RewardedInterstitialAdManagerSecondary instance2 = RewardedInterstitialAdManagerSecondary.instance();
                            instance2.init(mApplication);
                            instance2.addRewardedId(adEntity.getAdId());
                            instance2.setRewardedType(str);
                            RewardedInterstitialAdManagerSecondary.instance().registerRewardedAdListener(rewardedSptwoListener);
                            RewardedInterstitialAdManagerSecondary.instance().becameForeground(mainActivity);
                        } else if (adEntity.getType().equals(PlatformType.ADMOB_INTER.getType())) {
                            MapUtils.log("centermanager  loadRewardedSptwoAdPosition  admob interstitial");
                            InterstitialAdManager2 instance4 = InterstitialAdManager2.instance();
                            instance4.addInterstitialAd(adEntity.getAdId());
                            instance4.setRewardedType(str);
                            InterstitialAdManager2.instance().setRewardedListener(rewardedSptwoListener);
                            InterstitialAdManager2.instance().becameForeground(mainActivity);
                        } else if (adEntity.getType().equals(PlatformType.APPLOVIN_INTER.getType())) {
                            MapUtils.log("centermanager  loadRewardedSptwoAdPosition  applovin interstitial");
                            ApplovinInterstitialAdManagerTwo instance5 = ApplovinInterstitialAdManagerTwo.instance();
                            adEntity.getPlacement();
                            instance5.addOneInterstitialId(adEntity.getAdId());
                            instance5.setRewardedType(str);
                            ApplovinInterstitialAdManagerTwo.instance().setRewardedListener(rewardedSptwoListener);
                            ApplovinInterstitialAdManagerTwo.instance().becameForeground();
                        } else if (adEntity.getType().equals(PlatformType.APPLOVIN_REWARD.getType())) {
                            MapUtils.log("centermanager  loadRewardedSptwoAdPosition  applovin reward");
                            ApplovinRewardedAdManager instance6 = ApplovinRewardedAdManager.instance();
                            mApplication.getApplicationContext();
                            adEntity.getPlacement();
                            instance6.addOneRewardedId(adEntity.getAdId());
                            instance6.setRewardedType(str);
                            ApplovinRewardedAdManager.instance().registerRewardedAdListener(rewardedSptwoListener);
                            ApplovinRewardedAdManager.instance().becameForeground(mainActivity);
                        } else if (adEntity.getType().equals(PlatformType.ADMOB_INTER_NATIVE.getType())) {
                            InterstitialNativeAdLoader interstitialNativeAdLoader = new InterstitialNativeAdLoader(adEntity.getAdId());
                            interstitialNativeAdLoader.loadAd(new SptwoNativeLoadCallback(this, str));
                        }
                    }
                }
            }

    /**
     * Standard counterpart, using RewardedAdManager8, RewardedInterstitialManager,
     * AdmobInterstitialManager, ApplovinInterstitialAdManagerStandard and
     * ApplovinRewardedAdManagerAlt with rewardedStandardListener. Interstitial-native entries go
     * to StandardNativeLoadCallback.
     */
    public final void loadRewardedStandardAdPosition(String str) {
        if (mRewardedStandardList.size() == 0)
            return;
                AdEntity adEntity = (AdEntity) mRewardedStandardList.get(currentRewardedStandardIndex);
                if (mainActivity != null) {
                    if (adEntity.getType().equals(PlatformType.ADMOB.getType())) {
                        RewardedAdManager8 instance = RewardedAdManager8.instance();
                        instance.init(mApplication);
                        instance.addOneRewardedId(adEntity.getAdId());
                        instance.setRewardedType(str);
                        RewardedAdManager8.instance().registerRewardedAdListener(rewardedStandardListener);
                        RewardedAdManager8.instance().becameForeground(mainActivity);
                    } else if (!adEntity.getType().equals(PlatformType.FACEBOOK.getType())) {
                        if (adEntity.getType().equals(PlatformType.ADMOB_REWARD_INTER.getType())) {
                            if (!isCanShowRewardedInterstitial) {
                                MapUtils.log("centermanager  loadRewardedStandardAdPosition  admob  rewardInter no");
                                loadNextRewardedStandardAdPosition(str);
                                return;
                            }
                            MapUtils.log("centermanager  loadRewardedStandardAdPosition  admob  rewardInter yes");
                            RewardedInterstitialManager instance2 = RewardedInterstitialManager.instance();
                            instance2.init(mApplication);
                            instance2.addRewardedId(adEntity.getAdId());
                            instance2.setRewardedType(str);
                            RewardedInterstitialManager.instance().registerRewardedAdListener(rewardedStandardListener);
                            RewardedInterstitialManager.instance().becameForeground(mainActivity);
                        } else if (adEntity.getType().equals(PlatformType.ADMOB_INTER.getType())) {
                            MapUtils.log("centermanager  loadRewardedStandardAdPosition  admob interstitial");
                            AdmobInterstitialManager instance4 = AdmobInterstitialManager.instance();
                            instance4.addInterstitialAd(adEntity.getAdId());
                            instance4.setRewardedType(str);
                            AdmobInterstitialManager.instance().setRewardedListener(rewardedStandardListener);
                            AdmobInterstitialManager.instance().becameForeground(mainActivity);
                        } else if (adEntity.getType().equals(PlatformType.APPLOVIN_INTER.getType())) {
                            MapUtils.log("centermanager  loadRewardedStandardAdPosition  applovin interstitial");
                            ApplovinInterstitialAdManagerStandard instance5 = ApplovinInterstitialAdManagerStandard.instance();
                            adEntity.getPlacement();
                            instance5.addOneInterstitialId(adEntity.getAdId());
                            instance5.setRewardedType(str);
                            ApplovinInterstitialAdManagerStandard.instance().setRewardedListener(rewardedStandardListener);
                            ApplovinInterstitialAdManagerStandard.instance().becameForeground();
                        } else if (adEntity.getType().equals(PlatformType.APPLOVIN_REWARD.getType())) {
                            MapUtils.log("centermanager  loadRewardedStandardAdPosition  applovin reward");
                            ApplovinRewardedAdManagerAlt instance6 = ApplovinRewardedAdManagerAlt.instance();
                            mApplication.getApplicationContext();
                            adEntity.getPlacement();
                            instance6.addOneRewardedId(adEntity.getAdId());
                            instance6.setRewardedType(str);
                            ApplovinRewardedAdManagerAlt.instance().registerRewardedAdListener(rewardedStandardListener);
                            ApplovinRewardedAdManagerAlt.instance().becameForeground(mainActivity);
                        } else if (adEntity.getType().equals(PlatformType.ADMOB_INTER_NATIVE.getType())) {
                            InterstitialNativeAdLoader interstitialNativeAdLoader = new InterstitialNativeAdLoader(adEntity.getAdId());
                            interstitialNativeAdLoader.loadAd(new StandardNativeLoadCallback(this, str));
                        }
                    }
                }
            }

    /**
     * nativeAd must be non-null, since the log line reads its call-to-action first.
     */
    public final void putAdmobNativeAdCache(String str, String str2, NativeAd nativeAd) {
        MapUtils.log("admob native cache, url 1= " + nativeAd.getCallToAction() + "，id = " + nativeAd);
        // Uses the same type-plus-id key as getAdmobNativeAdCache. An ad already stored under that
        // key is replaced.
        mAdmobNativeAdCache.put(str + str2, nativeAd);
    }

    /**
     * Only one listener is held at a time. A new registration replaces the previous one, and
     * unregisterFenvaLinRewardedAdListener clears it.
     */
    public final void registerFenvaLinRewardedAdListener(FenvaLinRewardedAdListener app) {
        fenvaLinRewardedAdListener = app;
    }

    /**
     * Single slot, so registering a new listener drops the previous one.
     */
    public final void registerFenvaLinRewardedSpecificAdListener(FenvaLinRewardedSpecificAdListener app) {
        fenvaLinRewardedSpecificAdListener = app;
    }

    /**
     * Clears the listener here and on the three open-ad and interstitial managers, so none of them
     * holds the old listener and closeOpenAdsOpt becomes a no-op.
     */
    public final void releaseOpenAdsOptListener() {
        mOpenAdsListener = null;
        AppOpenAdManager.instance().releaseOpenAdsListener();
        AppOpenInterstitialManager.instance().setOpenAdsListener(null);
        ApplovinInterstitialOpenAdAdapter.instance().setOpenAdsListener(null);
    }

    /**
     * Called on each process stop and usable by hosts, so the next walk of the interstitial chain
     * starts from entry 0.
     */
    public final void resetInterstitialIndex() {
        currentInterstitialIndex = 0;
    }

    /**
     * Despite its name this sets the flag to false, which lets the next onAppOpenNativeAdLoaded
     * launch the activity again.
     */
    public final void setAppOpenNativeActivityShowing() {
        isAppOpenNativeActivityShowing = false;
    }

    public final void setAppOpenNativeData(AppOpenNativeData appOpenNativeData) {
        mAppOpenNativeData = appOpenNativeData;
    }

    /**
     * Takes no argument and only moves the type from 1 to 3.
     */
    public final void setAppOpenNativeType() {
        mAppOpenNativeType = 3;
    }

    /**
     * Read together with isHotIn by onAppOpenNativeAdLoaded, and cleared on each process stop.
     */
    public final void setHotInAdShowed(boolean z) {
        MapUtils.log("centermanager setHotInAdShowed hotInAdShowed=" + z);
        isHotInAdShowed = z;
    }

    public final void setInMain(boolean z) {
        MapUtils.log("centermanager setInMain setInMain=" + z);
        isInMain = z;
    }

    public final void setLogOpen() {
        isLogOpen = false;
    }

    /**
     * Affects only loaders whose style startNativeAd has not already lowered to 0.
     */
    public final void setMvmNeedNewAdStyle() {
        mvmNeedNewAdStyle = true;
    }

    public final void setNeedRewardPrepareLoading() {
        isNeedRewardPrepareLoading = true;
    }

    public final void setOpenAdShowing(boolean z) {
        MapUtils.log("centermanager setOpenAdShowing openAdShowing=" + z);
        isOpenAdShowing = z;
    }

    /**
     * Moves the value returned by getRewardedInterstitialLoadingDuration from 2 to 3.
     */
    public final void setRewardedInterstitialLoadingDuration() {
        mRewardedInterstitialLoadingSeconds = 3;
    }

    public final void setShowInterAppopen() {
        isShowInterAppopen = false;
    }

    /**
     * Takes effect on the next process ON_START.
     */
    public final void setVip(boolean z) {
        MapUtils.log("centermanager setVip vip=" + z);
        isVip = z;
    }

    /**
     * Shows a cached base-family ad for reward type str. str2 is a placement passed only to the
     * two managers that take one. On a cache miss it calls the callback, copies the configured
     * list for str, and starts loading from entry 0. The cached entity only chooses which
     * manager's show method runs, and that manager shows the ad it holds.
     */
    public final void showRewardedAdWithPlacementAndTypeCallback(String str, String str2, RewardedShowCallback callback) {
        MapUtils.log("centermanager showRewardedAdWithPlacementAndTypeCallback call: " + str);
        AdEntity adEntity = null;
        // Removing the entry means a second show for the same type misses until the manager caches
        // a new load.
        if (mRewardedCacheMap.containsKey(str)) {
            MapUtils.log("rewareded cache, exist rewardType = " + str);
            adEntity = (AdEntity) mRewardedCacheMap.remove(str);
        }
        // If str is not configured, startLoadRewardedAdList changes nothing, and loading resumes
        // on the previous working list at its current index.
        if (adEntity == null) {
            callback.selectActivityFlag();
            MapUtils.log("centermanager retryRewardedAdLoad: " + str);
            startLoadRewardedAdList(str);
            loadRewardedAdPosition(str);
            return;
        }
        if (adEntity instanceof AdmobAdEntity) {
            MapUtils.log("centermanager  showRewardedAdWithPlacementAndType  admob AdmobAdEntity");
            RewardedAdManager9.instance().showRewardedAd();
        } else if (!(adEntity instanceof FacebookAdEntity)) {
            if (adEntity instanceof AdmobInterstitialAdEntity) {
                MapUtils.log("centermanager  showRewardedAdWithPlacementAndType  AdmobInterstitialAdEntity");
                RewardedInterstitialAdManager3.instance().showRewardedAd();
            } else if (adEntity instanceof AdmobNormalInterstitialAdEntity) {
                MapUtils.log("centermanager  showRewardedAdWithPlacementAndType  AdmobNormalInterstitialAdEntity");
                StandardInterstitialManager.instance().show();
            } else if (adEntity instanceof ApplovinInterstitialAdEntity) {
                MapUtils.log("centermanager  showRewardedAdWithPlacementAndType  ApplovinInterstitialAdEntity");
                // Only the interstitial and rewarded managers of this kind receive the placement.
                ApplovinInterstitialManager.instance().showAdWithPlacement(str2);
            } else if (adEntity instanceof ApplovinRewardedAdEntity) {
                MapUtils.log("centermanager  showRewardedAdWithPlacementAndType  ApplovinRewardedAdEntity");
                app.ads.applovin.RewardedAdManager2.instance().showRewardedAdWithPlacement(str2);
            }
        }
    }

    /**
     * Independ counterpart. It takes no placement, and its managers' placement methods are called
     * without one.
     */
    public final void showRewardedIndependAdWithPlacementAndType(String str, RewardedShowCallback componentDispatcher) {
        MapUtils.log("centermanager showRewardedIndependAdWithPlacementAndType call: " + str);
        AdEntity adEntity = null;
        if (mRewardedIndependCacheMap.containsKey(str)) {
            MapUtils.log("rewareded Independ cache exist, rewardType = " + str);
            adEntity = (AdEntity) mRewardedIndependCacheMap.remove(str);
        }
        if (adEntity == null) {
            componentDispatcher.selectActivityFlag();
            MapUtils.log("centermanager retryRewardedIndependAdLoad: " + str);
            startLoadRewardedIndependAdList(str);
            loadRewardedIndependAdPosition(str);
            return;
        }
        if (adEntity instanceof AdmobAdEntity) {
            MapUtils.log("centermanager  showRewardedIndependAdWithType  admob AdmobAdEntity");
            RewardedAdManager.instance().showRewardedAd();
        } else if (!(adEntity instanceof FacebookAdEntity)) {
            if (adEntity instanceof AdmobInterstitialAdEntity) {
                MapUtils.log("centermanager  showRewardedIndependAdWithType  AdmobInterstitialAdEntity");
                RewardedInterstitialIndependAdManager.instance().showRewardedAd();
            } else if (adEntity instanceof AdmobNormalInterstitialAdEntity) {
                MapUtils.log("centermanager  showRewardedIndependAdWithType  AdmobNormalInterstitialAdEntity");
                IndependentInterstitialManager.instance().show();
            } else if (adEntity instanceof ApplovinInterstitialAdEntity) {
                MapUtils.log("centermanager  showRewardedIndependAdWithType  ApplovinInterstitialAdEntity");
                ApplovinIndependentInterstitialManager.instance().showAdWithPlacement();
            } else if (adEntity instanceof ApplovinRewardedAdEntity) {
                MapUtils.log("centermanager  showRewardedIndependAdWithType  ApplovinRewardedAdEntity");
                RewardedAdIndependent.instance().showRewardedAdWithPlacement();
            }
        }
    }

    /**
     * Solid counterpart. str2 is passed as the placement to the interstitial and rewarded managers
     * of that kind.
     */
    public final void showRewardedSolidAdWithPlacementAndType(String str, String str2, RewardedShowCallback componentDispatcher) {
        MapUtils.log("centermanager showRewardedSolidAdWithPlacementAndType call: " + str);
        AdEntity adEntity = null;
        if (mRewardedSolidCacheMap.containsKey(str)) {
            MapUtils.log("rewareded Solid cache exist, rewardType = " + str);
            adEntity = (AdEntity) mRewardedSolidCacheMap.remove(str);
        }
        if (adEntity == null) {
            componentDispatcher.selectActivityFlag();
            MapUtils.log("centermanager retryRewardedSolidAdLoad: " + str);
            startLoadRewardedSolidAdList(str);
            loadRewardedSolidAdPosition(str);
            return;
        }
        if (adEntity instanceof AdmobAdEntity) {
            MapUtils.log("centermanager  showRewardedSolidAdWithType  admob AdmobAdEntity");
            RewardedAdManager2.instance().showRewardedAd();
        } else if (!(adEntity instanceof FacebookAdEntity)) {
            if (adEntity instanceof AdmobInterstitialAdEntity) {
                MapUtils.log("centermanager  showRewardedSolidAdWithType  AdmobInterstitialAdEntity");
                RewardedSolidInterstitialManager.instance().showRewardedAd();
            } else if (adEntity instanceof AdmobNormalInterstitialAdEntity) {
                MapUtils.log("centermanager  showRewardedSolidAdWithType  AdmobNormalInterstitialAdEntity");
                SolidInterstitialManager.instance().show();
            } else if (adEntity instanceof ApplovinInterstitialAdEntity) {
                MapUtils.log("centermanager  showRewardedSolidAdWithType  ApplovinInterstitialAdEntity");
                ApplovinSolidInterstitialManager.instance().showAdWithPlacement(str2);
            } else if (adEntity instanceof ApplovinRewardedAdEntity) {
                MapUtils.log("centermanager  showRewardedSolidAdWithType  ApplovinRewardedAdEntity");
                ShowPlacementRewardedAdManager.instance().showRewardedAdWithPlacement(str2);
            }
        }
    }

    /**
     * Specific counterpart with no miss callback. A miss goes straight to copying the configured
     * list for str and loading from entry 0.
     */
    public final void showRewardedSpecificAdWithType(String str) {
        MapUtils.log("centermanager showRewardedSpecificAdWithType call: " + str);
        AdEntity adEntity = null;
        if (mRewardedSpecificCacheMap.containsKey(str)) {
            MapUtils.log("rewareded Specific cache exist, rewardType = " + str);
            adEntity = (AdEntity) mRewardedSpecificCacheMap.remove(str);
        } else {
            MapUtils.log("rewareded Specific cache NOT exist, rewardType = " + str);
        }
        // Unlike the other show methods, a miss here is also logged in the branch above before the
        // reload.
        if (adEntity == null) {
            MapUtils.log("centermanager retryRewardedSpecificAdLoad: " + str);
            startLoadRewardedSpecificAdList(str);
            loadRewardedSpecificAdPosition(str);
            return;
        }
        if (adEntity instanceof AdmobAdEntity) {
            MapUtils.log("centermanager  showRewardedSpecificAdWithType  admob AdmobAdEntity");
            RewardedAdManager3.instance().showRewardedAd();
        } else if (!(adEntity instanceof FacebookAdEntity)) {
            if (adEntity instanceof AdmobInterstitialAdEntity) {
                MapUtils.log("centermanager  showRewardedSpecificAdWithType  AdmobInterstitialAdEntity");
                RewardedSpecificInterstitialManager.instance().showRewardedAd();
            } else if (adEntity instanceof AdmobNormalInterstitialAdEntity) {
                MapUtils.log("centermanager  showRewardedSpecificAdWithType  AdmobNormalInterstitialAdEntity");
                InterstitialAdManager.instance().show();
            } else if (adEntity instanceof ApplovinInterstitialAdEntity) {
                MapUtils.log("centermanager  showRewardedSpecificAdWithType  ApplovinInterstitialAdEntity");
                ApplovinSpecificInterstitialManager.instance().showAd();
            } else if (adEntity instanceof ApplovinRewardedAdEntity) {
                MapUtils.log("centermanager  showRewardedSpecificAdWithType  ApplovinRewardedAdEntity");
                PlacementRewardedAdManager.instance().showRewardedAd();
            } else if (adEntity instanceof AdmobInterstitialNativeAdEntity) {
                // An interstitial-native entity opens NativeAdActivity instead of calling a
                // manager. It requires a non-null mainActivity.
                MapUtils.log("centermanager  showRewardedSpecificAdWithType  AdmobInterstitialNativeAdEntity");
                Activity mainActivity2 = this.mainActivity;
                int type = NativeAdActivity.BIG;
                Intent intent = new Intent(mainActivity2, NativeAdActivity.class);
                intent.putExtra("type", 4);
                mainActivity2.startActivity(intent);
            }
        }
    }

    /**
     * Starts the interstitial and open-ad chain at entry 0. First it stores the listener and
     * schedules AppOpenTimeoutTask to run j milliseconds later. With a null activity it closes at
     * once with false. For example [OPENADS a, ADMOB b] with isShowInterAppopen off starts the
     * open ad for a, and a later loadNextInterstitialAdPosition skips b and ends the chain.
     */
    public final void startInterOrOpenAdsForMultiple(Activity activity, long j, AppOpenAdsManager.OpenAdsListener appOpenAdsListener) {
        mOpenAdsListener = appOpenAdsListener;
        // Looper.myLooper() is null on a thread without a looper, so this must be called from a
        // looper thread such as the main thread. The timeout is posted even when activity is null
        // and is not cancelled in this method.
        new Handler(Looper.myLooper()).postDelayed(new AppOpenTimeoutTask(this, j), j);
        if (activity != null) {
            currentInterstitialIndex = 0;
            // Needs a non-empty mInterstitialList, and get(0) throws on an empty one. The list is
            // only filled when initFenvaLinData received a non-empty interstitial section, so that
            // call must come first.
            AdEntity adEntity = (AdEntity) mInterstitialList.get(0);
            MapUtils.log("fenvalinManager startInterOrOpenAdsForMultiple mInterstitialList.size=" + mInterstitialList.size() + ", currentInterstitialIndex=" + currentInterstitialIndex + ", id=" + adEntity.getAdId());
            // Unlike loadNextInterstitialAdPosition, this opens the open ad through startOpenAds
            // with the listener passed directly.
            if (adEntity.getType().equals(PlatformType.OPENADS.getType())) {
                MapUtils.log("centermanager openadmulti optOpenAdsMultipleByType admob openad");
                AppOpenAdManager instance = AppOpenAdManager.instance();
                instance.init(mApplication);
                instance.addOneAdId(adEntity.getAdId());
                AppOpenAdManager.instance().startOpenAds(activity, mOpenAdsListener);
            } else if (adEntity.getType().equals(PlatformType.ADMOB.getType())) {
                MapUtils.log("centermanager openadmulti optOpenAdsMultipleByType admob inter");
                // ADMOB with isShowInterAppopen on loads and shows here. With it off, the chain
                // skips to entry 1 in show mode.
                if (isShowInterAppopen) {
                    AppOpenInterstitialManager instance2 = AppOpenInterstitialManager.instance();
                    instance2.init(mApplication);
                    instance2.addOneInterstitialAd(adEntity.getAdId());
                    AppOpenInterstitialManager.instance().becameForeground(activity, true);
                    // A new callback with code 11 is built on each call, separate from the
                    // rewarded codes 0 to 10.
                    AppOpenInterstitialManager.instance().show(new FenvaLinCallback(this, 11), mOpenAdsListener);
                } else {
                    FenvaLinManager.getInstance().loadNextInterstitialAdPosition(true);
                }
            } else if (adEntity.getType().equals(PlatformType.APPLOVIN.getType())) {
                MapUtils.log("centermanager openadmulti optOpenAdsMultipleByType applovin inter");
                if (isShowInterAppopen) {
                    // The adapter is told to show with a new code-12 callback. This entry's id is
                    // not added here, unlike the ADMOB branch above.
                    ApplovinInterstitialOpenAdAdapter.instance().showAd(new FenvaLinCallback(this, 12), mOpenAdsListener);
                } else {
                    FenvaLinManager.getInstance().loadNextInterstitialAdPosition(true);
                }
            } else if (adEntity.getType().equals(PlatformType.OPENADS_NATIVE.getType())) {
                // OPENADS_NATIVE at the first position reports to AppOpenNativeLoadListener, while
                // later positions use AppOpenNativeLoadCallback. A first entry of any other type
                // starts nothing.
                AppopenNativeAdLoader appopenNativeAdLoader = new AppopenNativeAdLoader(adEntity.getAdId());
                appopenNativeAdLoader.loadAd(new AppOpenNativeLoadListener(this));
            }
        } else {
            // The listener passed in must be non-null in this case, since closeAds is called on it
            // without a check.
            mOpenAdsListener.closeAds(false);
        }
    }

    /**
     * Prepares the base family for reward type str by copying its configured list into
     * mRewardedList and resetting the index to 0. Call it before loadRewardedAdPosition for a new
     * type. With no configuration, or an unknown str, it returns and keeps the previous working
     * list and index.
     */
    public final void startLoadRewardedAdList(String str) {
        if (mRewardedAdMap == null || mRewardedAdMap.size() == 0)
            return;
        if (!mRewardedAdMap.containsKey(str))
            return;
        Collection adList = (Collection) mRewardedAdMap.get(str);
        // The list is copied, not aliased, so moving through mRewardedList never changes the
        // configured map entry.
        mRewardedList.clear();
        mRewardedList.addAll(adList);
        currentRewardedIndex = 0;
    }

    /**
     * Independ version of the same copy-and-reset, on mRewardedIndependAdMap and
     * mRewardedIndependList.
     */
    public final void startLoadRewardedIndependAdList(String str) {
        if (mRewardedIndependAdMap == null || mRewardedIndependAdMap.size() == 0)
            return;
        if (!mRewardedIndependAdMap.containsKey(str))
            return;
        Collection adList = (Collection) mRewardedIndependAdMap.get(str);
        mRewardedIndependList.clear();
        mRewardedIndependList.addAll(adList);
        currentRewardedIndependIndex = 0;
    }

    /**
     * Solid version of the same copy-and-reset. The Specific, Spfive, Spfour, Spone, Spsix,
     * Spthree, Sptwo and Standard versions below follow the same pattern, each on its own map,
     * list and index.
     */
    public final void startLoadRewardedSolidAdList(String str) {
        if (mRewardedSolidAdMap == null || mRewardedSolidAdMap.size() == 0)
            return;
        if (!mRewardedSolidAdMap.containsKey(str))
            return;
        Collection adList = (Collection) mRewardedSolidAdMap.get(str);
        mRewardedSolidList.clear();
        mRewardedSolidList.addAll(adList);
        currentRewardedSolidIndex = 0;
    }

    /**
     * Specific version, used by showRewardedSpecificAdWithType on a cache miss before it calls
     * loadRewardedSpecificAdPosition.
     */
    public final void startLoadRewardedSpecificAdList(String str) {
        if (mRewardedSpecificAdMap == null || mRewardedSpecificAdMap.size() == 0)
            return;
        if (!mRewardedSpecificAdMap.containsKey(str))
            return;
        Collection adList = (Collection) mRewardedSpecificAdMap.get(str);
        mRewardedSpecificList.clear();
        mRewardedSpecificList.addAll(adList);
        currentRewardedSpecificIndex = 0;
    }

    public final void startLoadRewardedSpfiveAdList(String str) {
        if (mRewardedSpfiveAdMap == null || mRewardedSpfiveAdMap.size() == 0)
            return;
        if (!mRewardedSpfiveAdMap.containsKey(str))
            return;
        Collection adList = (Collection) mRewardedSpfiveAdMap.get(str);
        mRewardedSpfiveList.clear();
        mRewardedSpfiveList.addAll(adList);
        currentRewardedSpfiveIndex = 0;
    }

    public final void startLoadRewardedSpfourAdList(String str) {
        if (mRewardedSpfourAdMap == null || mRewardedSpfourAdMap.size() == 0)
            return;
        if (!mRewardedSpfourAdMap.containsKey(str))
            return;
        Collection adList = (Collection) mRewardedSpfourAdMap.get(str);
        mRewardedSpfourList.clear();
        mRewardedSpfourList.addAll(adList);
        currentRewardedSpfourIndex = 0;
    }

    public final void startLoadRewardedSponeAdList(String str) {
        if (mRewardedSponeAdMap == null || mRewardedSponeAdMap.size() == 0)
            return;
        if (!mRewardedSponeAdMap.containsKey(str))
            return;
        Collection adList = (Collection) mRewardedSponeAdMap.get(str);
        mRewardedSponeList.clear();
        mRewardedSponeList.addAll(adList);
        currentRewardedSponeIndex = 0;
    }

    public final void startLoadRewardedSpsixAdList(String str) {
        if (mRewardedSpsixAdMap == null || mRewardedSpsixAdMap.size() == 0)
            return;
        if (!mRewardedSpsixAdMap.containsKey(str))
            return;
        Collection adList = (Collection) mRewardedSpsixAdMap.get(str);
        mRewardedSpsixList.clear();
        mRewardedSpsixList.addAll(adList);
        currentRewardedSpsixIndex = 0;
    }

    public final void startLoadRewardedSpthreeAdList(String str) {
        if (mRewardedSpthreeAdMap == null || mRewardedSpthreeAdMap.size() == 0)
            return;
        if (!mRewardedSpthreeAdMap.containsKey(str))
            return;
        Collection adList = (Collection) mRewardedSpthreeAdMap.get(str);
        mRewardedSpthreeList.clear();
        mRewardedSpthreeList.addAll(adList);
        currentRewardedSpthreeIndex = 0;
    }

    public final void startLoadRewardedSptwoAdList(String str) {
        if (mRewardedSptwoAdMap == null || mRewardedSptwoAdMap.size() == 0)
            return;
        if (!mRewardedSptwoAdMap.containsKey(str))
            return;
        Collection adList = (Collection) mRewardedSptwoAdMap.get(str);
        mRewardedSptwoList.clear();
        mRewardedSptwoList.addAll(adList);
        currentRewardedSptwoIndex = 0;
    }

    public final void startLoadRewardedStandardAdList(String str) {
        if (mRewardedStandardAdMap == null || mRewardedStandardAdMap.size() == 0)
            return;
        if (!mRewardedStandardAdMap.containsKey(str))
            return;
        Collection adList = (Collection) mRewardedStandardAdMap.get(str);
        mRewardedStandardList.clear();
        mRewardedStandardList.addAll(adList);
        currentRewardedStandardIndex = 0;
    }

    /**
     * After this, reaching the end of the base family list has no one to tell.
     */
    public final void unregisterFenvaLinRewardedAdListener() {
        fenvaLinRewardedAdListener = null;
    }

    public final void unregisterFenvaLinRewardedIndependAdListener() {

    }

    /**
     * After this, reaching the end of the Specific family list has no one to tell.
     */
    public final void unregisterFenvaLinRewardedSpecificAdListener() {
        fenvaLinRewardedSpecificAdListener = null;
    }

}
