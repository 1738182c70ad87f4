/*
 * Holds one AppLovin MREC slot: its ad unit id, type and placement, the loaded view, its container
 * and the success callback. loadMRECAd records a container and posts an AdLoadRunnable to it with
 * mode 1. loadAheadMRECAd preloads through AdViewLoadTask on the main looper without a container.
 * A load event reports to the callback and shows the view unless the load came after a timeout. A
 * failure hands off to FenvaLinManager for the next ad only when a container is set.
 */
package app.ads.applovin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.vt.lib.fenvalin.FenvaLinManager;
import com.vt.lib.fenvalin.entity.AdData;

import app.debug.AppUtils;
import app.log.MapUtils;

final public class MrecAd extends AdData implements MaxAdViewAdListener {
  /**
   * Package-private so that AdViewLoadTask can install the view it builds and AdViewListener can
   * show it.
   */
  MaxAdView adView;

  private LinearLayout layoutView;

  String  adId;
  String  type;
  private FenvaLinManager.NativeAdCallback callback;

  /**
   * Cleared when a load starts and when a result arrives; nothing in this class sets it to true.
   */
  boolean isTimeOut = false;
  private String placement;

  public MrecAd(String adId, String type) {
    this.adId   = adId;
    this.type   = type;
  }

  @Override
  public final void onAdLoaded(MaxAd maxAd) {
    try {
      // The logging is wrapped so that a failure while reading the network name cannot stop the
      // success handling below.
      String sourceName = maxAd.getNetworkName();
      if (!TextUtils.isEmpty(sourceName)) {
        MapUtils.log("ApplovinMRECAd adapter onAdLoaded getNetworkName = " + sourceName + ", " +
                "id = " + adId);
      } else {
        MapUtils.log("ApplovinMRECAd adapter onAdLoaded getNetworkName = null , " +
                "id = " + adId);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    AppUtils.appendAndLog(new StringBuilder("ApplovinMRECAd" + "  loadMRECAd  onAdLoaded  adId = "), adId);
    try {
      if (this.callback != null) {
        // Success is reported before the timeout check, so the callback runs even for a late load.
        this.callback.loadSuccess(this.layoutView);
      }
      // A late load clears the flag and leaves the view's visibility unchanged, while an on-time
      // load makes the view visible. Exceptions from the callback are swallowed.
      if (this.isTimeOut) {
        this.isTimeOut = false;
        return;
      }
      if (this.adView != null) {
        this.adView.setVisibility(View.VISIBLE);
      }
      return;
    } catch (Exception ignored) {
    }
  }

  @Override
  public final void onAdLoadFailed(String s, MaxError maxError) {
    MapUtils.log("ApplovinMRECAd adapter onNativeAdLoadFailed id=" + adId + ",error = " + maxError.toString());
    MapUtils.log("ApplovinMRECAd" + "  loadMRECAd  onAdLoadFailed loadAdError  code=" + maxError.getCode() + ", msg = " + maxError.getMessage());
    // With no container, as after a preload, the method only logs: no next ad is requested and the
    // flag keeps its value.
    if (this.layoutView != null) {
      com.vt.lib.fenvalin.FenvaLinManager.getInstance().loadNextNativeAd(this.type, this.layoutView, this.callback);
      if (this.isTimeOut) {
        this.isTimeOut = false;
      }
    }
  }

  @Override
  public final void onAdDisplayed(MaxAd maxAd) {

  }

  @Override
  public final void onAdClicked(MaxAd maxAd) {

  }

  @Override
  public final void onAdHidden(MaxAd maxAd) {

  }

  @Override
  public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

  }

  @Override
  public final void onAdExpanded(MaxAd maxAd) {

  }

  @Override
  public final void onAdCollapsed(MaxAd maxAd) {

  }

  public final void loadMRECAd(Activity activity, LinearLayout parent) {
    this.isTimeOut = false;
    this.layoutView = parent;
    // Mode 1 selects the MREC path in the runnable, which runs on the UI thread through the
    // container's queue.
    parent.post(new AdLoadRunnable(this, activity, parent, 1));
  }

  public final void loadAheadMRECAd(Activity activity) {
    this.isTimeOut = false;
    new Handler(Looper.getMainLooper()).post(new AdViewLoadTask(this, activity, 1));
  }

  public final void setLayoutView(LinearLayout layoutView) {
    // Passing null empties the previous container before dropping it.
    if (layoutView == null) {
      if (this.layoutView != null) {
        this.layoutView.removeAllViews();
      }
      this.layoutView = null;
      return;
    }
    this.layoutView = layoutView;
  }

  public final void setCallback(FenvaLinManager.NativeAdCallback rewardedCallback) {
    this.callback = rewardedCallback;
  }

  public final LinearLayout getLayoutView() {
    return this.layoutView;
  }
  public final String getPlacement() {
    return placement;
  }

  public final void setPlacement(String placement) {
    this.placement = placement;
  }

  public final FenvaLinManager.NativeAdCallback getCallback() {
    return callback;
  }
}
