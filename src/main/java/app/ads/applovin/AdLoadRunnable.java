/*
 * Builds an AppLovin MAX ad view for a banner or MREC slot, puts it into a given LinearLayout and
 * starts its load when run. run casts the ad data to BannerAd or MrecAd by mode, stores the new
 * view on that object and registers the object as the view's listener. If setting the placement or
 * loading throws, the slot goes to FenvaLinManager.loadNextNativeAd with the ad's type and
 * callback.
 */
package app.ads.applovin;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.vt.lib.fenvalin.FenvaLinManager;
import com.vt.lib.fenvalin.entity.AdData;

import fakegps.fakelocation.mocklocation.gpsfaker.R;

import app.log.MapUtils;

public final class AdLoadRunnable implements Runnable {
    /**
     * Cast to BannerAd when mode is 0 and to MrecAd otherwise, so the caller must pass the
     * matching subtype or run throws ClassCastException.
     */
    final AdData adData;
    final Activity activity;
    final LinearLayout layoutView;

    public final int mode;

    public AdLoadRunnable(AdData adData, Activity activity, LinearLayout layoutView, int mode) {
        this.mode = mode;
        this.adData = adData;
        this.activity = activity;
        this.layoutView = layoutView;
    }

    @Override
    public final void run() {
        int height;
        int width;
        // Mode 0 loads a banner, any other mode an MREC
        switch (this.mode) {
            case 0:
                MapUtils.log("ApplovinBannersAd  loadBannerAd  start");
                Context context = this.activity;
                // A null activity skips the banner entirely, with no fallback call.
                if (context != null) {
                    BannerAd bannerAd = (BannerAd) this.adData;
                    bannerAd.adView = new MaxAdView(bannerAd.adId, this.activity);
                    bannerAd.adView.setListener(bannerAd);

                    // Full width, with the height read in pixels from a dimension resource.
                    int heightPx = context.getResources().getDimensionPixelSize(R.dimen.applovin_banner_height);
                    bannerAd.adView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightPx));
                    // The view starts hidden and run never makes it visible.
                    bannerAd.adView.setVisibility(View.GONE);
                    // Clearing the container first leaves exactly one ad view in it, even when a
                    // runnable runs again for the same layout.
                    this.layoutView.removeAllViews();
                    this.layoutView.addView(bannerAd.adView);
                    try {
                        // A placement is set only when non-empty; a null or empty placement loads
                        // without one.
                        if (!TextUtils.isEmpty(((BannerAd) this.adData).getPlacement())) {
                            ((BannerAd) this.adData).adView.setPlacement(((BannerAd) this.adData).getPlacement());
                            MapUtils.log("ApplovinBannersAd loadBannerAd setPlacement = " + ((BannerAd) this.adData).getPlacement());
                        } else {
                            MapUtils.log("ApplovinBannersAd loadBannerAd setPlacement is null");
                        }
                        ((BannerAd) this.adData).adView.loadAd();
                    } catch (Exception e) {
                        // Any exception here falls back to the next native ad for this slot,
                        // reusing the same container.
                        FenvaLinManager.getInstance().loadNextNativeAd(bannerAd.type, this.layoutView, bannerAd.getCallback());
                    }
                }
                break;
            default:
                // Unlike the banner branch, this cast and log run before the activity check, so
                // they happen even when activity is null.
                MrecAd mrecAd = (MrecAd) this.adData;
                MapUtils.log("ApplovinMRECAd  loadMRECAd  start  adId = " + mrecAd.adId);
                Context context2 = this.activity;
                if (context2 != null) {
                    mrecAd.adView = new MaxAdView(mrecAd.adId, MaxAdFormat.MREC, this.activity);
                    mrecAd.adView.setListener(mrecAd);

                    // 300x250 dp converted to pixels; for example, at a density of 2.0 this gives
                    // 600x500 px.
                    width = AppLovinSdkUtils.dpToPx(context2, 300);
                    height = AppLovinSdkUtils.dpToPx(context2, 250);

                    mrecAd.adView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
                    mrecAd.adView.setVisibility(View.GONE);
                    this.layoutView.removeAllViews();
                    this.layoutView.addView(mrecAd.adView);
                    try {
                        if (!TextUtils.isEmpty(((MrecAd) this.adData).getPlacement())) {
                            ((MrecAd) this.adData).adView.setPlacement(((MrecAd) this.adData).getPlacement());
                            MapUtils.log("ApplovinMRECAd loadMRECAd setPlacement = " + ((MrecAd) this.adData).getPlacement());
                        } else {
                            MapUtils.log("ApplovinMRECAd loadMRECAd setPlacement is null");
                        }
                        ((MrecAd) this.adData).adView.loadAd();
                    } catch (Exception e2) {
                        MapUtils.log("ApplovinMRECAd loadMRECAd Exception is " + e2.getLocalizedMessage());
                        FenvaLinManager.getInstance().loadNextNativeAd(mrecAd.type, this.layoutView, mrecAd.getCallback());
                    }
                }
                break;
        }
    }
}
