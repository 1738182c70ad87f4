/*
 * Creates and requests an adaptive banner inside a given container. On the container's UI thread
 * it builds a new AdView with a BannerAdListener in mode 0, replaces whatever the container held
 * with it, sizes it and hides it, then starts the request. If building the request fails or loadAd
 * throws, the slot's type, the container and the data's callback go to
 * FenvaLinManager.loadNextNativeAd.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.vt.lib.fenvalin.FenvaLinManager;

import app.log.MapUtils;

public final class BannerLoadTask implements Runnable {
    final AdaptiveBannerData adData;
    final Activity context;
    final LinearLayout layoutView;

    public BannerLoadTask(AdaptiveBannerData adData, Activity activity, LinearLayout linearLayout) {
        this.adData = adData;
        this.context = activity;
        this.layoutView = linearLayout;
    }

    @Override
    public final void run() {
        MapUtils.log("AdaptiveBannersAd  loadBannerAd  start");
        // A null activity makes the task do nothing beyond logging the start line.
        if (this.context != null) {
            AdView bannerView = new AdView(this.context);
            AdaptiveBannerData bannerData = adData;
            bannerData.adView = bannerView;
            bannerData.adView.setAdUnitId(bannerData.adId);
            bannerData.adView.setAdListener(new BannerAdListener(this, 0));
            // Any view left in the container, such as an earlier banner, is removed so only this
            // AdView remains in it.
            this.layoutView.removeAllViews();
            this.layoutView.addView(bannerData.adView);
            AdSize adSize = AdaptiveBannerData.getAdSize(bannerData);
            bannerData.adView.setAdSize(adSize);
            // Hidden while the request runs; run itself never makes it visible again.
            bannerData.adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            if (adRequest == null) {
                MapUtils.log("AdaptiveBannersAd  loadBannerAd  adRequest is null");
                FenvaLinManager.getInstance().loadNextNativeAd(bannerData.type, this.layoutView, bannerData.getCallback());
                return;
            }
            try {
                // Results of the request arrive later on the listener; only an exception thrown
                // while starting it is handled here.
                bannerData.adView.loadAd(adRequest);
            } catch (Exception e) {
                e.printStackTrace();
                MapUtils.log("AdaptiveBannersAd  loadBannerAd  loadAd exception = " + e.getLocalizedMessage());
                FenvaLinManager.getInstance().loadNextNativeAd(bannerData.type, this.layoutView, bannerData.getCallback());
            }
        }
    }
}
