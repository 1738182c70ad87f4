/*
 * Receives AppLovin ad-view events for views that AdViewLoadTask builds during preloading, when no
 * container or callback exists yet. The mode picks the branch: 0 treats the task's ad data as a
 * BannerAd, and any other value treats it as an MrecAd. On a load it logs the network name and
 * clears the ad's timeout flag. On a failure it asks FenvaLinManager for the next ad of the same
 * type. Display, click, hide, expand and collapse events are ignored.
 */
package app.ads.applovin;

import android.text.TextUtils;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.vt.lib.fenvalin.FenvaLinManager;

import app.log.MapUtils;

final public class AdViewListener implements MaxAdViewAdListener {
  /**
   * Declared as a Runnable, but both load callbacks cast it to AdViewLoadTask to reach its adData,
   * so any other Runnable makes them throw ClassCastException.
   */
  final Runnable task;
  // 0 = banner, any other value = MREC
  public final int mode;

  public AdViewListener(Runnable task, int mode) {
    this.mode = mode;
    this.task = task;
  }

  @Override
  public final void onAdLoaded(MaxAd ad) {
    // Mode and the class of the ad data must agree: mode 0 with an MrecAd, or any other mode with
    // a BannerAd, makes the casts below throw.
    switch (mode) {
      case 0: {
        String sourceName = ad.getNetworkName();
        if (!TextUtils.isEmpty(sourceName)) {
          MapUtils.log("ApplovinBannersAd adapter onAdLoaded getNetworkName = " + sourceName + ", " +
                  "id = " + ((BannerAd) ((AdViewLoadTask) task).adData).adId);
        } else {
          MapUtils.log("ApplovinBannersAd adapter onAdLoaded getNetworkName = null , " +
                  "id = " + ((BannerAd) ((AdViewLoadTask) task).adData).adId);
        }

        MapUtils.log("ApplovinBannersAd" + "  loadAheadBannerAd  onAdLoaded");
        AdViewLoadTask innerTask = (AdViewLoadTask) task;
        // A banner load only clears the timeout flag; this branch never changes the view's
        // visibility.
        if (((BannerAd) innerTask.adData).isTimeOut) {
          ((BannerAd) innerTask.adData).isTimeOut = false;
        }
      }
      return;
      default:
        try {
          String sourceName = ad.getNetworkName();
          if (!TextUtils.isEmpty(sourceName)) {
            MapUtils.log("ApplovinMRECAd adapter onAdLoaded getNetworkName = " + sourceName + ", " +
                    "id = " + ((MrecAd) ((AdViewLoadTask) task).adData).adId);
          } else {
            MapUtils.log("ApplovinMRECAd adapter onAdLoaded getNetworkName = null , " +
                    "id = " + ((MrecAd) ((AdViewLoadTask) task).adData).adId);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }

        MapUtils.log("ApplovinMRECAd" + "  loadAheadMRECAd  onAdLoaded" + "  adId = " + ((MrecAd) ((AdViewLoadTask) task).adData).adId);
        try {
          // A load that arrives after a timeout clears the flag and leaves the view as it is; only
          // an on-time load makes the view visible. Exceptions here are swallowed so the callback
          // does not throw.
          if (((MrecAd) ((AdViewLoadTask) task).adData).isTimeOut) {
            ((MrecAd) ((AdViewLoadTask) task).adData).isTimeOut = false;
          } else if (((MrecAd) ((AdViewLoadTask) task).adData).adView != null) {
            ((MrecAd) ((AdViewLoadTask) task).adData).adView.setVisibility(View.VISIBLE);
          }

        } catch (Exception ignored) {
        }
      break;
    }
  }

  @Override
  public final void onAdLoadFailed(String adUnitId, MaxError error) {
    switch (mode) {
      case 0: {
        int errorCode = error.getCode();

        String errorMessage = error.getMessage();
        MapUtils.log("ApplovinBannersAd" + "  loadAheadBannerAd  onAdFailedToLoad loadAdError  code=" + errorCode + ", msg = " + errorMessage + ",isTimeOut=" + ((BannerAd) ((AdViewLoadTask) task).adData).isTimeOut);
        AdViewLoadTask innerTask = (AdViewLoadTask) task;
        MapUtils.log("ApplovinBannersAd adapter onAdLoadFailed id=" + ((BannerAd) innerTask.adData).adId + ",error = " + error.toString());

        // Preloading has no container or callback, so both are passed as null; the timeout flag is
        // cleared only after the next ad has been requested.
        FenvaLinManager.getInstance().loadNextNativeAd(((BannerAd) innerTask.adData).type, null, null);
        if (((BannerAd) innerTask.adData).isTimeOut) {
          ((BannerAd) innerTask.adData).isTimeOut = false;
        }
      }
      return;
      // Same failure path as the banner branch, with the ad data cast to MrecAd.
      default: {
        AdViewLoadTask innerTask = (AdViewLoadTask) task;
        MapUtils.log("ApplovinMRECAd adapter onNativeAdLoadFailed id=" + ((MrecAd) innerTask.adData).adId + ",error = " + error.toString());

        MapUtils.log("ApplovinMRECAd" + "  loadAheadMRECAd  onAdFailedToLoad loadAdError  code=" + error.getCode() + ", msg = " + error.getMessage());
        FenvaLinManager.getInstance().loadNextNativeAd(((MrecAd) innerTask.adData).type, null, null);
        if (((MrecAd) innerTask.adData).isTimeOut) {
          ((MrecAd) innerTask.adData).isTimeOut = false;
        }
      }
    }
  }

  /**
   * Interaction and display events need no handling for preloaded views.
   */
  @Override
  public final void onAdClicked(MaxAd ad) {
  }

  @Override
  public final void onAdDisplayed(MaxAd ad) {
  }

  @Override
  public final void onAdHidden(MaxAd ad) {
  }

  @Override
  public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
  }

  @Override
  public final void onAdExpanded(MaxAd ad) {

  }

  @Override
  public final void onAdCollapsed(MaxAd ad) {

  }
}
