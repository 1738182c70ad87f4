/*
 * Runs once the app-open ad time limit has passed and abandons the wait unless an open ad is
 * already showing.
 */
package com.vt.lib.fenvalin;

import app.ads.AppOpenAdManager;
import app.log.MapUtils;

public final class AppOpenTimeoutTask implements Runnable {
		final FenvaLinManager fenvaLinManager;
		final long timeAdShowLimit;

		public AppOpenTimeoutTask(FenvaLinManager fenvaLinManager, long timeAdShowLimit) {
			this.fenvaLinManager = fenvaLinManager;
			this.timeAdShowLimit = timeAdShowLimit;
		}

	    @Override
	    public final void run() {
			MapUtils.log("fenvalin  AppOpenAdsManager time arrive timeAdShowLimit = "
							+timeAdShowLimit);
			boolean isOpenAdShowing = fenvaLinManager.isOpenAdShowing();
			// A showing ad is left alone, so the timeout never closes an ad in view.
			if (isOpenAdShowing){
				return;
			}
			// The interstitial index is reset first, then the app-open manager's timeout handling
			// runs, then the optional listener is told to close.
			fenvaLinManager.resetInterstitialIndex();
			AppOpenAdManager.instance().timeOutDo();
			if (fenvaLinManager.mOpenAdsListener != null){
				fenvaLinManager.mOpenAdsListener.closeAds(false);
			}
	    }
	}
