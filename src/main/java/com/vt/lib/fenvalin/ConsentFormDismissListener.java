/*
 * Logs the outcome when the user-consent form is dismissed.
 */
package com.vt.lib.fenvalin;

import com.google.android.ump.ConsentForm;

import app.log.MapUtils;
import com.google.android.ump.FormError;

public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
	@Override
	public final void onConsentFormDismissed(FormError error) {
		// A non-null error logs its code and message, but the gathered message below is logged in
		// every case.
		if (error != null) {
			MapUtils.log(String.format(
							"requestConsentInfoUpdate Consent gathering failed, %s: %s",
							error.getErrorCode(), error.getMessage()));
		}
		MapUtils.log("requestConsentInfoUpdate Consent has been gathered.");
	}
}
