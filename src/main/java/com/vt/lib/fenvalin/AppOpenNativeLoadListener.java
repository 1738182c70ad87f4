/*
 * Forwards the result of an app-open native ad load to the manager: a loaded ad goes to the stored
 * manager, while a failure moves on to interstitial loading.
 */
package com.vt.lib.fenvalin;

import com.google.android.gms.ads.nativead.NativeAd;
import com.vt.lib.fenvalin.admob.AppopenNativeAdLoader;

public final class AppOpenNativeLoadListener implements AppopenNativeAdLoader.AppopenNativeLoadCallback {
		final FenvaLinManager fenvaLinManager;

		public AppOpenNativeLoadListener(FenvaLinManager fenvaLinManager) {
			this.fenvaLinManager = fenvaLinManager;
		}

	    @Override
	    public final void onLoadedFailed() {
			// Goes through the singleton, not the stored manager field.
			FenvaLinManager.getInstance().loadNextInterstitialAdPosition(true);
	    }

	    @Override
	    public final void onLoadedSuccess(NativeAd ad) {
			FenvaLinManager.onAppOpenNativeAdLoaded(fenvaLinManager, ad);
	    }
	}
