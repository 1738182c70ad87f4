// Stand-in for the Google Mobile Ads SDK (not served by the registry): FullScreenContentCallback (shown / dismissed / failed to show).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
