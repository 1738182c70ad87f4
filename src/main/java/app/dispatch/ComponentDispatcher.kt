package app.dispatch

import android.content.Context
import android.net.Uri
import android.os.Bundle

import com.android.billingclient.api.PurchasesUpdatedListener
import com.applovin.exoplayer2.d.c0_2
import com.applovin.exoplayer2.e.b0_2
import com.applovin.exoplayer2.e.e.d_2
import com.applovin.exoplayer2.e.g.e_2
import com.applovin.exoplayer2.e.i.ac
import com.applovin.exoplayer2.e.i.w_2
import com.applovin.exoplayer2.e.l
import com.applovin.exoplayer2.g_2
import com.applovin.exoplayer2.j.i_2
import com.applovin.exoplayer2.l.h_2
import com.applovin.exoplayer2.l.m_2
import com.applovin.exoplayer2.l.p_2
import com.blankj.utilcode.util.KeyboardUtils.OnSoftInputChangedListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.ump.ConsentInformation
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.r_2
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.concurrent.UiExecutor
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator
import com.vt.lib.fenvalin.FenvaLinManager.NativeAheadLoadCallBack
import com.vt.lib.fenvalin.FenvaLinManager.RewardedShowCallback

import fakegps.fakelocation.gpsfaker.MyApp
import fakegps.fakelocation.gpsfaker.ui.MainActivity
import fakegps.fakelocation.gpsfaker.ui.MockLocationActivity
import fakegps.fakelocation.gpsfaker.ui.SplashActivity
import fakegps.fakelocation.gpsfaker.ui.route.RouteActivity
import fakegps.fakelocation.gpsfaker.ui.teleport.TeleportActivity
import fakegps.fakelocation.gpsfaker.widget.FavoriteRenamePop

import logging.Logger
import app.fenvalin.AdManager
import consent.ConsentError
import refresh.RefreshFooterView
import refresh.RefreshHeaderView
import app.report.ReportManager

import org.json.JSONObject

import registry.EntryPublisher
import registry.EntryRegistry
import registry.RegistryEntry

import fetch.FetchResponse

/**
 * Implements several factory and callback interfaces; [kind] selects the branch that runs.
 */
class ComponentDispatcher(
  @JvmField val kind: Int
) : ComponentFactory<Any>,
    p_2.b_2<Any?>,
    g_2.a_2<g_2>,
    h_2<Any?>,
    com.applovin.exoplayer2.d.h_2.a_2,
    l,
    com.applovin.exoplayer2.g.e.g_2.a_2,
    SuccessContinuation<Any?, Any?>,
    ConsentInformation.OnConsentInfoUpdateFailureListener,
    DefaultRefreshHeaderCreator,
    DefaultRefreshFooterCreator,
    OnCompleteListener<Any?>,
    NativeAheadLoadCallBack,
    PurchasesUpdatedListener,
    RewardedShowCallback,
    OnSoftInputChangedListener {

    override fun create(container: r_2): Any {

        if (this.kind == 0) {
            return AbtRegistrar.a(container)
        }
        if (this.kind == 1) {
            return ExecutorsRegistrar.g()
        }
        if (this.kind == 2) {
            return ExecutorsRegistrar.a()
        }
        if (this.kind == 3) {
            return ExecutorsRegistrar.e()
        }
        if (this.kind == 4) {
            val reducedUiExecutorsDeferredProxy = ExecutorsRegistrar.a
            return UiExecutor.INSTANCE
        }
        if (this.kind != 5) {
            return EntryPublisher(
                container.a(RegistryEntry::class.java),
                EntryRegistry.getInstance()
            )
        }
        return FirebaseInstallationsRegistrar.a(container)
    }

    override fun createExtractors(): Array<com.applovin.exoplayer2.e.h_2> {
        if (this.kind == 6) {
            return com.applovin.exoplayer2.e.a.a_2.e()
        }
        if (this.kind == 7) {
            return com.applovin.exoplayer2.e.b.b_2.d()
        }
        if (this.kind == 8) {
            return com.applovin.exoplayer2.e.c.b_2.e()
        }
        if (this.kind == 9) {
            return d_2.i()
        }
        if (this.kind == 10) {
            return com.applovin.exoplayer2.e.f.d_2.e()
        }
        if (this.kind == 12) {
            return e_2.e()
        }
        if (this.kind == 13) {
            return com.applovin.exoplayer2.e.g.g_2.g()
        }
        if (this.kind == 14) {
            return com.applovin.exoplayer2.e.h.c_2.b()
        }
        if (this.kind == 15) {
            return com.applovin.exoplayer2.e.i.a_2.b()
        }
        if (this.kind == 16) {
            return ac.e()
        }
        if (this.kind == 17) {
            return com.applovin.exoplayer2.e.i.c_2.b()
        }
        if (this.kind == 18) {
            return com.applovin.exoplayer2.e.i.e_2.b()
        }
        if (this.kind == 19) {
            return w_2.b()
        }
        if (this.kind == 20) {
            return com.applovin.exoplayer2.e.j.a_2.d()
        }
        return b0_2.b()
    }

    override fun a(uri: Uri, map: Map<*, *>?): Array<com.applovin.exoplayer2.e.h_2> {
        return b0_2.a(this, uri, map)
    }

    override fun onComplete(task: Task<Any?>) {
        if (task.isSuccessful && task.result != null) {
            Logger.log("Firebase A/B TEST: auth token received")
        } else {
            Logger.log("Firebase A/B TEST Unable to get Installation auth token")
        }
    }

    override fun selectActivityFlag() {
        if (this.kind == 7) {
            MainActivity.noneValue
            return
        }
        if (this.kind == 8) {
            MockLocationActivity.NO_FLAG
            return
        }
        if (this.kind == 11) {
            RouteActivity.ONE_WAY_MODE
            return
        }
        if (this.kind == 13) {
            TeleportActivity.defaultWayMode
            return
        }
        FavoriteRenamePop.DEFAULT
    }

    override fun evaluate(first: Int, second: Int, third: Int, fourth: Int, fifth: Int): Boolean {
        if (this.kind == 11) {
            return com.applovin.exoplayer2.e.f.d_2.f(first, second, third, fourth, fifth)
        }
        return com.applovin.exoplayer2.g.e.g_2.c(first, second, third, fourth, fifth)
    }

    override fun release() {
        c0_2.a()
    }

    override fun fromBundle(bundle: Bundle): g_2 {
        if (this.kind == 1) {
            return com.applovin.exoplayer2.b.d_2.b(bundle)
        }
        if (this.kind == 23) {
            return com.applovin.exoplayer2.h.a.a_2.b(bundle)
        }
        if (this.kind == 24) {
            return com.applovin.exoplayer2.h.a.a_2.a_3.b(bundle)
        }
        if (this.kind == 25) {
            return com.applovin.exoplayer2.i.a_2.b(bundle)
        }
        if (this.kind == 26) {
            return com.applovin.exoplayer2.j.c_2.c_3.d(bundle)
        }
        if (this.kind == 27) {
            return com.applovin.exoplayer2.j.c_2.e_2.b(bundle)
        }
        if (this.kind == 28) {
            return i_2.b(bundle)
        }
        return com.applovin.exoplayer2.m.b_2.b(bundle)
    }

    override fun onPurchasesUpdated(billingResult: com.android.billingclient.api.l, list: List<*>?) {
        if (this.kind == 6) {
            MainActivity.noneValue
            return
        }
        SplashActivity.ZERO_VALUE
    }

    override fun onConsentInfoUpdateFailure(error: ConsentError) {
        Logger.log(String.format("requestConsentInfoUpdate Consent gathering failed, %s: %s",
                                            Integer.valueOf(error.getErrorCode()), error.getMessage()))
    }

    override fun invoke(o: Any?, flags: m_2) {
        com.applovin.exoplayer2.a.a_2.i0(
            o as com.applovin.exoplayer2.a.b_2,
            flags
        )
    }

    override fun onResume() {
        val companion = AdManager.Companion
    }

    override fun accept(o: Any?) {
        val eventListener = o as com.applovin.exoplayer2.d.g_2.a_2
        if (this.kind == 2) {
            eventListener.b()
            return
        }
        if (this.kind != 3) {
            eventListener.a()
            return
        }
        eventListener.c()
    }

    override fun createRefreshFooter(context: Context, layout: RefreshLayout): RefreshFooterView {
        MyApp.DEFAULT_FLAG
        return RefreshFooterView(context)
    }

    override fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeaderView {
        MyApp.DEFAULT_FLAG
        return RefreshHeaderView(context)
    }

    override fun then(value: Any?): Task<Any?> {
        val response = value as FetchResponse
        return Tasks.forResult<Any?>(null)
    }

    override fun onSoftInputChanged(height: Int) {
        if (this.kind == 10) {
            RouteActivity.ONE_WAY_MODE
            if (height != 0) {
                ReportManager.getInstance()
                    .reportAllPlatform("ClickRouteSpeed", JSONObject())
            }
            return
        }
        TeleportActivity.defaultWayMode
        if (height != 0) {
            ReportManager.getInstance()
                .reportAllPlatform("ClickRouteSpeed", JSONObject())
        }
    }
}
