/*
 * Keeps UpgradeActivity's billing connection going. A disconnect triggers a new startConnection
 * while attempt is below 3, and a successful setup launches setupFinishedCoroutine in the
 * activity's lifecycle scope on the IO dispatcher.
 */
package fakegps.fakelocation.gpsfaker.ui

import android.util.Log

import androidx.lifecycle.lifecycleScope

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UpgradeBillingListener(private val activity: UpgradeActivity) :  BillingClientStateListener {
    override fun onBillingServiceDisconnected() {
        Log.e("Billing", "Connection failed")
        // If attempt starts at 0, the values 0, 1 and 2 each reconnect, giving at most three
        // retries; after that, a disconnect is only logged.
        if (activity.attempt < 3) {
            activity.attempt += 1
            activity.startConnection()
        }
    }

    override fun onBillingSetupFinished(result: BillingResult) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            Log.e("Billing", "Connection created")
            // Because the work is tied to lifecycleScope, it is cancelled when the activity is
            // destroyed, and exceptions go to coroutineExceptionHandler. A non-OK result launches
            // nothing.
            activity.lifecycleScope.launch(
                Dispatchers.IO + activity.coroutineExceptionHandler
            ) {
                activity.setupFinishedCoroutine()
            }
        }
    }
}
