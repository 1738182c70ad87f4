// Stand-in for the Google User Messaging Platform SDK (not served by the registry): ConsentInformation with OnConsentInfoUpdateFailureListener.
package com.google.android.ump;

public interface ConsentInformation {
    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
