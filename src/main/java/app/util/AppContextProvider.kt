package app.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.util.Log
import fakegps.fakelocation.gpsfaker.MyApp

/**
 * The application context and small helpers that need it.
 */
object AppContextProvider {

    @JvmStatic
    fun getContext(): Context = MyApp.instance!!

    /**
     * Returns the asset's text, or an empty string when it can't be read.
     */
    @JvmStatic
    fun getAssetsFileContent(context: Context, fileName: String): String {
        return try {
            context.assets.open(fileName).bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            Log.e("AppContextProvider", "can't read asset $fileName", e)
            ""
        }
    }

    /**
     * Rethrows in a debuggable build, so the fault is seen; elsewhere only logs it.
     */
    @JvmStatic
    fun crashInDebug(e: Throwable) {
        if (getContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            throw RuntimeException(e)
        }
        Log.e("AppContextProvider", "crashInDebug", e)
    }

    /** Phone makers' auto-start (background launch) settings pages, by package and activity. */
    private val AUTO_START_PAGES = listOf(
        ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
        ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
        ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
        ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"),
        ComponentName("com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity"),
        ComponentName("com.asus.mobilemanager", "com.asus.mobilemanager.MainActivity"),
    )

    /**
     * Whether this phone has a maker's auto-start settings page; with open true, also opens it.
     */
    @JvmStatic
    fun startWhiteListSetting(context: Context, open: Boolean): Boolean {
        for (page in AUTO_START_PAGES) {
            val intent = Intent().setComponent(page).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (context.packageManager.resolveActivity(intent, 0) != null) {
                if (open) {
                    context.startActivity(intent)
                }
                return true
            }
        }
        return false
    }
}
