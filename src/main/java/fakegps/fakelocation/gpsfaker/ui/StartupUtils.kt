/*
 * Holds two startup helpers: one sets the app class loader on saved-state bundles, including
 * nested ones, and the other opens StartupActivity only when two preference checks allow it.
 */
package fakegps.fakelocation.gpsfaker.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import app.core.AppPrefs
import app.util.AppContextProvider

object StartupUtils {
    // On API 28/29 the saved-state bundles need the app class loader set before they are read
    fun restoreBundleClassLoaders(context: Context, bundle: Bundle?) {
        val models = "all"
        // Returns early unless the SDK is 28 or 29 and the bundle is non-null. With the list set
        // to "all" every model passes; otherwise Build.MODEL must appear in the comma-separated
        // list.
        if (Build.VERSION.SDK_INT !in 28..29 || !(models == "all" || models.split(",").contains(Build.MODEL)) || bundle == null) return
        bundle.classLoader = context.javaClass.classLoader
        // Entries of the nested saved-state bundle that are themselves Bundles get the same class
        // loader; other values are skipped.
        val nested = bundle.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key")
        nested?.keySet()?.forEach { key ->
            (nested.get(key) as? Bundle)?.classLoader = context.javaClass.classLoader
        }
    }

    @JvmStatic
    fun openStartupActivity(context: Context) {
        // StartupActivity opens only when startWhiteListSetting returns true and isStartupSetting
        // is still false.
        if (!AppContextProvider.startWhiteListSetting(context, false)) return
        if (AppPrefs.instance().isStartupSetting) return
        context.startActivity(Intent(context, StartupActivity::class.java))
    }
}
