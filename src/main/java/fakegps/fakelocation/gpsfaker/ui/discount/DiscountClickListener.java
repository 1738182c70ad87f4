/*
 * Handles clicks on the discount screen, with the action chosen by the type given at construction.
 * Type 0 queries in-app purchases through the activity's BillingClient, type 1 closes the
 * activity, and any other value calls DiscountActivity.onContinueClicked.
 */
package fakegps.fakelocation.gpsfaker.ui.discount;

import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryPurchasesParams;
import com.blankj.utilcode.util.ToastUtils;

import fakegps.fakelocation.mocklocation.gpsfaker.R;

public final class DiscountClickListener implements View.OnClickListener {

    public final int type;
    public final DiscountActivity activity;

    public DiscountClickListener(DiscountActivity activity, int i) {
        type = i;
        this.activity = activity;
    }

    public final void onClick(View view) {
        int i = type;
        DiscountActivity activity = this.activity;
        switch (i) {
            case 0:
                int default_code = DiscountActivity.DEFAULT_CODE;
                ToastUtils.showShort(activity.getString(R.string.updating));
                // A response code of 0 is the billing library's OK result. Both branches query
                // "inapp" purchases and differ only in the PurchaseCallbacks mode: 1 when product
                // details are supported, 2 otherwise.
                if (activity.getBillingClient().isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS).getResponseCode() == 0) {
                    BillingClient billingClient = activity.getBillingClient();
                    QueryPurchasesParams.Builder params = QueryPurchasesParams.newBuilder();
                    params.setProductType("inapp");
                    // The query is asynchronous, so the updating toast appears before any result
                    // reaches PurchaseCallbacks.
                    billingClient.queryPurchasesAsync(params.build(), new PurchaseCallbacks(activity, 1));
                } else {
                    QueryPurchasesParams.Builder params = QueryPurchasesParams.newBuilder();
                    params.setProductType("inapp");
                    QueryPurchasesParams built = params.build();
                    activity.getBillingClient().queryPurchasesAsync(built, new PurchaseCallbacks(activity, 2));
                }
                return;
            case 1:
                int default_code2 = DiscountActivity.DEFAULT_CODE;
                activity.finish();
                return;
            // Every type other than 0 and 1, negative values included, lands here.
            default:
                DiscountActivity.onContinueClicked(activity);
        }
    }
}
