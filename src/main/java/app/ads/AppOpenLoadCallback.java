/*
 * Receives the outcome of an app-open ad load for its AppOpenAdManager. A failure is logged and
 * the manager is asked to fetch again with the same show flag. A success stores the ad and its
 * load time on the manager. If a show was requested and no app-open ad is on screen, it then asks
 * the manager to show the ad.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.log.MapUtils;

import java.util.Date;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    final AppOpenAdManager manager;
    final boolean isNeedShow;

    public AppOpenLoadCallback(AppOpenAdManager manager, boolean isNeedShow) {
        this.manager = manager;
        this.isNeedShow = isNeedShow;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AppOpenAdManager manager = this.manager;
        MapUtils.log("fenvalin  AppOpenAdsManager fetchAd onAdFailedToLoad id = " + manager.appOpenId + " error = " + loadAdError.getMessage());
        manager.fetchAd(this.isNeedShow);
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        AppOpenAdManager manager = this.manager;
        manager.appOpenAd = appOpenAd;
        manager.loadTime = new Date().getTime();
        boolean z = this.isNeedShow;
        MapUtils.log("fenvalin  AppOpenAdsManager fetchAd onAdLoaded isNeedShow=" + z + ", isShowingAd=" + AppOpenAdManager.isShowingAd);
        if (z && !AppOpenAdManager.isShowingAd) {
            manager.showAdIfAvailable(true);
        }
    }
}
