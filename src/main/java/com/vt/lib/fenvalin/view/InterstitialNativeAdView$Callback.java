/*
 * Declares an empty interface usable only as a type, without methods.
 */
package com.vt.lib.fenvalin.view;

public interface InterstitialNativeAdView$Callback {
}
