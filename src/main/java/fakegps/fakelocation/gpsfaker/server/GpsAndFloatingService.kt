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

import fakegps.fakelocation.gpsfaker.model.MockMessageModel
import fakegps.fakelocation.mocklocation.gpsfaker.R

import app.core.DataMigrationUtils
import app.log.bd09ToGcj02
import app.log.gcj02ToWGS84
import app.mocklocation.service.RandomWalkTask
import app.mocklocation.service.ServiceController
import app.mocklocation.service.ServiceMessageHandler
import app.permission.GpsFakerUtils

import java.util.Timer

import kotlin.jvm.internal.Ref
import kotlin.random.Random

/**
 * Fakes one picked point (naviType 0) through the gps and network test providers, once a second,
 * with optional fluctuation. Started with the extra "info" (MockMessageModel); a model with
 * naviType 1 is driven from startNavi to endNavi instead.
 */
class GpsAndFloatingService : Service() {
    lateinit var handle: ServiceMessageHandler
    var isStart = false
    var isTimerStarted = false
    val START_MOCK_LOCATION = 1001
    val START_MOCK_LOCATION_NAVI = 1002
    val mNaviUpdateValue = 1000L
    private val providerStr = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
    private var locationManager: LocationManager? = null
    private var fluctuationTimer: Timer? = null
    private var mSpeed = 0.0f
    private var bearing = 1.0f

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        handle = ServiceMessageHandler(this, Looper.getMainLooper(), 0)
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
        // A new start drops the previous loop, its fluctuation timer and the old providers.
        handle.removeCallbacksAndMessages(null)
        fluctuationTimer?.cancel()
        isTimerStarted = false
        removeGps()
        mSpeed = model.speed / 3.6f
        index = 0
        val msg = Message.obtain()
        val name: String
        if (model.naviType == 1) {
            msg.what = START_MOCK_LOCATION_NAVI
            msg.obj = arrayListOf(model.startNavi!!.latLng!!, model.endNavi!!.latLng!!)
            name = "${model.startNavi!!.name} → ${model.endNavi!!.name}"
        } else {
            msg.what = START_MOCK_LOCATION
            msg.obj = model.locationModel
            name = model.locationModel?.name ?: ""
        }
        isStart = true
        handle.sendMessage(msg)
        showNotification(getString(R.string.notification_mock_msg, name), System.currentTimeMillis())
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        isStart = false
        handle.removeCallbacksAndMessages(null)
        fluctuationTimer?.cancel()
        removeGps()
        currentLocation.postValue(null)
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
     * Starts the fluctuation: every second RandomWalkTask moves currentLocation a little around
     * [latLng]. currentLocation holds [latLng] until the first step.
     */
    fun startTimer(latLng: LatLng) {
        currentLocation.value = latLng
        val distance = Ref.DoubleRef()
        distance.element = (1..30).random(Random) / 10.0
        val bearing = Ref.DoubleRef()
        bearing.element = (-360..360).random(Random).toDouble()
        fluctuationTimer?.cancel()
        fluctuationTimer = Timer()
        fluctuationTimer!!.schedule(RandomWalkTask(latLng, this, distance, bearing), 1000L, 1000L)
    }

    /**
     * The position one tick further along [locations] at the model's speed, from mCurrentLocation
     * towards locations[index]; index moves on past each point reached. A point equal to the
     * first one (a new cycle) is left for the handler to jump to.
     */
    fun getLatLngNext(locations: ArrayList<LatLng>): LatLng {
        var step = mSpeed * mNaviUpdateValue / 1000.0
        var current = mCurrentLocation
        while (index < locations.size && locations[index] != locations[0]) {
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
        }
        return current
    }

    private fun showNotification(msg: String, whenStamp: Long) {
        val channel = "mock_gps"
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(channel, getString(R.string.channel_name_background), NotificationManager.IMPORTANCE_LOW)
            )
        }
        val builder = Notification.Builder(this)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(msg)
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .setSmallIcon(R.drawable.ic_location_z)
            .setWhen(whenStamp)
            .setCategory("service")
            .setLocalOnly(true)
        // The screen is named, not linked, so the service needs no activity class to build.
        val intent = Intent().setClassName(this, "fakegps.fakelocation.gpsfaker.ui.MockLocationActivity")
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
            Log.e(GpsAndFloatingService::class.java.canonicalName, "Error when show notification", e)
        }
    }

    // The companion is the single-point ServiceController (kind 0); setRoutingState() does
    // nothing for it.
    companion object : ServiceController(0) {
        /** The fluctuating point: set by startTimer, moved by RandomWalkTask. */
        @JvmField
        val currentLocation = MutableLiveData<LatLng>()
        @JvmField
        var index = 0
        var mCurrentLocation: LatLng = LatLng(0.0, 0.0)
        @JvmField
        var model: MockMessageModel? = null
    }
}
