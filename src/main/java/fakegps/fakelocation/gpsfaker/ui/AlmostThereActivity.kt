/*
 * Guides the user through turning on developer options and then choosing a mock location app,
 * switching between two layouts on one screen. onCreate only binds views and click handlers, while
 * onResume picks the layout each time the screen comes to the front, so returning from system
 * Settings re-checks the device state and closes the screen once mock location is on. The
 * developer layout plays a YouTube tutorial chosen by device brand and language and shows brand-
 * and version-specific setting paths; the mock layout plays a language-specific Lottie animation.
 * Companion handlers read and set the activity's source and flags, and each step sends an
 * analytics event through ReportManager.
 */
package fakegps.fakelocation.gpsfaker.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ToastUtils
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

import fakegps.fakelocation.gpsfaker.widget.FloatingPermissionPop
import fakegps.fakelocation.mocklocation.gpsfaker.R
import app.permission.GpsFakerUtils
import popup.PopupBuilder
import app.report.ReportManager

import java.util.ArrayList
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

class AlmostThereActivity: AppCompatActivity() {

    private var youTubePlayerView: YouTubePlayerView? = null
    /**
     * showDeveloperLayout always overwrites this from the device brand, so the initial value lasts
     * only until that layout is first shown.
     */
    var videoId = "Dy3l-xezoqg"
    lateinit var mockLayout: ConstraintLayout
    lateinit var developerLayout: RelativeLayout
    lateinit var openSettings: TextView
    lateinit var gotoDeveloperOptions: TextView
    /**
     * Filled from the "source" extra in onCreate; it stays null when the intent has no extras, and
     * every report call then sends an empty string instead.
     */
    var source: String? = ""

    /**
     * Set by openSettingsPage and by the "how" entry path; goBack reports
     * VideoIntroductionPageBack only while this is still false.
     */
    private var settingPressed = false
    /**
     * Makes EnterDeveloperOptionsIntroductionPage go out once per activity instance, whether the
     * mock layout is reached from onResume or from enterDeveloperOptionsPage.
     */
    private var devOptionReported = false

    lateinit var lottie: LottieAnimationView

    /**
     * Checked and requested together in goToDeveloperOptions; onRequestPermissionsResult uses the
     * first entry for the rationale check.
     */
    private val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /**
     * Sends VideoIntroductionPageWatchVideo with the source, whether playback finished, and a
     * coarse network label of WiFi, Mobile or Unknown.
     */
    internal fun reportWatch(source: String, playComplete: Boolean) {
        val params = JSONObject().put("source", source).put("playComplete", playComplete)
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // From API 23 the active network's transports decide the label, with WiFi checked before
        // cellular; older devices read the deprecated NetworkInfo type. No active network gives
        // "Unknown" on both paths.
        val networkType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            when {
                capabilities == null -> "Unknown"
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WiFi"
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "Mobile"
                else -> "Unknown"
            }
        } else {
            val networkInfo = connectivityManager.activeNetworkInfo
            if (networkInfo == null || !networkInfo.isConnected) {
                "Unknown"
            } else {
                when (networkInfo.type) {
                    ConnectivityManager.TYPE_MOBILE -> "Mobile"
                    ConnectivityManager.TYPE_WIFI -> "WiFi"
                    else -> "Unknown"
                }
            }
        }
        // JSONObject.put returns the same object, so watchParams and params are one object.
        val watchParams = params.put("network", networkType)
        Log.e("REPORTING", "------------VideoIntroductionPageWatchVideo----------")
        Log.e("REPORTING", watchParams.toString())
        // Only the report call is guarded; a JSONException is dropped and no event is sent.
        try {
            ReportManager.getInstance()
                .reportAllPlatform("VideoIntroductionPageWatchVideo", watchParams)
        } catch (e: JSONException) {
        }
    }

    /**
     * Always reports success=false with source GoToDeveloperOption; onRequestPermissionsResult
     * calls it with "show" when it opens the permission popup.
     */
    internal fun reportDialogEvent(action: String) {
        try {
            ReportManager.getInstance()
                .reportAllPlatform(
                    "LocationPermission",
                    JSONObject().put("action", action).put("success", false).put("source", "GoToDeveloperOption")
                )
        } catch (e: JSONException) {
        }
    }

    /**
     * Shows the developer-options guide, hides the mock layout, hooks up the video player and
     * fills the version and brand hints. onResume can call it on every resume.
     */
    private fun showDeveloperLayout() {
        developerLayout.visibility = View.VISIBLE
        findViewById<TextView>(R.id.permission_guide_title).text =
            getString(R.string.permission_guide_title_enable_develop_options)
        mockLayout.visibility = View.GONE

        youTubePlayerView = findViewById(R.id.video_view)
        try {
            // Registering the player as a lifecycle observer ties playback to this activity's
            // lifecycle; if this or adding the listener throws, the user is told to leave and come
            // back.
            lifecycle.addObserver(youTubePlayerView!!)
            youTubePlayerView?.addYouTubePlayerListener(AlmostThereVideoListener(this))
        } catch (ex: Exception) {
            Toast.makeText(this, getString(R.string.go_back_and_come_again), Toast.LENGTH_SHORT)
                .show()
        }

        // region Select yt video id
        Build.BRAND!!.let {
            // Brand checks are case-insensitive substring matches and the first match wins, so a
            // brand string containing two listed names takes the earlier branch. Three branches
            // pick another video when the device language is Hindi; any unlisted brand gets the
            // default video.
            when {
                it.contains("samsung", true) -> {
                    if (Locale.getDefault().language == Locale("hi").language) {
                        this.videoId = "XuFtb43MDJc"
                    } else {
                        this.videoId = "7F11pJePJpI"
                    }
                }
                it.contains("Xiaomi", true) -> this.videoId = "D0fsIjT0jwk"
                it.contains("Google", true) -> this.videoId = "7F11pJePJpI"
                it.contains("Huawei", true) -> {
                    if (Locale.getDefault().language == Locale("hi").language) {
                        this.videoId = "Fq-si8IoC8E"
                    } else {
                        this.videoId = "82v4ppC1mp0"
                    }
                }
                it.contains("Oppo", true) -> this.videoId = "VEadzy-LBIY"
                it.contains("Vivo", true) -> this.videoId = "3fDRCbP2F10"
                it.contains("Lenovo", true) -> this.videoId = "XDnsZEaX9k8"
                it.contains("Meizu", true) -> this.videoId = "JeRu87MTx5g"
                it.contains("Motorola", true) -> this.videoId = "5XUEcP22Tfw"
                it.contains("Realme", true) -> this.videoId = "2EWmHDACri4"
                it.contains("Poco", true) -> this.videoId = "TEjmZgHOqX8"
                it.contains("oneplus", true) -> {
                    if (Locale.getDefault().language == Locale("hi").language) {
                        this.videoId = "ntW5jFChLKs"
                    } else {
                        this.videoId = "Ej_5T8Roi-4"
                    }
                }
                else -> {
                    this.videoId = "7F11pJePJpI"
                }
            }
        }
        // endregion Select yt video id

        openSettings.setOnClickListener { openSettingsPage(this) }

        // region Android version
        val tv_android_version = findViewById<TextView>(R.id.developer_layout_android_version_tv)
        val tv_android_version_path = findViewById<TextView>(R.id.developer_layout_android_version_path_tv)
        // API 25 and below use the Android 7 texts, exactly API 26 uses the Android 8 texts, and
        // everything from API 27 up uses the Android 9 texts; for example, API 27 falls through to
        // the Android 9 strings.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            tv_android_version.setText(R.string.permission_guide_android_version_list_android7);
            tv_android_version_path.setText(R.string.permission_guide_android_version_path_android7);
        }
        else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            tv_android_version.setText(R.string.permission_guide_android_version_list_android8);
            tv_android_version_path.setText(R.string.permission_guide_android_version_path_android8);
        }
        else {
            tv_android_version.setText(R.string.permission_guide_android_version_list_android9);
            tv_android_version_path.setText(R.string.permission_guide_android_version_path_android9);
        }
        // endregion Android version
        // region Android Model
        val tv_android_model = findViewById<TextView>(R.id.permission_guide_android_model_tv);
        val tv_android_model_path = findViewById<TextView>(R.id.permission_guide_android_model_path_tv);
        // Same first-match, case-insensitive brand test as the video choice but with a different
        // list; unlisted brands fall back to the Google texts.
        if(Build.BRAND.contains("samsung", true)) {
            tv_android_model.setText(R.string.permission_guide_android_model_samsung);
            tv_android_model_path.setText(R.string.permission_guide_android_model_path_samsung);
        }else if(Build.BRAND.contains("Xiaomi", true)) {
            tv_android_model.setText(R.string.permission_guide_android_model_xiaomi);
            tv_android_model_path.setText(R.string.permission_guide_android_model_path_xiaomi);
        }else if(Build.BRAND.contains("Google", true)) {
            tv_android_model.setText(R.string.permission_guide_android_model_google);
            tv_android_model_path.setText(R.string.permission_guide_android_model_path_google);
        }else if(Build.BRAND.contains("Huawei", true)) {
            tv_android_model.setText(R.string.permission_guide_android_model_huawei);
            tv_android_model_path.setText(R.string.permission_guide_android_model_path_huawei);
        }else if(Build.BRAND.contains("Oppo", true)) {
            tv_android_model.setText(R.string.permission_guide_android_model_oppo);
            tv_android_model_path.setText(R.string.permission_guide_android_model_path_oppo);
        }else if(Build.BRAND.contains("Vivo", true)) {
            tv_android_model.setText(R.string.permission_guide_android_model_vivo);
            tv_android_model_path.setText(R.string.permission_guide_android_model_path_vivo);
        }else if(Build.BRAND.contains("Realme", true)) {
            tv_android_model.setText(R.string.permission_guide_android_model_realme);
            tv_android_model_path.setText(R.string.permission_guide_android_model_path_realme);
        }else if(Build.BRAND.contains("oneplus", true)) {
            tv_android_model.setText(R.string.permission_guide_android_model_oneplus);
            tv_android_model_path.setText(R.string.permission_guide_android_model_path_oneplus);
        }else if(Build.BRAND.contains("LG", true)) {
            tv_android_model.setText(R.string.permission_guide_android_model_lg);
            tv_android_model_path.setText(R.string.permission_guide_android_model_path_lg);
        } else if (Build.BRAND.contains("HTC", true)) {
            tv_android_model.setText(R.string.permission_guide_android_model_htc);
            tv_android_model_path.setText(R.string.permission_guide_android_model_path_htc);
        } else {
            tv_android_model.setText(R.string.permission_guide_android_model_google);
            tv_android_model_path.setText(R.string.permission_guide_android_model_path_google);

        }
        // endregion Android Model
    }

    /**
     * Shows the mock-location guide and hides the developer layout. The animation follows only the
     * default locale's language, with English for unlisted languages.
     */
    private fun showMockLocationLayout() {
        lottie = findViewById(R.id.lottie)
        when {
            Locale.getDefault().language == Locale("hi").language -> {
                lottie.setAnimation(R.raw.guide_hi)
            }
            Locale.getDefault().language == Locale("es").language -> {
                lottie.setAnimation(R.raw.guide_es)
            }
            Locale.getDefault().language == Locale("in").language -> {
                lottie.setAnimation(R.raw.guide_in)
            }
            Locale.getDefault().language == Locale("pt").language -> {
                lottie.setAnimation(R.raw.guide_pt)
            }
            Locale.getDefault().language == Locale("en").language -> {
                lottie.setAnimation(R.raw.guide_en)
            }
            Locale.getDefault().language == Locale("ja").language -> {
                lottie.setAnimation(R.raw.guide_ja)
            }
            Locale.getDefault().language == Locale("ko").language -> {
                lottie.setAnimation(R.raw.guide_ko)
            }
            Locale.getDefault().language == Locale("zh").language -> {
                // Taiwan ("zh-Hant-TW" or "zh-TW") gets the Traditional animation. Any other
                // Chinese tag gets guide_zh.
                when (Locale.getDefault().toLanguageTag()) {
                    "zh-Hant-TW", "zh-TW" ->
                        lottie.setAnimation(R.raw.guide_zh_tw)
                    else ->
                        lottie.setAnimation(R.raw.guide_zh)
                }
            }
            else -> {
                lottie.setAnimation(R.raw.guide_en)
            }
        }
        // The animation is set just before this call, so a later locale change takes effect the
        // next time this method runs.
        lottie.playAnimation()

        mockLayout.visibility = View.VISIBLE
        findViewById<TextView>(R.id.permission_guide_title).text =
            getString(R.string.permission_guide_title_select_mock_location_app)

        developerLayout.visibility = View.GONE
    }

    /**
     * Binds views and buttons only; which layout appears is left to onResume so it is decided
     * again after every return from Settings.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        setContentView(R.layout.activity_almost_there_z)

        // Read once at creation and reused by every report from this screen.
        this.source = intent.extras?.getString("source", "")
        mockLayout = findViewById(R.id.mock_layout)
        developerLayout = findViewById(R.id.developer_layout)
        openSettings = findViewById(R.id.open_settings)
        gotoDeveloperOptions = findViewById(R.id.go_to_developer)

        findViewById<View>(R.id.back).setOnClickListener {
            goBack(this)
        }
        gotoDeveloperOptions.setOnClickListener { goToDeveloperOptions(this) }
    }

    /**
     * Below Android 11 (API 30) the location permissions must be granted before developer settings
     * open; if any is missing, the method asks for it and returns, and onRequestPermissionsResult
     * opens settings once all are granted.
     */
    private fun goToDeveloperOptions(context: Activity) {
        report("ClickGoToDeveloperOptions", this.source ?: "")

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            val deniedPermissions = ArrayList<String>()
            locationPermissions.forEach {
                if (ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(it)
                }
            }
            // Below API 23 a missing permission cannot be requested at runtime, so the method
            // returns without opening anything.
            if (deniedPermissions.isNotEmpty()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val permissionsToRequest = ArrayList<String>()
                    locationPermissions.forEach {
                        if (ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED) {
                            permissionsToRequest.add(it)
                        }
                    }
                    if (permissionsToRequest.isEmpty()) {
                        return
                    }
                    androidx.core.app.ActivityCompat.requestPermissions(context, permissionsToRequest.toTypedArray(), 0)
                }
                return
            }
        }

        // If the device has no developer settings screen for this action, startActivity throws and
        // the general Settings screen opens instead.
        try {
            context.startActivity(Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS"))
        } catch (ex: Exception) {
            context.startActivity(Intent(android.provider.Settings.ACTION_SETTINGS))
        }
    }

    /**
     * Handles the request made with code 0 in goToDeveloperOptions. An empty result array opens
     * nothing.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    @Override
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Settings opens once, at the last result, when every result is granted. The first denied
        // result handles the denial and returns, so later results are skipped.
        grantResults.forEachIndexed { index, it ->
            if (it == PackageManager.PERMISSION_GRANTED) {
                // For two permissions both granted, index 0 skips and index 1 opens settings; if
                // index 0 is denied, the denial branch runs and returns before index 1 is looked
                // at.
                if (index < grantResults.size - 1) return@forEachIndexed
                try {
                    startActivity(Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS"))
                } catch (ex: Exception) {
                    startActivity(Intent(android.provider.Settings.ACTION_SETTINGS))
                }
            } else {
                // False here after a denial usually means the system will not ask again, so the
                // app can only point the user to Settings.
                val flag = shouldShowRequestPermissionRationale(permissions[0])
                val preferences = getSharedPreferences("show", Context.MODE_PRIVATE)
                // The "show" preference is set on the first denial with no rationale, so that
                // denial gets a toast and later ones get the popup. A denial where the rationale
                // is still allowed always gets the toast and leaves the preference unchanged.
                if (!flag && preferences.getBoolean("show", false)) {
                    val xPopup = PopupBuilder()
                    xPopup.dismissOnTouchOutside(false)
                    FloatingPermissionPop(
                        this,
                        this.getString(R.string.allow_location_permission_to_enable_mock_location_service),
                        PermissionPopCallback(this)
                    ).apply {
                        xPopup.asCustom(this)
                        show()
                    }
                    reportDialogEvent("show")
                } else {
                    Toast.makeText(
                        this,
                        this.getString(R.string.location_authorization_is_required_to_use),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                if (!flag) {
                    preferences.edit().putBoolean("show", true).apply()
                }
                return
            }
        }
    }

    /**
     * Decides the layout on each resume. A "how" extra forces the video guide; otherwise developer
     * options off gives the developer layout, developer options on without mock location gives the
     * mock layout, and both on closes the screen.
     */
    override fun onResume() {
        super.onResume()

        // A missing extra turns into the string "null" through toString(), which is not "how", so
        // the normal checks run.
        val how = intent.extras?.getString("how").toString() == "how"
        if (how) {
            report("EnterVideoIntroductionPage", this.source ?: "")
            settingPressed = true
            showDeveloperLayout()
            // This runs after showDeveloperLayout, which sets openSettings to open system
            // Settings, so this listener replaces that one and the button moves to the mock guide.
            openSettings.setText(getString(R.string.next))
            openSettings.setOnClickListener { enterDeveloperOptionsPage(this) }
        } else {
            // A value of 0 (the default used when the setting is absent) means developer options
            // are off.
            if(Settings.Secure.getInt(applicationContext.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 0) {
                showDeveloperLayout()
            }else {
                if(!GpsFakerUtils.isMockLocationEnabled(applicationContext)) {
                    // onResume can reach this after every return from Settings, so the flag keeps
                    // the event from repeating.
                    if (!devOptionReported) {
                        devOptionReported = true
                        report("EnterDeveloperOptionsIntroductionPage", this.source ?: "")
                    }
                    showMockLocationLayout()
                }else {
                    ToastUtils.showShort("You are all set!")
                    finish()
                }
            }
        }
    }

    companion object {

        /**
         * Reports leaving from whichever guide is visible, then closes the screen. The two checks
         * are separate, so each visible layout sends its own event.
         */
        fun goBack(context: AlmostThereActivity) {
            if (!context.settingPressed && context.developerLayout.visibility == View.VISIBLE) {
                report("VideoIntroductionPageBack", context.source ?: "")
            }

            if (context.mockLayout.visibility == View.VISIBLE) {
                report("DeveloperOptionsPageBack", context.source ?: "")
            }

            context.finish()
        }

        /**
         * Marks settingPressed so a later back press is not reported as leaving the video page,
         * then opens the general Settings screen.
         */
        fun openSettingsPage(context: AlmostThereActivity) {
            report("ClickOpenSettings", context.source ?: "")
            context.settingPressed = true
            context.startActivity(android.content.Intent(Settings.ACTION_SETTINGS))
        }

        /**
         * Used as the Next button on the "how" path: hands the player a MuteAndPauseCallback to
         * run once it is ready, switches to the mock guide and sends its entry event once.
         */
        fun enterDeveloperOptionsPage(context: AlmostThereActivity) {
            context.youTubePlayerView?.getYouTubePlayerWhenReady(MuteAndPauseCallback())

            context.showMockLocationLayout()
            if (!context.devOptionReported) {
                context.devOptionReported = true
                report("EnterDeveloperOptionsIntroductionPage", context.source ?: "")
            }
        }

        /**
         * Logs at error level and sends the event with only the source field; a JSONException is
         * dropped and nothing is sent.
         */
        private fun report(eventName: String, source: String) {
            Log.e(
                "REPORTING",
                "-----------------$eventName-----------------------------------" + source
            )
            try {
                ReportManager.getInstance()
                    .reportAllPlatform(eventName, JSONObject().put("source", source))
            } catch (e: JSONException) {
            }
        }
    }
}
