// Stand-in for the Google Mobile Ads SDK (not served by the registry): LoadAdError, the error a failed load reports.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
