/*
 * Callback with one no-argument, void onAdLoaded method carrying no data.
 */
package com.vt.lib.fenvalin.view;

public interface CustomBannerNativeAdView$Callback {
    void onAdLoaded();
}
