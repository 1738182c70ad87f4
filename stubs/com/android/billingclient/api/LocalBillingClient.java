// Stand-in for Google Play Billing (not served by the registry): the BillingClient behind newBuilder; answers on the main looper, grants only the purchases a test holds.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class LocalBillingClient extends BillingClient {

    /** The one price every product shows; there is no store to ask for a real one. */
    private static final String FORMATTED_PRICE = "$4.99";
    private static final String SUBSCRIPTION_PERIOD = "P1M";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile boolean ready;

    LocalBillingClient(Context context, PurchasesUpdatedListener purchasesUpdatedListener) {
        this.context = context;
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private static BillingResult ok() {
        return result(BillingResponseCode.OK, "");
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Billing client is not connected");
    }

    @Override
    public void startConnection(final BillingClientStateListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Connects at once with OK on the main looper and never calls
                // onBillingServiceDisconnected, while the library binds to the Play Store service,
                // which can fail or drop.
                ready = true;
                listener.onBillingSetupFinished(ok());
            }
        });
    }

    @Override
    public void endConnection() {
        ready = false;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void queryPurchasesAsync(final QueryPurchasesParams params, final PurchasesResponseListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!ready) {
                    listener.onQueryPurchasesResponse(disconnected(), new ArrayList<Purchase>());
                    return;
                }
                listener.onQueryPurchasesResponse(ok(), heldPurchases(params.getProductType()));
            }
        });
    }

    @Override
    public void queryProductDetailsAsync(final QueryProductDetailsParams params,
                                         final ProductDetailsResponseListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!ready) {
                    listener.onProductDetailsResponse(disconnected(), new ProductDetailsResult(null));
                    return;
                }
                List<ProductDetails> details = new ArrayList<>();
                for (QueryProductDetailsParams.Product product : params.getProductList()) {
                    // Every requested ID gets details, whatever it is; the library returns details
                    // only for products set up in the Play Console.
                    details.add(describe(product.getProductId(), product.getProductType()));
                }
                listener.onProductDetailsResponse(ok(), new ProductDetailsResult(details));
            }
        });
    }

    /** A SUBS product gets one base-plan offer with one monthly pricing phase; an INAPP one a one-time offer. */
    private static ProductDetails describe(String productId, String productType) {
        if (ProductType.SUBS.equals(productType)) {
            ProductDetails.PricingPhase phase = new ProductDetails.PricingPhase(FORMATTED_PRICE, SUBSCRIPTION_PERIOD);
            ProductDetails.SubscriptionOfferDetails offer = new ProductDetails.SubscriptionOfferDetails(productId,
                    "offer-token:" + productId, new ProductDetails.PricingPhases(Collections.singletonList(phase)));
            return new ProductDetails(productId, productType, Collections.singletonList(offer), null);
        }
        return new ProductDetails(productId, productType, null,
                new ProductDetails.OneTimePurchaseOfferDetails(FORMATTED_PRICE));
    }

    /**
     * The flow opens nothing: the listener hears OK with the purchases a test holds of the flow's
     * products, or USER_CANCELED with no purchase when it holds none.
     */
    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return disconnected();
        }
        final List<Purchase> bought = new ArrayList<>();
        for (BillingFlowParams.ProductDetailsParams product : params.getProductDetailsParamsList()) {
            for (Purchase purchase : heldPurchases(product.getProductDetails().getProductType())) {
                if (purchase.getProducts().contains(product.getProductDetails().getProductId())) {
                    bought.add(purchase);
                }
            }
        }
        if (purchasesUpdatedListener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (bought.isEmpty()) {
                        purchasesUpdatedListener.onPurchasesUpdated(
                                result(BillingResponseCode.USER_CANCELED, "The stand-in Play Store grants no purchase"),
                                null);
                    } else {
                        purchasesUpdatedListener.onPurchasesUpdated(ok(), bought);
                    }
                }
            });
        }
        return ok();
    }

    /** The local store supports every feature once connected. */
    @Override
    public BillingResult isFeatureSupported(String feature) {
        return ready ? ok() : disconnected();
    }

    @Override
    public void acknowledgePurchase(final AcknowledgePurchaseParams params,
                                    final AcknowledgePurchaseResponseListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!ready) {
                    listener.onAcknowledgePurchaseResponse(disconnected());
                    return;
                }
                acknowledgeHeld(params.getPurchaseToken());
                listener.onAcknowledgePurchaseResponse(ok());
            }
        });
    }
}
