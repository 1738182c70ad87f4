/*
 * Routes each native ad a NativeAdLoader delivers for one MarqueeNativeAdView. If the view's
 * isAheadLoad flag is set, the ad is stored in the FenvaLinManager cache under the loader's type
 * and first ad id. Otherwise it is rendered immediately by populateNativeAd. Exceptions in either
 * branch are swallowed.
 */
package ads.nativeview;

import com.google.android.gms.ads.nativead.NativeAd;
import com.vt.lib.fenvalin.FenvaLinManager;
import com.vt.lib.fenvalin.admob.NativeAdLoader;

import app.log.MapUtils;

public final class MarqueeNativeAdListener implements NativeAdLoader.NativeAdListener {
    final MarqueeNativeAdView adView;
    final NativeAdLoader nativeAdLoader;

    public MarqueeNativeAdListener(MarqueeNativeAdView marqueeNativeAdView, NativeAdLoader nativeAdLoader) {
        adView = marqueeNativeAdView;
        this.nativeAdLoader = nativeAdLoader;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdLoader adLoader = nativeAdLoader;
        try {
            MarqueeNativeAdView marqueeNativeAdView = adView;
            // The flag is checked per delivery, so toggling it later affects only ads that arrive
            // afterwards.
            if (marqueeNativeAdView.isAheadLoad) {
                MapUtils.log("admob native cache, save success");
                FenvaLinManager.getInstance().putAdmobNativeAdCache(adLoader.getType(), adLoader.getNativeAdIdOne(), nativeAd);
            } else {
                marqueeNativeAdView.populateNativeAd(nativeAd);
            }
        } catch (Exception ignored) {
        }
    }
}
