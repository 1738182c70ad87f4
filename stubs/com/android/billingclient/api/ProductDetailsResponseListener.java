// Stand-in for Google Play Billing (not served by the registry): receives the answer of BillingClient.queryProductDetailsAsync.
package com.android.billingclient.api;

public interface ProductDetailsResponseListener {

    void onProductDetailsResponse(BillingResult billingResult, ProductDetailsResult productDetailsResult);
}
