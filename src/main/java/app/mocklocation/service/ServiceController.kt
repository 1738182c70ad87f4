/*
 * Routes reads and writes of mock-location state to static fields of one of three services, chosen
 * by serviceType: 1 selects RouteService, 0 selects GpsAndFloatingService for index and location
 * only, and any other value selects TeleportService. The LiveData getters, model and routing flag
 * send type 0 to TeleportService as well, and setRoutingState does nothing for it. next() and
 * startTimer() always work on TeleportService's point list, lapsed time and timer, advancing the
 * index and restarting a countdown for the following leg.
 */
package app.mocklocation.service

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.core.DataMigrationUtils
import com.google.android.gms.maps.model.LatLng
import fakegps.fakelocation.gpsfaker.model.MockMessageModel
import fakegps.fakelocation.gpsfaker.server.GpsAndFloatingService
import fakegps.fakelocation.gpsfaker.server.RouteService
import fakegps.fakelocation.gpsfaker.server.TeleportService
import kotlin.math.min

/**
 * serviceType is mutable, so changing it redirects every later call to a different service's
 * state.
 */
open class ServiceController(var serviceType: Int) {
    // Maps any unknown service type to 0
    constructor(serviceType: Int, marker: Int) : this(
        when(serviceType) {
            1-> 1
            2-> 2
            else -> 0
        }
    )

    val currentLocationData: MutableLiveData<LatLng> get() {
       return when(serviceType) {
            1-> RouteService.currentLocation
            else-> TeleportService.currentLocation
        }
    }

    val endRoutingData: MutableLiveData<Boolean> get() {
        return when(serviceType) {
            1-> RouteService.endRouting
            else-> TeleportService.endRouting
        }
    }

    fun getIndex(): Int {
        return when(serviceType) {
            1->  RouteService.index
            0 -> GpsAndFloatingService.index
            else-> TeleportService.index
        }
    }

    fun getCurrentLocation(): LatLng {
        return when(serviceType) {
            1-> RouteService.mCurrentLocation
            0-> GpsAndFloatingService.mCurrentLocation
            else-> TeleportService.mCurrentLocation
        }
    }

    fun getModel(): MockMessageModel? {
        return when(serviceType) {
            1-> RouteService.model
            else-> TeleportService.model
        }
    }

    val secondsData: MutableLiveData<Int> get() {
        return when(serviceType) {
            1-> RouteService.seconds
            else-> TeleportService.seconds
        }
    }

    val isPausedData: MutableLiveData<Boolean> get() {
        return when(serviceType) {
            1-> RouteService.isPaused
            else-> TeleportService.isPaused
        }
    }

    fun isRouting(): Boolean {
        return when(serviceType) {
            1-> RouteService.isRouting
            else-> TeleportService.isRouting
        }
    }

    fun setIndex(index: Int) {
        when(serviceType) {
            1-> RouteService.index = index
            0-> GpsAndFloatingService.index = index
            else-> TeleportService.index = index
        }
    }

    fun setCurrentLocation(mCurrentLocation: LatLng) {
        when(serviceType) {
            1-> RouteService.mCurrentLocation = mCurrentLocation
            0-> GpsAndFloatingService.mCurrentLocation = mCurrentLocation
            else-> TeleportService.mCurrentLocation = mCurrentLocation
        }
    }

    fun setRoutingState() {
        when(serviceType) {
            1-> RouteService.setRouting()
            0-> {}
            else-> TeleportService.setRouting()
        }
    }

    fun next() {
        // Clamps at the last point: with 5 points and index 4, min(5, 4) keeps the index at 4.
        setIndex(min(getIndex() + 1, TeleportService.list.size - 1))
        setCurrentLocation(TeleportService.list[getIndex()].latLng!!)
        // Posting the new location and zero seconds lets observers start the new leg from scratch.
        currentLocationData.postValue(getCurrentLocation())
        secondsData.postValue(0)

        // Lapsed must be cleared before startTimer runs, because startTimer subtracts it and would
        // otherwise shorten the new leg by time spent on the previous one.
        TeleportService.lapsed.value = 0
        Log.e("TAG", "LAPSED: "+TeleportService.lapsed.value)

        // A timer starts only when a point after the current one exists, since startTimer reads
        // index + 1; reaching the last point posts isLast instead.
        if (getIndex() < TeleportService.list.size - 1) {
            Log.e("TAG", "NEXT")
            if (TeleportService.manual == 1) {
                startTimer()
            }
        } else {
            TeleportService.isLast.postValue(true)
        }

    }

    fun startTimer() {
        // Needs a point at index + 1, so it is called only when the current index is not the last.
        val distance = DataMigrationUtils.getDistance(
            TeleportService.list[getIndex()].latLng!!,
            TeleportService.list[getIndex() + 1].latLng!!
        )
        Log.e("TAG", "distance: $distance")

        // mins is a pace in minutes per km: distance 4000 and mins 2 give
        // 4000 / 1000 * 2 * 60000 = 480000.
        val duration = distance / 1000 * TeleportService.mins * 60000L // duration in milliseconds
        Log.e("TAG", "duration before: $duration")

        // Subtracts time already spent on this leg (lapsed, in seconds) so a resumed timer covers
        // only the rest.
        val duration2 = duration - (TeleportService.lapsed.value ?: 0) * 1000L
        Log.e("TAG", "duration after: $duration2")


        // Cancelling first keeps a previous countdown from running alongside the new one.
        TeleportService.timer?.cancel()
        // With a 480000 ms leg and 30 seconds lapsed, the new timer runs 450000 ms.
        TeleportService.timer = TeleportTimer(duration2.toLong())
        TeleportService.timer?.start()
    }
}
