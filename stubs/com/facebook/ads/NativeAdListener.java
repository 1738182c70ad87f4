// Stand-in for the Facebook Audience Network SDK (not served by the registry): NativeAdListener, the load callbacks that NativeAd reports.
package com.facebook.ads;

public interface NativeAdListener {
    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError adError);
}
