/*
 * Receives AdMob native ads for a BigNativeAdView and sends each one either to the shared native
 * ad cache, when the view is flagged for preloading, or into the view for display.
 */
package ads.nativeview;

import com.google.android.gms.ads.nativead.NativeAd;
import com.vt.lib.fenvalin.FenvaLinManager;
import com.vt.lib.fenvalin.admob.NativeAdLoader;

import app.log.MapUtils;

public final class BigNativeAdListener implements NativeAdLoader.NativeAdListener {
    final BigNativeAdView owner;
    final NativeAdLoader nativeAdLoader;

    public BigNativeAdListener(BigNativeAdView owner, NativeAdLoader nativeAdLoader) {
        this.owner = owner;
        this.nativeAdLoader = nativeAdLoader;

    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {

        // Any exception from caching or populating is dropped here, so the loader never sees it.
        try {
            // A preloaded ad is cached instead of being shown
            if (owner.isAheadLoad) {
                MapUtils.log("admob native cache, save success");
                // The cache entry is keyed by the loader's type and its getNativeAdIdOne value.
                FenvaLinManager.getInstance().putAdmobNativeAdCache(nativeAdLoader.getType(),nativeAdLoader.getNativeAdIdOne(),nativeAd);
            } else {
                owner.populateNativeAd(nativeAd);
            }

        }catch (Exception e){}


    }


}
