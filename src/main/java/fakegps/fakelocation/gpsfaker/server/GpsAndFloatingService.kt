package fakegps.fakelocation.gpsfaker.server

import android.content.Intent
import android.os.Message

import androidx.lifecycle.MutableLiveData

import com.google.android.gms.maps.model.LatLng

import fakegps.fakelocation.gpsfaker.model.MockMessageModel
import fakegps.fakelocation.mocklocation.gpsfaker.R

import app.mocklocation.service.RandomWalkTask
import app.mocklocation.service.ServiceController

import java.util.Timer

import kotlin.jvm.internal.Ref
import kotlin.random.Random

/**
 * Fakes one picked point (naviType 0) through the gps and network test providers, once a second,
 * with optional fluctuation. Started with the extra "info" (MockMessageModel); a model with
 * naviType 1 is driven from startNavi to endNavi instead.
 */
class GpsAndFloatingService : MockProviderService(Companion) {
    /** The loop's handler, by the name ServiceMessageHandler uses for this service. */
    val handle get() = handler
    var isTimerStarted = false
    private var fluctuationTimer: Timer? = null
    override var mockModel by Companion::model

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val model = begin(intent) ?: return START_NOT_STICKY
        // A new start also drops the previous fluctuation timer.
        fluctuationTimer?.cancel()
        isTimerStarted = false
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
        postNotification(
            "fakegps.fakelocation.gpsfaker.ui.MockLocationActivity", getString(R.string.app_name),
            getString(R.string.notification_mock_msg, name), System.currentTimeMillis()
        )
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        fluctuationTimer?.cancel()
        currentLocation.postValue(null)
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
