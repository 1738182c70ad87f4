/*
 * Delivers each native ad from a NativeAdLoader either into the FenvaLinManager cache, keyed by
 * the loader's type and first ad id, or into its SmallNativeAdView for immediate display. Which
 * one depends on the view's isAheadLoad flag at the moment of delivery. Failures in either branch
 * are swallowed.
 */
package ads.nativeview;

import com.google.android.gms.ads.nativead.NativeAd;
import com.vt.lib.fenvalin.FenvaLinManager;
import com.vt.lib.fenvalin.admob.NativeAdLoader;

import app.log.MapUtils;

public final class SmallNativeAdListener implements NativeAdLoader.NativeAdListener {
    final SmallNativeAdView adView;
    final NativeAdLoader nativeAdLoader;

    public SmallNativeAdListener(SmallNativeAdView smallNativeAdView, NativeAdLoader nativeAdLoader) {
        adView = smallNativeAdView;
        this.nativeAdLoader = nativeAdLoader;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdLoader adLoader = nativeAdLoader;
        try {
            SmallNativeAdView smallNativeAdView = adView;
            // Reading the flag per ad means the route can change between deliveries from the same
            // loader.
            if (smallNativeAdView.isAheadLoad) {
                MapUtils.log("admob native cache, save success");
                FenvaLinManager.getInstance().putAdmobNativeAdCache(adLoader.getType(), adLoader.getNativeAdIdOne(), nativeAd);
            } else {
                smallNativeAdView.populateNativeAd(nativeAd);
            }
        } catch (Exception ignored) {
        }
    }
}
