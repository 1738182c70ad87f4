package app.util

import android.content.Context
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
}
