/*
 * Hands each native ad that a NativeAdLoader delivers for one AppOpenNativeAdView to one of two
 * places, chosen by the view's isAheadLoad flag. When the flag is set, the ad goes into the
 * FenvaLinManager cache, keyed by the loader's type and first ad id. Otherwise the view renders it
 * at once. Exceptions from either path are swallowed.
 */
package ads.nativeview;

import com.google.android.gms.ads.nativead.NativeAd;
import com.vt.lib.fenvalin.FenvaLinManager;
import com.vt.lib.fenvalin.admob.NativeAdLoader;

import app.log.MapUtils;

public final class AppOpenNativeAdListener implements NativeAdLoader.NativeAdListener {
    final AppOpenNativeAdView adView;
    final NativeAdLoader nativeAdLoader;

    public AppOpenNativeAdListener(AppOpenNativeAdView appOpenNativeAdView, NativeAdLoader nativeAdLoader) {
        adView = appOpenNativeAdView;
        this.nativeAdLoader = nativeAdLoader;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdLoader adLoader = nativeAdLoader;
        try {
            AppOpenNativeAdView appOpenNativeAdView = adView;
            // The flag is read when the ad arrives, not when the listener is built, so a later
            // setAheadLoad call still changes the route.
            if (appOpenNativeAdView.isAheadLoad) {
                MapUtils.log("admob native cache, save success");
                FenvaLinManager.getInstance().putAdmobNativeAdCache(adLoader.getType(), adLoader.getNativeAdIdOne(), nativeAd);
            } else {
                appOpenNativeAdView.populateNativeAd(nativeAd);
            }
        } catch (Exception ignored) {
        }
    }
}
