/*
 * Builds an AppLovin ad view for an ad that is preloaded without a container and starts loading
 * it; BannerAd and MrecAd post it to the main looper. Mode 0 builds a full-width banner, and any
 * other mode builds a 300 by 250 dp MREC. Each view gets an AdViewListener that points back at
 * this task, so the callbacks reach the same ad data. The view is stored on the ad object and
 * replaces any earlier one.
 */
package app.ads.applovin;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.vt.lib.fenvalin.FenvaLinManager;
import com.vt.lib.fenvalin.entity.AdData;

import fakegps.fakelocation.mocklocation.gpsfaker.R;

import app.log.MapUtils;

final public class AdViewLoadTask implements Runnable {
  final Activity activity;
  final AdData adData;
  // 0 = banner, any other value = MREC
  public final int mode;

  public AdViewLoadTask(AdData adData, Activity activity, int mode) {
    this.mode = mode;
    this.adData = adData;
    this.activity = activity;
  }

  @Override
  public final void run() {

    // With a null activity neither branch builds a view or requests a fallback, so the request
    // ends silently.
    switch (mode) {
      case 0:
        MapUtils.log("ApplovinBannersAd" + "  loadAheadBannerAd  start");
        if (activity != null) {
          BannerAd bannerAd = (BannerAd) adData;
          // The new view overwrites adView, so the ad object always refers to the view from its
          // latest preload.
          bannerAd.adView = new MaxAdView(bannerAd.adId, activity);

          bannerAd.adView.setListener(new AdViewListener(this, 0));

          // The height comes from a dimension resource in pixels, and the width fills the parent.
          int heightDp = activity.getResources().getDimensionPixelSize(R.dimen.applovin_banner_height);
          bannerAd.adView.setLayoutParams(new LinearLayout.LayoutParams(
                  LinearLayout.LayoutParams.MATCH_PARENT,
                  heightDp));

          try {
            // A placement is set only when it is non-empty; otherwise the ad loads without one.
            if (!TextUtils.isEmpty(bannerAd.getPlacement())) {
              bannerAd.adView.setPlacement(bannerAd.getPlacement());
              MapUtils.log("ApplovinBannersAd loadBannerAd setPlacement = " + bannerAd.getPlacement());
            } else {
              MapUtils.log("ApplovinBannersAd loadBannerAd setPlacement is null");
            }
            bannerAd.adView.loadAd();
          } catch (Exception e) {
            MapUtils.log("ApplovinBannersAd loadAheadBannerAd loaded exception = " + e.getLocalizedMessage());
            // If setting the placement or loading throws, the next ad of the same type is
            // requested with no container or callback, as on a load failure.
            FenvaLinManager.getInstance().loadNextNativeAd(bannerAd.type, null, null);
          }
        }
        return;
      default:
        MrecAd mrecAd = (MrecAd) adData;
        MapUtils.log("ApplovinMRECAd" + "  loadAheadMRECAd  start" + "  adId = " + mrecAd.adId);
        if (activity != null) {
          mrecAd.adView = new MaxAdView(mrecAd.adId, MaxAdFormat.MREC, activity);
          mrecAd.adView.setListener(new AdViewListener(this, 1));

          // The MREC size of 300 by 250 dp is converted to pixels for the layout params.
          int widthDp = AppLovinSdkUtils.dpToPx(activity, 300);
          int heightDp = AppLovinSdkUtils.dpToPx(activity, 250);
          mrecAd.adView.setLayoutParams(new LinearLayout.LayoutParams(widthDp, heightDp));

          try {
            if (!TextUtils.isEmpty(mrecAd.getPlacement())) {
              mrecAd.adView.setPlacement(mrecAd.getPlacement());
              MapUtils.log("ApplovinMRECAd loadAheadMRECAd setPlacement = " + mrecAd.getPlacement());
            } else {
              MapUtils.log("ApplovinMRECAd loadAheadMRECAd setPlacement is null");
            }
            mrecAd.adView.loadAd();
          } catch (Exception e) {
            FenvaLinManager.getInstance().loadNextNativeAd(mrecAd.type, null, null);
          }
        }
      break;
    }
  }
}
