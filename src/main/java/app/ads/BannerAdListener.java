/*
 * Turns ad SDK load results for an adaptive banner into follow-up work, choosing by slot which
 * kind of load task it was created with. A failed load passes the banner type to
 * FenvaLinManager.loadNextNativeAd as a fallback. A successful foreground load shows the ad view
 * and reports the layout to the data's callback. In most outcomes a set timeout flag on the shared
 * AdaptiveBannerData is cleared through resetTimeOut.
 */
package app.ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.vt.lib.fenvalin.FenvaLinManager;

import app.log.MapUtils;

public final class BannerAdListener extends AdListener {
    // 0 for a BannerLoadTask, any other value for an AheadBannerLoadTask
    public final int slot;
    /**
     * Each callback casts this to the task class that matches slot. A task of the other class
     * throws ClassCastException, and only the foreground onAdLoaded branch catches it.
     */
    final Runnable task;

    public BannerAdListener(Runnable runnable, int n) {
        this.slot = n;
        this.task = runnable;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        int n = this.slot;
        Runnable runnable = this.task;
        switch (n) {
            default: {
                super.onAdFailedToLoad(loadAdError);
                // The ahead fallback passes null for both the view and the callback, unlike the
                // foreground branch below.
                AheadBannerLoadTask aheadBannerLoadTask = (AheadBannerLoadTask)runnable;
                FenvaLinManager.getInstance().loadNextNativeAd(aheadBannerLoadTask.adData.type, null, null);
                MapUtils.log("AdaptiveBannersAd  loadAheadBannerAd  onAdFailedToLoad loadAdError=" + loadAdError.getMessage());
                AdaptiveBannerData adaptiveBannerData = aheadBannerLoadTask.adData;
                if (!adaptiveBannerData.isTimeOut) return;
                AdaptiveBannerData.resetTimeOut(adaptiveBannerData);
                return;
            }
            case 0: {
                super.onAdFailedToLoad(loadAdError);
                BannerLoadTask bannerLoadTask = (BannerLoadTask)runnable;
                // Without a layout view, no fallback is requested and the timeout flag stays set,
                // because this return comes before resetTimeOut.
                if (bannerLoadTask.layoutView == null) return;
                FenvaLinManager fenvaLinManager = FenvaLinManager.getInstance();
                AdaptiveBannerData adaptiveBannerData = bannerLoadTask.adData;
                fenvaLinManager.loadNextNativeAd(adaptiveBannerData.type, bannerLoadTask.layoutView, adaptiveBannerData.getCallback());
                MapUtils.log("AdaptiveBannersAd  loadBannerAd  onAdFailedToLoad loadAdError=" + loadAdError.getMessage());
                if (!adaptiveBannerData.isTimeOut) return;
                AdaptiveBannerData.resetTimeOut(adaptiveBannerData);
                return;
            }
        }
    }

    @Override
    public final void onAdLoaded() {
        int n = this.slot;
        Runnable runnable = this.task;
        switch (n) {
            default: {
                super.onAdLoaded();
                MapUtils.log("AdaptiveBannersAd  loadAheadBannerAd  onAdLoaded");
                AheadBannerLoadTask aheadBannerLoadTask = (AheadBannerLoadTask)runnable;
                AdaptiveBannerData adaptiveBannerData = aheadBannerLoadTask.adData;
                // resetTimeOut runs only when isTimeOut is set, the same in every branch.
                if (!adaptiveBannerData.isTimeOut) return;
                AdaptiveBannerData.resetTimeOut(adaptiveBannerData);
                return;
            }
            case 0: {
                super.onAdLoaded();
                MapUtils.log("AdaptiveBannersAd  loadBannerAd  onAdLoaded");
                try {
                    // Any exception in these steps is swallowed below, which also skips the
                    // timeout reset.
                    if (((BannerLoadTask)runnable).adData.adView != null) {
                        ((BannerLoadTask)runnable).adData.adView.setVisibility(View.VISIBLE);
                    }
                    if (((BannerLoadTask)runnable).adData.getCallback() != null) {
                        ((BannerLoadTask)runnable).adData.getCallback().loadSuccess(((BannerLoadTask)runnable).layoutView);
                    }
                    AdaptiveBannerData adaptiveBannerData = ((BannerLoadTask)runnable).adData;
                    if (!adaptiveBannerData.isTimeOut) return;
                    AdaptiveBannerData.resetTimeOut(adaptiveBannerData);
                    return;
                }
                catch (Exception exception) {
                    return;
                }
            }
        }
    }
}
