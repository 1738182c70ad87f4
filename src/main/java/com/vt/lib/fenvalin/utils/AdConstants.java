package com.vt.lib.fenvalin.utils;

/**
 * Constants shared by the native ad loaders.
 */
public final class AdConstants {

    /**
     * Order is DEFAULT, LOADING, SUCCESS, FAILURE; reordering changes every ordinal().
     */
    public enum NativeAdLoadState {
        DEFAULT,
        LOADING,
        SUCCESS,
        FAILURE
    }
}
