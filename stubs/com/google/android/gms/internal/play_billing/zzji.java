// Stand-in for Google Play Billing's internal log message type (not served by the registry): holds an encoded message; zzM() gives its bytes.
package com.google.android.gms.internal.play_billing;

import java.util.Arrays;

public class zzji {

    private final byte[] bytes;

    public zzji(byte[] bytes) {
        this.bytes = bytes == null ? new byte[0] : bytes.clone();
    }

    /** The encoded message, as a fresh copy. */
    public byte[] zzM() {
        return bytes.clone();
    }

    @Override
    public String toString() {
        return "zzji" + Arrays.toString(bytes);
    }
}
