/*
 * Plans a route on a Google map and hands it to RouteService. A point picked on the map or in a
 * search becomes the begin point, the end point or one of up to three waypoints. Start first stops
 * a running route; otherwise it checks mock permission, location permission, battery optimization
 * and other running services. If the drawn line is out of date, drawPolyline asks the Directions
 * API for the road, falling back to straight lines through the chosen points. startRouting then
 * repeats the road, builds a MockMessageModel for history and starts the service. The service's
 * LiveData, seen through RouteDataCallback, update the time, distance and marker here, and the
 * same callback resets the screen when the route ends.
 */
package fakegps.fakelocation.gpsfaker.ui.route

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.os.Build
import android.os.PowerManager
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import apikey.ApiKeyProvider
import app.core.DataMigrationUtils
import app.databinding.RoutePlanningBinding
import app.location.LocationHelper
import app.log.addLocation
import app.mock.PathWay
import app.mock.WayModeAdapter
import app.permission.GpsFakerUtils
import app.permission.UnitPreference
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
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.gson.Gson
import com.google.maps.android.PolyUtil
import com.lxj.xpopup.core.CenterPopupView
import com.vt.lib.fenvalin.FenvaLinManager
import fakegps.fakelocation.gpsfaker.adaper.MapWrapperLayout
import fakegps.fakelocation.gpsfaker.ad.AdPlaceType
import fakegps.fakelocation.gpsfaker.controller.VIPFeatureController
import fakegps.fakelocation.gpsfaker.model.MockMessageModel
import fakegps.fakelocation.gpsfaker.model.PoiInfoModel
import fakegps.fakelocation.gpsfaker.server.RouteService
import fakegps.fakelocation.gpsfaker.ui.SearchCityActivity
import fakegps.fakelocation.gpsfaker.ui.teleport.PathwayAdapter
import fakegps.fakelocation.gpsfaker.widget.FloatingPermissionPop
import fakegps.fakelocation.mocklocation.gpsfaker.R
import kotlinx.coroutines.launch
import org.json.JSONObject
import popup.PopupBuilder

/**
 * Plans and simulates a route. The begin and end points come from the info window of a picked
 * point (tap, point of interest, own position) or from SearchCityActivity; up to three waypoints
 * lie between them. Way mode (one-way or cycle), repeats and speed (seek bar, or the walk, bike,
 * scooter and car presets) complete the plan. Start checks mock permission, location permission,
 * battery optimization and other running fakes, asks the Directions API for the road (straight
 * lines between the points when that fails), and hands the route to RouteService, whose LiveData
 * then drive the distance, time and position shown here.
 *
 * Extra read: "model", a route MockMessageModel from history.
 */
class RouteActivity : BaseActivity(), OnMapReadyCallback {

    /**
     * Null until onMapReady; every map call goes through it with a null check.
     */
    var mMap: GoogleMap? = null
    /**
     * The single picked point whose info window offers begin, end or waypoint; each new pick
     * replaces it.
     */
    var currentMarker: Marker? = null
    var beginMarker: Marker? = null
    var endMarker: Marker? = null

    /** (0, 0) until a begin point is chosen. */
    var beginLatLng = LatLng(0.0, 0.0)

    /** (0, 0) until an end point is chosen. */
    var endLatLng = LatLng(0.0, 0.0)

    /** The waypoints between begin and end, at most three. */
    var locations = ArrayList<PathWay>()

    /** Whether the line on the map still matches the chosen points. */
    @JvmField
    var polyline_drawn = false

    /**
     * Gates cycle mode, waypoints, pause and the start behind tryRewarded; each RouteCallbacks
     * code names the action that runs afterwards.
     */
    val vipFeatureController = VIPFeatureController()

    lateinit var mapWrapperLayout: MapWrapperLayout
    lateinit var infoWindow: View
    lateinit var infoTitle: TextView
    lateinit var latText: TextView
    lateinit var lonText: TextView
    /**
     * The info window's three buttons; each is pointed at the current marker whenever a point is
     * picked.
     */
    private lateinit var infoButtonListeners: List<RouteMarkerClickListener>

    /**
     * Both results come back to RouteCallbacks, code 3 for the mock-location settings and code 4
     * for battery optimization.
     */
    val mockLocationResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), RouteCallbacks(this, 3))
    val resultBatteryLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), RouteCallbacks(this, 4))
    /**
     * The number passed to onSearchResult picks the role: 1 for begin, 0 for end and 2 for a
     * waypoint.
     */
    private val beginSearchLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onSearchResult(it, 1) }
    private val endSearchLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onSearchResult(it, 0) }
    private val waypointSearchLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onSearchResult(it, 2) }
    /**
     * One granted permission is enough, because hasLocationPermission accepts fine or coarse
     * location.
     */
    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
            if (granted.containsValue(true)) {
                // startAfterPermission tells a request made during Start apart from one made only
                // to find the user, so a grant resumes whichever was interrupted.
                if (startAfterPermission) onStartPermissionCheck(this) else locateCurrent(this)
            } else {
                Toast.makeText(this, R.string.location_authorization_is_required_to_use, Toast.LENGTH_SHORT).show()
                showDefaultLocation()
            }
            // Cleared after every answer, so a later request from locateCurrent does not restart
            // the route by mistake.
            startAfterPermission = false
        }
    /**
     * Whatever the user answers, the start continues with the service checks.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { onActivityResultReceived(this) }

    private val routeViewModel: RouteViewModel by lazy { ViewModelProvider(this).get(RouteViewModel::class.java) }
    private val pathwayAdapter: PathwayAdapter by lazy { PathwayAdapter(this) }
    private var mapView: MapView? = null
    private var navigationMarker: Marker? = null
    private val waypointMarkers = ArrayList<Marker>()
    private var polyline: Polyline? = null

    /** The waypoints as they were when the pathway card opened, for its back button. */
    private var tempLocations = ArrayList<PathWay>()

    /** The road from the Directions API, or the straight line through the chosen points. */
    private var routePoints: List<LatLng> = listOf()
    /**
     * Set only by onStartPermissionCheck before it asks for location; locateCurrent and the
     * permission callback clear it.
     */
    private var startAfterPermission = false

    /** km/h, from the seek bar. */
    private var speed = 1
    /**
     * ONE_WAY_MODE or CYCLE_MODE; cycle is set only through setCycleMode.
     */
    private var wayMode = ONE_WAY_MODE
    /**
     * Never below 1: decrementCounter stops at 1 and restoreRoute clamps the stored value.
     */
    private var repeatCount = 1

    override val dataBinding: RoutePlanningBinding
        get() = super.dataBinding as RoutePlanningBinding

    override fun getLayout(): Int {
        return R.layout.activity_select_location
    }

    override fun initViewModel() {
        routeViewModel
    }

    /**
     * Seek bar progress and the RouteService streams all go to RouteDataCallback, and the number
     * passed picks which value it handles.
     */
    override fun initObserver() {
        routeViewModel.seekBarProgress.observe(this, observer(RouteDataCallback(this, 0)))
        RouteService.distance.observe(this, observer(RouteDataCallback(this, 1)))
        RouteService.secondsData.observe(this, observer(RouteDataCallback(this, 2)))
        RouteService.currentLocationData.observe(this, observer(RouteDataCallback(this, 3)))
        RouteService.endRoutingData.observe(this, observer(RouteDataCallback(this, 4)))
    }

    /**
     * RouteDataCallback is treated as a function of one value, so one observer type can serve
     * every LiveData here.
     */
    @Suppress("UNCHECKED_CAST")
    private fun observer(callback: RouteDataCallback) = FunctionDelegateObserver(callback as (Any?) -> Unit)

    override fun initView() {
        mapWrapperLayout = dataBinding.mapRelativeLayout
        // The window is inflated once and reused; RouteInfoWindowAdapter and the listeners below
        // share these views.
        infoWindow = layoutInflater.inflate(R.layout.route_info_window, mapWrapperLayout, false)
        infoTitle = infoWindow.findViewById<TextView>(R.id.info_title)
        latText = infoWindow.findViewById<TextView>(R.id.lat_text)
        lonText = infoWindow.findViewById<TextView>(R.id.lon_text)
        // Role codes match usePoint: 1 sets the begin point, 0 the end point and 2 adds a
        // waypoint.
        infoButtonListeners = listOf(
            RouteMarkerClickListener(this, infoWindow.findViewById(R.id.set_begin), 1),
            RouteMarkerClickListener(this, infoWindow.findViewById(R.id.set_end), 0),
            RouteMarkerClickListener(this, infoWindow.findViewById(R.id.set_waypoint), 2)
        )

        dataBinding.ivBack.setOnClickListener { finish() }
        dataBinding.ivBackMain.setOnClickListener { finish() }
        dataBinding.imageView7.setOnClickListener(RouteClickListener(this, 0))
        dataBinding.pause.setOnClickListener(RouteClickListener(this, 1))
        dataBinding.banner.setOnClickListener(RouteClickListener(this, 2))
        dataBinding.enable.setOnClickListener(RouteClickListener(this, 2))
        dataBinding.plus.setOnClickListener(RouteClickListener(this, 3))
        dataBinding.minus.setOnClickListener(RouteClickListener(this, 4))
        dataBinding.walk.setOnClickListener(RouteClickListener(this, 5))
        dataBinding.bike.setOnClickListener(RouteClickListener(this, 6))
        dataBinding.imageView8.setOnClickListener(RouteClickListener(this, 7))
        dataBinding.scooter.setOnClickListener(RouteClickListener(this, 8))
        dataBinding.car.setOnClickListener(RouteClickListener(this, 9))
        dataBinding.add.setOnClickListener(RouteClickListener(this, 10))
        dataBinding.addLocation.setOnClickListener(RouteClickListener(this, 11))
        dataBinding.pathwayText.setOnClickListener(RouteClickListener(this, 12))
        dataBinding.confirm.setOnClickListener(RouteClickListener(this, 14))
        dataBinding.pathwayBack.setOnClickListener(RouteClickListener(this, 15))
        dataBinding.imageView9.setOnClickListener(RouteClickListener(this, 16))
        dataBinding.beginClose.setOnClickListener(RouteClickListener(this, 17))
        dataBinding.endClose.setOnClickListener(RouteClickListener(this, 18))
        dataBinding.settingBeginRemove.setOnClickListener(RouteClickListener(this, 19))
        dataBinding.settingEndRemove.setOnClickListener(RouteClickListener(this, 20))
        dataBinding.beginText.setOnClickListener(RouteClickListener(this, 21))
        dataBinding.endText.setOnClickListener(RouteClickListener(this, 22))
        dataBinding.start.setOnClickListener(RouteClickListener(this, 23))

        // The listener writes into the view model, and initObserver passes that value on to
        // onSpeedChanged.
        dataBinding.seekBar.setOnSeekBarChangeListener(RouteSeekBarListener(routeViewModel))
        // Starts at 1, the same as speed, so a fresh screen plans at 1 km/h.
        dataBinding.seekBar.progress = 1
        dataBinding.counter.text = repeatCount.toString()
        dataBinding.wayMode.setAdapter(WayModeAdapter(this, listOf(getString(R.string.one_way_mode), getString(R.string.cycle_mode))))
        dataBinding.wayMode.onItemClickListener = RouteItemClickListener(this, 0)
        dataBinding.wayMode.setOnClickListener { dataBinding.wayMode.showDropDown() }
        dataBinding.pathwayRecycler.layoutManager = LinearLayoutManager(this)
        dataBinding.pathwayRecycler.adapter = pathwayAdapter
        // The adapter and the activity share the same locations list, so a delete here also
        // changes what the adapter shows.
        pathwayAdapter.setCallBack(object : PathwayAdapter.CallBack {
            override fun onDeleteClick(pathWay: PathWay) {
                locations.remove(pathWay)
                // Any change to the waypoints makes the line on the map out of date, so the next
                // Start fetches the road again.
                setPolyline_drawn(this@RouteActivity)
                checkPathWay()
            }

            override fun onItemDragged(i: Int, i2: Int) {
            }
        })

        mapView = findViewById(R.id.mapview)
        // A MapView outside a fragment must get its lifecycle calls by hand; onResume, onPause,
        // onLowMemory and onDestroy pass on the rest.
        mapView?.onCreate(null)
        mapView?.getMapAsync(this)
    }

    override fun initData() {
        if (isVip()) {
            dataBinding.adLayout.visibility = View.GONE
        } else {
            // Ads load only for users without the VIP flag, which saveVip-style code stores in the
            // "VIP" preferences.
            FenvaLinManager.getInstance().loadNativeAdWithCallback(AdPlaceType.CHANGE_GPS.type, dataBinding.adLayout, RouteLocationListener(this))
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        // A stored MAP_MODE_KEY of 1 selects satellite, and any other value shows the normal map.
        googleMap.mapType = if (getSharedPreferences("user_data", MODE_PRIVATE).getInt("MAP_MODE_KEY", 0) == 1)
            GoogleMap.MAP_TYPE_SATELLITE else GoogleMap.MAP_TYPE_NORMAL
        googleMap.uiSettings.isMyLocationButtonEnabled = false
        googleMap.uiSettings.isMapToolbarEnabled = false
        googleMap.setInfoWindowAdapter(RouteInfoWindowAdapter(this))
        // One RouteCallbacks instance per role handles map taps, taps on points of interest and
        // the end of map loading.
        googleMap.setOnMapClickListener(RouteCallbacks(this, 0))
        googleMap.setOnPoiClickListener(RouteCallbacks(this, 0))
        googleMap.setOnMapLoadedCallback(RouteCallbacks(this, 0))
        // The default marker stands about 40 dp above its point.
        mapWrapperLayout.init(googleMap, (40 * resources.displayMetrics.density).toInt())

        // A route already running takes priority over a history model, so returning to the screen
        // shows the live route instead of replanning.
        if (DataMigrationUtils.isRouteServiceRunning(this)) {
            showRunningRoute()
        } else {
            val model = intent.getParcelableExtra<MockMessageModel>("model")
            if (model != null) restoreRoute(model) else locateCurrent(this)
        }
    }

    /** Moves the marker for a picked point there and opens its info window. */
    private fun selectPoint(latLng: LatLng, title: String?) {
        val map = mMap ?: return
        // Only one picked point exists at a time, so the old marker goes first.
        currentMarker?.remove()
        currentMarker = map.addMarker(
            MarkerOptions().position(latLng).title(if (title.isNullOrEmpty()) null else title)
                .icon(BitmapDescriptorFactory.defaultMarker())
        )
        // The info window buttons act on whatever marker they hold, so they must be moved to the
        // new one before the window opens.
        infoButtonListeners.forEach { it.marker = currentMarker }
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))
        currentMarker?.showInfoWindow()
    }

    /** A search result or a history entry becomes the begin (kind 1), end (0) or a waypoint (2). */
    private fun usePoint(latLng: LatLng, name: String, kind: Int) {
        selectPoint(latLng, name)
        // A waypoint goes through RouteCallbacks code 9, while begin and end are confirmed
        // directly on the new marker.
        if (kind == 2) RouteCallbacks(this, 9).getRewarded() else RouteMarkerClickListener(this, null, kind).onClickConfirmed(currentMarker)
    }

    private fun onSearchResult(result: ActivityResult, kind: Int) {
        if (result.resultCode != RESULT_OK) return
        val poi = result.data?.getParcelableExtra<PoiInfoModel>("poiInfo") ?: return
        // A cancelled search, a missing result or a result without a position changes nothing.
        usePoint(poi.latLng ?: return, poi.name, kind)
    }

    /** Shows a route from history as it was planned; Start then runs it again. */
    private fun restoreRoute(model: MockMessageModel) {
        // A stored point without a position is skipped, so that role stays empty.
        model.startNavi?.let { usePoint(it.latLng ?: return@let, it.name, 1) }
        model.endNavi?.let { usePoint(it.latLng ?: return@let, it.name, 0) }
        // Unreadable JSON gives no waypoints; entries without a position are dropped, and at most
        // the first three are kept, the same limit the add button enforces.
        locations = try {
            ArrayList(Gson().fromJson<List<PathWay>>(model.markers, PathWayListType().type).filter { it.latLng != null }.take(3))
        } catch (e: Exception) {
            ArrayList()
        }
        checkPathWay()
        dataBinding.seekBar.progress = model.speed
        // Stored counts of 0 or below become 1.
        repeatCount = maxOf(1, model.frequency)
        dataBinding.counter.text = repeatCount.toString()
        if (model.mode == CYCLE_MODE) setCycleMode(this)
        val points: List<LatLng>? = try {
            Gson().fromJson<List<LatLng>>(model.locations, LatLngListType().type)
        } catch (e: Exception) {
            null
        }
        // Drawing the stored road marks the line as current, so Start reuses it without a new
        // Directions request.
        if (!points.isNullOrEmpty()) drawRoute(points)
        // usePoint left a picked-point marker behind; it is removed so that only the plan shows.
        currentMarker?.remove()
        currentMarker = null
    }

    /** Back on the screen while RouteService runs: its points and the stop and pause buttons. */
    private fun showRunningRoute() {
        // The markers and names come from the model RouteService holds; without one, only the
        // buttons switch to the running state.
        RouteService.model?.let { model ->
            model.startNavi?.latLng?.let { beginLatLng = it; beginMarker = addPointMarker(it, model.startNavi?.name, R.mipmap.begin_marker) }
            model.endNavi?.latLng?.let { endLatLng = it; endMarker = addPointMarker(it, model.endNavi?.name, R.mipmap.end_marker) }
            dataBinding.beginText.text = model.startNavi?.name
            dataBinding.endText.text = model.endNavi?.name
        }
        dataBinding.startImage.setImageResource(R.mipmap.icon_mock_stop_z)
        dataBinding.pause.visibility = View.VISIBLE
        dataBinding.pauseIcon.setImageResource(
            if (RouteService.isPausedData.value == true) R.mipmap.icon_mock_start_z else R.mipmap.ic_mock_pause
        )
        // Puts the moving marker at the service's current position right away, before its next
        // update arrives.
        updateNavigationMarker(this, RouteService.mCurrentLocation)
    }

    private fun addPointMarker(latLng: LatLng, title: String?, icon: Int): Marker? {
        return mMap?.addMarker(MarkerOptions().position(latLng).title(title).icon(BitmapDescriptorFactory.fromResource(icon)))
    }

    /** Refreshes everything that shows the waypoints: counter, names, map markers and the card's list. */
    fun checkPathWay() {
        dataBinding.pathwayCounter.text = locations.size.toString()
        dataBinding.pathwayText.text =
            if (locations.isEmpty()) getString(R.string.waypoints) else locations.joinToString(" → ") { it.name ?: "" }
        // Markers are rebuilt from the list on every call, so old ones are removed first to avoid
        // duplicates.
        waypointMarkers.forEach { it.remove() }
        waypointMarkers.clear()
        locations.forEach { pathWay ->
            pathWay.latLng?.let { addPointMarker(it, pathWay.name, R.mipmap.waypoint_marker)?.let(waypointMarkers::add) }
        }
        pathwayAdapter.setData(locations)
    }

    fun showLocationSuccess(location: Location) {
        // A location callback may arrive off the main thread, so the map work is posted to the UI
        // thread.
        runOnUiThread(RouteLatLngRunnable(this, LatLng(location.latitude, location.longitude), 0))
    }

    /** Without the device's position the camera goes to the last faked point, if there is one. */
    fun showDefaultLocation() {
        // If nothing is stored, or the JSON cannot be read, the camera is left where it is.
        val json = getSharedPreferences("user_data", MODE_PRIVATE).getString("KEY_CURRENT_MOCK_LOCATION", null)
        val latLng = try {
            Gson().fromJson(json, MockMessageModel::class.java)?.locationModel?.latLng
        } catch (e: Exception) {
            null
        } ?: return
        mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))
    }

    private fun hasLocationPermission(): Boolean {
        // Either precision of location is enough to find the user.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    fun requestLocationPermission() {
        locationPermissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
    }

    fun notificationPermission() {
        // The notification permission exists only from API 33; on older devices nothing is asked.
        if (Build.VERSION.SDK_INT >= 33) {
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    private fun isVip(): Boolean = getSharedPreferences("VIP", MODE_PRIVATE).getBoolean("vip", false)

    private fun showPopup(popup: CenterPopupView) {
        // The popup cannot be closed by tapping outside it, so the user must use its buttons.
        PopupBuilder().dismissOnTouchOutside(false).asCustom(popup).show()
    }

    /** Fetches the road when the line on the map is out of date, then goes on to the start. */
    fun drawPolyline() {
        // The chosen points in travel order, begin, waypoints and end; they are also the
        // straight-line fallback.
        val chosen = ArrayList<LatLng>()
        chosen.add(beginLatLng)
        locations.forEach { pathWay -> pathWay.latLng?.let(chosen::add) }
        chosen.add(endLatLng)
        val url = directionsUrl(chosen)
        runOnUiThread(RouteActionRunnable(this, 0))
        // The request runs in lifecycleScope, so it is cancelled if the activity is destroyed
        // before the answer.
        lifecycleScope.launch {
            val points: List<LatLng> = try {
                val response = MapServiceProvider.getGoogleMapService().getDirection(url)
                val encoded = response.body()?.directionRouteModels?.firstOrNull()?.polylineModel?.points
                // An answer with no encoded road falls back to straight lines, and the response
                // code and error are logged.
                if (encoded.isNullOrEmpty()) {
                    Log.e(TAG, "no route (${response.code()}): ${response.body()?.error}")
                    chosen
                } else {
                    PolyUtil.decode(encoded)
                }
            } catch (e: Exception) {
                Log.e(TAG, "directions request failed", e)
                chosen
            }
            // Hides the loading state whether or not the request succeeded.
            viewModel.loading.value = false
            drawRoute(points)
            // Goes straight on to the start once the road is drawn, so a single Start tap covers
            // both steps.
            checkRewardedAdAndStartRouting()
        }
    }

    private fun directionsUrl(points: List<LatLng>): String {
        // Without a key the request is still sent, with an empty key value.
        val key = try {
            ApiKeyProvider.getApiKey()
        } catch (e: Exception) {
            null
        }
        fun text(latLng: LatLng) = "${latLng.latitude},${latLng.longitude}"
        val url = StringBuilder(MapServiceProvider.DIRECTIONS_BASE_URL)
            .append("maps/api/directions/json?origin=").append(text(points.first()))
            .append("&destination=").append(text(points.last()))
        // Only points between the first and last become waypoints, joined by an encoded '|'. For
        // example, begin B, waypoints W1 and W2 and end E give origin=B, destination=E and
        // waypoints=W1%7CW2.
        if (points.size > 2) {
            url.append("&waypoints=").append(points.subList(1, points.size - 1).joinToString("%7C") { text(it) })
        }
        return url.append("&key=").append(key ?: "").toString()
    }

    private fun drawRoute(points: List<LatLng>) {
        // Kept as the one-way road; startRouting builds the full path from it, and it is saved as
        // the route's locations.
        routePoints = points
        polyline?.remove()
        polyline = mMap?.addPolyline(PolylineOptions().addAll(points).color(Color.BLUE).width(10f))
        // The flag lets onActivityResultReceived skip a new Directions request while the points
        // are unchanged.
        polyline_drawn = true
    }

    fun checkRewardedAdAndStartRouting() {
        // Code 7 leads to startRoutingFromUi when the rewarded check lets the start go on.
        vipFeatureController.tryRewarded(this, "route_start", RouteCallbacks(this, 7))
    }

    /** Hands the route to RouteService: the road repeated repeatCount times, back again in cycle mode. */
    private fun startRouting() {
        val points = ArrayList<LatLng>()
        // In cycle mode each repeat goes out and back; the back leg drops the end point so it is
        // not doubled. For example, road A,B,C with two repeats in cycle mode gives
        // A,B,C,B,A,A,B,C,B,A.
        repeat(repeatCount) {
            points.addAll(routePoints)
            if (wayMode != ONE_WAY_MODE) points.addAll(routePoints.reversed().drop(1))
        }
        // One timestamp serves as the uid and as each point's time, so the history entry and its
        // points share it.
        val now = System.currentTimeMillis().toString()
        // The names come from the begin and end marker titles, so an untitled marker gives an
        // empty name.
        val beginName = beginMarker?.title ?: ""
        val endName = endMarker?.title ?: ""
        // The plain road, the waypoints, repeats, mode and speed are stored, so restoreRoute can
        // rebuild this plan from history.
        val model = MockMessageModel(
            locationModel = PoiInfoModel(beginLatLng, "$beginName → $endName", now, 0),
            startPoi = PoiInfoModel(beginLatLng, beginName, now, 1),
            endPoi = PoiInfoModel(endLatLng, endName, now, 2),
            naviType = 1,
            speed = speed,
            uid = now,
            routeName = "$beginName → $endName",
            locations = Gson().toJson(routePoints),
            markers = Gson().toJson(locations),
            frequency = repeatCount,
            mode = wayMode
        )
        addLocation(this, model)
        // The speed is also saved as the navigation speed preference.
        getSharedPreferences("user_data", MODE_PRIVATE).edit().putInt("NAVI_SPEED_KEY", speed).apply()
        // The service gets the expanded point list; the model goes with it for display and
        // history.
        startService(Intent(this, RouteService::class.java).putExtra("info", model).putExtra("list", points))
        clickRouteReport("StartRoute")
        runOnUiThread(RouteActionRunnable(this, 1))
        // The picked point and its info window are no longer needed once the route runs.
        currentMarker?.remove()
        currentMarker = null
        dataBinding.startImage.setImageResource(R.mipmap.icon_mock_stop_z)
        dataBinding.pause.visibility = View.VISIBLE
        dataBinding.pauseIcon.setImageResource(R.mipmap.ic_mock_pause)
    }

    private fun report(event: String, data: JSONObject) {
        // Every event from this screen carries the source "Route".
        ReportManager.getInstance().reportAllPlatform(event, data.put("source", "Route"))
    }

    fun clickRouteReport(event: String) = report(event, JSONObject())

    fun reportBatteryDialog(action: String) = report("BatteryOptimizationDialog", JSONObject().put("action", action))

    fun reportMockDialog(action: String, developerOptions: Boolean) =
        report("MockPermissionDialog", JSONObject().put("action", action).put("developerOptions", developerOptions))

    /** The location permission prompt was refused. */
    fun reportDialogEvent() = report("LocationPermissionDialog", JSONObject().put("action", "deny"))

    /** The prompt to stop a running fixed location or teleport. */
    fun startRoutePopupReport(action: String) = report("StopOtherMockDialog", JSONObject().put("action", action))

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
        // The probe for mock permission would disturb a running simulation, so it waits until none runs.
        if (!DataMigrationUtils.isRouteServiceRunning(this)) {
            dataBinding.banner.visibility = if (GpsFakerUtils.isMockLocationEnabled(this)) View.GONE else View.VISIBLE
        }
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
        // Stops any pending location request made through locateCurrent.
        LocationHelper.instance?.stop()
        mapView?.onDestroy()
        super.onDestroy()
    }

    companion object {
        private const val TAG = "RouteActivity"
        const val ONE_WAY_MODE = 0
        private const val CYCLE_MODE = 1

        @JvmStatic
        fun mapClickedAtMarker(activity: RouteActivity, latLng: LatLng) {
            showAddressAtLatLng(activity, latLng)
        }

        @JvmStatic
        fun handlePoiClick(activity: RouteActivity, poi: PointOfInterest) {
            activity.selectPoint(poi.latLng, poi.name)
        }

        /** The map has drawn: an info window opened before that is shown again. */
        @JvmStatic
        fun updateDraggableMarkerPosition(activity: RouteActivity) {
            // Reopening the window makes it show the content of a marker opened before the map
            // finished loading.
            activity.currentMarker?.let { if (it.isInfoWindowShown) it.showInfoWindow() }
        }

        /** Picks an untitled point and looks its address up. */
        @JvmStatic
        fun showAddressAtLatLng(activity: RouteActivity, latLng: LatLng) {
            activity.selectPoint(latLng, null)
            // The marker appears at once without a title; showAddress adds the address later if
            // the marker is still there.
            LocationHelper.asyncGetAddressFromPhoton(latLng.latitude, latLng.longitude, AddressCallbackListener(activity, latLng))
        }

        /** An address arrived for latLng: it becomes the title if the marker still stands there. */
        @JvmStatic
        fun showAddress(activity: RouteActivity, latLng: LatLng, address: String?) {
            val marker = activity.currentMarker ?: return
            // If the user picked another point before the lookup answered, the address belongs to
            // an old position and is dropped.
            if (address.isNullOrEmpty() || marker.position != latLng) return
            marker.title = address
            // An info window shows a snapshot of its content, so it is reopened to show the new
            // title.
            if (marker.isInfoWindowShown) marker.showInfoWindow()
        }

        /** Moves the marker of the simulated position and keeps it in view. */
        @JvmStatic
        fun updateNavigationMarker(activity: RouteActivity, latLng: LatLng) {
            val marker = activity.navigationMarker
            // The first update creates a centered marker, and later ones only move it.
            if (marker == null) {
                activity.navigationMarker = activity.mMap?.addMarker(
                    MarkerOptions().position(latLng).anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.navigation_marker))
                )
            } else {
                marker.position = latLng
            }
            // The camera follows every position update at the current zoom.
            activity.mMap?.animateCamera(CameraUpdateFactory.newLatLng(latLng))
        }

        /** The waypoints changed, so the line on the map no longer fits them. */
        @JvmStatic
        fun setPolyline_drawn(activity: RouteActivity) {
            // Removing the line too means the map never shows a road that no longer fits the
            // chosen points.
            activity.polyline_drawn = false
            activity.polyline?.remove()
            activity.polyline = null
        }

        @JvmStatic
        fun zoomInMap(activity: RouteActivity) {
            activity.mMap?.animateCamera(CameraUpdateFactory.zoomIn())
        }

        @JvmStatic
        fun zoomOutMap(activity: RouteActivity) {
            activity.mMap?.animateCamera(CameraUpdateFactory.zoomOut())
        }

        @JvmStatic
        fun locateCurrent(activity: RouteActivity) {
            activity.startAfterPermission = false
            if (activity.hasLocationPermission()) {
                // The result arrives in RouteLocationListener; without permission the user is
                // first shown a prompt.
                LocationHelper.getInstance(activity.applicationContext)?.getLocation(RouteLocationListener(activity))
            } else {
                activity.showPopup(
                    FloatingPermissionPop(activity, activity.getString(R.string.allow_location_permmission), LocationPermissionListener(activity))
                )
            }
        }

        @JvmStatic
        fun onSpeedChanged(activity: RouteActivity, progress: Int?) {
            // Progress 0 or null becomes 1 km/h, so the speed is never zero.
            activity.speed = maxOf(1, progress ?: 0)
            activity.dataBinding.speed.text = if (UnitPreference.getInstance().isUserMile()) {
                // Converts km/h to miles per hour. For example, 10 km/h gives 10 / 1.609 = 6.215,
                // shown as "6.2".
                String.format("%.1f", activity.speed / 1.609) + activity.getString(R.string.mi_hr)
            } else {
                activity.speed.toString() + activity.getString(R.string.kmph)
            }
        }

        @JvmStatic
        fun incrementCounter(activity: RouteActivity) {
            activity.repeatCount++
            activity.dataBinding.counter.text = activity.repeatCount.toString()
        }

        @JvmStatic
        fun decrementCounter(activity: RouteActivity) {
            // The count never drops below 1; the text is refreshed in any case.
            if (activity.repeatCount > 1) activity.repeatCount--
            activity.dataBinding.counter.text = activity.repeatCount.toString()
        }

        /** Position 0 is one-way; cycle is unlocked by VIP or a rewarded ad (RouteCallbacks 6). */
        @JvmStatic
        fun onWayModeSelected(activity: RouteActivity, position: Int) {
            if (position == ONE_WAY_MODE) {
                activity.wayMode = ONE_WAY_MODE
                activity.dataBinding.wayMode.setText(activity.getString(R.string.one_way_mode), false)
                activity.dataBinding.wayModeIcon.setImageResource(R.mipmap.one_way_mode_z)
            } else if (activity.wayMode != CYCLE_MODE) {
                // The field shows one-way until the rewarded check succeeds, and RouteCallbacks
                // code 6 then switches to cycle mode.
                activity.dataBinding.wayMode.setText(activity.getString(R.string.one_way_mode), false)
                activity.vipFeatureController.tryRewarded(activity, "route_cycle", RouteCallbacks(activity, 6))
            }
        }

        @JvmStatic
        fun setCycleMode(activity: RouteActivity) {
            activity.wayMode = CYCLE_MODE
            activity.dataBinding.wayMode.setText(activity.getString(R.string.cycle_mode), false)
            activity.dataBinding.wayModeIcon.setImageResource(R.mipmap.cycle_mode_z)
        }

        @JvmStatic
        fun tryRewardedAddWaypoint(activity: RouteActivity) {
            // Three waypoints is the limit; restoreRoute keeps the same cap.
            if (activity.locations.size == 3) {
                Toast.makeText(activity, R.string.maximum_location_selection_is_reached, Toast.LENGTH_SHORT).show()
                return
            }
            // Code 5 goes on to add the waypoint once the rewarded check lets it.
            activity.vipFeatureController.tryRewarded(activity, "route_waypoint", RouteCallbacks(activity, 5))
        }

        @JvmStatic
        fun onAddWaypointClick(activity: RouteActivity) {
            tryRewardedAddWaypoint(activity)
        }

        @JvmStatic
        fun openWaypointSearch(activity: RouteActivity) {
            // Each search gets its own "from" value, and its launcher returns the result to the
            // matching role.
            activity.waypointSearchLauncher.launch(Intent(activity, SearchCityActivity::class.java).putExtra("from", 6))
        }

        @JvmStatic
        fun openBeginSearch(activity: RouteActivity) {
            activity.beginSearchLauncher.launch(Intent(activity, SearchCityActivity::class.java).putExtra("from", 4))
        }

        @JvmStatic
        fun openEndSearch(activity: RouteActivity) {
            activity.endSearchLauncher.launch(Intent(activity, SearchCityActivity::class.java).putExtra("from", 5))
        }

        /** Opens the pathway card, keeping the waypoints for its back button. */
        @JvmStatic
        fun saveTempLocations(activity: RouteActivity) {
            // A copy, so edits made in the card do not change the saved state that
            // restoreLocations brings back.
            activity.tempLocations = ArrayList(activity.locations)
            activity.dataBinding.settingBeginName.text = activity.beginMarker?.title
            activity.dataBinding.settingEndName.text = activity.endMarker?.title
            activity.pathwayAdapter.setData(activity.locations)
            activity.dataBinding.settingCard.visibility = View.GONE
            activity.dataBinding.pathwayCard.visibility = View.VISIBLE
        }

        @JvmStatic
        fun removeLastLocation(activity: RouteActivity) {
            // Does nothing with no waypoints; otherwise the newest one is removed.
            if (activity.locations.isEmpty()) return
            activity.locations.removeAt(activity.locations.size - 1)
            setPolyline_drawn(activity)
            activity.checkPathWay()
        }

        @JvmStatic
        fun hidePathwayCard(activity: RouteActivity) {
            activity.dataBinding.pathwayCard.visibility = View.GONE
            activity.dataBinding.settingCard.visibility = View.VISIBLE
            activity.checkPathWay()
        }

        /** The pathway card's back button: its changes to the waypoints are undone. */
        @JvmStatic
        fun restoreLocations(activity: RouteActivity) {
            // The line is dropped only when the waypoints really changed, so an untouched card
            // keeps the drawn road.
            if (activity.locations != activity.tempLocations) {
                activity.locations = ArrayList(activity.tempLocations)
                setPolyline_drawn(activity)
            }
            hidePathwayCard(activity)
        }

        @JvmStatic
        fun clearBeginPoint(activity: RouteActivity) {
            // The begin point stays fixed while a route runs.
            if (DataMigrationUtils.isRouteServiceRunning(activity)) return
            activity.beginMarker?.remove()
            activity.beginMarker = null
            // Back to (0, 0), which makes the start check treat the begin point as not chosen.
            activity.beginLatLng = LatLng(0.0, 0.0)
            activity.dataBinding.beginText.text = ""
            activity.dataBinding.settingBeginName.text = ""
            activity.dataBinding.beginClose.visibility = View.GONE
            // Without a begin point the start button shows as disabled.
            activity.dataBinding.startImage.setImageResource(R.mipmap.icon_mock_start_disable_z)
            setPolyline_drawn(activity)
        }

        @JvmStatic
        fun clearEndPoint(activity: RouteActivity) {
            if (DataMigrationUtils.isRouteServiceRunning(activity)) return
            activity.endMarker?.remove()
            activity.endMarker = null
            activity.endLatLng = LatLng(0.0, 0.0)
            activity.dataBinding.endText.text = ""
            activity.dataBinding.settingEndName.text = ""
            activity.dataBinding.endClose.visibility = View.GONE
            activity.dataBinding.startImage.setImageResource(R.mipmap.icon_mock_start_disable_z)
            setPolyline_drawn(activity)
        }

        @JvmStatic
        fun resetBeginPoint(activity: RouteActivity) {
            clearBeginPoint(activity)
        }

        @JvmStatic
        fun resetEndPoint(activity: RouteActivity) {
            clearEndPoint(activity)
        }

        /** The start button: stops a running route, or checks the plan and what the start needs. */
        @JvmStatic
        fun onStartClick(activity: RouteActivity) {
            if (DataMigrationUtils.isRouteServiceRunning(activity)) {
                // While a route runs, this button stops it through the same callback that handles
                // RouteService's end-of-route data.
                RouteDataCallback(activity, 4).invoke(true)
                return
            }
            // Only latitude is tested; a latitude of exactly 0 counts as not chosen.
            if (activity.beginLatLng.latitude == 0.0 || activity.endLatLng.latitude == 0.0) {
                Toast.makeText(activity, R.string.choose_begin_and_end, Toast.LENGTH_SHORT).show()
                return
            }
            onStartPermissionCheck(activity)
        }

        /** Mock permission, then location permission, then battery optimization (RouteCallbacks 4 goes on). */
        @JvmStatic
        fun onStartPermissionCheck(activity: RouteActivity) {
            // The checks run in a fixed order and stop at the first one that fails; the popup's
            // listener resumes from there.
            if (!GpsFakerUtils.isMockLocationEnabled(activity)) {
                activity.reportMockDialog("show", false)
                activity.showPopup(
                    FloatingPermissionPop(activity, activity.getString(R.string.allow_mock_location_in_developer_options), RouteDialogListener(activity))
                )
                return
            }
            if (!activity.hasLocationPermission()) {
                // Tells the permission callback to resume the start instead of only finding the
                // user.
                activity.startAfterPermission = true
                activity.showPopup(
                    FloatingPermissionPop(activity, activity.getString(R.string.allow_location_permmission), LocationPermissionListener(activity))
                )
                return
            }
            val powerManager = activity.getSystemService(POWER_SERVICE) as PowerManager
            // Without an exemption from battery optimization, the user is asked first; the result
            // returns through RouteCallbacks code 4.
            if (!powerManager.isIgnoringBatteryOptimizations(activity.packageName)) {
                activity.showPopup(
                    FloatingPermissionPop(activity, activity.getString(R.string.allow_ignore_battery), BatteryOptimizationListener(activity, activity))
                )
                return
            }
            // Every prerequisite is met, so the start goes on to the service checks.
            onActivityResultReceived(activity)
        }

        /** Prerequisites met: another running fake is stopped first (ServiceInterruptionPop). */
        @JvmStatic
        fun onActivityResultReceived(activity: RouteActivity) {
            when {
                // A running fixed-location or teleport service must be stopped first; its popup
                // listener takes over from there.
                DataMigrationUtils.isGpsAndFloatingServiceRunning(activity) -> {
                    activity.startRoutePopupReport("show")
                    activity.showPopup(
                        ServiceInterruptionPop(activity, activity.getString(R.string.stop_mock_location_to_route), ServiceInterruptionListener(activity))
                    )
                }
                DataMigrationUtils.isTeleportServiceRunning(activity) -> {
                    activity.startRoutePopupReport("show")
                    activity.showPopup(
                        ServiceInterruptionPop(activity, activity.getString(R.string.stop_teleport_to_route), ServiceInterruptionListener2(activity))
                    )
                }
                // A line that still fits the points is reused, and otherwise the road is fetched
                // first.
                activity.polyline_drawn -> activity.checkRewardedAdAndStartRouting()
                else -> activity.drawPolyline()
            }
        }

        @JvmStatic
        fun startRoutingFromUi(activity: RouteActivity) {
            activity.startRouting()
        }

        @JvmStatic
        fun tryRewardedPause(activity: RouteActivity) {
            // Pausing is offered only while a route runs; code 8 carries it out after the rewarded
            // check.
            if (DataMigrationUtils.isRouteServiceRunning(activity)) {
                activity.vipFeatureController.tryRewarded(activity, "route_pause", RouteCallbacks(activity, 8))
            }
        }

        /** The loading dialog while the Directions API answers. */
        @JvmStatic
        fun showDialog(activity: RouteActivity) {
            // drawPolyline sets this back to false when the Directions request finishes, whatever
            // the answer.
            activity.viewModel.loading.value = true
        }

        /** A new run starts from zero distance and time. */
        @JvmStatic
        fun resetRouteCard(activity: RouteActivity) {
            // Clears the old values and hides the card until a new time arrives.
            activity.dataBinding.distance.text = ""
            activity.dataBinding.time.text = ""
            activity.dataBinding.calculatedCard.visibility = View.GONE
        }

        /** The route ended or was stopped: the plan stays, ready to start again. */
        @JvmStatic
        fun resetRouteUi(activity: RouteActivity) {
            // The moving marker goes, but the begin and end markers and the drawn line stay, so
            // Start can run the plan again.
            activity.navigationMarker?.remove()
            activity.navigationMarker = null
            activity.dataBinding.pause.visibility = View.GONE
            activity.dataBinding.pauseIcon.setImageResource(R.mipmap.ic_mock_pause)
            // The start icon is enabled only when both points are set, using the same latitude
            // test as onStartClick.
            activity.dataBinding.startImage.setImageResource(
                if (activity.beginLatLng.latitude != 0.0 && activity.endLatLng.latitude != 0.0) R.mipmap.icon_mock_start_z
                else R.mipmap.icon_mock_start_disable_z
            )
        }

        /** Seconds since the route started, as h:mm:ss. */
        @JvmStatic
        fun showElapsedTime(activity: RouteActivity, seconds: Int) {
            // For example, 3725 seconds gives 1:02:05.
            val text = String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
            activity.dataBinding.calculatedCard.visibility = View.VISIBLE
            activity.dataBinding.time.text = activity.getString(R.string.time_elapsed, text)
        }
    }
}
