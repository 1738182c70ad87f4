/*
 * Receives the Google Mobile Ads initialization callback and routes it by a type code fixed at
 * construction.
 */
package com.vt.lib.fenvalin;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.core.AdMobMediationHelper;
import app.log.MapUtils;

public final class AdMobInitListener implements OnInitializationCompleteListener {
	public final int type;

	public AdMobInitListener(int type) {
		this.type = type;
	}
	@Override
	public final void onInitializationComplete(InitializationStatus status) {
		// Type 0 only logs completion; every other value, negatives included, hands the status to
		// the mediation helper.
		switch (type){
			default:
				AdMobMediationHelper.INSTANCE.handleInitializationStatus(status);
				break;
			case 0:
				MapUtils.log("centermanager  initAdMob  onInitializationComplete");

				break;

		}
	}
}
