/*
 * Holds one AppLovin banner slot: its ad unit id, type and placement, the view it loads, the
 * container it belongs to and the callback told on success. There are two load paths. loadBannerAd
 * records a container and posts an AdLoadRunnable to it. loadAheadBannerAd preloads through
 * AdViewLoadTask on the main looper without a container. Both paths start by clearing isTimeOut,
 * and load and failure events clear it again.
 */
package app.ads.applovin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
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

final public class BannerAd extends AdData implements MaxAdViewAdListener {
  /**
   * Package-private so that AdViewLoadTask can install the view it builds and AdViewListener can
   * reach it.
   */
  MaxAdView adView;

  private LinearLayout layoutView;

  String  adId;
  String  type;
  private FenvaLinManager.NativeAdCallback callback;

  private String placement;

  /**
   * Cleared at the start of every load and again when a result arrives; nothing in this class sets
   * it to true.
   */
  boolean isTimeOut = false;

  public BannerAd(String adId, String type) {
    this.adId   = adId;
    this.type   = type;
  }

  @Override
  public final void onAdLoaded(MaxAd maxAd) {
    AppUtils.appendAndLog(new StringBuilder("ApplovinBannersAd" + "  onAdLoaded  adId = "), adId);
    try {
      if (this.callback != null) {
        // The container is passed even when it is null. If the callback throws, the exception is
        // swallowed and the timeout flag may be left set.
        this.callback.loadSuccess(this.layoutView);
      }
      if (this.isTimeOut) {
        this.isTimeOut = false;
      }
      return;
    } catch (Exception ignored) {
    }
  }

  @Override
  public final void onAdLoadFailed(String s, MaxError maxError) {
    MapUtils.log("ApplovinBannersAd" + "  onAdFailedToLoad loadAdError  code=" + maxError.getCode() + ", msg = " + maxError.getMessage());
    // Without a container, as after a preload, the failure stops here: no next ad is requested and
    // the timeout flag keeps its value.
    if (this.layoutView == null) {
      return;
    }
    // The container and callback are handed on so that the next ad can fill the same slot.
    FenvaLinManager.getInstance().loadNextNativeAd(this.type, this.layoutView, this.callback);
    if (this.isTimeOut) {
      this.isTimeOut = false;
    }
  }

  @Override
  public final void onAdDisplayed(MaxAd maxAd) {
    AppUtils.appendAndLog(new StringBuilder("ApplovinBannersAd" + "  onAdDisplayed adId = "), adId);
    if (this.adView != null) {
      this.adView.setVisibility(View.VISIBLE);
    }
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

  public final void loadBannerAd(Activity activity, LinearLayout parent) {
    isTimeOut = false;
    layoutView = parent;
    // View.post queues the runnable on the container's message queue, so loading starts on the UI
    // thread.
    parent.post(new AdLoadRunnable(this, activity, parent, 0));
  }

  public final void loadAheadBannerAd(Activity activity) {
    isTimeOut = false;
    new Handler(Looper.getMainLooper()).post(new AdViewLoadTask(this, activity, 0));
  }

  public final void setLayoutView(LinearLayout layoutView) {
    // Passing null empties the old container before forgetting it, which removes the ad's views
    // from the screen.
    if (layoutView == null) {
      if (this.layoutView != null) {
        this.layoutView.removeAllViews();
      }
      this.layoutView = null;
      return;
    }
    this.layoutView = layoutView;
  }

  public final void setCallback(FenvaLinManager.NativeAdCallback callback) {
    this.callback = callback;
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
