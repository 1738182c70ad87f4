package com.alipay.mobile.quinox.bundle;

import app.debug.AppUtils;

/**
 * Small string and log helpers shared by the ad managers.
 */
public final class l {
    private l() {
    }

    /** Appends the flag to the message and writes it to the ad log. */
    public static void x(StringBuilder sb, boolean value) {
        AppUtils.appendAndLog(sb, String.valueOf(value));
    }

    public static String m(String prefix, Object value) {
        return prefix + value;
    }

    public static String n(String prefix, String value) {
        return prefix + value;
    }
}
