// Stand-in for the Facebook Audience Network SDK (not served by the registry): NativeAdListener; it declares no abstract method, so an implementer may override nothing.
package com.facebook.ads;

public interface NativeAdListener {
    default void onAdLoaded(Ad ad) {
    }

    default void onError(Ad ad, AdError adError) {
    }
}
