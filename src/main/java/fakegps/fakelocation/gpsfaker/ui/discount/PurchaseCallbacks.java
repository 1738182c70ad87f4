package fakegps.fakelocation.gpsfaker.ui.discount;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * Billing answers for the discount page. Type 0 is the client's purchase-flow listener; types 1
 * and 2 answer the "check purchases" query (1 when the client reported the feature supported, 2
 * otherwise) and are handled alike.
 */
public final class PurchaseCallbacks implements PurchasesResponseListener, PurchasesUpdatedListener {

    public final DiscountActivity activity;
    public final int type;

    public PurchaseCallbacks(DiscountActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        DiscountActivity.onPurchasesChecked(activity, billingResult, purchases);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        DiscountActivity.onPurchasesUpdated(activity, billingResult, purchases);
    }
}
