package com.alipay.mobile.quinox.bundle;

import app.debug.AppUtils;

/**
 * Log helper of the interstitial and rewarded managers.
 */
public final class BundleUtils {
    private BundleUtils() {
    }

    /** Appends the flag to the message and writes it to the ad log. */
    public static void appendAndLog(StringBuilder sb, boolean value) {
        AppUtils.appendAndLog(sb, String.valueOf(value));
    }
}
