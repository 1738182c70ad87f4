// Stand-in for the Google User Messaging Platform SDK (not served by the registry): ConsentForm with OnConsentFormDismissedListener (null error = dismissed without failure).
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
