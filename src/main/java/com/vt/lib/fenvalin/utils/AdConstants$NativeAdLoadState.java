package com.vt.lib.fenvalin.utils;

/**
 * Order is DEFAULT, LOADING, SUCCESS, FAILURE; reordering changes every ordinal().
 */
public enum AdConstants$NativeAdLoadState {
    DEFAULT,
    LOADING,
    SUCCESS,
    FAILURE
}
