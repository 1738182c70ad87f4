/*
 * Implementors supply one method, onAdLoaded, taking nothing and returning nothing.
 */
package com.vt.lib.fenvalin.view;

public interface MVMTempNativeAdView$Callback {
    void onAdLoaded();
}
