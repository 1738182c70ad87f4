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
import android.os.SystemClock
import android.util.Log

import com.google.android.gms.maps.model.LatLng

import fakegps.fakelocation.gpsfaker.model.MockMessageModel
import fakegps.fakelocation.mocklocation.gpsfaker.R

import app.core.DataMigrationUtils
import app.log.bd09ToGcj02
import app.log.gcj02ToWGS84
import app.mocklocation.service.ServiceController
import app.mocklocation.service.ServiceMessageHandler
import app.permission.GpsFakerUtils

/**
 * What GpsAndFloatingService and RouteService share: the loop's handler, the gps and network test
 * providers, the point push and the step along a route. [controller] is the subclass's companion;
 * its kind picks the handler's branch and it holds index and mCurrentLocation.
 */
abstract class MockProviderService(private val controller: ServiceController) : Service() {
    lateinit var handler: ServiceMessageHandler
    var isStart = false
    val START_MOCK_LOCATION = 1001
    val START_MOCK_LOCATION_NAVI = 1002
    val mNaviUpdateValue = 1000L
    private val providerStr = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
    private var locationManager: LocationManager? = null
    private var mSpeed = 0.0f
    private var bearing = 1.0f
    /** The companion's model: the run being faked. */
    protected abstract var mockModel: MockMessageModel?
    /** Whether a point equal to the first one is travelled to rather than left for the handler. */
    protected open val cycles get() = false

    /** Called with the new index each time getLatLngNext passes a point. */
    protected open fun passed(index: Int) {}

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        handler = ServiceMessageHandler(this, Looper.getMainLooper(), controller.serviceType)
        locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
    }

    /**
     * Reads the extra "info" into the model (null while mock locations are off; then isStart turns
     * false). A model drops the previous loop and the old providers and sets the speed (km/h).
     */
    protected fun begin(intent: Intent?): MockMessageModel? {
        mockModel = null
        if (intent != null && GpsFakerUtils.isMockLocationEnabled(this)) {
            mockModel = intent.getParcelableExtra("info")
        }
        val model = mockModel
        if (model == null) {
            isStart = false
            return null
        }
        handler.removeCallbacksAndMessages(null)
        removeGps()
        mSpeed = model.speed / 3.6f
        return model
    }

    override fun onDestroy() {
        super.onDestroy()
        isStart = false
        handler.removeCallbacksAndMessages(null)
        removeGps()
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
        when (mockModel?.pointType ?: "gcj02") {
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
     * towards locations[index]; index moves on past each point reached. A point equal to the
     * first one (the next run) is left for the handler to jump to unless [cycles].
     */
    fun getLatLngNext(locations: ArrayList<LatLng>): LatLng {
        var step = mSpeed * mNaviUpdateValue / 1000.0
        var current = controller.getCurrentLocation()
        var index = controller.getIndex()
        while (index < locations.size && (cycles || locations[index] != locations[0])) {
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
            controller.setIndex(++index)
            passed(index)
        }
        return current
    }

    /**
     * Posts the ongoing "mock_gps" notification, opening [screen] (named, not linked, so the
     * service needs no activity class to build), and keeps the service in the foreground with it.
     */
    protected fun postNotification(screen: String, title: String, msg: String, whenStamp: Long, extra: Notification.Builder.() -> Unit = {}) {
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
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .setSmallIcon(R.drawable.ic_location_z)
            .setWhen(whenStamp)
            .setCategory("service")
            .setLocalOnly(true)
        builder.extra()
        val intent = Intent().setClassName(this, screen)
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
            Log.e(javaClass.canonicalName, "Error when show notification", e)
        }
    }
}
