/*
 * Bundles unrelated listeners into one class so that one instance, built with a kind value, can be
 * registered wherever any of these interfaces is expected: consent-failure logging,
 * installation-token logging, pull-to-refresh header and footer factories, purchase updates, a
 * rewarded-show callback and soft-input changes. kind is read only by selectActivityFlag,
 * onPurchasesUpdated and onSoftInputChanged; the other callbacks act the same for every kind. No
 * callback stores state, so they can fire in any order. Only the soft-input listener sends a
 * report, while the factories build views and the rest log.
 */
package app.dispatch

import android.content.Context

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.blankj.utilcode.util.KeyboardUtils.OnSoftInputChangedListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.firebase.installations.InstallationTokenResult
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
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

import app.fenvalin.AdManager
import app.log.log
import app.report.ReportManager

import org.json.JSONObject

/**
 * Implements several factory and callback interfaces; [kind] selects the branch that runs.
 * The build had also merged Firebase-component, Remote Config and AppLovin-exoplayer internals
 * into this class; no app code reaches those, so they are left out.
 */
class ComponentDispatcher(
  @JvmField val kind: Int
) : ConsentInformation.OnConsentInfoUpdateFailureListener,
    DefaultRefreshHeaderCreator,
    DefaultRefreshFooterCreator,
    OnCompleteListener<InstallationTokenResult>,
    NativeAheadLoadCallBack,
    PurchasesUpdatedListener,
    RewardedShowCallback,
    OnSoftInputChangedListener {

    /**
     * The token counts as received only when the task succeeded and also carried a non-null
     * result; a successful task with a null result is logged as a failure.
     */
    override fun onComplete(task: Task<InstallationTokenResult>) {
        if (task.isSuccessful && task.result != null) {
            log("Firebase A/B TEST: auth token received")
        } else {
            log("Firebase A/B TEST Unable to get Installation auth token")
        }
    }

    /**
     * Kinds 7, 8, 11 and 13 each map to their own screen's static value, and every other kind,
     * including unknown ones, falls through to FavoriteRenamePop.DEFAULT.
     */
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

    /**
     * Kind 6 maps to the main screen and any other kind to the splash screen; the billing result
     * and the nullable purchase list are not examined.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
        if (this.kind == 6) {
            MainActivity.noneValue
            return
        }
        SplashActivity.ZERO_VALUE
    }

    /**
     * The error code is boxed so %s can format it; code 2 with message "x" logs
     * "requestConsentInfoUpdate Consent gathering failed, 2: x".
     */
    override fun onConsentInfoUpdateFailure(error: FormError) {
        log(String.format("requestConsentInfoUpdate Consent gathering failed, %s: %s",
                                            Integer.valueOf(error.getErrorCode()), error.getMessage()))
    }

    override fun onResume() {
        val companion = AdManager.Companion
    }

    /**
     * Builds a new classic-style footer for each refresh layout that asks, so no view instance is
     * shared between layouts; the layout argument itself is unused.
     */
    override fun createRefreshFooter(context: Context, layout: RefreshLayout): ClassicsFooter {
        MyApp.DEFAULT_FLAG
        return ClassicsFooter(context)
    }

    /**
     * Like the footer factory, returns a fresh classic header per layout.
     */
    override fun createRefreshHeader(context: Context, layout: RefreshLayout): ClassicsHeader {
        MyApp.DEFAULT_FLAG
        return ClassicsHeader(context)
    }

    /**
     * A non-zero height means the soft keyboard is showing, so each reported change while it is
     * open sends one "ClickRouteSpeed" event with an empty JSON payload, and closing it (height 0)
     * sends nothing; kind 10 and every other kind report the same event.
     */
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
