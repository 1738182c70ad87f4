/*
 * Callback type holding just onAdLoaded, with no arguments or return value.
 */
package com.vt.lib.fenvalin.view;

public interface NativeAdView$Callback {
    void onAdLoaded();
}
