/*
 * Application entry point that runs all app-wide startup in a fixed order. Base setup comes first,
 * then ad-network cleanup and monitoring, crash and memory tooling, and a one-time data migration
 * gated by a stored version. Ad SDK and reporting initialisation follow, and startup ends by
 * removing leftover mock GPS and network test providers when mock location is enabled. Most steps
 * run on the main thread inside onCreate, so a slow step delays launch.
 */
package fakegps.fakelocation.gpsfaker

import android.app.Application
import android.content.Context
import android.location.LocationManager
import android.util.Log

import com.scwang.smart.refresh.layout.SmartRefreshLayout

import fakegps.vt.lib.reporter.enumeration.PlatformType

import app.fenvalin.SharedInstanceHolder
import app.core.AdMobMediationHelper
import app.core.AudienceNetworkCleanup
import app.core.AudienceNetworkThreadMonitor
import app.core.CrashHandler
import app.core.DataMigrationUtils
import app.core.FacebookSdkHelper
import app.core.MemoryMonitor
import app.dispatch.ComponentDispatcher
import app.locator.ServiceLocator
import app.permission.GpsFakerUtils
import app.report.ReportManager

class MyApp : Application() {

    override fun onCreate() {
        // Must stay first: it performs Application.onCreate and sets instance before any of the
        // later initialisers run.
        onCreateBaseApp()
        AudienceNetworkCleanup.removeAtStart(this)

        // 启动Facebook Audience Network线程监控
        try {
            // The monitor runs as a daemon thread so it never keeps the process alive; if it fails
            // to start, the error is only logged and startup continues.
            val threadMonitor = Thread(AudienceNetworkThreadMonitor(21))
            threadMonitor.setName("FANBlocker-Monitor")
            threadMonitor.setDaemon(true)
            threadMonitor.start()
            Log.d("FANBlocker", "Facebook Audience Network thread monitoring started")
        } catch (e: Exception) {
            Log.w("FANBlocker", "Error starting thread monitoring", e)
        }

        // Initialize MemoryMonitor
        MemoryMonitor.init(this)
        
        // Initialize CrashHandler
        if (CrashHandler.instance == null) {
            // The singleton is created only when none exists yet, but init is called on it every
            // time onCreate runs.
            CrashHandler.instance = CrashHandler()
        }
        CrashHandler.instance!!.init(this)

        SharedInstanceHolder.getShared().initFenvaLin(this)


        // Run data migration once per data version
        val prefs = getSharedPreferences("user_data", Context.MODE_PRIVATE)
        // A missing key reads as 0, so a fresh install (0 < 1) runs the migration once as well.
        val savedDataVersion = prefs.getInt("DATA_VERSION_KEY", 0)
        val currentDataVersion = 1
        if (savedDataVersion < currentDataVersion) {
            DataMigrationUtils.runMigration(this)
            // The version is stored only after runMigration returns; if it throws, the key keeps
            // its old value and the migration is tried again on the next start.
            prefs.edit().putInt("DATA_VERSION_KEY", currentDataVersion).apply()
        }

        // Initialize Facebook SDK
        FacebookSdkHelper.initialize(this, false)
        
        // Initialize AdMob mediation
        AdMobMediationHelper.initialize(this)
        
        // Log initial memory state
        MemoryMonitor.logMemoryInfo()

        // Check if Facebook Audience Network SDK is available
        var fanAvailable = false
        // Class.forName only probes whether the class is on the classpath; the result is logged
        // and used nowhere else here.
        try {
            Class.forName("com.facebook.ads.AudienceNetworkAds")
            fanAvailable = true
        } catch (e: ClassNotFoundException) {
            fanAvailable = false
        }
        Log.d("MyApp", "Facebook Audience Network present: $fanAvailable")

        /**
         * 初始化上报服务
         */
        ReportManager.getInstance()
            .initReport(
                this,
                PlatformType.PLATFORM_FIREBASE,
                PlatformType.PLATFORM_ALIPAY
            )

        // 移除遗留的模拟位置提供者
        if (GpsFakerUtils.isMockLocationEnabled(this)) {
            val locationManager =
                this.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Each removal has its own try, so a failure for the GPS provider does not stop
            // removal of the network provider; any exception is silently dropped.
            try {
                locationManager.removeTestProvider(LocationManager.GPS_PROVIDER)
            } catch (e: Exception) {
            }
            try {
                locationManager.removeTestProvider(LocationManager.NETWORK_PROVIDER)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Holds the super.onCreate call, so onCreate must call it exactly once and before anything
     * else. It registers global refresh header and footer creators on SmartRefreshLayout, then
     * initialises the service locator with this context.
     */
    internal fun onCreateBaseApp() {
        super.onCreate()
        instance = this

        // 设置默认的Header
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(ComponentDispatcher(2))
        // 设置默认的Footer
        SmartRefreshLayout.setDefaultRefreshFooterCreator(ComponentDispatcher(3))

        //初始化组件服务
        ServiceLocator.instance.init(this)
    }

    /**
     * instance is a plain mutable static that stays null until onCreateBaseApp runs. DEFAULT_FLAG
     * is a constant 0 exposed to Java as a field.
     */
    companion object {
        @JvmField
        val DEFAULT_FLAG: Int = 0

        @JvmField
        var instance: MyApp? = null
    }
}
