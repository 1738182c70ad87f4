/*
 * Shows a time-limited discounted lifetime VIP offer and sells it through Play Billing. onCreate
 * wires the buttons, builds the billing client with PurchaseCallbacks type 0 as its purchase
 * listener, connects, and follows the VIP countdown. Once billing is connected,
 * billingSetupFinishedAction loads the product's price into productDetails; onContinueClicked
 * needs that value to start the purchase flow. The flow's outcome reaches onPurchasesUpdated and a
 * restore query reaches onPurchasesChecked. Both lead to saveVip, which sets the VIP flag in
 * FenvaLinManager and in the "VIP" preferences and then shows the popup.
 */
package fakegps.fakelocation.gpsfaker.ui.discount

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.blankj.utilcode.util.ToastUtils
import com.vt.lib.fenvalin.FenvaLinManager

import fakegps.fakelocation.gpsfaker.ui.SwitchFunction1
import fakegps.fakelocation.mocklocation.gpsfaker.R

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The time-limited discount offer: one discounted lifetime product, bought through Play Billing,
 * with the VIP countdown shown until the offer runs out.
 */
class DiscountActivity : AppCompatActivity() {

    /** Reconnects made after a lost billing connection; BillingStateListener allows three. */
    var attempt = 0

    val coroutineExceptionHandler = DiscountExceptionHandler(CoroutineExceptionHandler.Key)

    /**
     * Built in onCreate before anything reads it, so every companion method may use it without a
     * check.
     */
    lateinit var billingClient: BillingClient

    /**
     * Stays null until a price query succeeds, and onContinueClicked refuses to buy while it is
     * null.
     */
    private var productDetails: ProductDetails? = null
    private lateinit var priceText: TextView
    private lateinit var timerText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_discount_z)
        priceText = findViewById(R.id.discount_price)
        timerText = findViewById(R.id.timer)
        // Each button gets its own code in the shared click listener.
        findViewById<View>(R.id.restore).setOnClickListener(DiscountClickListener(this, 0))
        findViewById<View>(R.id.close).setOnClickListener(DiscountClickListener(this, 1))
        findViewById<View>(R.id.continue_button).setOnClickListener(DiscountClickListener(this, 2))

        // Purchase results from the flow started in onContinueClicked come back through
        // PurchaseCallbacks type 0, which hands them to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this)
            .setListener(PurchaseCallbacks(this, 0))
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        // Runs after billingClient is assigned, because BillingStateListener reads the client
        // through this activity.
        startConnection()
        // The observer is bound to this activity's lifecycle, so the countdown stops updating the
        // timer once the activity is destroyed.
        VipCountdownTimer.get().time.observe(this, FunctionObserver(SwitchFunction1(this, 3)))
    }

    override fun onDestroy() {
        // Closes the billing connection before the activity goes away, so no reconnect or callback
        // outlives it.
        billingClient.endConnection()
        super.onDestroy()
    }

    fun startConnection() {
        billingClient.startConnection(BillingStateListener(this))
    }

    companion object {

        const val DEFAULT_CODE = 0

        /** The discounted one-time VIP product. */
        const val DISCOUNT_PRODUCT_ID = "vip_lifetime_discount"

        /** Runs off the main thread once billing is connected: asks for the offer's price. */
        @JvmStatic
        fun billingSetupFinishedAction(activity: DiscountActivity) {
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(DISCOUNT_PRODUCT_ID)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
            val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
            // The answer arrives on a billing thread, so the views are touched only inside
            // runOnUiThread.
            activity.billingClient.queryProductDetailsAsync(params) { billingResult, result ->
                activity.runOnUiThread {
                    val details = result.productDetailsList.firstOrNull()
                    // A failed query or an empty list leaves productDetails null, so Continue
                    // still shows the price error instead of opening a flow.
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && details != null) {
                        activity.productDetails = details
                        // The offer details are null for a product without a one-time offer, and
                        // the price text then stays empty.
                        activity.priceText.text = details.oneTimePurchaseOfferDetails?.formattedPrice
                    } else {
                        ToastUtils.showShort(R.string.price_load_failed)
                    }
                }
            }
        }

        /** Continue buys the offer; before its price has loaded there is nothing to buy yet. */
        @JvmStatic
        fun onContinueClicked(activity: DiscountActivity) {
            val details = activity.productDetails
            if (details == null) {
                ToastUtils.showShort(R.string.price_load_failed)
                return
            }
            val params = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(
                    listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build())
                )
                .build()
            // An OK result only means the purchase sheet opened; whether the user paid arrives
            // later in onPurchasesUpdated.
            val result = activity.billingClient.launchBillingFlow(activity, params)
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                ToastUtils.showShort(R.string.purchase_failed)
            }
        }

        /** Shows the time left on the offer; a null value leaves the text as it was. */
        @JvmStatic
        fun onCountdownChanged(activity: DiscountActivity, time: Long?) {
            if (time == null) return
            activity.timerText.text = TimeFormatter.formatMilliseconds(time)
        }

        /** Answer to "check purchases": any bought one-time product makes the user VIP. */
        @JvmStatic
        fun onPurchasesChecked(activity: DiscountActivity, billingResult: BillingResult, purchases: List<Purchase>?) {
            activity.runOnUiThread {
                // Only purchases in the PURCHASED state count, so a pending payment restores
                // nothing.
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    ToastUtils.showShort(R.string.purchase_failed)
                } else if (purchases.orEmpty().any { it.purchaseState == Purchase.PurchaseState.PURCHASED }) {
                    saveVip(activity)
                } else {
                    ToastUtils.showShort(R.string.nothing_to_restore)
                }
            }
        }

        /** Outcome of the purchase flow; a bought product is acknowledged before VIP is saved. */
        @JvmStatic
        fun onPurchasesUpdated(activity: DiscountActivity, billingResult: BillingResult, purchases: List<Purchase>?) {
            activity.runOnUiThread {
                when (billingResult.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        // Only the first completed purchase is used; an OK result with none, such
                        // as a pending payment, shows no message.
                        val purchase = purchases.orEmpty()
                            .firstOrNull { it.purchaseState == Purchase.PurchaseState.PURCHASED } ?: return@runOnUiThread
                        // A purchase that is already acknowledged is saved at once; otherwise VIP
                        // waits until the acknowledgment succeeds.
                        if (purchase.isAcknowledged) {
                            saveVip(activity)
                        } else {
                            val params = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.purchaseToken)
                                .build()
                            // This callback runs off the main thread, so saveVip is posted to the
                            // UI thread; a failed acknowledgment saves nothing and shows no
                            // message.
                            activity.billingClient.acknowledgePurchase(params) { result ->
                                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                                    activity.runOnUiThread { saveVip(activity) }
                                }
                            }
                        }
                    }
                    BillingClient.BillingResponseCode.USER_CANCELED -> ToastUtils.showShort(R.string.purchase_cancelled)
                    else -> ToastUtils.showShort(R.string.purchase_failed)
                }
            }
        }

        /** Stores VIP as the other purchase checks do, then shows the "enjoy" popup. */
        private fun saveVip(activity: DiscountActivity) {
            FenvaLinManager.getInstance().setVip(true)
            // commit writes the preference synchronously, so the flag is stored before the popup
            // appears.
            activity.getSharedPreferences("VIP", Context.MODE_PRIVATE).edit()
                .putBoolean("vip", true).putInt("type", 1).commit()
            activity.runOnUiThread(DiscountPopupRunnable(activity, 0))
        }
    }
}
