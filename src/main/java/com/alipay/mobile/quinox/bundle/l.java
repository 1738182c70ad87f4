package com.alipay.mobile.quinox.bundle;

import app.debug.AppUtils;

/**
 * Small log helper shared by the ad managers.
 */
public final class l {
    private l() {
    }

    /** Appends the flag to the message and writes it to the ad log. */
    public static void x(StringBuilder sb, boolean value) {
        AppUtils.appendAndLog(sb, String.valueOf(value));
    }
}
