/*
 * Declares an interface with no methods, so implementors owe nothing.
 */
package com.vt.lib.fenvalin.view;

public interface AppOpenBigNativeAdView$Callback {
}
