/*
 * Decides when each ad placement may show, based on how many minutes have passed since the app's
 * first start, and sets up the ad library when the app starts. Each canShow gate passes a
 * threshold in minutes from AdConfigPrefs to outTimeLimited, which compares it with the time
 * elapsed since firstStartTime. initFenvaLin records that first start time, gives each non-main
 * process its own WebView data directory, and tracks foreground and background changes in
 * appBackground. It then configures FenvaLinManager step by step, choosing between two bundled
 * JSON configs by the same elapsed-time rule.
 */
package app.fenvalin

import android.app.Application
import android.os.Build
import android.util.Log
import android.webkit.WebView

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.vt.lib.fenvalin.ActivityLifecycleTracker
import com.vt.lib.fenvalin.FenvaLinManager
import com.vt.lib.fenvalin.entity.AppOpenNativeData

import app.dispatch.ComponentDispatcher

import fakegps.fakelocation.mocklocation.gpsfaker.R

import app.util.AppContextProvider

class AdManager {

    /**
     * Starts false; the process lifecycle observer in initFenvaLin sets it true on onStop and
     * false on onStart.
     */
    var appBackground: Boolean = false

    /**
     * Seconds the splash screen stays at least on a cold start.
     */
    fun getSplashActDuration(): Long = AdConfigPrefs.instance().splashActDuration

    companion object {
        @JvmStatic
        fun getShared(): AdManager = SharedInstanceHolder.getShared()

         /**
          * Each gate below reads a threshold in minutes from AdConfigPrefs; a threshold of -1
          * keeps that placement off.
          */
         @JvmStatic
         fun canShowExitDlgNativeAd(): Boolean {
             return outTimeLimited(AdConfigPrefs.instance().startShowNativeAdInExitDlg)
         }

        @JvmStatic
        fun canShowFullScreenAdInStartFunc(): Boolean {
            return outTimeLimited(AdConfigPrefs.instance().startShowFullScreenAdInMainFuncStart)
        }

        @JvmStatic
        fun canShowRewardedAdInStartFunc(): Boolean {
            return outTimeLimited(AdConfigPrefs.instance().startShowRewardedAdInMainFuncStart)
        }
         @JvmStatic
         fun canShowMainNativeAd(): Boolean {
             val showTime = AdConfigPrefs.instance().startShowNativeAdInMainPage
             return outTimeLimited(showTime)
         }

        @JvmStatic
        fun canShowNativeAdInSplashPage(): Boolean {
            val showTime = AdConfigPrefs.instance().startShowNativeAdInSplashPage
            return outTimeLimited(showTime)
        }

        @JvmStatic
        fun canShowHistoryNativeAd(): Boolean {
            val showTime = AdConfigPrefs.instance().startShowNativeAdInHistoryPage
            return outTimeLimited(showTime)
        }

        @JvmStatic
        fun canShowFullScreenAdInMainFuncEntrance(): Boolean {
            return outTimeLimited(AdConfigPrefs.instance().startShowMainFuncEntranceAd)
        }

        /**
         * Converts minutes to milliseconds and compares with the time since first start. For
         * example, 1.5 minutes becomes 90,000 ms, so the gate opens 90 seconds after the first
         * launch, and 0 opens it at once.
         */
        private fun outTimeLimited(showTime: Float): Boolean {
            if (showTime == -1f) return false
            return System.currentTimeMillis() - AdConfigPrefs.instance().firstStartTime >= showTime * 60 * 1000
        }
    }


  fun initFenvaLin(application: Application) {
        // A stored value of -1 means no start has been recorded yet, so only the first run writes
        // the timestamp and later runs keep it.
        if (AdConfigPrefs.instance().firstStartTime == -1L) {
            AdConfigPrefs.instance().firstStartTime = System.currentTimeMillis()
        }

        // Give each non-main process its own WebView data directory suffix
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = Application.getProcessName()
            Log.d("AdManager", "Current process: $processName, Package: ${application.packageName}")
            
            // Only set suffix for non-main processes
            if (application.packageName != processName) {
                // The suffix is the process name with the package removed and ':' and '.' turned
                // into '_', with '_' trimmed from the ends. For example, package "a.b" with
                // process "a.b:ads" gives "ads", and an empty result falls back to "subprocess".
                try {
                    // Set WebView data directory suffix for subprocesses
                    val suffix = processName.replace(application.packageName, "")
                        .replace(":", "_")
                        .replace(".", "_")
                        .trim('_')
                        .takeIf { it.isNotEmpty() } ?: "subprocess"
                    
                    Log.d("AdManager", "Setting WebView data directory suffix: $suffix")
                    // Android allows this only before WebView is first used in the process; a
                    // later call throws IllegalStateException, which is logged below.
                    WebView.setDataDirectorySuffix(suffix)
                    Log.d("AdManager", "WebView data directory suffix set successfully")
                } catch (e: IllegalStateException) {
                    // WebView already initialized in this process
                    Log.e("AdManager", "WebView already initialized in this process: ${e.message}")
                } catch (e: Exception) {
                    Log.e("AdManager", "Failed to set WebView data directory suffix: ${e.message}")
                    e.printStackTrace()
                }
            } else {
                Log.d("AdManager", "Main process detected, using default WebView data directory")
            }
        }

        application.registerActivityLifecycleCallbacks(
            ActivityLifecycleTracker(FenvaLinManager.getInstance(), ComponentDispatcher(5))
        )
        // 监听前后台切换。
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            // The early return means the flag changes only on a real switch between background and
            // foreground.
            override fun onStart(owner: LifecycleOwner) {
                if (!appBackground) {
                    return
                }
                appBackground = false
            }

            override fun onStop(owner: LifecycleOwner) {
                if (appBackground) {
                    return
                }
                appBackground = true
           }
        })

        // admob 初始化。
        FenvaLinManager.getInstance().initAdMob(application)

        // 开启ad log.
        FenvaLinManager.getInstance().setLogOpen()

        // configBoom is treated as a threshold in minutes. Once that much time has passed since
        // first start, the "fenvalin-boom.json" asset is loaded instead of "fenvalin.json"; a
        // value of -1 always keeps the default.
        if (outTimeLimited(AdConfigPrefs.instance().configBoom.toFloat())) {
            FenvaLinManager.getInstance().initFenvaLinData(AppContextProvider.getAssetsFileContent(application, "fenvalin-boom.json"))
        } else {
            FenvaLinManager.getInstance().initFenvaLinData(AppContextProvider.getAssetsFileContent(application, "fenvalin.json"))
        }

        FenvaLinManager.getInstance().initNativeListData()

       // 是否启用新样式曝光策略
       FenvaLinManager.getInstance().setMvmNeedNewAdStyle()

       FenvaLinManager.getInstance().setAppOpenNativeType()
       // Gives app-open native ads the launcher icon and the app name from resources.
       FenvaLinManager.getInstance().setAppOpenNativeData(AppOpenNativeData().apply {
          logo = R.mipmap.ic_launcher_z
          appName = application.getString(R.string.app_name)
       })

       // 激励视频是否需要加载动画。
       FenvaLinManager.getInstance().setNeedRewardPrepareLoading()

       // 插屏广告、激励插屏广告加载动画时间。
       FenvaLinManager.getInstance().setRewardedInterstitialLoadingDuration()

        // AppOpen (开启页广告)点击开屏广告的时候， 可否出现插屏广告遮挡。
        FenvaLinManager.getInstance().setShowInterAppopen()
    }
}
