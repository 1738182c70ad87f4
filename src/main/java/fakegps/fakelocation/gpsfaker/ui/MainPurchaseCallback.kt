/*
 * Receives two kinds of results for MainActivity: an activity result that may carry a poiInfo
 * extra, and the response to a purchase query. For purchases, it sets the VIP flag on the
 * FenvaLinManager singleton and mirrors it into the VIP preferences file, so the in-memory flag
 * and the stored one stay in step.
 */
package fakegps.fakelocation.gpsfaker.ui

import android.app.Activity
import android.content.Context

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.vt.lib.fenvalin.FenvaLinManager

import fakegps.fakelocation.gpsfaker.model.PoiInfoModel

class MainPurchaseCallback(private val mainActivity: MainActivity) : ActivityResultCallback<ActivityResult>,
    PurchasesResponseListener {

    override fun onActivityResult(result: ActivityResult) {
        val returnIntent = result.data
        if (result.resultCode == Activity.RESULT_OK) {
            val poiResult = returnIntent?.getParcelableExtra<PoiInfoModel>("poiInfo")
            if (poiResult != null) {
                mainActivity.javaClass
            }
        }
    }

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase?>) {

        // A failed query changes neither the singleton nor the stored flag, so the last known
        // state stays.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // One purchase in the PURCHASED state is enough. An empty list, or one holding only
            // pending purchases, counts as non-VIP, and null entries are passed over by the safe
            // call.
            if (purchases.any { it?.purchaseState == Purchase.PurchaseState.PURCHASED }) {
                FenvaLinManager.getInstance().isVip = true
                // commit writes synchronously on the calling thread. type is stored as 1 for VIP
                // and as -1 otherwise.
                mainActivity.getSharedPreferences("VIP", Context.MODE_PRIVATE).edit()
                    .putBoolean("vip", true).putInt("type", 1).commit()
            } else {
                FenvaLinManager.getInstance().isVip = false
                mainActivity.getSharedPreferences("VIP", Context.MODE_PRIVATE).edit()
                    .putBoolean("vip", false).putInt("type", -1).commit()
            }
        }
    }
}
