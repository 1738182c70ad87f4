package fakegps.fakelocation.gpsfaker.server

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import fakegps.fakelocation.gpsfaker.model.MockMessageModel
import fakegps.fakelocation.mocklocation.gpsfaker.R

import app.core.DataMigrationUtils
import app.log.bd09ToGcj02
import app.log.gcj02ToWGS84
import app.mock.PathWay
import app.mocklocation.service.ServiceController
import app.mocklocation.service.ServiceMessageHandler
import app.permission.GpsFakerUtils

/**
 * Moves the faked position along a route at the model's speed, one step every mNaviUpdateValue
 * ms, through the gps and network test providers.
 *
 * Extras: "info" (MockMessageModel, naviType 1: startNavi, endNavi, speed in km/h, mode 0 one-way
 * or cycle, markers = JSON List<PathWay> of the waypoints between begin and end) and optionally
 * "list" (ArrayList<LatLng>, the route's points, repeats included). Without "list" the route runs
 * straight from startNavi through the markers to endNavi.
 */
class RouteService : Service() {
    lateinit var handler: ServiceMessageHandler
    var isStart = false
    val START_MOCK_LOCATION = 1001
    val START_MOCK_LOCATION_NAVI = 1002
    val mNaviUpdateValue = 1000L
    /** Names of the waypoints the position is between, for the notification. */
    var start: String? = ""
    var end: String? = ""
    private val providerStr = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
    private var locationManager: LocationManager? = null
    private var mSpeed = 0.0f
    private var bearing = 1.0f

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        handler = ServiceMessageHandler(this, Looper.getMainLooper(), 1)
        locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        model = null
        if (intent != null && GpsFakerUtils.isMockLocationEnabled(this)) {
            model = intent.getParcelableExtra("info")
        }
        val model = model
        if (model == null) {
            isStart = false
            return START_NOT_STICKY
        }
        handler.removeCallbacksAndMessages(null)
        removeGps()
        mSpeed = model.speed / 3.6f
        waymode = model.mode
        val waypoints: List<PathWay> = try {
            Gson().fromJson<List<PathWay>>(model.markers, object : TypeToken<List<PathWay>>() {}.type) ?: listOf()
        } catch (e: Exception) {
            listOf()
        }
        locations = listOf(PathWay(model.startNavi!!.latLng, model.startNavi!!.name)) + waypoints +
            PathWay(model.endNavi!!.latLng, model.endNavi!!.name)
        @Suppress("UNCHECKED_CAST")
        val points = intent!!.getSerializableExtra("list") as ArrayList<LatLng>?
            ?: ArrayList(locations.map { it.latLng!! })
        start = locations.first().name
        end = locations.getOrNull(1)?.name
        // Every start begins at the first point with fresh counters.
        index = 0
        mCurrentLocation = points[0]
        seconds.value = null
        distance.value = null
        isPaused.value = false
        endRouting.value = false
        routeProgress.value = 0

        val msg = Message.obtain()
        msg.what = START_MOCK_LOCATION_NAVI
        msg.obj = points
        isStart = true
        handler.sendMessage(msg)
        val description = getString(if (waymode == 0) R.string.one_way_mode else R.string.cycle_mode)
        showNotification(
            getString(R.string.notification_route_msg_simulating_waymode, start, end, description),
            "Route: ${model.locationModel?.name ?: model.routeName}",
            System.currentTimeMillis()
        )
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        isStart = false
        isRouting = false
        handler.removeCallbacksAndMessages(null)
        removeGps()
        endRouting.postValue(null)
        currentLocation.postValue(null)
        isPaused.postValue(null)
    }

    private fun removeGps() {
        for (provider in providerStr) {
            try {
                locationManager?.setTestProviderEnabled(provider, false)
                locationManager?.removeTestProvider(provider)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** Pushes one point, converted to WGS84 by the model's point type, into both providers. */
    fun startSimulateLocation(lng: LatLng) {
        var point = doubleArrayOf(lng.longitude, lng.latitude)
        when (model?.pointType ?: "gcj02") {
            "gcj02" -> point = gcj02ToWGS84(lng.longitude, lng.latitude)
            "bd09" -> {
                val value = bd09ToGcj02(lng.longitude, lng.latitude)
                point = gcj02ToWGS84(value[0], value[1])
            }
        }
        for (t in providerStr) {
            val loc = Location(t)
            loc.altitude = 2.0
            loc.accuracy = 1.0f
            loc.bearing = bearing
            loc.speed = mSpeed
            loc.longitude = point[0]
            loc.latitude = point[1]
            loc.time = System.currentTimeMillis()
            loc.elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            GpsFakerUtils.applyTestLocation(this, loc, false)
        }
    }

    /**
     * The position one tick further along [locations] at the model's speed, from mCurrentLocation
     * towards locations[index]; index moves on past each point reached (published as
     * routeProgress). In one-way mode a point equal to the first one (the next run) is left for
     * the handler to jump to; a cycle travels back to it.
     */
    fun getLatLngNext(locations: ArrayList<LatLng>): LatLng {
        var step = mSpeed * mNaviUpdateValue / 1000.0
        var current = mCurrentLocation
        while (index < locations.size && (waymode != 0 || locations[index] != locations[0])) {
            val target = locations[index]
            val left = DataMigrationUtils.getDistance(current, target)
            if (left > step) {
                // The initial bearing comes from the framework: DataMigrationUtils.getYaw gives NaN
                // for short east-west legs (asin of a value rounded above 1).
                val result = FloatArray(2)
                Location.distanceBetween(current.latitude, current.longitude, target.latitude, target.longitude, result)
                bearing = result[1]
                return DataMigrationUtils.getNextLonLat(current, result[1].toDouble(), step)
            }
            step -= left
            current = target
            index++
            routeProgress.value = index
        }
        return current
    }

    fun showNotification(msg: String, title: String, whenStamp: Long) {
        val channel = "mock_gps"
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(channel, getString(R.string.channel_name_background), NotificationManager.IMPORTANCE_LOW)
            )
        }
        val builder = Notification.Builder(this)
            .setContentTitle(title)
            .setContentText(msg)
            .setStyle(Notification.BigTextStyle().bigText(msg))
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .setSmallIcon(R.drawable.ic_location_z)
            .setWhen(whenStamp)
            .setUsesChronometer(true)
            .setCategory("service")
            .setLocalOnly(true)
        // The screen is named, not linked, so the service needs no activity class to build.
        val intent = Intent().setClassName(this, "fakegps.fakelocation.gpsfaker.ui.route.RouteActivity")
        intent.putExtra("clicked", true)
        builder.setContentIntent(
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(channel)
        }
        try {
            val n = builder.build()
            notificationManager.notify(channel.hashCode(), n)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(channel.hashCode(), n, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
            } else {
                startForeground(channel.hashCode(), n)
            }
        } catch (e: Throwable) {
            Log.e(RouteService::class.java.canonicalName, "Error when show notification", e)
        }
    }

    // The companion is the route ServiceController (kind 1): secondsData, currentLocationData,
    // endRoutingData, isPausedData and setRoutingState() are views of the fields below.
    companion object : ServiceController(1) {
        @JvmField
        var model: MockMessageModel? = null
        @JvmField
        var index = 0
        @JvmField
        var isRouting = false
        var mCurrentLocation: LatLng = LatLng(0.0, 0.0)
        @JvmField
        val currentLocation = MutableLiveData<LatLng>()
        @JvmField
        val prevLocation = MutableLiveData<LatLng>()
        @JvmField
        val endRouting = MutableLiveData(false)
        /** Ticks moved so far; null before the first one. */
        @JvmField
        val seconds = MutableLiveData<Int>()
        @JvmField
        val isPaused = MutableLiveData(false)
        /** Metres covered so far; null before the first step. */
        @JvmField
        val distance = MutableLiveData<Double>()
        /** Index of the next route point. */
        val routeProgress = MutableLiveData(0)
        /** 0 one-way, otherwise cycle. */
        var waymode = 0
        /** Begin, waypoints and end, for the "from → to" notification text. */
        var locations: List<PathWay> = listOf()

        fun setRouting() {
            isRouting = true
        }
    }
}
