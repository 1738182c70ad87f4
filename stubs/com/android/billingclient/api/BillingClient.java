// Stand-in for Google Play Billing (not served by the registry): the client entry point; a local Play Store with no network that holds no purchases unless a test sets some.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BillingClient {

    /** Purchases the stand-in Play Store holds, by product type. Empty: the user has paid nothing. */
    private static final Map<String, List<Purchase>> HELD_PURCHASES = new HashMap<>();

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * FOR TESTS ONLY: makes the stand-in Play Store hold these purchases of the given product type
     * (ProductType.SUBS or ProductType.INAPP), replacing the ones held before; null or an empty
     * list removes them. App code must never call this.
     */
    public static void setPurchasesForTest(String productType, List<Purchase> purchases) {
        synchronized (HELD_PURCHASES) {
            if (purchases == null || purchases.isEmpty()) {
                HELD_PURCHASES.remove(productType);
            } else {
                HELD_PURCHASES.put(productType, new ArrayList<>(purchases));
            }
        }
    }

    /** FOR TESTS ONLY: removes every purchase the stand-in holds. App code must never call this. */
    public static void clearPurchasesForTest() {
        synchronized (HELD_PURCHASES) {
            HELD_PURCHASES.clear();
        }
    }

    static List<Purchase> heldPurchases(String productType) {
        synchronized (HELD_PURCHASES) {
            List<Purchase> held = HELD_PURCHASES.get(productType);
            return held == null ? new ArrayList<Purchase>() : new ArrayList<>(held);
        }
    }

    static void acknowledgeHeld(String purchaseToken) {
        synchronized (HELD_PURCHASES) {
            for (List<Purchase> purchases : HELD_PURCHASES.values()) {
                for (Purchase purchase : purchases) {
                    if (purchase.getPurchaseToken().equals(purchaseToken)) {
                        purchase.markAcknowledged();
                    }
                }
            }
        }
    }

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract void endConnection();

    public abstract boolean isReady();

    public abstract void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener);

    public abstract void queryProductDetailsAsync(QueryProductDetailsParams params,
                                                  ProductDetailsResponseListener listener);

    public abstract BillingResult launchBillingFlow(Activity activity, BillingFlowParams params);

    public abstract BillingResult isFeatureSupported(String feature);

    public abstract void acknowledgePurchase(AcknowledgePurchaseParams params,
                                             AcknowledgePurchaseResponseListener listener);

    @Retention(RetentionPolicy.SOURCE)
    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface FeatureType {
        String PRODUCT_DETAILS = "fff";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private PendingPurchasesParams pendingPurchasesParams;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            this.pendingPurchasesParams = params;
            return this;
        }

        public BillingClient build() {
            return new LocalBillingClient(context, listener);
        }
    }
}
