package fakegps.fakelocation.gpsfaker.ui

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.Window
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.GravityCompat
import androidx.lifecycle.Observer
import app.core.AppPrefs
import app.core.DataMigrationUtils
import app.databinding.DrawerMainBinding
import app.dispatch.ComponentDispatcher
import app.fenvalin.AdManager
import app.report.ReportManager
import app.status.BaseActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.vt.lib.fenvalin.FenvaLinManager
import event.SplashFinishEvent
import fakegps.fakelocation.gpsfaker.ad.AdPlaceType
import fakegps.fakelocation.gpsfaker.ui.discount.DiscountActivity
import fakegps.fakelocation.gpsfaker.ui.discount.TimeFormatter
import fakegps.fakelocation.gpsfaker.ui.discount.VipCountdownTimer
import fakegps.fakelocation.gpsfaker.ui.teleport.TeleportActivity
import fakegps.fakelocation.gpsfaker.widget.ExitAppDialog
import fakegps.fakelocation.gpsfaker.widget.FloatingPermissionPop
import fakegps.fakelocation.mocklocation.gpsfaker.R
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import popup.PopupBuilder

/**
 * The home screen: a drawer menu over the home panel. The home panel opens the app's functions
 * (MainMenuClickListener), shows whether a route or teleport is running (MainLayoutUpdater), the
 * discount countdown and the native ad; back asks before leaving (ExitAppDialog). It restores
 * purchases on start (BillingSetupListener kind 0), asks for the overlay permission when it is
 * missing (FloatingPermissionPop) and asks for a rating when the user comes back to it.
 */
class MainActivity : BaseActivity() {

    override val dataBinding: DrawerMainBinding
        get() = super.dataBinding as DrawerMainBinding

    private var billingClient: BillingClient? = null

    /** Receives the answer of a screen opened for a result ("poiInfo"). */
    lateinit var poiResultLauncher: ActivityResultLauncher<Intent>

    private var resumedBefore = false
    private var floatingPermissionAsked = false
    private var rateDialogShown = false

    override fun getLayout(): Int {
        return R.layout.activity_main_z
    }

    override fun initViewModel() {
    }

    override fun initView() {
        // The main screen is up: the splash screen below it can go.
        EventBus.getDefault().post(SplashFinishEvent())

        val main = dataBinding.mainLayout
        main.imageView4.setOnClickListener(MainMenuClickListener(this, 0))
        main.routeLay.setOnClickListener(MainMenuClickListener(this, 1))
        main.jumpLay.setOnClickListener(MainMenuClickListener(this, 2))
        main.timerLayout.setOnClickListener(MainMenuClickListener(this, 3))
        main.mockingClick.setOnClickListener(MainMenuClickListener(this, 4))
        main.imageView2.setOnClickListener(MainMenuClickListener(this, 5))
        main.item4.setOnClickListener(MainMenuClickListener(this, 6))
        main.myFavoriteView.setOnClickListener(MainMenuClickListener(this, 7))
        main.historyView.setOnClickListener(MainMenuClickListener(this, 8))
        main.mocking.setOnClickListener(MainMenuClickListener(this, 9))
        main.myLocationView.setOnClickListener(MainMenuClickListener(this, 14))
        main.textView24.setOnClickListener(MainMenuClickListener(this, 16))
        main.imageView3.setOnClickListener(MainMenuClickListener(this, 17))
        main.historyFlag.setOnClickListener(MainMenuClickListener(this, 18))
        main.favFlag.setOnClickListener(MainMenuClickListener(this, 19))

        val menu = dataBinding.menuLayout
        menu.routeLayout.setOnClickListener(MainMenuClickListener(this, 1))
        menu.vipLayout.setOnClickListener(MainMenuClickListener(this, 5))
        menu.settingLayout.setOnClickListener(MainMenuClickListener(this, 10))
        menu.rateUsLayout.setOnClickListener(MainMenuClickListener(this, 11))
        menu.shareUsLayout.setOnClickListener(MainMenuClickListener(this, 12))
        menu.helpLayout.setOnClickListener(MainMenuClickListener(this, 13))
        menu.root.setOnClickListener(MainMenuClickListener(this, 15))
        menu.connectModeLayout.setOnClickListener(MainMenuClickListener(this, 20))
        // Any type without its own case opens the paywall with no source.
        menu.removeAdLayout.setOnClickListener(MainMenuClickListener(this, -1))

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackClicked()
            }
        })

        poiResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            MainPurchaseCallback(this)
        )
    }

    override fun initData() {
        if (isVip(this)) {
            MainLayoutUpdater(this, 4).run()
        } else {
            if (AdManager.canShowMainNativeAd()) {
                FenvaLinManager.getInstance().loadNativeAdWithCallback(
                    AdPlaceType.HOME.type,
                    dataBinding.mainLayout.adLayout,
                    ActivityAdCallback(this, 1)
                )
            } else {
                dataBinding.mainLayout.adLayout.visibility = View.GONE
            }
            // The discount offer runs for a day from the first start; an ended offer counts 0.
            val firstStart = AppPrefs.instance().firstStartTime
            if (firstStart > 0) {
                val left = firstStart + DISCOUNT_OFFER_MILLIS - System.currentTimeMillis()
                VipCountdownTimer.get().start(this, left.coerceAtLeast(0L))
            }
        }

        val billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts()
                    .build()
            )
            .setListener(ComponentDispatcher(6))
            .build()
        this.billingClient = billingClient
        billingClient.startConnection(BillingSetupListener(billingClient, this, 0))
    }

    override fun initObserver() {
        val countdown = SwitchFunction1(this, 0)
        VipCountdownTimer.get().time.observe(this, Observer { countdown.invoke(it) })
    }

    override fun onResume() {
        super.onResume()
        updateRunningIndicators()
        if (!floatingPermissionAsked && !Settings.canDrawOverlays(this)) {
            floatingPermissionAsked = true
            showFloatingPermissionPop(FLOATING_PERMISSION_ON_HOME)
        } else if (resumedBefore && !rateDialogShown
            && !getSharedPreferences("rate", MODE_PRIVATE).getBoolean("rated", false)
        ) {
            rateDialogShown = true
            showRateDialog()
        }
        resumedBefore = true
    }

    override fun onDestroy() {
        billingClient?.endConnection()
        billingClient = null
        super.onDestroy()
    }

    /** Shows which of route and teleport is running. */
    private fun updateRunningIndicators() {
        val routing = DataMigrationUtils.isRouteServiceRunning(this)
        val jumping = DataMigrationUtils.isTeleportServiceRunning(this)
        MainLayoutUpdater(this, if (routing) 0 else 1).run()
        when {
            jumping -> MainLayoutUpdater(this, 2).run()
            // Keeps the location flag that the running route shows.
            routing -> MainLayoutUpdater(this, 5).run()
            else -> MainLayoutUpdater(this, 3).run()
        }
    }

    private fun onBackClicked() {
        val drawer = dataBinding.drawerLayout
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
            return
        }
        PopupBuilder().asCustom(ExitAppDialog(this)).show()
    }

    private fun showFloatingPermissionPop(requestCode: Int) {
        PopupBuilder().dismissOnTouchOutside(false).asCustom(
            FloatingPermissionPop(
                this,
                getString(R.string.floating_permission_tip),
                FloatingPermissionListener(this, requestCode)
            )
        ).show()
        reportDialogEvent("show", getSourceString(requestCode))
    }

    private fun showRateDialog() {
        val dialog = Dialog(this)
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.mock_rate_dialog)
        dialog.show()
        dialog.findViewById<View>(R.id.cancle).setOnClickListener(MainDialogClickListener(dialog, this, 0))
        dialog.findViewById<View>(R.id.rate_stars).setOnClickListener(MainDialogClickListener(dialog, this, 1))
        ReportManager.getInstance().reportAllPlatform(
            "RateDialog", JSONObject().put("action", "show").put("source", "HomePage")
        )
    }

    /** Reports a button of the overlay-permission prompt. */
    fun reportDialogEvent(action: String, source: String) {
        ReportManager.getInstance().reportAllPlatform(
            "FloatingPermissionDialog", JSONObject().put("action", action).put("source", source)
        )
    }

    /** The report source of an overlay-permission prompt's request code. */
    fun getSourceString(requestCode: Int): String {
        return when (requestCode) {
            FLOATING_PERMISSION_ON_HOME -> "HomePage"
            else -> "Request$requestCode"
        }
    }

    companion object {
        const val noneValue = 0

        /** The overlay-permission prompt shown on entering the home screen. */
        const val FLOATING_PERMISSION_ON_HOME = 0

        private const val DISCOUNT_OFFER_MILLIS = 24L * 60L * 60L * 1000L

        private fun isVip(context: Context): Boolean =
            context.getSharedPreferences("VIP", MODE_PRIVATE).getBoolean("vip", false)

        @JvmStatic
        fun openTeleport(activity: MainActivity) {
            activity.startActivity(Intent(activity, TeleportActivity::class.java))
        }

        /** Opens the discount offer while its countdown runs and the user is not VIP. */
        @JvmStatic
        fun openDiscountIfActive(activity: MainActivity) {
            val left = VipCountdownTimer.get().time.value ?: 0L
            if (left > 0 && !isVip(activity)) {
                activity.startActivity(Intent(activity, DiscountActivity::class.java))
            }
        }

        /** The fake-location card: back to the running fake, or pick a new point. */
        @JvmStatic
        fun handleLayoutClick(activity: MainActivity) {
            if (DataMigrationUtils.isGpsAndFloatingServiceRunning(activity)) {
                openMockLocation(activity)
            } else {
                openChangeGpsLocation(activity)
            }
        }

        /** A tap on the drawer's empty space closes the drawer. */
        @JvmStatic
        fun handleMenuClick(activity: MainActivity) {
            activity.dataBinding.drawerLayout.closeDrawer(GravityCompat.START)
        }

        @JvmStatic
        fun openFavorites(activity: MainActivity) {
            activity.startActivity(Intent(activity, HistoryActivity::class.java).putExtra("type", 1))
        }

        /** The favorites entry's flag icon: the same list as the entry. */
        @JvmStatic
        fun openFavoriteHistory(activity: MainActivity) {
            openFavorites(activity)
        }

        @JvmStatic
        fun openHistoryChecked(activity: MainActivity) {
            activity.startActivity(Intent(activity, HistoryActivity::class.java).putExtra("type", 0))
        }

        /** The history entry's flag icon: the same list as the entry. */
        @JvmStatic
        fun openHistory(activity: MainActivity) {
            openHistoryChecked(activity)
        }

        @JvmStatic
        fun openChangeGpsLocation(activity: MainActivity) {
            activity.startActivity(
                Intent(activity, MockLocationActivity::class.java).putExtra("source", "ChangeGPSLocation")
            )
        }

        @JvmStatic
        fun openMockLocation(activity: MainActivity) {
            activity.startActivity(
                Intent(activity, MockLocationActivity::class.java)
                    .putExtra("myLocation", true)
                    .putExtra("source", "MyLocation")
            )
        }

        @JvmStatic
        fun onRateLaterClicked(dialog: Dialog, activity: MainActivity) {
            dialog.dismiss()
            ReportManager.getInstance().reportAllPlatform(
                "RateDialog", JSONObject().put("action", "later").put("source", "HomePage")
            )
        }

        @JvmStatic
        fun onRateStarsClicked(dialog: Dialog, activity: MainActivity) {
            dialog.dismiss()
            activity.getSharedPreferences("rate", MODE_PRIVATE).edit().putBoolean("rated", true).apply()
            ReportManager.getInstance().reportAllPlatform(
                "RateDialog", JSONObject().put("action", "rate").put("source", "HomePage")
            )
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}")))
            } catch (e: ActivityNotFoundException) {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}")))
            }
        }

        /** Shows the discount countdown while time is left and the user is not VIP. */
        @JvmStatic
        fun onCountdownChanged(activity: MainActivity, time: Long?) {
            val main = activity.dataBinding.mainLayout
            if (time == null || time <= 0L || isVip(activity)) {
                main.timerLayout.visibility = View.GONE
                return
            }
            main.timerLayout.visibility = View.VISIBLE
            main.timerText.text = TimeFormatter.formatMilliseconds(time)
        }
    }
}
