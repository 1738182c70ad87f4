/*
 * Adapts three callback interfaces onto one object: d and e are cast to whatever each callback
 * needs (activity, geocoder, billing client or location result), and c chooses between the
 * main-screen and splash-screen purchase handling. A places fetch result and the rewarded-show
 * callback are forwarded straight to static handlers. The purchase-query callback checks ownership
 * and either stores a VIP flag or issues a second query. The casts assume the caller paired the
 * right objects with the callback it registers; a mismatch throws ClassCastException when the
 * callback fires.
 */
package androidx.privacysandbox.ads.adservices.java.internal

import android.content.Context
import android.util.Log

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.vt.lib.fenvalin.FenvaLinManager
import com.vt.lib.fenvalin.FenvaLinManager.RewardedShowCallback

import fakegps.fakelocation.gpsfaker.geocoding.PlacesGeocoder
import fakegps.fakelocation.gpsfaker.geocoding.bean.LocationResult
import fakegps.fakelocation.gpsfaker.ui.MainActivity
import fakegps.fakelocation.gpsfaker.ui.SearchCityActivity
import fakegps.fakelocation.gpsfaker.ui.SplashActivity
import fakegps.fakelocation.gpsfaker.ui.SplashCallbacks
import fakegps.fakelocation.gpsfaker.ui.MainPurchaseCallback

/**
 * Implements several callback interfaces; [c] selects the branch that runs,
 * [d] and [e] hold the values it works on. The build had also merged futures, AppLovin-exoplayer,
 * Facebook, Firebase and data-transport internals into this class; no app code reaches those, so
 * they are left out.
 */
class a_2(
    @JvmField val c: Int,
    @JvmField val d: Any,
    @JvmField val e: Any
) : OnSuccessListener<Any?>,
    PurchasesResponseListener,
    RewardedShowCallback {

    override fun selectActivityFlag() {
        SearchCityActivity.applyLocationResult(
            this.d as SearchCityActivity,
            this.e as LocationResult
        )
    }

    /**
     * Handles the response to an earlier purchase query and, when nothing is owned, chains a
     * second query for the "inapp" product type whose result goes to a screen-specific callback.
     */
    override fun onQueryPurchasesResponse(billingResult: BillingResult, list: List<Purchase>) {
        // A c of 17 means d is a MainActivity; any other value is treated as the splash path with
        // a SplashActivity in d.
        if (this.c == 17) {
            val activity = this.d as MainActivity
            val client = this.e as BillingClient
            // A non-zero code is anything other than BillingResponseCode.OK, so a failed query
            // leaves the stored VIP state untouched and starts no further query.
            if (billingResult.getResponseCode() != 0)
                return

            // One purchased entry is enough; a list holding only pending or unspecified entries
            // falls through to the in-app query.
            if (list.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }) {
                Log.e(
                    "Billing",
                    "-------------------------------\n$list"
                )
                // commit writes synchronously, so "vip" true and type 0 are stored before the ad
                // manager is switched to VIP.
                activity.getSharedPreferences("VIP", Context.MODE_PRIVATE).edit()
                    .putBoolean("vip", true).putInt("type", 0).commit()

                FenvaLinManager.getInstance().setVip(true)
                return
            }

            // Reached only when the query succeeded but no entry was in the purchased state.
            client.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType("inapp").build(),
                MainPurchaseCallback(activity)
            )
        } else {
            val activity = this.d as SplashActivity
            val client = this.e as BillingClient
            if (billingResult.getResponseCode() != 0)
                return

            if (list.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }) {
                Log.e(
                    "Billing",
                    "-------------------------------\n$list"
                )
                activity.getSharedPreferences("VIP", Context.MODE_PRIVATE).edit()
                    .putBoolean("vip", true).putInt("type", 0).commit()

                FenvaLinManager.getInstance().setVip(true)
                return
            }

            client.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType("inapp").build(),
                SplashCallbacks(activity)
            )
        }
    }

    override fun onSuccess(o: Any?) {
        PlacesGeocoder.handlePlaceSuccess(
            this.d as PlacesGeocoder,
            this.e as LocationResult,
            o as FetchPlaceResponse
        )
    }
}
