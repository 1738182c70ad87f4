/*
 * Callback whose only member, onAdLoaded, passes no arguments and returns nothing.
 */
package com.vt.lib.fenvalin.view;

public interface MVMMainNativeAdView$Callback {
    void onAdLoaded();
}
