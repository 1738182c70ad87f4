/*
 * Shows the launch screen while starting background work: an IP location lookup, a Firebase
 * installation token refresh, a billing connection and a Remote Config fetch. Config results are
 * copied into AdConfigPrefs and AppPrefs through SplashCallbacks.onRemoteConfigFetched. Navigation
 * to MainActivity goes through gotoMainActivity. It is reached by a one-second delayed post, by
 * the open-ad close callback (onHotStartAd) or by a Timer armed in onResume. The screen only
 * closes when a SplashFinishEvent arrives over EventBus.
 */
package fakegps.fakelocation.gpsfaker.ui

import app.fenvalin.AdConfigPrefs
import app.fenvalin.AdManager
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.tasks.Task
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.vt.lib.fenvalin.FenvaLinManager
import com.vt.lib.fenvalin.AppLovinInitCallback
import app.core.AppPrefs
import app.core.FacebookSdkHelper
import app.databinding.SplashBinding
import app.util.AppContextProvider
import app.dispatch.ComponentDispatcher
import event.SplashFinishEvent
import fakegps.fakelocation.gpsfaker.AppInstance.IpInfoService
import fakegps.fakelocation.gpsfaker.ad.AdPlaceType
import fakegps.fakelocation.mocklocation.gpsfaker.R
import app.log.log
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import permission.AppConstants.REMOTE_CONFIG_INTERVAL_SECONDS
import permission.IpInfoCallback
import app.permission.UnitPreference
import app.report.ReportManager
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.status.BaseActivity
import java.util.Timer

class SplashActivity : BaseActivity() {
    /**
     * Bound to the main looper, so the delayed navigation runs on the UI thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    private lateinit var mFirebaseRemoteConfig: FirebaseRemoteConfig
    /**
     * Set to null in gotoMainActivity once navigation starts, so the ad manager no longer holds
     * this activity's callback.
     */
    private var mOpenAdsListener: SplashCallbacks? = SplashCallbacks(this)
    /**
     * Recreated in every onResume and cancelled in onPause and onDestroy, so at most one countdown
     * is pending while the screen is visible.
     */
    private var timer: Timer? = null
    /**
     * When true, gotoMainActivity navigates even if an open ad is reported as showing.
     */
    var showingNativeAd //native广告是否正在显示
            = false

    override fun initData() {
        viewModel.toast.observe(this, Observer {  })
    }

    override fun initView() {
        // The lookup result is delivered asynchronously to IpInfoCallback, which receives the
        // shared UnitPreference instance.
        val location = UnitPreference.getInstance();
        // The system property "gpsfaker.ipinfo.url" can point the lookup at another server.
        val retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("gpsfaker.ipinfo.url", "https://ipinfo.io/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        retrofit.create(IpInfoService::class.java).ipInfo.enqueue(IpInfoCallback(location))

        // Passing true forces a fresh installation token instead of a cached one.
        FirebaseInstallations.getInstance().getToken(true)
            .addOnCompleteListener(ComponentDispatcher(4))
        // Pending purchases are enabled for one-time products only. Purchase updates go to the
        // dispatcher, and the connection result goes to BillingSetupListener.
        val billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts()
                    .build()
            )
            .setListener(ComponentDispatcher(9))
            .build()

        billingClient.startConnection(BillingSetupListener(billingClient, this, 1))

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(REMOTE_CONFIG_INTERVAL_SECONDS.toInt().toLong())
            .build()
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        // The in-app defaults of the values onRemoteConfigFetched reads, as AdConfigPrefs and
        // AppPrefs read them when nothing is stored.
        mFirebaseRemoteConfig.setDefaultsAsync(
            mapOf<String, Any>(
                "new_version" to false,
                "AdManager_SplashActDuration" to 8L,
                "AdManager_SplashHotInDuration" to 5L,
                "AdManager_StopLocation_Show" to false,
                "AdManager_ConfigFile_Boom" to -1L,
                "AdManager_MainFuncEntrance_StartShowAd_Mins" to 1.0,
                "AdManager_MainFuncStart_RewardedAd_Mins" to 3.0,
                "AdManager_MainFuncStart_FullScreenAd_Mins" to 3.0,
                "AdManager_MainPage_NativeAd_Mins" to 10.0,
                "AdManager_HistoryPage_NativeAd_Mins" to 4.0,
                "AdManager_SplashPage_NativeAd_Mins" to 300.0,
                "AdManager_ExitDlg_NativeAd_Mins" to 5.0
            )
        )
        // This SplashCallbacks instance is separate from mOpenAdsListener. Its onComplete forwards
        // to onRemoteConfigFetched.
        mFirebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener(SplashCallbacks(this))

        // -1 marks "never recorded", so the first launch time is stored once and then kept.
        if (AppPrefs.instance().firstStartTime == -1L) {
            AppPrefs.instance().putFirstStartTime(System.currentTimeMillis())
        }
        // The flag is read before putFirstStart marks it, so the new-user report below fires on
        // the first launch and not on later ones.
        val isFirstStart = AppPrefs.instance().isFirstStart
        AppPrefs.instance().putFirstStart()
        if (isFirstStart) {
            // developerOptions is true when the development settings value is non-zero. A missing
            // value falls back to 0, which gives false.
            ReportManager.getInstance().reportAllPlatform(
                "NewUserEnterHomepage",  JSONObject().put(
                    "developerOptions", Settings.Secure.getInt(
                        contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0
                    ) != 0
                )
            )
        }
        getSharedPreferences("VIP", MODE_PRIVATE).getBoolean("vip", false)
        // VIP is always treated as on, so the two branches below are never taken
        if (true) {
            FenvaLinManager.getInstance().setVip(true)
            // MainActivity opens after a fixed 1000 ms, whatever the fetch or billing state is by
            // then.
            mHandler.postDelayed({ gotoMainActivity() }, 1000L)
        } else if (getSharedPreferences("VIP", MODE_PRIVATE).getBoolean("vip", false)) {
            AppContextProvider.crashInDebug(RuntimeException("Shouldn't come here, there is no next step"))
        } else {
            initApplovinAd()
            // A launch while the app was in the background uses the shorter hot duration. Both
            // values are seconds, so with the Remote Config defaults a cold start waits 8 × 1000 =
            // 8000 ms and a hot start 5000 ms.
            val duration =
                if (AdManager.getShared().appBackground) AdConfigPrefs.instance()
                    .splashHotInDuration else AdConfigPrefs.instance().splashActDuration
            FenvaLinManager.getInstance().startInterOrOpenAdsForMultiple(
                this@SplashActivity,
                duration * 1000,
                mOpenAdsListener
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The flags are applied before the base onCreate. Content lays out behind the status bar,
        // and the status bar icons are drawn dark.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        super.onCreate(savedInstanceState)
        // Registration is required for onSplashFinishEvent to be delivered, and it is balanced by
        // the unregister in onDestroy.
        EventBus.getDefault().register(this)
        FacebookSdkHelper.logEvent(this, "SplashPageOpen", null)
    }

    override fun initViewModel() {
    }

    override fun getLayout(): Int {
        return R.layout.activity_guide_z
    }

    override fun initObserver() {

    }

    /**
     * On success, every fetched key is logged and the values are copied into preferences. On
     * failure nothing is copied, so earlier stored values stay in force.
     */
    fun onRemoteConfigFetched(task: Task<*>) {
        if (task.isSuccessful) {
            log("remote config successful")
            val mFirebaseRemoteConfig = mFirebaseRemoteConfig
            run {
                // all includes the in-app defaults, so keys the server does not send still appear
                // here with their default values.
                for ((key, value) in mFirebaseRemoteConfig.all) {
                    val value1 = value.asString()
                    Log.e("remote config", "$key = $value1")
                }
            }
            // getBoolean, getLong and getDouble return the server value when present and otherwise
            // the default set in initView.
            AppPrefs.instance().putNewVersion(mFirebaseRemoteConfig.getBoolean("new_version"))
            AdManager.getShared()
            run {


                //splash界面，背景和热启动时长配置
                AdConfigPrefs.instance().setSplashActDuration(
                    mFirebaseRemoteConfig.getLong("AdManager_SplashActDuration")
                )
                AdConfigPrefs.instance().setSplashHotInDuration(
                    mFirebaseRemoteConfig.getLong("AdManager_SplashHotInDuration")
                )
                AdConfigPrefs.instance().adManagerStopLocation = mFirebaseRemoteConfig.getBoolean("AdManager_StopLocation_Show")
                // The config value is stored as is; the -1 default is handed on unchanged.
                AdConfigPrefs.instance().configBoom = mFirebaseRemoteConfig.getLong("AdManager_ConfigFile_Boom")
                AdConfigPrefs.instance().setStartShowMainFuncEntranceAd(
                    mFirebaseRemoteConfig.getDouble("AdManager_MainFuncEntrance_StartShowAd_Mins")
                )
                AdConfigPrefs.instance()
                    .setStartShowRewardedAdInMainFuncStart(
                        mFirebaseRemoteConfig.getDouble("AdManager_MainFuncStart_RewardedAd_Mins")
                    )
                AdConfigPrefs.instance()
                    .setStartShowFullScreenAdInMainFuncStart(
                        mFirebaseRemoteConfig.getDouble("AdManager_MainFuncStart_FullScreenAd_Mins")
                    )
                AdConfigPrefs.instance().setStartShowNativeAdInMainPage(
                    mFirebaseRemoteConfig.getDouble("AdManager_MainPage_NativeAd_Mins")
                )
                AdConfigPrefs.instance()
                    .setStartShowNativeAdInHistoryPage(
                        mFirebaseRemoteConfig.getDouble(
                            "AdManager_HistoryPage_NativeAd_Mins"
                        )
                    )
                AdConfigPrefs.instance()
                    .setStartShowNativeAdInSplashPage(
                        mFirebaseRemoteConfig.getDouble("AdManager_SplashPage_NativeAd_Mins")
                    )
                AdConfigPrefs.instance()
                    .setStartShowNativeAdInExitDlg(
                        mFirebaseRemoteConfig.getDouble(
                            "AdManager_ExitDlg_NativeAd_Mins"
                        )
                    )
            }
        } else {
            log("remote config failed")
        }
    }

    /**
     * Delivered on the main thread, so finish() and the transition run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSplashFinishEvent(event: SplashFinishEvent?) {
        finish()
        //动画效果
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }


    /**
     * Called from SplashCallbacks.closeAds when an open ad closes. Navigation proceeds if the app
     * is not yet in the main screen or was in the background, whether or not the ad succeeded.
     */
    fun onHotStartAd(isAdSuccess: Boolean) {
        log("hot start isAdSuccess = $isAdSuccess")
        if (!FenvaLinManager.getInstance().isInMain() || AdManager.getShared().appBackground) {
            gotoMainActivity()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling also stops the Timer's thread, and unregistering stops further
        // SplashFinishEvent delivery to a destroyed activity.
        timer?.cancel()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // A cancelled java.util.Timer cannot be scheduled again, which is why onResume creates a
        // new one.
        timer?.cancel()
    }

    override fun onResume() {
        super.onResume();

        timer=Timer()
        // The countdown is the cold splash duration plus one second, for example 8 s gives 8 ×
        // 1000 + 1000 = 9000 ms.
        timer!!.schedule(SplashTimerTask(this), AdManager.getShared().getSplashActDuration()*1000L+1000)
    }

    private fun gotoMainActivity() {
        // Guards against the delayed post, the Timer and the ad callback all firing after the
        // screen has started finishing.
        if (isFinishing) {
            return
        }
        // Navigation waits while an open ad covers the screen, unless a native ad is the one
        // showing.
        if (!FenvaLinManager.getInstance().isOpenAdShowing() || showingNativeAd) {
            FenvaLinManager.getInstance().releaseOpenAdsOptListener()
            mOpenAdsListener = null
            // Marking the app as in main makes a later onHotStartAd skip navigation unless the app
            // is in the background.
            FenvaLinManager.getInstance().setInMain(true)
            startActivity(Intent(this, MainActivity::class.java))
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    /**
     * Initialises AppLovin with the "max" mediation provider. It then resets the shared ad flags
     * so navigation checks start from a clean state, and either loads the splash native ad or
     * shows the progress views.
     */
    private fun initApplovinAd() {
        //Applovin初始化
        AppLovinSdk.getInstance(this).setMediationProvider("max")
        log(
                "centermanager  initApplovinAd  start  isDebug = false"
        )
        AppLovinSdk.initializeSdk(this, AppLovinInitCallback())
        AppLovinSdk.getInstance(this).getSettings().setVerboseLogging(false)

        // The flags are reset before any load starts, so a stale true from an earlier session
        // cannot let navigation through early.
        showingNativeAd = false
        FenvaLinManager.getInstance().setOpenAdShowing(false)
        FenvaLinManager.getInstance().setInMain(false)
        FenvaLinManager.getInstance().setHotInAdShowed(false)
        if (AdManager.canShowNativeAdInSplashPage()) {
            log("splash page native ad, load")
            // The native ad is placed in adLayout, and its result goes to ActivityAdCallback for
            // this activity.
            FenvaLinManager.getInstance()
                .loadNativeAdWithCallback(
                    AdPlaceType.SPLASH.getType(),
                    (dataBinding as SplashBinding).adLayout,
                    ActivityAdCallback(this, 3)
                )
        } else {
            // Without a native ad, adLayout is hidden so only the progress bar and its text are
            // visible.
            showingNativeAd=false
            (dataBinding as SplashBinding).adLayout.visibility = View.GONE
            (dataBinding as SplashBinding).progressBar.visibility = View.VISIBLE
            (dataBinding as SplashBinding).textView49.visibility = View.VISIBLE
        }
    }

    companion object{
        const val ZERO_VALUE = 0
    }
}
