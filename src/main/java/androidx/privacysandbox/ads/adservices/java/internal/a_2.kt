package androidx.privacysandbox.ads.adservices.java.internal

import android.content.Context
import android.util.Log

import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
import androidx.concurrent.futures.h_2

import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.c_2
import com.android.billingclient.api.l
import com.applovin.exoplayer2.ac
import com.applovin.exoplayer2.ak
import com.applovin.exoplayer2.am
import com.applovin.exoplayer2.an
import com.applovin.exoplayer2.h.m_2
import com.applovin.exoplayer2.l.p_2
import com.applovin.exoplayer2.m.o_2
import com.facebook.appevents.codeless.CodelessManager
import com.facebook.appevents.codeless.ViewIndexingTrigger
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.Model
import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.FetchedAppSettings
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.vt.lib.fenvalin.FenvaLin
import com.vt.lib.fenvalin.FenvaLinManager.RewardedShowCallback

import store.EventStore

import fakegps.fakelocation.gpsfaker.geocoding.PlacesGeocoder
import fakegps.fakelocation.gpsfaker.geocoding.bean.LocationResult
import fakegps.fakelocation.gpsfaker.ui.MainActivity
import fakegps.fakelocation.gpsfaker.ui.SearchCityActivity
import fakegps.fakelocation.gpsfaker.ui.SplashActivity
import fakegps.fakelocation.gpsfaker.ui.SplashCallbacks
import fakegps.fakelocation.gpsfaker.ui.MainPurchaseCallback

import java.io.File
import java.util.Date

import fetch.FetchHandler

/**
 * Implements several callback interfaces; [c] selects the branch that runs,
 * [d] and [e] hold the values it works on.
 */
class a_2(
    @JvmField val c: Int,
    @JvmField val d: Any,
    @JvmField val e: Any
) : Resolver<Any?>,
    p_2.a_2<Any?>,
    p_2.b_2<Any?>,
    ViewIndexingTrigger.OnShakeListener,
    FileDownloadTask.Callback,
    SynchronizationGuard.CriticalSection<Any?>,
    Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>,
    OnSuccessListener<Any?>,
    PurchasesResponseListener,
    RewardedShowCallback {

    override fun a(completer: h_2<Any?>): Any {
        val deferred = this.d as kotlinx.coroutines.Deferred<*>
        deferred.invokeOnCompletion(asListenableFutureCallback(completer, deferred))
        return this.e
    }

    override fun selectActivityFlag() {
        SearchCityActivity.applyLocationResult(
            this.d as SearchCityActivity,
            this.e as LocationResult
        )
    }

    override fun execute(): Any? {
        if (this.c == 11) {
            EventStore.persistAll(
                this.d as EventStore,
                this.e as Iterable<*>
            )
            return null
        }
        EventStore.persistMap(
            this.d as EventStore,
            this.e as Map<*, *>
        )
        return null
    }

    @Suppress("UNCHECKED_CAST")
    override fun handle(provider: Provider<Any?>) {
        val first = this.d as Deferred.DeferredHandler<Any?>
        val second = this.e as Deferred.DeferredHandler<Any?>
        first.handle(provider)
        second.handle(provider)
    }

    override fun invoke(o: Any?) {
        if (this.c == 1) {
            com.applovin.exoplayer2.a.a_2.g0(
                this.d as com.applovin.exoplayer2.a.b_2.a_2,
                this.e as ak,
                o as com.applovin.exoplayer2.a.b_2
            )
            return
        }
        if (this.c == 3) {
            com.applovin.exoplayer2.a.a_2.V(
                this.d as com.applovin.exoplayer2.a.b_2.a_2,
                this.e as ac,
                o as com.applovin.exoplayer2.a.b_2
            )
            return
        }
        if (this.c == 4) {
            com.applovin.exoplayer2.a.a_2.d0(
                this.d as com.applovin.exoplayer2.a.b_2.a_2,
                this.e as com.applovin.exoplayer2.g.a_2,
                o as com.applovin.exoplayer2.a.b_2
            )
            return
        }
        if (this.c == 5) {
            com.applovin.exoplayer2.a.a_2.k(
                this.d as com.applovin.exoplayer2.a.b_2.a_2,
                this.e as am,
                o as com.applovin.exoplayer2.a.b_2
            )
            return
        }
        if (this.c == 6) {
            com.applovin.exoplayer2.a.a_2.v(
                this.d as com.applovin.exoplayer2.a.b_2.a_2,
                this.e as o_2,
                o as com.applovin.exoplayer2.a.b_2
            )
            return
        }
        if (this.c == 7) {
            com.applovin.exoplayer2.a.a_2.u(
                this.d as com.applovin.exoplayer2.a.b_2.a_2,
                this.e as an.a_2,
                o as com.applovin.exoplayer2.a.b_2
            )
            return
        }
        com.applovin.exoplayer2.a.a_2.h0(
            this.d as com.applovin.exoplayer2.a.b_2.a_2,
            this.e as m_2,
            o as com.applovin.exoplayer2.a.b_2
        )
    }

    override fun onComplete(file: File) {
        ModelManager.TaskHandler.Companion.b(
            this.d as ModelManager.TaskHandler,
            this.e as Model,
            file
        )
    }

    override fun onQueryPurchasesResponse(billingResult: l, list: List<*>) {
        if (this.c == 17) {
            val activity = this.d as MainActivity
            val client = this.e as c_2
            if (billingResult.getResponseCode() != 0)
                return

            if (list.isNotEmpty()) {
                Log.e(
                    "Billing",
                    "-------------------------------\n$list"
                )
                activity.getSharedPreferences("VIP", Context.MODE_PRIVATE).edit()
                    .putBoolean("vip", true).putInt("type", 0).commit()

                FenvaLin.getInstance().setVip(true)
                return
            }

            val b = com.android.billingclient.api.a_2()
            b.setProductType("inapp")
            client.queryPurchasesAsync(
                b.`build$1`(),
                MainPurchaseCallback(activity)
            )
        } else {
            val activity = this.d as SplashActivity
            val client = this.e as c_2
            if (billingResult.getResponseCode() != 0)
                return

            if (list.isNotEmpty()) {
                Log.e(
                    "Billing",
                    "-------------------------------\n$list"
                )
                activity.getSharedPreferences("VIP", Context.MODE_PRIVATE).edit()
                    .putBoolean("vip", true).putInt("type", 0).commit()

                FenvaLin.getInstance().setVip(true)
                return
            }

            val b = com.android.billingclient.api.a_2()
            b.setProductType("inapp")
            client.queryPurchasesAsync(
                b.`build$1`(),
                SplashCallbacks(activity)
            )
        }
    }

    override fun onShake() {
        CodelessManager.b(
            this.d as FetchedAppSettings,
            this.e as String
        )
    }

    override fun onSuccess(o: Any?) {
        PlacesGeocoder.handlePlaceSuccess(
            this.d as PlacesGeocoder,
            this.e as LocationResult,
            o as FetchPlaceResponse
        )
    }

    override fun then(task: Task<Any?>): Any? {
        if (this.c == 14) {
            return FetchHandler.handleFetchResult(this.d as FetchHandler, this.e as Map<*, *>, task)
        }
        FetchHandler.handleFetchTime(this.d as FetchHandler, this.e as Date, task)
        return task
    }

    override fun invoke(o: Any?, flags: com.applovin.exoplayer2.l.m_2) {
        com.applovin.exoplayer2.a.a_2.M(
            this.d as com.applovin.exoplayer2.a.a_2,
            this.e as an,
            o as com.applovin.exoplayer2.a.b_2,
            flags
        )
    }
}
