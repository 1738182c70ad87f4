package fakegps.fakelocation.gpsfaker.server

import android.app.Notification
import android.content.Intent
import android.os.Message

import androidx.lifecycle.MutableLiveData

import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import fakegps.fakelocation.gpsfaker.model.MockMessageModel
import fakegps.fakelocation.mocklocation.gpsfaker.R

import app.mock.PathWay
import app.mocklocation.service.ServiceController

/**
 * Moves the faked position along a route at the model's speed, one step every mNaviUpdateValue
 * ms, through the gps and network test providers.
 *
 * Extras: "info" (MockMessageModel, naviType 1: startNavi, endNavi, speed in km/h, mode 0 one-way
 * or cycle, markers = JSON List<PathWay> of the waypoints between begin and end) and optionally
 * "list" (ArrayList<LatLng>, the route's points, repeats included). Without "list" the route runs
 * straight from startNavi through the markers to endNavi.
 */
class RouteService : MockProviderService(Companion) {
    /** Names of the waypoints the position is between, for the notification. */
    var start: String? = ""
    var end: String? = ""
    override var mockModel by Companion::model
    /** A cycle travels back to the first point; one-way mode leaves it for the handler. */
    override val cycles get() = waymode != 0

    /** Publishes each point reached as routeProgress. */
    override fun passed(index: Int) {
        routeProgress.value = index
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val model = begin(intent) ?: return START_NOT_STICKY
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
        isRouting = false
        endRouting.postValue(null)
        currentLocation.postValue(null)
        isPaused.postValue(null)
    }

    fun showNotification(msg: String, title: String, whenStamp: Long) =
        postNotification("fakegps.fakelocation.gpsfaker.ui.route.RouteActivity", title, msg, whenStamp) {
            setStyle(Notification.BigTextStyle().bigText(msg)).setUsesChronometer(true)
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
