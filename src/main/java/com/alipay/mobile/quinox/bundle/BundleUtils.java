package com.alipay.mobile.quinox.bundle;

import app.log.MapUtils;

/**
 * Log and clock helpers of the interstitial and rewarded managers.
 */
public final class BundleUtils {
    private BundleUtils() {
    }

    /** Appends the flag to the message and writes it to the ad log. */
    public static void appendAndLog(StringBuilder sb, boolean value) {
        sb.append(value);
        MapUtils.log(sb.toString());
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
