/*
 * Single void onAdLoaded method, parameterless, is this callback's whole contract.
 */
package com.vt.lib.fenvalin.view;

public interface VEAppOpenNativeAdView$Callback {
    void onAdLoaded();
}
