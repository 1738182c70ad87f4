/*
 * Shows the VIP plans with their store prices, buys or restores them through Play Billing, and
 * records VIP status in the "VIP" preferences, which isVip reads back. onCreate wires the clicks,
 * builds the billing client and connects it through UpgradeBillingListener. Prices come back
 * through BillingCallback types 2 and 3. Continue fetches the picked product again and launches
 * the purchase flow, whose outcome arrives in onPurchasesUpdated. The companion's static methods
 * share the instance state selectedIndex, exitDialogShown, attempt and billingClient, and every
 * one of them assumes onCreate has already built billingClient.
 */
package fakegps.fakelocation.gpsfaker.ui

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.blankj.utilcode.util.ToastUtils
import com.vt.lib.fenvalin.FenvaLinManager

import fakegps.fakelocation.gpsfaker.ui.discount.FunctionObserver
import fakegps.fakelocation.gpsfaker.ui.discount.TimeFormatter
import fakegps.fakelocation.gpsfaker.ui.discount.VipCountdownTimer
import fakegps.fakelocation.mocklocation.gpsfaker.R

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The paywall (activity_upgrade_z, one of three layouts by screen height): monthly and yearly
 * subscriptions and a lifetime product with their store prices, bought through Play Billing, with
 * restore, the VIP countdown, a "stay" dialog on exit and a congratulations dialog after a purchase.
 */
class UpgradeActivity : AppCompatActivity() {

    /** Reconnects made after a lost billing connection; UpgradeBillingListener allows three. */
    var attempt = 0

    /**
     * retryLoading adds this to Dispatchers.IO, so an exception thrown by setupFinishedCoroutine
     * in that coroutine goes to this handler.
     */
    val coroutineExceptionHandler = CoroutineExceptionLogger(CoroutineExceptionHandler.Key)

    /**
     * Assigned in onCreate before startConnection, and closed in onDestroy; the query and purchase
     * calls below do not check isReady themselves.
     */
    lateinit var billingClient: BillingClient

    /**
     * Used only to set the lifecycle owner; the views are looked up by id with findViewById.
     */
    private lateinit var binding: ViewDataBinding

    /** MONTHLY, YEARLY, LIFETIME or DEFAULT_INDEX while no plan is picked. */
    private var selectedIndex = DEFAULT_INDEX

    /**
     * Set by handleExit, so the stay dialog appears at most once for each instance of this screen;
     * the next close finishes at once.
     */
    private var exitDialogShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_upgrade_z)
        binding.lifecycleOwner = this
        // The second number is the action that UpgradeClickListener runs for that view, so it must
        // stay in step with that class. view() returns a non-null View, so an id missing from the
        // layout fails here at startup.
        listen(R.id.restore, 0)
        listen(R.id.enjoy_my_app, 1)
        listen(R.id.cancel, 2)
        listen(R.id.close, 3)
        listen(R.id.close_try_again, 4)
        listen(R.id.close_declined, 5)
        listen(R.id.monthly, 6)
        listen(R.id.yearly, 7)
        listen(R.id.lifetime, 8)
        listen(R.id.continue_button, 9)
        listen(R.id.ok, 10)
        listen(R.id.try_again, 11)
        // A VIP user sees the "you are VIP" part, with the way to manage the subscription, instead of the plans.
        val vip = isVip(this)
        // The two parts are exclusive: a VIP user never sees the plan sheet, and the reverse.
        view(R.id.vip).visibility = if (vip) View.VISIBLE else View.GONE
        view(R.id.bottom_sheet).visibility = if (vip) View.GONE else View.VISIBLE

        // The purchase listener is BillingCallback type 0. With pending one-time purchases
        // enabled, a lifetime purchase can arrive as PENDING; onPurchasesUpdated acts only on
        // PURCHASED ones, so a pending purchase grants nothing yet.
        billingClient = BillingClient.newBuilder(this)
            .setListener(BillingCallback(this, 0))
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        // Must run after billingClient is built; the queries that follow need the connection this
        // starts.
        startConnection()
        // Observed with this activity as owner, so countdown updates stop once the screen is
        // destroyed.
        VipCountdownTimer.get().time.observe(this, FunctionObserver(SwitchFunction1(this, 1)))
    }

    override fun onDestroy() {
        billingClient.endConnection()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        handleExit(this)
    }

    private fun listen(id: Int, type: Int) {
        view(id).setOnClickListener(UpgradeClickListener(this, type))
    }

    private fun view(id: Int): View = findViewById(id)

    private fun text(id: Int): TextView = findViewById(id)

    /**
     * Also called from retryLoading, which resets attempt to 0 first.
     */
    fun startConnection() {
        billingClient.startConnection(UpgradeBillingListener(this))
    }

    /** Runs off the main thread once billing is connected: asks for the prices of all three plans. */
    fun setupFinishedCoroutine() {
        // Two separate queries, because Play Billing needs all products in one query to share a
        // type. Subscriptions and the lifetime product therefore come back through different
        // callbacks, in either order.
        billingClient.queryProductDetailsAsync(
            productParams(BillingClient.ProductType.SUBS, MONTHLY_ID, YEARLY_ID), BillingCallback(this, 2)
        )
        billingClient.queryProductDetailsAsync(
            productParams(BillingClient.ProductType.INAPP, LIFETIME_ID), BillingCallback(this, 3)
        )
    }

    companion object {

        /**
         * Values of selectedIndex; DEFAULT_INDEX means no plan is picked yet.
         */
        const val DEFAULT_INDEX = -1
        const val MONTHLY = 0
        const val YEARLY = 1
        const val LIFETIME = 2

        /**
         * These must match the product IDs set up in the store, or the queries return no details.
         */
        const val MONTHLY_ID = "vip_monthly"
        const val YEARLY_ID = "vip_yearly"
        const val LIFETIME_ID = "vip_lifetime"

        /**
         * Builds one Product entry for each id, all of the given type.
         */
        private fun productParams(type: String, vararg ids: String): QueryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(ids.map {
                    QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build()
                })
                .build()

        /**
         * Reads the same preference key that saveVipStatus writes.
         */
        private fun isVip(context: Context): Boolean =
            context.getSharedPreferences("VIP", Context.MODE_PRIVATE).getBoolean("vip", false)

        /** The recurring (last) price of a subscription's first offer. */
        private fun basePrice(details: ProductDetails): String? =
            details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()?.formattedPrice

        /** Prices of the monthly and yearly plans (BillingCallback type 2, on the main thread). */
        @JvmStatic
        fun showSubscriptionPrices(activity: UpgradeActivity, list: List<ProductDetails>) {
            // Products with any other id are skipped. A plan missing from the list keeps its
            // loading spinner visible.
            for (details in list) {
                when (details.productId) {
                    MONTHLY_ID -> {
                        activity.text(R.id.monthly_price).text = basePrice(details)
                        activity.view(R.id.loading_monthly).visibility = View.GONE
                    }
                    YEARLY_ID -> {
                        activity.text(R.id.yearly_price).text = basePrice(details)
                        // An introductory phase before the recurring one is the discounted price.
                        val phases = details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList
                        val discounted = activity.text(R.id.yearly_discounted_price)
                        // Example: phases [intro "$9.99", recurring "$29.99"] give a discounted
                        // text of "$9.99" and a yearly price of "$29.99". A single phase leaves
                        // the discounted text empty.
                        discounted.text = if (phases != null && phases.size > 1) phases[0].formattedPrice else ""
                        // Shown only while the countdown runs. onCountdownChanged makes the same
                        // check, so whichever of the two runs last decides the visibility.
                        discounted.visibility =
                            if (discounted.text.isNotEmpty() && activity.view(R.id.timer).visibility == View.VISIBLE) View.VISIBLE else View.GONE
                        activity.view(R.id.loading_yearly).visibility = View.GONE
                    }
                }
            }
        }

        /** Price of the lifetime plan (BillingCallback type 3, on the main thread); none found offers a retry. */
        @JvmStatic
        fun showLifetimePrice(activity: UpgradeActivity, result: ProductDetailsResult) {
            // The response code is not checked here. An empty or failed result lists no lifetime
            // product, so it shows the retry sheet.
            val details = result.productDetailsList.firstOrNull { it.productId == LIFETIME_ID }
            if (details == null) {
                activity.view(R.id.bottom_sheet_try_again).visibility = View.VISIBLE
                return
            }
            // A null formattedPrice shows as empty text.
            activity.text(R.id.lifetime_price).text = details.oneTimePurchaseOfferDetails?.formattedPrice
            activity.view(R.id.loading_lifetime).visibility = View.GONE
        }

        @JvmStatic
        fun selectMonthlyOption(activity: UpgradeActivity) = select(activity, MONTHLY)

        @JvmStatic
        fun selectYearlyOption(activity: UpgradeActivity) = select(activity, YEARLY)

        @JvmStatic
        fun selectLifetimeOption(activity: UpgradeActivity) = select(activity, LIFETIME)

        /**
         * Sets every one of the three views, so at most one plan shows as selected.
         */
        private fun select(activity: UpgradeActivity, index: Int) {
            activity.selectedIndex = index
            activity.view(R.id.monthly).isSelected = index == MONTHLY
            activity.view(R.id.yearly).isSelected = index == YEARLY
            activity.view(R.id.lifetime).isSelected = index == LIFETIME
        }

        /**
         * Continue: fetches the picked plan's details afresh and buys it (BillingCallback 4 for a
         * subscription, 1 for lifetime). With no plan picked it only asks for one.
         */
        @JvmStatic
        fun startPurchaseIfSelected(activity: UpgradeActivity) {
            // Fetches details afresh on each Continue, so a purchase always uses current details;
            // the reply goes to onSubscriptionDetailsResult or onLifetimeDetailsResult.
            when (activity.selectedIndex) {
                MONTHLY -> activity.billingClient.queryProductDetailsAsync(
                    productParams(BillingClient.ProductType.SUBS, MONTHLY_ID), BillingCallback(activity, 4)
                )
                YEARLY -> activity.billingClient.queryProductDetailsAsync(
                    productParams(BillingClient.ProductType.SUBS, YEARLY_ID), BillingCallback(activity, 4)
                )
                LIFETIME -> activity.billingClient.queryProductDetailsAsync(
                    productParams(BillingClient.ProductType.INAPP, LIFETIME_ID), BillingCallback(activity, 1)
                )
                else -> ToastUtils.showShort(R.string.choose_a_plan)
            }
        }

        @JvmStatic
        fun onSubscriptionDetailsResult(activity: UpgradeActivity, billingResult: BillingResult, result: ProductDetailsResult) {
            // Billing callbacks can arrive off the main thread, and the view changes need the UI
            // thread.
            activity.runOnUiThread {
                // Only one product was asked for, so the first entry is the one to buy.
                val details = result.productDetailsList.firstOrNull()
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || details == null) {
                    activity.view(R.id.bottom_sheet_try_again).visibility = View.VISIBLE
                } else {
                    // Subscriptions take the token of the first offer. A product with no offers
                    // gives null, and launchPurchase then sets no token.
                    launchPurchase(activity, details, details.subscriptionOfferDetails?.firstOrNull()?.offerToken)
                }
            }
        }

        @JvmStatic
        fun onLifetimeDetailsResult(activity: UpgradeActivity, billingResult: BillingResult, result: ProductDetailsResult) {
            activity.runOnUiThread {
                val details = result.productDetailsList.firstOrNull()
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || details == null) {
                    activity.view(R.id.bottom_sheet_try_again).visibility = View.VISIBLE
                } else {
                    launchPurchase(activity, details, null)
                }
            }
        }

        /**
         * launchBillingFlow only opens the store sheet. The purchase itself arrives later through
         * the listener set in onCreate.
         */
        private fun launchPurchase(activity: UpgradeActivity, details: ProductDetails, offerToken: String?) {
            val productParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
            if (offerToken != null) {
                productParams.setOfferToken(offerToken)
            }
            val flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams.build())).build()
            val result = activity.billingClient.launchBillingFlow(activity, flowParams)
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                ToastUtils.showShort(R.string.purchase_failed)
            }
        }

        /** Outcome of the purchase flow: a bought plan is acknowledged first; a cancel shows the "declined" sheet. */
        @JvmStatic
        fun onPurchasesUpdated(activity: UpgradeActivity, billingResult: BillingResult, purchases: List<Purchase>?) {
            activity.runOnUiThread {
                when (billingResult.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        // Only the first PURCHASED item is used. An OK result holding no purchased
                        // item returns silently.
                        val purchase = purchases.orEmpty()
                            .firstOrNull { it.purchaseState == Purchase.PurchaseState.PURCHASED } ?: return@runOnUiThread
                        // Play refunds purchases that are not acknowledged within three days. So
                        // VIP is stored at once only for an already acknowledged purchase;
                        // otherwise the acknowledgement's reply goes to BillingCallback type 0.
                        if (purchase.isAcknowledged) {
                            saveVipStatus(activity, billingResult)
                        } else {
                            activity.billingClient.acknowledgePurchase(
                                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build(),
                                BillingCallback(activity, 0)
                            )
                        }
                    }
                    BillingClient.BillingResponseCode.USER_CANCELED ->
                        activity.view(R.id.bottom_sheet_declined).visibility = View.VISIBLE
                    else -> ToastUtils.showShort(R.string.purchase_failed)
                }
            }
        }

        /** After an acknowledged purchase: stores VIP and congratulates. A failed acknowledgement saves nothing. */
        @JvmStatic
        fun saveVipStatus(activity: UpgradeActivity, billingResult: BillingResult) {
            // Restore also calls this, with the OK result of its purchase query.
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                ToastUtils.showShort(R.string.purchase_failed)
                return
            }
            // commit writes synchronously, so an isVip read straight after this already sees true.
            FenvaLinManager.getInstance().setVip(true)
            activity.getSharedPreferences("VIP", Context.MODE_PRIVATE).edit()
                .putBoolean("vip", true).putInt("type", 1).commit()
            // Can be reached from a billing callback thread, so the dialog is built on the UI
            // thread.
            activity.runOnUiThread {
                val dialog = dialog(activity, R.layout.dialog_upgrade_success_z)
                dialog.findViewById<View>(R.id.close).setOnClickListener(UpgradeDialogClickListener(dialog, activity, 2))
                dialog.findViewById<View>(R.id.ok).setOnClickListener(UpgradeDialogClickListener(dialog, activity, 3))
                // Showing a dialog on a finishing activity can fail with a bad window token.
                if (!activity.isFinishing) dialog.show()
            }
        }

        /** Looks for bought subscriptions, then one-time products; the toast says what was found. */
        @JvmStatic
        fun restorePurchasesWithToast(activity: UpgradeActivity) {
            // Restore runs in order: subscriptions first, and one-time products only if no
            // subscription is found. "Nothing to restore" shows only when both queries come back
            // empty, and a failed query ends the chain with "purchase failed".
            ToastUtils.showShort(R.string.updating)
            restore(activity, BillingClient.ProductType.SUBS) {
                restore(activity, BillingClient.ProductType.INAPP) {
                    ToastUtils.showShort(R.string.nothing_to_restore)
                }
            }
        }

        private fun restore(activity: UpgradeActivity, type: String, ifNone: () -> Unit) {
            activity.billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(type).build()
            ) { billingResult, purchases ->
                activity.runOnUiThread {
                    if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                        ToastUtils.showShort(R.string.purchase_failed)
                    } else if (purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }) {
                        ToastUtils.showShort(R.string.purchases_restored)
                        saveVipStatus(activity, billingResult)
                    } else {
                        ifNone()
                    }
                }
            }
        }

        /** Close: the first time a user who isn't VIP leaves, a dialog offers the premium plan once more. */
        @JvmStatic
        fun handleExit(activity: UpgradeActivity) {
            // A VIP user, or one who has already seen the dialog, leaves at once.
            if (activity.exitDialogShown || isVip(activity)) {
                activity.finish()
                return
            }
            activity.exitDialogShown = true
            val dialog = dialog(activity, R.layout.dialog_upgrade_exit_z)
            dialog.findViewById<View>(R.id.get_premium).setOnClickListener(UpgradeDialogClickListener(dialog, activity, 0))
            dialog.findViewById<View>(R.id.cancel).setOnClickListener(UpgradeDialogClickListener(dialog, activity, 1))
            dialog.show()
        }

        /**
         * Builds a dialog without a title and with a transparent window background. It cannot be
         * cancelled, so the user must leave it through its own buttons.
         */
        private fun dialog(activity: UpgradeActivity, layout: Int): Dialog {
            val dialog = Dialog(activity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window?.setBackgroundDrawable(ColorDrawable(0))
            dialog.setCancelable(false)
            dialog.setContentView(layout)
            return dialog
        }

        /** "Get premium" in the exit dialog buys the picked plan, or the yearly one when none is picked. */
        @JvmStatic
        fun onGetPremiumClicked(dialog: Dialog, activity: UpgradeActivity) {
            dialog.dismiss()
            // With no plan picked, the exit dialog's purchase goes for the yearly plan, which also
            // highlights it.
            if (activity.selectedIndex == DEFAULT_INDEX) {
                selectYearlyOption(activity)
            }
            startPurchaseIfSelected(activity)
        }

        @JvmStatic
        fun onDialogCancel(dialog: Dialog, activity: UpgradeActivity) {
            dialog.dismiss()
            activity.finish()
        }

        /** Try again: hides the sheet and asks for the prices again, reconnecting first if needed. */
        @JvmStatic
        fun retryLoading(activity: UpgradeActivity) {
            // Brings the spinners back; the price callbacks hide them again as each price arrives.
            activity.view(R.id.bottom_sheet_try_again).visibility = View.GONE
            activity.view(R.id.loading_monthly).visibility = View.VISIBLE
            activity.view(R.id.loading_yearly).visibility = View.VISIBLE
            activity.view(R.id.loading_lifetime).visibility = View.VISIBLE
            // A ready client only re-runs the queries on IO. Otherwise attempt goes back to 0, so
            // UpgradeBillingListener allows its full three reconnects again.
            if (activity.billingClient.isReady) {
                activity.lifecycleScope.launch(Dispatchers.IO + activity.coroutineExceptionHandler) {
                    activity.setupFinishedCoroutine()
                }
            } else {
                activity.attempt = 0
                activity.startConnection()
            }
        }

        /** The VIP offer countdown: shown while time is left, with the yearly discounted price if there is one. */
        @JvmStatic
        fun onCountdownChanged(activity: UpgradeActivity, time: Long?) {
            // The first null value is skipped rather than treated as zero.
            if (time == null) return
            // A time of 0 or less hides both the timer and the discounted price, for example once
            // the countdown reaches 0.
            val running = time > 0L
            val timer = activity.text(R.id.timer)
            timer.text = TimeFormatter.formatMilliseconds(time)
            timer.visibility = if (running) View.VISIBLE else View.GONE
            val discounted = activity.text(R.id.yearly_discounted_price)
            discounted.visibility = if (running && discounted.text.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }
}
