/*
 * Reacts to the billing client finishing its connection by asking it for the user's subscription
 * purchases. Once setup reports OK and a client is present, it builds a subscription-only query.
 * It passes queryPurchasesAsync a listener obtained from a_2, choosing the code and activity type
 * by kind: a non-zero kind pairs code 19 with a SplashActivity, and kind 0 pairs code 17 with a
 * MainActivity. A disconnect is ignored, so no reconnect is attempted from here.
 */
package fakegps.fakelocation.gpsfaker.ui

import android.util.Log

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryPurchasesParams

import app.status.BaseActivity

/**
 * kind selects which activity the purchase listener is built for. activity must be a
 * SplashActivity when kind is non-zero and a MainActivity when it is 0, or the cast in
 * onBillingSetupFinished throws ClassCastException.
 */
class BillingSetupListener(private val finalBillingClient: BillingClient?, private val activity: BaseActivity, val kind: Int) : BillingClientStateListener{
    override fun onBillingServiceDisconnected() {
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (this.kind != 0) {
            Log.e("Billing", "-----------------------------connected")
            // Any other response code, or a null client, leaves purchase state untouched because
            // nothing is queried.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // The BillingClient is ready. You can query purchases here.
                if (finalBillingClient != null) {
                    // Only subscriptions are queried, so one-time in-app purchases never reach the
                    // listener.
                    val queryPurchaseParams =
                        QueryPurchasesParams.newBuilder()

                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
                    finalBillingClient.queryPurchasesAsync(
                        queryPurchaseParams,
                        androidx.privacysandbox.ads.adservices.java.internal.a_2(
                            19,
                            SplashActivity::class.java.cast(activity) as SplashActivity,
                            finalBillingClient
                        )
                    )
                }
            }
        } else {
            Log.e("Billing", "-----------------------------connected")
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // The BillingClient is ready. You can query purchases here.
                if (finalBillingClient != null) {
                    val queryPurchaseParams =
                        QueryPurchasesParams.newBuilder()

                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
                    finalBillingClient.queryPurchasesAsync(
                        queryPurchaseParams,
                        androidx.privacysandbox.ads.adservices.java.internal.a_2(
                            17,
                            MainActivity::class.java.cast(activity) as MainActivity,
                            finalBillingClient
                        )
                    )
                }
            }
        }
    }
}
