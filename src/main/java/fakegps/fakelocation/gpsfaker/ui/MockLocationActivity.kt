package fakegps.fakelocation.gpsfaker.ui

import android.Manifest
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.core.DataMigrationUtils
import app.databinding.MapControlBinding
import app.history.ConfirmableClickListener
import app.location.LocationHelper
import app.log.addLocation
import app.log.isMarkerFavorite
import app.permission.GpsFakerUtils
import app.report.ReportManager
import app.status.BaseActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PointOfInterest
import com.google.gson.Gson
import com.vt.lib.fenvalin.FenvaLinManager
import fakegps.fakelocation.gpsfaker.adaper.MapWrapperLayout
import fakegps.fakelocation.gpsfaker.ad.AdPlaceType
import fakegps.fakelocation.gpsfaker.ad.AdRewardedType
import fakegps.fakelocation.gpsfaker.controller.VIPFeatureController
import fakegps.fakelocation.gpsfaker.model.MockMessageModel
import fakegps.fakelocation.gpsfaker.model.PoiInfoModel
import fakegps.fakelocation.gpsfaker.model.TYPE_FAVORITE_SEL
import fakegps.fakelocation.gpsfaker.server.GpsAndFloatingService
import fakegps.fakelocation.gpsfaker.ui.route.ServiceInterruptionPop
import fakegps.fakelocation.gpsfaker.widget.FavoriteRenamePop
import fakegps.fakelocation.gpsfaker.widget.FloatingPermissionPop
import fakegps.fakelocation.mocklocation.gpsfaker.R
import org.json.JSONObject
import popup.PopupBuilder
import java.util.Timer
import kotlin.jvm.internal.Ref

/**
 * Fakes one location. A point is picked on the map (tap, point of interest, long press), by search
 * or from the device's own position; its info window shows the address and coordinates and offers
 * copy, favorite and, while faking, moving the fake to this point. Start hands the point to
 * GpsAndFloatingService (extra "info", a MockMessageModel), which feeds it to the test providers.
 *
 * Extras read: "source" (the opener's name for reports), "myLocation", "place" (a MockMessageModel
 * from history or favorites) and "poiInfo" (a PoiInfoModel); "place" and "poiInfo" are also read
 * from an activity result (e.g. SearchCityActivity's).
 */
class MockLocationActivity : BaseActivity(), OnMapReadyCallback {

    var mMap: GoogleMap? = null
    var currentMarker: Marker? = null
    var fluctuateMarker: Marker? = null

    /** The point being faked; the jitter marker moves around it. */
    var oldLatLng = LatLng(0.0, 0.0)
    var isGpsAndFloatingServiceRunning = false
    val myLocation: Boolean by lazy { intent.getBooleanExtra("myLocation", false) }
    val source: String? by lazy { intent.getStringExtra("source") }

    lateinit var mapWrapperLayout: MapWrapperLayout
    lateinit var infoWindow: ViewGroup
    lateinit var infoTitle: TextView
    lateinit var latText: TextView
    lateinit var lonText: TextView
    lateinit var markView: ImageButton
    lateinit var changeMock: ImageButton
    lateinit var infoButtonListener: ConfirmableClickListener
    lateinit var favButtonListener: ConfirmableClickListener
    lateinit var changeMockButtonListener: ConfirmableClickListener

    val vipFeatureController = VIPFeatureController()
    private var mapView: MapView? = null
    private var fluctuateTimer: Timer? = null

    val mockLocationResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MockLocationCallbacks(this, 0))
    val resultBatteryLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MockLocationCallbacks(this, 1))
    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
            if (granted.containsValue(true)) locateCurrent() else showDefaultLocation()
        }
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    private val binding: MapControlBinding
        get() = dataBinding as MapControlBinding

    override fun getLayout(): Int {
        return R.layout.activity_navi_z
    }

    override fun initViewModel() {
    }

    override fun initObserver() {
    }

    override fun initView() {
        mapWrapperLayout = binding.mapRelativeLayout
        infoWindow = layoutInflater.inflate(R.layout.mock_info_window, mapWrapperLayout, false) as ViewGroup
        infoTitle = infoWindow.findViewById(R.id.info_title)
        latText = infoWindow.findViewById(R.id.info_lat)
        lonText = infoWindow.findViewById(R.id.info_lon)
        markView = infoWindow.findViewById(R.id.info_mark)
        changeMock = infoWindow.findViewById(R.id.info_change_mock)
        infoButtonListener = MarkerConfirmClickHandler(this, infoWindow.findViewById(R.id.info_copy), 0)
        favButtonListener = MarkerConfirmClickHandler(this, markView, 1)
        changeMockButtonListener = MarkerConfirmClickHandler(this, changeMock, 2)

        binding.ivBack.setOnClickListener { finish() }
        binding.imageView7.setOnClickListener(MockLocationClickListener(this, 0))
        binding.imageView8.setOnClickListener(MockLocationClickListener(this, 1))
        binding.imageView9.setOnClickListener(MockLocationClickListener(this, 2))
        binding.textView.setOnClickListener(MockLocationClickListener(this, 3))
        binding.start.setOnClickListener(MockLocationClickListener(this, 4))
        binding.banner.setOnClickListener(MockLocationClickListener(this, 5))
        binding.imageView10.setOnClickListener(MockLocationClickListener(this, 6))
        binding.imageView10.setImageResource(
            if (getSharedPreferences("fluctuation", MODE_PRIVATE).getBoolean("fluctuation", false)) R.mipmap.fluctuate_on_z
            else R.mipmap.fluctuate_off_z
        )

        mapView = findViewById(R.id.mapview)
        mapView?.onCreate(null)
        mapView?.getMapAsync(this)
    }

    override fun initData() {
        isGpsAndFloatingServiceRunning = DataMigrationUtils.isGpsAndFloatingServiceRunning(this)
        if (getSharedPreferences("VIP", MODE_PRIVATE).getBoolean("vip", false)) {
            binding.adLayout.visibility = View.GONE
        } else {
            FenvaLinManager.getInstance().loadNativeAdWithCallback(
                if (myLocation) AdPlaceType.MY_LOCATION.type else AdPlaceType.CHANGE_GPS.type,
                binding.adLayout,
                MockLocationAdCallback(this, 0)
            )
            if (!FenvaLinManager.getInstance().isRewardedIndependAvaliable(AdRewardedType.GROUP_B.type)) {
                FenvaLinManager.getInstance().startLoadRewardedIndependAdList(AdRewardedType.GROUP_B.type)
                FenvaLinManager.getInstance().loadRewardedIndependAdPosition(AdRewardedType.GROUP_B.type)
            }
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        googleMap.mapType = if (getSharedPreferences("user_data", MODE_PRIVATE).getInt("MAP_MODE_KEY", 0) == 1)
            GoogleMap.MAP_TYPE_SATELLITE else GoogleMap.MAP_TYPE_NORMAL
        googleMap.uiSettings.isMyLocationButtonEnabled = false
        googleMap.uiSettings.isMapToolbarEnabled = false
        googleMap.setInfoWindowAdapter(MockInfoWindowAdapter(this))
        googleMap.setOnMapClickListener(MockLocationCallbacks(this, 2))
        googleMap.setOnPoiClickListener(MockLocationCallbacks(this, 3))
        googleMap.setOnMapLongClickListener { runOnUiThread(MarkerUpdateRunnable(this, it, 0)) }
        // The default marker stands about 40 dp above its point.
        mapWrapperLayout.init(googleMap, (40 * resources.displayMetrics.density).toInt())

        val mocked = if (isGpsAndFloatingServiceRunning) currentMock()?.locationModel else null
        mocked?.latLng?.let {
            oldLatLng = it
            startFluctuation()
        }
        if (showIntentPoint(intent)) return
        if (mocked?.latLng != null) {
            selectPoint(mocked.latLng!!, mocked.name, 15f)
        } else {
            onLocateCurrentClicked(this)
        }
    }

    /** Picks the point an intent carries ("place" or "poiInfo"); false when it carries none. */
    private fun showIntentPoint(intent: Intent): Boolean {
        val poi = intent.getParcelableExtra<MockMessageModel>("place")?.locationModel
            ?: intent.getParcelableExtra<PoiInfoModel>("poiInfo")
        val latLng = poi?.latLng ?: return false
        selectPoint(latLng, poi.name, 15f)
        return true
    }

    /** Puts the marker on the point and opens its info window; an untitled point gets its address looked up. */
    fun selectPoint(latLng: LatLng, title: String?, zoom: Float?) {
        val map = mMap ?: return
        currentMarker?.remove()
        currentMarker = map.addMarker(
            MarkerOptions().position(latLng).title(if (title.isNullOrEmpty()) null else title)
                .icon(BitmapDescriptorFactory.defaultMarker())
        )
        map.animateCamera(if (zoom == null) CameraUpdateFactory.newLatLng(latLng) else CameraUpdateFactory.newLatLngZoom(latLng, zoom))
        currentMarker?.showInfoWindow()
        if (title.isNullOrEmpty()) {
            LocationHelper.asyncGetAddressFromPhoton(latLng.latitude, latLng.longitude, AddressCallback(this, latLng))
        }
    }

    /** An address arrived for latLng: it becomes the title if the marker still stands there. */
    fun onAddressResolved(latLng: LatLng, address: String?) {
        val marker = currentMarker ?: return
        if (address.isNullOrEmpty() || marker.position != latLng) return
        marker.title = address
        if (marker.isInfoWindowShown) marker.showInfoWindow()
    }

    fun showLocationSuccess(location: Location) {
        selectPoint(LatLng(location.latitude, location.longitude), null, 15f)
    }

    /** Without the device's position the camera goes to the last faked point, if there is one. */
    fun showDefaultLocation() {
        val latLng = currentMock()?.locationModel?.latLng ?: return
        mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))
    }

    private fun locateCurrent() {
        LocationHelper.getInstance(applicationContext)?.getLocation(MockLocationCallback(this))
    }

    private fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    fun requestLocationPermission() {
        locationPermissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
    }

    fun notificationPermission() {
        if (Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    private fun currentMock(): MockMessageModel? {
        val json = getSharedPreferences("user_data", MODE_PRIVATE).getString("KEY_CURRENT_MOCK_LOCATION", null)
        return try {
            Gson().fromJson(json, MockMessageModel::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /** Stops a running route or teleport, asks for mock permission, then goes on to the start. */
    fun actionWithStatusCheck() {
        if (currentMarker == null) {
            Toast.makeText(this, R.string.select_location_first, Toast.LENGTH_SHORT).show()
            return
        }
        when {
            DataMigrationUtils.isRouteServiceRunning(this) -> {
                startLocationPopupReport("show")
                showPopup(ServiceInterruptionPop(this, getString(R.string.stop_route_to_mock), RouteServiceInterruptionListener(this)))
            }
            DataMigrationUtils.isTeleportServiceRunning(this) -> {
                startLocationPopupReport("show")
                showPopup(ServiceInterruptionPop(this, getString(R.string.stop_teleport_to_mock), TeleportServiceInterruptionListener(this)))
            }
            !GpsFakerUtils.isMockLocationEnabled(this) -> {
                reportMockDialog("show", Settings.Secure.getInt(contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0)
                showPopup(FloatingPermissionPop(this, getString(R.string.mock_location_permission_tip), PermissionDialogListener(this)))
            }
            else -> onMockPermissionAllowed(this)
        }
    }

    private fun showPopup(popup: com.lxj.xpopup.core.CenterPopupView) {
        PopupBuilder().dismissOnTouchOutside(false).asCustom(popup).show()
    }

    private fun startMock() {
        val marker = currentMarker ?: return
        val latLng = marker.position
        oldLatLng = latLng
        // A fixed point stands still: speed 0 km/h.
        val model = MockMessageModel(PoiInfoModel(latLng, marker.title ?: "", System.currentTimeMillis().toString(), 0), speed = 0)
        model.uid = "${latLng.latitude}${latLng.longitude}"
        if (isMarkerFavorite(marker, this)) model.favorite = TYPE_FAVORITE_SEL
        getSharedPreferences("user_data", MODE_PRIVATE).edit().putString("KEY_CURRENT_MOCK_LOCATION", Gson().toJson(model)).apply()
        addLocation(this, model)
        startService(Intent(this, GpsAndFloatingService::class.java).putExtra("info", model))
        isGpsAndFloatingServiceRunning = true
        startFluctuation()
        updateStartUi()
        marker.showInfoWindow()
    }

    private fun stopMock() {
        stopService(Intent(this, GpsAndFloatingService::class.java))
        isGpsAndFloatingServiceRunning = false
        stopFluctuation()
        updateStartUi()
        currentMarker?.let { if (it.isInfoWindowShown) it.showInfoWindow() }
    }

    /** With fluctuation on, a second marker wanders around the faked point every second. */
    private fun startFluctuation() {
        stopFluctuation()
        if (!getSharedPreferences("fluctuation", MODE_PRIVATE).getBoolean("fluctuation", false)) return
        val distance = Ref.DoubleRef()
        distance.element = 1.0
        fluctuateTimer = Timer().also { it.schedule(FluctuateTimerTask(this, distance, Ref.DoubleRef()), 0, 1000) }
    }

    private fun stopFluctuation() {
        fluctuateTimer?.cancel()
        fluctuateTimer = null
        fluctuateMarker?.remove()
        fluctuateMarker = null
    }

    private fun updateStartUi() {
        binding.startImage.setImageResource(if (isGpsAndFloatingServiceRunning) R.mipmap.icon_mock_stop_z else R.mipmap.icon_mock_start_z)
        binding.textView24.setText(if (isGpsAndFloatingServiceRunning) R.string.stop_mocking else R.string.start_mocking)
    }

    /** Asked once faking stops, until the user has gone to rate. */
    private fun showRateDialog() {
        if (getSharedPreferences("rate", MODE_PRIVATE).getBoolean("rated", false)) return
        val dialog = Dialog(this)
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.mock_rate_dialog)
        dialog.show()
        dialog.findViewById<View>(R.id.cancle).setOnClickListener(FluctuationDialogListener(dialog, this, 1))
        dialog.findViewById<View>(R.id.rate_stars).setOnClickListener(FluctuationDialogListener(dialog, this, 2))
        report("RateDialog", JSONObject().put("action", "show"))
    }

    private fun report(event: String, data: JSONObject) {
        ReportManager.getInstance().reportAllPlatform(event, data.put("source", source))
    }

    fun reportBatteryDialog(action: String) = report("BatteryOptimizationDialog", JSONObject().put("action", action))

    fun reportFavDialog(action: String, renamed: Boolean) =
        report("FavoriteDialog", JSONObject().put("action", action).put("rename", renamed))

    fun reportMockDialog(action: String, developerOptions: Boolean) =
        report("MockPermissionDialog", JSONObject().put("action", action).put("developerOptions", developerOptions))

    /** The location permission prompt was refused. */
    fun reportDialogEvent() = report("LocationPermissionDialog", JSONObject().put("action", "deny"))

    /** The prompt to stop a running route or teleport. */
    fun startLocationPopupReport(action: String) = report("StopOtherMockDialog", JSONObject().put("action", action))

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        showIntentPoint(intent)
    }

    @Deprecated("Results of startActivityForResult callers, e.g. SearchCityActivity.start")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null) showIntentPoint(data)
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
        // The service may have been stopped elsewhere, e.g. by the route screen.
        isGpsAndFloatingServiceRunning = DataMigrationUtils.isGpsAndFloatingServiceRunning(this)
        if (!isGpsAndFloatingServiceRunning) stopFluctuation()
        updateStartUi()
        binding.banner.visibility =
            if (isGpsAndFloatingServiceRunning || GpsFakerUtils.isMockLocationEnabled(this)) View.GONE else View.VISIBLE
    }

    override fun onPause() {
        mapView?.onPause()
        super.onPause()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    override fun onDestroy() {
        stopFluctuation()
        LocationHelper.instance?.stop()
        mapView?.onDestroy()
        super.onDestroy()
    }

    companion object {
        const val NO_FLAG = 0
        const val ZERO_VALUE = 0

        @JvmStatic
        fun onMapClicked(activity: MockLocationActivity, latLng: LatLng) {
            activity.selectPoint(latLng, null, null)
        }

        @JvmStatic
        fun onMapLongPress(activity: MockLocationActivity, latLng: LatLng) {
            activity.selectPoint(latLng, null, null)
        }

        @JvmStatic
        fun onPoiClick(activity: MockLocationActivity, poi: PointOfInterest) {
            activity.selectPoint(poi.latLng, poi.name, null)
        }

        @JvmStatic
        fun onZoomInClicked(activity: MockLocationActivity) {
            activity.mMap?.animateCamera(CameraUpdateFactory.zoomIn())
        }

        @JvmStatic
        fun onZoomOutClicked(activity: MockLocationActivity) {
            activity.mMap?.animateCamera(CameraUpdateFactory.zoomOut())
        }

        @JvmStatic
        fun onLocateCurrentClicked(activity: MockLocationActivity) {
            if (activity.hasLocationPermission()) {
                activity.locateCurrent()
            } else {
                activity.showPopup(
                    FloatingPermissionPop(activity, activity.getString(R.string.allow_location_permmission), LocationPermissionDialogListener(activity))
                )
            }
        }

        /** The start button: stops a running fake (then asks for a rating), or checks and starts. */
        @JvmStatic
        fun onStartPositioningClicked(activity: MockLocationActivity) {
            if (activity.isGpsAndFloatingServiceRunning) {
                activity.stopMock()
                activity.showRateDialog()
            } else {
                activity.actionWithStatusCheck()
            }
        }

        /** Back from developer settings (which give no result), or mock permission already there. */
        @JvmStatic
        fun onMockPermissionAllowed(activity: MockLocationActivity) {
            if (!GpsFakerUtils.isMockLocationEnabled(activity)) return
            activity.vipFeatureController.tryRewarded(activity, "mock_location", MockLocationCallbacks(activity, 4))
        }

        @JvmStatic
        fun onStartMockRequested(activity: MockLocationActivity) {
            activity.startMock()
            checkBatteryOptimization(activity)
        }

        /** Asks to lift battery optimization, which can stop the service in the background. */
        @JvmStatic
        fun checkBatteryOptimization(activity: MockLocationActivity) {
            val powerManager = activity.getSystemService(POWER_SERVICE) as PowerManager
            if (!powerManager.isIgnoringBatteryOptimizations(activity.packageName)) {
                activity.showPopup(
                    FloatingPermissionPop(activity, activity.getString(R.string.allow_ignore_battery), BatteryOptimizationClickListener(activity, activity))
                )
            }
        }

        /** While faking, moves the fake to the picked point. */
        @JvmStatic
        fun changeMock(activity: MockLocationActivity) {
            if (activity.isGpsAndFloatingServiceRunning) activity.startMock()
        }

        @JvmStatic
        fun copy(activity: MockLocationActivity) {
            val position = activity.currentMarker?.position ?: return
            val clipboard = activity.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("location", "${position.latitude},${position.longitude}"))
            Toast.makeText(activity, R.string.coordinates_copied, Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        fun mark(activity: MockLocationActivity) {
            val marker = activity.currentMarker ?: return
            activity.reportFavDialog("show", false)
            activity.showPopup(FavoriteRenamePop(activity, marker.title ?: "", FavoriteRenameListener(activity)))
        }

        /** Confirm in the fluctuation dialog: on at once for VIP, else after a rewarded ad (VIPFeatureController). */
        @JvmStatic
        fun onFullScreenAdDismissed(dialog: Dialog, activity: MockLocationActivity) {
            dialog.dismiss()
            activity.vipFeatureController.tryRewarded(activity, "fluctuation", MockLocationCallbacks(activity, 1))
        }

        @JvmStatic
        fun onRateLaterClicked(dialog: Dialog, activity: MockLocationActivity) {
            dialog.dismiss()
            activity.report("RateDialog", JSONObject().put("action", "later"))
        }

        @JvmStatic
        fun onRateStarsClicked(dialog: Dialog, activity: MockLocationActivity) {
            dialog.dismiss()
            activity.getSharedPreferences("rate", MODE_PRIVATE).edit().putBoolean("rated", true).apply()
            activity.report("RateDialog", JSONObject().put("action", "rate"))
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}")))
            } catch (e: ActivityNotFoundException) {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}")))
            }
        }
    }
}
