package app.ads2;

import com.facebook.ads.NativeAdListener;

/**
 * Final, so callers cannot subclass it to add ad callbacks.
 */
public final class NoOpNativeAdListener implements NativeAdListener {
}
