package fakegps.fakelocation.gpsfaker.ui

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.vt.lib.fenvalin.FenvaLinManager
import com.vt.lib.fenvalin.admob.AppOpenAdsManager

/**
 * Bridges three callback interfaces to SplashActivity. Open-ad closing goes to onHotStartAd, the
 * Remote Config fetch result goes to onRemoteConfigFetched, and a purchase query result updates
 * the VIP state directly.
 */
class SplashCallbacks(val activity: SplashActivity) : AppOpenAdsManager.OpenAdsListener,
    OnCompleteListener<Boolean>, PurchasesResponseListener {
    override fun closeAds(isAdSuccess: Boolean) {
        activity.onHotStartAd(isAdSuccess)
    }

    override fun onComplete(task: Task<Boolean>) {
        activity.onRemoteConfigFetched(task)
    }

    override fun onQueryPurchasesResponse(billingResult1: BillingResult, list: MutableList<Purchase>) {
        // A non-OK response changes nothing, so the stored VIP flag keeps its previous value.
        if(billingResult1.responseCode==BillingClient.BillingResponseCode.OK){
            // Only PURCHASED counts, so a pending purchase or an empty list makes the user
            // non-VIP.
            if(list.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }){
                FenvaLinManager.getInstance().setVip(true)
                // commit() writes synchronously. The "vip" and "type" keys are the same ones
                // SplashActivity reads under the "VIP" preferences name.
                activity.getSharedPreferences("VIP", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("vip", true)
                    .putInt("type", 1)
                    .commit()
            }else{
                // The non-VIP state is stored with type -1, as opposed to 1 for VIP.
                FenvaLinManager.getInstance().setVip(false)
                activity.getSharedPreferences("VIP", Context.MODE_PRIVATE).edit().putBoolean("vip", false)
                    .putInt("type", -1).commit();
            }
        }
    }

}
