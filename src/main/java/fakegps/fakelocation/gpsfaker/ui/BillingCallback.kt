/*
 * Acts as one listener object for three Play Billing callbacks and forwards each one to
 * UpgradeActivity's static handlers, passing the activity along. `type` only affects
 * product-details responses: 2 checks the result itself and shows subscription prices, 3 shows the
 * lifetime price, 4 and any other value pass the raw result to UpgradeActivity's handlers.
 * Purchase updates and acknowledgements are forwarded the same way whatever the type.
 */
package fakegps.fakelocation.gpsfaker.ui

import android.util.Log
import app.report.ReportManager
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.blankj.utilcode.util.ToastUtils
import org.json.JSONObject

class BillingCallback(private val activity: UpgradeActivity, val type: Int) :
    PurchasesUpdatedListener,
    AcknowledgePurchaseResponseListener,
    ProductDetailsResponseListener {
    /**
     * Types 2 and 3 update the views through runOnUiThread. Types 4 and others call
     * UpgradeActivity on whichever thread delivered the callback.
     */
    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsResult: ProductDetailsResult) {
        when (type) {
            2 -> {
                val productDetailsList = productDetailsResult.productDetailsList
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    Log.e("Billing", "Products size --- ${productDetailsList.size}")
                    // Reported as a success as soon as the response code is OK, before the list is
                    // checked for emptiness.
                    ReportManager.getInstance().reportAllPlatform("VipPagePrice", JSONObject().put("success", true))
                    // An OK response with no products still ends in an "Error" toast, and no
                    // prices are shown.
                    if (productDetailsList.isEmpty()) {
                        Log.e("Billing", "Product details null")
                        ToastUtils.showShort("Error")
                        return
                    }
                    activity.runOnUiThread { UpgradeActivity.showSubscriptionPrices(activity, productDetailsList) }
                } else {
                    // Non-OK codes are reported with the billing debug message as the cause, and
                    // the user sees the same "Error" toast.
                    Log.e("Billing", "Product detail code --- $billingResult")
                    ReportManager.getInstance().reportAllPlatform(
                        "VipPagePrice",
                        JSONObject().put("success", false).put("cause", billingResult.debugMessage),
                    )
                    ToastUtils.showShort("Error")
                }
            }
            3 -> {
                activity.runOnUiThread { UpgradeActivity.showLifetimePrice(activity, productDetailsResult) }
            }
            4 -> {
                UpgradeActivity.onSubscriptionDetailsResult(activity, billingResult, productDetailsResult)
            }
            else -> {
                UpgradeActivity.onLifetimeDetailsResult(activity, billingResult, productDetailsResult)
            }
        }
    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        UpgradeActivity.saveVipStatus(activity, billingResult)
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        UpgradeActivity.onPurchasesUpdated(activity, billingResult, purchases)
    }
}
