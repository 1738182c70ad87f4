/*
 * Shows on/off icons for four device conditions: location permission, mock location,
 * battery-optimization exemption and a startup whitelist entry. Each icon can be tapped, and the
 * tap goes through the companion helpers to a permission popup, the app's own details page or a
 * system settings screen. When the user comes back, the result launchers or onResume call
 * refreshStatus, which reads each condition again and redraws the icons. Both launchers are
 * registered as field initializers, so registration happens while the activity is created.
 */
package fakegps.fakelocation.gpsfaker.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.core.AppPrefs
import app.databinding.StartupScreenBinding
import app.permission.GpsFakerUtils
import fakegps.fakelocation.gpsfaker.widget.FloatingPermissionPop
import fakegps.fakelocation.mocklocation.gpsfaker.R
import app.util.AppContextProvider
import popup.PopupBuilder

class SettingActivity :BaseActivity<StartupScreenBinding>(){

    /**
     * Both location permissions must be granted before checkPermission and refreshStatus show the
     * location icon as on.
     */
    private val permissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    override fun initView() {
        binding.back.setOnClickListener(::clickCallback)
        // Below API 23 there are no runtime permissions and no battery-optimization exemption
        // check, so the location and battery rows are hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPermission()) {
                binding.imageView15.setImageResource(R.mipmap.icon_setting_permission_open_z)
            } else {
                binding.imageView15.setImageResource(R.mipmap.icon_setting_permission_close_z)
            }
            binding.imageView15.setOnClickListener(::clickCallback)
            // A null PowerManager makes the safe call give null, which is not true, so the battery
            // icon shows as off.
            val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager?
            if (powerManager?.isIgnoringBatteryOptimizations(packageName) == true) {
                binding.imageView17.setImageResource(R.mipmap.icon_setting_permission_open_z)
            } else {
                binding.imageView17.setImageResource(R.mipmap.icon_setting_permission_close_z)
            }
        } else {
            binding.mapLayout.visibility = View.GONE
            binding.batteryLayout.visibility = View.GONE

        }
        // Also sets the mock-location icon, which the branch above does not cover.
        refreshStatus()
        binding.imageView16.setOnClickListener(::clickCallback)
        binding.imageView17.setOnClickListener(::clickCallback)
        binding.startupLayout.setOnClickListener(::clickCallback)
        // The call with false decides whether the startup row is shown at all, and the call with
        // true on a tap is what acts on it.
        if(!AppContextProvider.startWhiteListSetting(this,false)){
            binding.startupLayout.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(window){
            statusBarColor = resources.getColor(R.color.bg_main)
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The loop stops at the first denied result. For results [GRANTED, DENIED] it sets the
        // open icon once, then shows the toast and returns. An empty array, as when the request is
        // cancelled, changes nothing.
        grantResults.forEach {
            if (it != PackageManager.PERMISSION_GRANTED) {
                // If the rationale should not be shown after a denial, the system will not show
                // the prompt again, so a flag is saved that makes initPermission open the app
                // details page instead of asking again.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )) {
                    AppPrefs.instance().setLocationPermissionGoSetting(true)
                }
                Toast.makeText(this@SettingActivity,getString(R.string.authorization_is_required),Toast.LENGTH_SHORT).show()
                return
            }
            binding.imageView15.setImageResource(R.mipmap.icon_setting_permission_open_z)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_setting_z
    }


    private fun clickCallback(v: View){
        when(v.id){
            R.id.back ->{
                finish()
            }
            R.id.imageView15 -> {
                requestLocationPermission(this@SettingActivity)
            }

            R.id.imageView17 ->{
                requestIgnoreBattery(this@SettingActivity)
            }
            R.id.imageView16 ->{
                openDevelopmentSettings(this@SettingActivity)
            }
            R.id.startup_layout ->{
                AppContextProvider.startWhiteListSetting(this,true)
            }
        }
    }
    /**
     * Collects every permission that is not granted and returns true only if none are left. With
     * coarse granted but fine denied, the list holds one entry and the result is false.
     */
    private fun checkPermission(): Boolean {
        val permissionList = ArrayList<String>()
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionList.add(permission)
            }
        }
        return permissionList.size == 0
    }
    /**
     * Asks only for the missing permissions, with request code 0. Once the flag from
     * onRequestPermissionsResult is set, it opens the app's settings page instead.
     */
    fun initPermission() {
        val permissionList = ArrayList<String>()
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionList.add(permission)
            }
        }
        if (permissionList.isNotEmpty()) {
            if (AppPrefs.instance().locationPermissionGoSetting()) {
                toSelfSetting(this)
            } else {
                ActivityCompat.requestPermissions(this, permissionList.toTypedArray(), 0)
            }
        }
    }
    /**
     * After returning from the battery settings screen, only the battery icon is checked again.
     */
    val batteryResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()
    ) {
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager?
        if (powerManager?.isIgnoringBatteryOptimizations(packageName) == true) {
            binding.imageView17.setImageResource(R.mipmap.icon_setting_permission_open_z)
        } else {
            binding.imageView17.setImageResource(R.mipmap.icon_setting_permission_close_z)
        }
    }
    /**
     * Screens opened with a plain startActivity, as toSelfSetting does, report no result, so
     * refreshing here keeps the icons right after returning from them.
     */
    override fun onResume() {
        super.onResume()
        refreshStatus()
    }
    fun refreshStatus(){
        val sdkVersion = Build.VERSION.SDK_INT
        if (sdkVersion >= Build.VERSION_CODES.M) {
            if (checkPermission()) {
                binding.imageView15.setImageResource(R.mipmap.icon_setting_permission_open_z)
            } else {
                binding.imageView15.setImageResource(R.mipmap.icon_setting_permission_close_z)
            }
        }
        if (GpsFakerUtils.isMockLocationEnabled(this)) {
            binding.imageView16.setImageResource(R.mipmap.icon_setting_permission_open_z)
        } else {
            binding.imageView16.setImageResource(R.mipmap.icon_setting_permission_close_z)
        }
        // The && stops early below API 23, so isIgnoringBatteryOptimizations is called only where
        // it exists.
        val isIgnoreBattery =
            sdkVersion >= Build.VERSION_CODES.M && (getSystemService(Context.POWER_SERVICE) as PowerManager?)?.isIgnoringBatteryOptimizations(
                packageName
            ) == true
        if (isIgnoreBattery) {
            binding.imageView17.setImageResource(R.mipmap.icon_setting_permission_open_z)
        } else {
            binding.imageView17.setImageResource(R.mipmap.icon_setting_permission_close_z)
        }
    }
    /**
     * Used for the developer and general settings screens, so the mock-location icon is updated
     * when the user comes back.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        refreshStatus()
    }


    companion object{

        const val defaultMode = 0

        /**
         * If both permissions are already granted, the app details page opens, where they can be
         * changed. Otherwise a popup that cannot be closed by touching outside it hands the choice
         * to SettingPermissionListener.
         */
        @JvmStatic
        fun requestLocationPermission(activity: SettingActivity) {
            if (activity.checkPermission()) {
                toSelfSetting(activity)
            } else {
                val builder = PopupBuilder()
                builder.dismissOnTouchOutside(false)
                val pop = FloatingPermissionPop(
                    activity,
                    activity.getString(R.string.allow_location_permmission),
                    SettingPermissionListener(activity)
                )
                builder.asCustom(pop)
                pop.show()
            }
        }
        @JvmStatic
        fun requestIgnoreBattery(activity: SettingActivity) {
            val powerManager = activity.getSystemService(Context.POWER_SERVICE) as PowerManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!powerManager.isIgnoringBatteryOptimizations(activity.packageName)) {
                    val builder = PopupBuilder()
                    builder.dismissOnTouchOutside(false)
                    val pop = FloatingPermissionPop(activity,activity.getString(R.string.allow_ignore_battery), BatteryOptimizationListener(activity,activity))
                    builder.asCustom(pop)
                    pop.show()

                } else {
                    val intent = Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
                    if (activity.packageManager.resolveActivity(intent, 0) != null) {
                        activity.batteryResultLauncher.launch(intent)
                    }
                }
            }
        }

        /**
         * FLAG_ACTIVITY_NEW_TASK lets this start from any Context, not only an Activity. The
         * "package" URI built from the package name points the details screen at this app.
         */
        private fun toSelfSetting(context: Context) {
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", context.packageName, null)
            context.startActivity(intent)
        }

        /**
         * If launching the developer settings screen throws, for example because no activity
         * handles it, the general settings screen opens instead. Both go through resultLauncher,
         * so refreshStatus runs on return.
         */
        @JvmStatic
        fun openDevelopmentSettings(activity: SettingActivity) {
            try {
                activity.resultLauncher.launch(Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS))
            } catch (e: Exception) {
                activity.resultLauncher.launch(Intent(Settings.ACTION_SETTINGS))
            }
        }
    }
}
