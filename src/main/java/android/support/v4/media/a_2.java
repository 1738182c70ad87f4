package android.support.v4.media;

import android.util.Log;

/**
 * String building and logging helpers shared by the ad managers and their load callbacks.
 */
public final class a_2 {
    private a_2() {
    }

    /** Appends the flag to the message and logs it under the tag. */
    public static void A(StringBuilder sb, boolean value, String tag) {
        sb.append(value);
        Log.d(tag, sb.toString());
    }

    public static StringBuilder s(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }
}
