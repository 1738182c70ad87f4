/*
 * Second, independent singleton with the same load chain as InterstitialAdManager but its own ids,
 * flags and loaded ad. preload copies idList into preloadIdList, loadNext requests the first id
 * with the activity stored by becameForeground, and results go to an InterstitialLoadCallback
 * holding this manager. When no ids remain, loadNext calls FenvaLinManager's
 * loadNextRewardedSpfiveAdPosition for the current rewardedType.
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

public final class InterstitialAdManagerB {

    private static InterstitialAdManagerB interstitialAdManager;
    RewardedListener mRewardedListener;

    /**
     * 登记AdmobId
     */
    private ArrayList idList = new ArrayList();
    /**
     * Drained from the front by loadNext; refilled from idList only when preload actually starts a
     * chain.
     */
    ArrayList preloadIdList = new ArrayList();
    private Activity mainActivity;
    /**
     * Turned on by becameForeground when it gets an activity; resetEnableShow turns it off.
     */
    boolean enableShow = false;
    boolean isLoadingAd = false;
    private InterstitialLoadCallback interstitialAdLoadCallback = null;
    {
        // Must stay after the field declaration: initializers run top to bottom, and the '= null'
        // initializer would otherwise replace this callback.
        this.interstitialAdLoadCallback = new InterstitialLoadCallback(this, 4);
    }
    InterstitialAd interstitialAd;
    boolean isTimeOut = false;
    String currentInterstitialId;
    String rewardedType;
    public void setRewardedType(String type) {
        rewardedType = type;
    }

    private InterstitialAdManagerB() {
    }
    public static synchronized InterstitialAdManagerB instance() {
        if (interstitialAdManager == null) {
            interstitialAdManager = new InterstitialAdManagerB();
        }
        return interstitialAdManager;
    }

    /**
     * 预加载插屏广告
     */
    public static void preload(InterstitialAdManagerB manager) {
        AppUtils.appendAndLog(new StringBuilder("InterstitialAd preload, isLoadingAd = "), manager.isLoadingAd);
        // An in-flight chain or an already loaded ad both make preload return without touching the
        // queue.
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

    public static void resetEnableShow(InterstitialAdManagerB manager) {
        manager.enableShow = false;
    }

    public static void resetTimeOut(InterstitialAdManagerB manager) {
        manager.isTimeOut = false;
    }

    public static void resetLoadingAd(InterstitialAdManagerB manager) {
        manager.isLoadingAd = false;
    }

    FullScreenAdCallback fullScreenContentCallback = null ;
    {
        this.fullScreenContentCallback = new FullScreenAdCallback(this,5);
    }

    public void addInterstitialAd(String id) {
        idList.add(id);
    }

    public void becameForeground(Activity activity) {
        System.currentTimeMillis();
        isTimeOut = false;
        if (activity == null) {
            return;
        }
        // mainActivity is set only here, so loadNext passes null to InterstitialAd.load until a
        // non-null activity has come through this method.
        this.mainActivity = activity;
        if (!enableShow) {
            enableShow = true;
        }
        // 稍后在主线程预加载
        new Handler(Looper.getMainLooper()).postDelayed(new AccessDispatchRunnable(this, 4), 10L);
    }

    final void loadNext() {
        MapUtils.log("InterstitialAd loadNext, preloadIdList.isEmpty() = " + preloadIdList.isEmpty());
        if (preloadIdList.isEmpty()) {
            FenvaLinManager.getInstance().loadNextRewardedSpfiveAdPosition(rewardedType);
        } else {
            try {
                // The empty check above keeps remove(0) from throwing; an exception from
                // InterstitialAd.load is caught and printed, and no further id is tried in this
                // call.
                currentInterstitialId = (String) preloadIdList.remove(0);
                MapUtils.log("admob interstitial start load currentInterstitialId=" +currentInterstitialId);
                InterstitialAd.load(mainActivity, currentInterstitialId,
                    new AdRequest.Builder().build(), interstitialAdLoadCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setRewardedListener(FenvaLinCallback callback) {
        mRewardedListener = callback;
    }

}
