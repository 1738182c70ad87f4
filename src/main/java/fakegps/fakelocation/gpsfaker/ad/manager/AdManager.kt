/*
 * Singleton that sets up the ad libraries at app start and answers timing questions from values
 * stored in RemoteConfig.preferences. initAds records the first-open timestamp on first run,
 * tracks whether the process is in the background, initializes MobileAds, loads one of two
 * FenvaLin config files, builds per-type ad loader lists and sets app-open and preload options.
 * The canShow methods read a threshold in minutes and pass it to isIntervalElapsed. That check
 * measures time since the stored FirstOpenTime, so it depends on initAds having written that
 * timestamp.
 */
package fakegps.fakelocation.gpsfaker.ad.manager

import admob.AdmobBannerLoader
import android.app.Application
import android.os.Build
import android.util.Log
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import applovin.ApplovinBannerLoader
import applovin.ApplovinMrecLoader
import com.facebook.appevents.h_2
import com.facebook.appevents.k_2
import com.google.android.gms.ads.MobileAds
import com.vt.lib.fenvalin.FenvaLinLifecycleCallbacks
import com.vt.lib.fenvalin.FenvaLinManager
import com.vt.lib.fenvalin.admob.NativeAdLoader
import com.vt.lib.fenvalin.applovin.ApplovinNativeAdLoader
import com.vt.lib.fenvalin.entity.AppOpenNativeData
import com.vt.lib.fenvalin.enumeration.PlatformType
import com.vt.lib.fenvalin.facebook.FacebookNativeAdLoader
import config.RemoteConfig
import fakegps.fakelocation.mocklocation.gpsfaker.R

/**
 * The private constructor plus the holder object give a single instance, created on the first
 * access to instance.
 */
class AdManager private constructor() {
    /**
     * @Description: app 是否处于后台
     */
    var isBackground = false

    companion object {
        val instance: AdManager
            get() = SingletonHolder.holder
    }

    private object SingletonHolder {
        val holder = AdManager()
    }


    /**
     * Default threshold is 3 minutes after first open, so with no stored value this becomes true
     * 180000 ms after FirstOpenTime.
     */
    fun canShowRewardedAd(): Boolean {
        RemoteConfig.getInstance()
        var minutes = 3f
        minutes = try {
            RemoteConfig.preferences.getFloat(
                "AdManager_MainFuncStart_RewardedAd_Mins",
                minutes
            )
        } catch (e: Exception) {
            // If reading the value throws, the stored key is removed so later calls fall back to
            // the default instead of failing again.
            RemoteConfig.preferences.edit().remove("AdManager_MainFuncStart_RewardedAd_Mins").commit()
            3f
        }
        return isIntervalElapsed(minutes)
    }

    fun canShowFullScreenAd(): Boolean {
        RemoteConfig.getInstance()
        var minutes = 3f
        minutes = try {
            RemoteConfig.preferences.getFloat(
                "AdManager_MainFuncStart_FullScreenAd_Mins",
                minutes
            )
        } catch (e: Exception) {
            RemoteConfig.preferences.edit().remove("AdManager_MainFuncStart_FullScreenAd_Mins").commit()
            3f
        }
        return isIntervalElapsed(minutes)
    }

    /**
     * Same pattern as the two methods above, but with a default of 1 minute, i.e. 60000 ms.
     */
    fun canShowMainEntranceAd(): Boolean {
        RemoteConfig.getInstance()
        var minutes = 1f
        minutes = try {
            RemoteConfig.preferences.getFloat("AdManager_MainFuncEntrance_StartShowAd_Mins", minutes)
        } catch (e: Exception) {
            RemoteConfig.preferences.edit().remove("AdManager_MainFuncEntrance_StartShowAd_Mins").commit()
            1f
        }
        return isIntervalElapsed(minutes)
    }

    fun initAds(application: Application) {
        RemoteConfig.getInstance()
        // FirstOpenTime is written only when absent, so later launches keep the original timestamp
        // that every interval check measures from.
        if (RemoteConfig.preferences.getLong("FirstOpenTime", -1L) == -1L) {
            RemoteConfig.getInstance()
            RemoteConfig.preferences.edit().putLong("FirstOpenTime", System.currentTimeMillis()).commit()
        }
        // From Android P, WebView data cannot be shared across processes, so each non-main process
        // gets its own data directory suffix. The call throws if a WebView was already used in
        // this process, hence the catch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = Application.getProcessName()
            if (application.packageName != processName) {
                try {
                    WebView.setDataDirectorySuffix(processName)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        application.registerActivityLifecycleCallbacks(
            FenvaLinLifecycleCallbacks(FenvaLinManager.getInstance())
        )
        // ON_PAUSE and ON_STOP mark the app as in the background, and ON_START clears that.
        // ON_RESUME clears it as well.
        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> {
                    Log.e("lifecycle", "on pause")
                    isBackground = true
                }
                Lifecycle.Event.ON_STOP -> {
                    Log.e("lifecycle", "on stop")
                    isBackground = true
                }
                Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME -> {
                    Log.e("lifecycle", "on start")
                    isBackground = false
                }
                else -> {

                }
            }
        })
        // The application is assigned to the manager before loadConfig and before the loader lists
        // are built from its parsed config.
        val centerManager = FenvaLinManager.getInstance()
        k_2.n("centermanager initAdMob")
        centerManager.application = application
        MobileAds.initialize(application) {}
        FenvaLinManager.getInstance().isDebug = false
        RemoteConfig.getInstance()
        // The stored value is treated as minutes since first open. Its default, -1, never counts
        // as elapsed, so fenvalin.json is used unless the key is set.
        if (isIntervalElapsed(
                RemoteConfig.preferences.getLong("AdManager_ConfigFile_Boom", -1L).toFloat()
            )
        ) {
            FenvaLinManager.getInstance()
                .loadConfig(h_2.e(application, "fenvalin-boom.json"))
        } else {
            FenvaLinManager.getInstance().loadConfig(h_2.e(application, "fenvalin.json"))
        }
        val fenvaLin = FenvaLinManager.getInstance()
        val list = fenvaLin.nativeList
        // For each native entry, one loader is created per platform entry whose type matches a
        // known PlatformType; unknown types are skipped. The list is stored in nativeLoaderMap
        // under the entry's type.
        for (entity in list) {
            val adInfoList: MutableList<Any> = ArrayList()
            for (adEntity in entity.list) {
                if (adEntity.type == PlatformType.ADMOB.value) {
                    val adLoader = NativeAdLoader(adEntity.adId)
                    adLoader.setType(entity.type)
                    // Only the AdMob native loader also receives the entry's styleType; the
                    // AppLovin loaders receive the platform entry's placement instead.
                    adLoader.setHeight(fenvaLin.convertHeight(entity.height))
                    adLoader.setStyleType(entity.styleType)
                    adInfoList.add(adLoader)
                } else if (adEntity.type == PlatformType.FACEBOOK.value) {
                    val adLoader = FacebookNativeAdLoader(adEntity.adId)
                    adLoader.setType(entity.type)
                    adLoader.setHeight(
                        fenvaLin.convertHeight(entity.height)
                    )
                    adInfoList.add(adLoader)
                } else if (adEntity.type == PlatformType.APPLOVIN.value) {
                    val adLoader = ApplovinNativeAdLoader(adEntity.adId)
                    adLoader.setType(entity.type)
                    adLoader.setHeight(
                        fenvaLin.convertHeight(entity.height)
                    )
                    adLoader.setPlacement(adEntity.placement)
                    adInfoList.add(adLoader)
                } else if (adEntity.type == PlatformType.ADMOB_BANNER.value) {
                    // Banner and MREC loaders take the entry type in their constructor rather than
                    // via setType, and get no height.
                    adInfoList.add(AdmobBannerLoader(adEntity.adId, entity.type))
                } else if (adEntity.type == PlatformType.APPLOVIN_BANNER.value) {
                    adInfoList.add(ApplovinBannerLoader(adEntity.adId, entity.type).apply {
                        this.placement = adEntity.placement
                    })
                } else if (adEntity.type == PlatformType.APPLOVIN_MREC.value) {
                    adInfoList.add(ApplovinMrecLoader(adEntity.adId, entity.type).apply {
                        this.placement = adEntity.placement
                    })
                }
            }
            fenvaLin.nativeLoaderMap.put(entity.type, adInfoList)
        }
        val manager = FenvaLinManager.getInstance()
        // Enables app-open ads with a maximum count of 3, showing the launcher icon and the
        // app_name string.
        manager.appOpenEnabled = true
        manager.appOpenMaxCount = 3
        val data = AppOpenNativeData()
        data.setLogo(R.mipmap.ic_launcher_z)
        data.setAppName(
            application
                .getString(me.jessyan.autosize.R.string.app_name)
        )
        manager.appOpenNativeData = data
        // Preloading is turned on with a count of 3; testMode is left off.
        manager.preloadEnabled = true
        manager.preloadCount = 3
        manager.testMode = false

    }

    /**
     * @Description:
     * 判断当前时间戳和第一次打开的时间的差值是否大于给定的min
     * if now - guided 大于 矫正的minutes，则为true
     */
    fun isIntervalElapsed(minutes: Float): Boolean {
        var isElapsed = false
        if (minutes != -1f) {
            val now = System.currentTimeMillis()
            RemoteConfig.getInstance()
            val guided = RemoteConfig.preferences.getLong("FirstOpenTime", -1L)
            val delta = now - guided
            val revisedTime = minutes * 60 * 1000
            if (delta >= revisedTime) {
                isElapsed = true
            }
        }

        return isElapsed
    }

    fun splashActDuration(): Long {
        RemoteConfig.getInstance()
        // The stored value is in seconds and is returned in milliseconds; the default of 8 gives
        // 8000.
        return RemoteConfig.preferences.getLong("SP_RC_SPLASH_ACT_DURATION", 8L) * 1000
    }

}
