/*
 * Single-method callback: onAdLoaded takes no arguments and returns nothing.
 */
package com.vt.lib.fenvalin.view;

public interface CustomBigNativeAdView$Callback {
    void onAdLoaded();
}
