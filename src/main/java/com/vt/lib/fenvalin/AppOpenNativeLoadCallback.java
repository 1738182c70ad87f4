/*
 * Bridges the AdMob app-open native loader to the manager: a loaded ad goes to the manager's
 * static handler, and a failure moves the interstitial chain on to its next position.
 */
package com.vt.lib.fenvalin;

import com.google.android.gms.ads.nativead.NativeAd;
import com.vt.lib.fenvalin.admob.AppopenNativeAdLoader;

public final class AppOpenNativeLoadCallback implements AppopenNativeAdLoader.AppopenNativeLoadCallback {
    final FenvaLinManager manager;

    public AppOpenNativeLoadCallback(FenvaLinManager manager) {
        this.manager = manager;
    }

    @Override
    public void onLoadedSuccess(NativeAd nativeAd) {
        FenvaLinManager.onAppOpenNativeAdLoaded(manager, nativeAd);
    }

    @Override
    public void onLoadedFailed() {
        FenvaLinManager.getInstance().loadNextInterstitialAdPosition(true);
    }
}
