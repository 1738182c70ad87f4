/*
 * Implements the native ad listener with empty load and error callbacks, so those events are
 * ignored.
 */
package app.ads2;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

public final class NoOpNativeAdListener implements NativeAdListener {
    @Override
    public void onAdLoaded(Ad ad) {
    }

    /**
     * A failed load is discarded silently here, leaving no error trace.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
    }
}
