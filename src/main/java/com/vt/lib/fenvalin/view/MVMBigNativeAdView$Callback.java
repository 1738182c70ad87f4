/*
 * One void, parameterless onAdLoaded method is all implementors must provide.
 */
package com.vt.lib.fenvalin.view;

public interface MVMBigNativeAdView$Callback {
    void onAdLoaded();
}
