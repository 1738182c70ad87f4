/*
 * Handles the billing client's connection callbacks for a DiscountActivity, retrying lost
 * connections and starting the activity's post-setup work once setup reports a zero response code.
 */
package fakegps.fakelocation.gpsfaker.ui.discount

import android.util.Log

import androidx.lifecycle.lifecycleScope

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BillingStateListener(private val activity: DiscountActivity) : BillingClientStateListener {
    override fun onBillingServiceDisconnected() {
        Log.e("Billing", "Connection failed")
        // attempt lives on the activity, so it counts across reconnects; starting from 0, three
        // retries run (attempt becomes 1, 2, 3) and later disconnects are only logged.
        if (activity.attempt < 3) {
            activity.attempt = activity.attempt + 1
            activity.startConnection()
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == 0) {
            Log.e("Billing", "Connection created")
            activity.lifecycleScope.launch(Dispatchers.IO + activity.coroutineExceptionHandler) {
                DiscountActivity.billingSetupFinishedAction(activity)
            }
        }
    }
}
