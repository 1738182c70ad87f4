/*
 * Drives three mock-location loops from one Handler, choosing the branch by serviceKind: 0 treats
 * the service as a GpsAndFloatingService, 1 as a RouteService, and any other value as a
 * TeleportService. Each branch runs once per message and moves the simulated position using state
 * kept on the service companion objects (index, mCurrentLocation and LiveData fields). It then
 * posts a copy of the same message to itself after a delay, so the messages form a repeating tick.
 * The loop continues only while the service reports isStart and the message carries usable data; a
 * tick that skips the repost ends it.
 */
package app.mocklocation.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log

import com.google.android.gms.maps.model.LatLng

import fakegps.fakelocation.gpsfaker.model.PoiInfoModel
import fakegps.fakelocation.gpsfaker.server.GpsAndFloatingService
import fakegps.fakelocation.gpsfaker.server.RouteService
import fakegps.fakelocation.gpsfaker.server.TeleportService
import fakegps.fakelocation.mocklocation.gpsfaker.R

import app.mock.PathWay
import app.core.DataMigrationUtils

/**
 * serviceKind must match the runtime type of service, because each branch casts it without a check
 * and a mismatch throws ClassCastException on the first message.
 */
class ServiceMessageHandler(private val service: Service, looper: Looper, val serviceKind:Int) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        when (serviceKind){
            0 -> {
                // After this cast the compiler treats service as GpsAndFloatingService for the
                // rest of the branch, so later members are reached without casting again.
                if (msg.what == (service as GpsAndFloatingService).START_MOCK_LOCATION) {
                    // With isStart false no copy is posted, so clearing isStart stops the tick
                    // after at most one more message.
                    if (service.isStart) {
                        val poiInfoModel = msg.obj as PoiInfoModel?
                        poiInfoModel?.let { model ->
                            model.latLng?.let { latLng ->
                                service.startSimulateLocation(latLng)
                                // The preference is read on every tick, so changing it takes
                                // effect on the next message without restarting the loop.
                                val sharedPref: SharedPreferences = service.getSharedPreferences(
                                    "fluctuation",
                                    Context.MODE_PRIVATE
                                )
                                val isFromNavigation =
                                    sharedPref.getBoolean("fluctuation", false)

                                // When the flag is set the random walk takes over: the timer is
                                // started once from this point, and each tick then re-sends
                                // whatever currentLocation holds instead of the original point.
                                if (isFromNavigation) {
                                    if (!service.isTimerStarted) {
                                        service.startTimer(latLng)
                                        service.isTimerStarted = true
                                    }
                                    // This is the same object as model, so its latLng is
                                    // overwritten in place; if currentLocation has no value yet,
                                    // the next tick sees a null latLng, skips the let and posts
                                    // nothing.
                                    val poiInfoModelMsg = msg.obj as PoiInfoModel
                                    poiInfoModelMsg.latLng =
                                        GpsAndFloatingService.currentLocation.value
                                    val newMsg1 = Message.obtain()
                                    newMsg1.what = msg.what
                                    newMsg1.obj = poiInfoModelMsg
                                    service.handle.sendMessageDelayed(
                                        Message.obtain(newMsg1),
                                        1000
                                    )

                                } else {
                                    // A copy is posted because msg belongs to the dispatch in
                                    // progress and is recycled by the Looper after this method
                                    // returns.
                                    service.handle.sendMessageDelayed(
                                        Message.obtain(msg),
                                        1000
                                    )
                                }
                            }
                        }
                    }
                } else if (msg.what == service.START_MOCK_LOCATION_NAVI) {
                    if (service.isStart) {
                        GpsAndFloatingService.setRoutingState()
                        val locations = msg.obj as ArrayList<LatLng>?
                        if (locations != null && locations.isNotEmpty() && locations.size != 0) {
                            // The first tick takes the first point directly and advances index;
                            // later ticks ask getLatLngNext for a point only while index is inside
                            // the list, and after that mCurrentLocation stays put and is re-sent
                            // every tick.
                            if (GpsAndFloatingService.index == 0) {
                                GpsAndFloatingService.mCurrentLocation =
                                    locations[GpsAndFloatingService.index]
                                GpsAndFloatingService.index++
                            } else {
                                if (GpsAndFloatingService.index < locations.size){
                                    GpsAndFloatingService.mCurrentLocation =
                                        service.getLatLngNext(locations)
                                }
                            }

                            service.startSimulateLocation(GpsAndFloatingService.mCurrentLocation)
                            // The navigation tick waits mNaviUpdateValue, unlike the fixed
                            // one-second delay of the single-point mode above.
                            service.handle.sendMessageDelayed(
                                Message.obtain(msg),
                                service.mNaviUpdateValue
                            )
                        }
                    }
                }
            }
            1 -> {
                System.out.println("[GPSFAKER_LOG]: RouteService: handleMessage = ${msg.what}")
                if (msg.what == (service as RouteService).START_MOCK_LOCATION) {
                    if (service.isStart) {
                        val poiInfoModel = msg.obj as PoiInfoModel?
                        poiInfoModel?.let { model ->
                            model.latLng?.let { latLng ->
                                service.startSimulateLocation(latLng)
                                service.handler.sendMessageDelayed(
                                    Message.obtain(msg),
                                    1000
                                )
                            }
                        }
                    }
                } else if (msg.what == service.START_MOCK_LOCATION_NAVI) {
                    if (service.isStart) {

                        RouteService.setRoutingState()
                        val locations = msg.obj as ArrayList<LatLng>?
                        if (locations != null && locations.isNotEmpty() && locations.size != 0) {

                            // While paused the position does not advance and no seconds or
                            // distance are added, but the current point is still re-sent, the
                            // notification refreshed and the tick reposted below.
                            if (RouteService.isPausedData.value != true) {
                                if (RouteService.index == 0) {
                                    // secondsData counts ticks: 0 on the first and one more on
                                    // each later tick. postValue applies the change later, so a
                                    // read of value right after still sees the old count.
                                    if (RouteService.secondsData.value == null) {
                                        RouteService.secondsData.postValue(0)
                                    } else {
                                        RouteService.secondsData.postValue(
                                            RouteService.secondsData.value!! + 1
                                        )
                                    }

                                    RouteService.mCurrentLocation =
                                        locations[RouteService.index]
                                    // Assigning value is LiveData's setValue, which must run on
                                    // the main thread, so the route branch needs this handler to
                                    // use the main Looper.
                                    RouteService.prevLocation.value =
                                        RouteService.mCurrentLocation
                                    RouteService.currentLocationData.value =
                                        locations[RouteService.index]
                                    RouteService.index++
                                } else {
                                    if (RouteService.index < locations.size) {
                                        // In one-way mode a point with exactly the first point's
                                        // coordinates (the next run) is jumped to without adding
                                        // seconds or distance; a cycle travels back to it.
                                        if (RouteService.waymode == 0 && locations[RouteService.index].latitude == locations[0].latitude && locations[RouteService.index].longitude == locations[0].longitude) {
                                            RouteService.prevLocation.value =
                                                locations[RouteService.index]
                                            RouteService.mCurrentLocation =
                                                locations[RouteService.index]
                                            RouteService.currentLocationData.value =
                                                locations[RouteService.index]
                                            RouteService.index++
                                        } else {
                                            if (RouteService.secondsData.value == null) {
                                                RouteService.secondsData.postValue(0)
                                            } else {
                                                RouteService.secondsData.postValue(
                                                    RouteService.secondsData.value!! + 1
                                                )
                                            }
                                            ///Calc Distance
                                            RouteService.prevLocation.value =
                                                RouteService.mCurrentLocation
                                            // prevLocation already holds the old point, so the
                                            // distance added below is the length of this single
                                            // step, from the old mCurrentLocation to the new
                                            // point.
                                            val latlngGlobal = service.getLatLngNext(locations)
                                            val distance = DataMigrationUtils.getDistance(
                                                RouteService.mCurrentLocation,
                                                latlngGlobal
                                            )
                                            // The first step sets the total; each later step adds
                                            // to it.
                                            if (RouteService.distance.value == null) {
                                                RouteService.distance.postValue(distance)
                                            } else {
                                                RouteService.distance.postValue(
                                                    RouteService.distance.value!! + distance
                                                )
                                            }

                                            RouteService.mCurrentLocation = latlngGlobal
                                            RouteService.currentLocationData.value =
                                                RouteService.mCurrentLocation
                                        }

                                    } else {
                                        // Reaching the end only signals endRoutingData;
                                        // mCurrentLocation is unchanged and the tick keeps being
                                        // posted while isStart stays true.
                                        RouteService.endRoutingData.postValue(true)
                                    }


                                }
                            } else {
                                // The description uses the one-way text when waymode is 0 and the
                                // cycle text for any other value.
                                val route = RouteService.model!!.locationModel
                                val description =
                                    if (RouteService.waymode == 0) service.getString(
                                        R.string.one_way_mode
                                    ) else service.getString(
                                        R.string.cycle_mode
                                    )
                                val msgRoute: String = service.getString(
                                    R.string.notification_route_msg_simulating_waymode,
                                    service.start,
                                    service.end,
                                    description
                                )
                                val title = "Route: ${route?.name ?: ""}"
                                // Subtracts one second per counted tick from now: after 90 ticks
                                // the time passed to the notification is 90,000 ms before the
                                // current time.
                                val currentDate =
                                    System.currentTimeMillis() - (RouteService.secondsData.value!! * 1000)
                                Intent()
                                service.showNotification(
                                    msgRoute,
                                    title,
                                    currentDate
                                )
                            }
                            // This runs in both the paused and the moving case, so the mock
                            // location is refreshed on every tick.
                            service.startSimulateLocation(RouteService.mCurrentLocation)
                            service.handler.sendMessageDelayed(
                                Message.obtain(msg),
                                service.mNaviUpdateValue
                            )

                            //Get title of prev, next markers
                            try {
                                Log.e("TAG", "------------------------------------")
                                // Any waypoint within 40 of the current position sets start and
                                // end to it and the next waypoint. When several match, the last
                                // one wins. The final waypoint has no next waypoint, so it is
                                // skipped and start and end keep their previous pair.
                                for ((index, pathWay) in RouteService.locations.withIndex()) {
                                    // A waypoint with a null latLng throws here, and the catch
                                    // ends the whole scan, so later waypoints are not checked on
                                    // that tick.
                                    val distanceToMarker = DataMigrationUtils.getDistance(RouteService.mCurrentLocation, pathWay.latLng!!)
                                    Log.e("TAG", "${distanceToMarker} --- $index, ${pathWay.name}")
                                    if (distanceToMarker <= 40 && index + 1 < RouteService.locations.size) {
                                        service.start = RouteService.locations[index].name
                                        service.end = RouteService.locations[index + 1].name
                                    }
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                    }
                }
            }
            else -> {
                // When not started this branch only logs and posts nothing, which ends the
                // teleport loop.
                if ((service as TeleportService).isStart) {
                    TeleportService.setRoutingState()
                    val locations = msg.obj as ArrayList<PathWay>?
                    if (locations != null && locations.isNotEmpty() && locations.size != 0) {
                        // The counter is updated before the end check, so the tick that finds the
                        // end is counted too.
                        if (TeleportService.secondsData.value == null) {
                            TeleportService.secondsData.postValue(0)
                        } else {
                            TeleportService.secondsData.postValue(TeleportService.secondsData.value!! + 1)
                        }
                        // index is not changed in this method, so each tick sends the point at the
                        // current index; once index equals the list size the end is signalled and
                        // no repost happens.
                        if (TeleportService.index == locations.size) {
                            TeleportService.endRoutingData.postValue(true)
                        } else {
                            // Each teleport point must carry a latLng, or the !! throws before
                            // anything is posted.
                            TeleportService.mCurrentLocation =
                                locations[TeleportService.index].latLng!!
                            TeleportService.currentLocationData.postValue(TeleportService.mCurrentLocation)

                            service.startSimulateLocation(TeleportService.mCurrentLocation)
                            Log.e(
                                "mCurrentLocation",
                                TeleportService.mCurrentLocation.toString()
                            )
                            // Any exception while reading the name leaves the title empty, and the
                            // notification is shown without it.
                            var title = ""
                            try {
                                title =
                                    "\n" + locations[TeleportService.index].name
                            } catch (e: Exception) {
                            }
                            service.handle.sendMessageDelayed(
                                Message.obtain(msg),
                                service.mNaviUpdateValue
                            )
                            val msgTeleport: String =
                                service.getString(R.string.notification_teleport_msg, title)
                            val teleport: String =
                                service.getString(
                                    R.string.notification_teleport_ticker,
                                    TeleportService.model!!.locationModel!!.name
                                )
                            // Unlike the route branch, the notification time is the current time,
                            // not backdated by the tick count.
                            val currentDate = System.currentTimeMillis()
                            Intent()
                            service.showNotification(
                                msgTeleport,
                                currentDate
                            )
                        }
                    }
                } else {
                    Log.e("isStart", "false")
                }
            }
        }
    }
}
