/*
 * Receives native ads from a NativeAdLoader for one TempNativeAdView. Depending on the view's
 * isAheadLoad flag, it caches each ad in FenvaLinManager under the loader's type and first ad id,
 * or renders it right away. Exceptions are swallowed in both branches.
 */
package ads.nativeview;

import com.google.android.gms.ads.nativead.NativeAd;
import com.vt.lib.fenvalin.FenvaLinManager;
import com.vt.lib.fenvalin.admob.NativeAdLoader;

import app.log.MapUtils;

public final class TempNativeAdListener implements NativeAdLoader.NativeAdListener {
    final TempNativeAdView adView;
    final NativeAdLoader nativeAdLoader;

    public TempNativeAdListener(TempNativeAdView tempNativeAdView, NativeAdLoader nativeAdLoader) {
        adView = tempNativeAdView;
        this.nativeAdLoader = nativeAdLoader;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdLoader adLoader = nativeAdLoader;
        try {
            TempNativeAdView tempNativeAdView = adView;
            // The flag is evaluated for each delivered ad, not fixed when the listener is created.
            if (tempNativeAdView.isAheadLoad) {
                MapUtils.log("admob native cache, save success");
                FenvaLinManager.getInstance().putAdmobNativeAdCache(adLoader.getType(), adLoader.getNativeAdIdOne(), nativeAd);
            } else {
                tempNativeAdView.populateNativeAd(nativeAd);
            }
        } catch (Exception ignored) {
        }
    }
}
