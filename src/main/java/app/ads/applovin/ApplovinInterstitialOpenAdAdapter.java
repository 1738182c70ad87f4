package app.ads.applovin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.vt.lib.fenvalin.FenvaLinCallback;
import com.vt.lib.fenvalin.FenvaLinManager;
import com.vt.lib.fenvalin.admob.AppOpenAdsManager;

import app.log.MapUtils;

import java.util.ArrayList;

/**
 * AppLovin interstitial shown on app open (the AppLovin twin of AppOpenInterstitialManager). It
 * holds one id and its placement; ApplovinInterstitialListener (index 1) shows the ad once loaded
 * when a show was asked for, and reports the close to openAdsListener.
 */
public final class ApplovinInterstitialOpenAdAdapter {
    private static ApplovinInterstitialOpenAdAdapter interstitialOpenAdAdapter;

    ArrayList mIdList = new ArrayList();
    ArrayList mLoadIdList = new ArrayList();
    private Activity loadActivity;
    private String placement;

    String currentInterstitialId;
    MaxInterstitialAd interstitialAd;
    AppOpenAdsManager.OpenAdsListener openAdsListener;

    boolean isTimeOut = false;
    boolean isNeedShow;
    boolean isAlreadyShowed;

    private ApplovinInterstitialOpenAdAdapter() {
    }

    public static synchronized ApplovinInterstitialOpenAdAdapter instance() {
        if (interstitialOpenAdAdapter == null) {
            interstitialOpenAdAdapter = new ApplovinInterstitialOpenAdAdapter();
        }
        return interstitialOpenAdAdapter;
    }

    /**
     * Keeps at most one id, with the placement used when the ad is shown.
     */
    public final void addOneInterstitialId(String id, String placement) {
        mIdList.clear();
        mIdList.add(id);
        this.placement = placement;
    }

    public final void setOpenAdsListener(AppOpenAdsManager.OpenAdsListener openAdsListener) {
        this.openAdsListener = openAdsListener;
    }

    /**
     * isNeedShow is kept even for a null activity; otherwise the load is posted to the main thread
     * and runs 20 ms later.
     */
    public final void becameForeground(Activity activity, boolean isNeedShow) {
        this.isNeedShow = isNeedShow;
        isTimeOut = false;
        if (activity == null) {
            return;
        }
        loadActivity = activity;
        new Handler(Looper.getMainLooper()).postDelayed(new AdLoadTask(this, 1), 20);
    }

    /**
     * Takes ids from the front of mLoadIdList. When every id has failed, the next interstitial
     * position is loaded with the same isNeedShow.
     */
    final void loadInterstitialAd() {
        if (MapUtils.isNullOrEmpty(mLoadIdList)) {
            FenvaLinManager.getInstance().loadNextInterstitialAdPosition(isNeedShow);
            return;
        }
        if (loadActivity == null || isAlreadyShowed) {
            return;
        }
        currentInterstitialId = (String) mLoadIdList.remove(0);
        interstitialAd = new MaxInterstitialAd(currentInterstitialId, loadActivity);
        MapUtils.log("ApplovinInterstitialOpenAd start load currentInterstitialId=" + currentInterstitialId);
        interstitialAd.setListener(new ApplovinInterstitialListener(this, 1));
        try {
            interstitialAd.loadAd();
        } catch (Exception e) {
            loadInterstitialAd();
        }
    }

    /**
     * Same gates as AppOpenInterstitialManager.show. Only a missing or unready ad is reported to
     * the callback as a failure; the open-ad flag is raised by the listener once the ad displays.
     */
    public final void showAd(FenvaLinCallback interstitialAdListener, AppOpenAdsManager.OpenAdsListener openAdsListener) {
        this.openAdsListener = openAdsListener;
        if (FenvaLinManager.getInstance().isOpenAdShowing()) {
            MapUtils.log("ApplovinInterstitialOpenAd show failed, isOpenAdShowing=true");
            return;
        }
        if (FenvaLinManager.getInstance().isInMain()) {
            MapUtils.log("ApplovinInterstitialOpenAd show failed, isInMain=true");
            return;
        }
        if (FenvaLinManager.getInstance().isHotIn() && FenvaLinManager.getInstance().isHotInAdShowed()) {
            MapUtils.log("ApplovinInterstitialOpenAd show failed, hot in, isHotInAdShowed=true");
            return;
        }
        if (interstitialAd == null || !interstitialAd.isReady()) {
            if (interstitialAdListener != null) {
                interstitialAdListener.handleInterstitialShowFailed();
            }
            MapUtils.log("ApplovinInterstitialOpenAd show failed");
            return;
        }
        if (FenvaLinManager.getInstance().isHotIn()) {
            FenvaLinManager.getInstance().setHotInAdShowed(true);
        }
        if (!TextUtils.isEmpty(placement)) {
            interstitialAd.showAd(placement);
        } else {
            interstitialAd.showAd();
        }
        if (interstitialAdListener != null) {
            interstitialAdListener.handleInterstitialShowSuccess();
        }
        MapUtils.log("ApplovinInterstitialOpenAd show success");
    }
}
