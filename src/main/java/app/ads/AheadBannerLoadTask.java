/*
 * Preloads an adaptive banner for an AdaptiveBannerData without attaching it to any container. Run
 * on the main looper, it creates the AdView, sets the ad unit id, wires a BannerAdListener in mode
 * 1, sizes it from the stored activity and container and starts the request. When building the
 * request fails or loadAd throws, it hands the slot's type and stored container to
 * FenvaLinManager.loadNextNativeAd with no callback.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.vt.lib.fenvalin.FenvaLinManager;

import app.log.MapUtils;

public final class AheadBannerLoadTask implements Runnable {
    final AdaptiveBannerData adData;
    final Activity context;

    public AheadBannerLoadTask(AdaptiveBannerData adaptiveBannerData, Activity activity) {
        this.adData = adaptiveBannerData;
        this.context = activity;
    }

    @Override
    public final void run() {
        MapUtils.log("AdaptiveBannersAd  loadAheadBannerAd  start");
        // A null activity turns the whole task into a no-op, with only the start line logged.
        if (this.context != null) {
            AdView bannerView = new AdView(this.context);
            AdaptiveBannerData bannerData = adData;
            bannerData.adView = bannerView;
            bannerData.adView.setAdUnitId(bannerData.adId);
            bannerData.adView.setAdListener(new BannerAdListener(this, 1));
            // Null when the data holds no activity; the AdView is then left created but neither
            // sized nor requested.
            AdSize adSize = AdaptiveBannerData.getAdSize(bannerData);
            if (adSize != null) {
                bannerData.adView.setAdSize(adSize);
                AdRequest adRequest = new AdRequest.Builder().build();
                if (adRequest == null) {
                    MapUtils.log("AdaptiveBannersAd  loadAheadBannerAd  adRequest is null");
                    FenvaLinManager.getInstance().loadNextNativeAd(bannerData.type, bannerData.layoutView, null);
                    return;
                }
                try {
                    // Only a synchronous exception from starting the load is caught here; later
                    // load results go to the BannerAdListener.
                    bannerData.adView.loadAd(adRequest);
                } catch (Exception e) {
                    e.printStackTrace();
                    MapUtils.log("AdaptiveBannersAd  loadAheadBannerAd  loadAd exception = " + e.getLocalizedMessage());
                    FenvaLinManager.getInstance().loadNextNativeAd(bannerData.type, bannerData.layoutView, null);
                }
            }
        }
    }
}
