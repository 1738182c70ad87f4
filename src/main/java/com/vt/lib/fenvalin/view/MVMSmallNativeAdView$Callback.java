/*
 * Defines a single onAdLoaded notification with no parameters or result.
 */
package com.vt.lib.fenvalin.view;

public interface MVMSmallNativeAdView$Callback {
    void onAdLoaded();
}
