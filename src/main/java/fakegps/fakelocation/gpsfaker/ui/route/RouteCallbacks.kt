/*
 * Bundles the map, activity-result and rewarded-ad callbacks of a RouteActivity into one class,
 * with index choosing which action a shared callback runs. Map clicks, POI clicks and map load go
 * straight to RouteActivity static helpers; activity results split on index 3; a reward runs
 * routing start, cycle mode, waypoint search or pause toggling for indexes 7, 6, 5 and 8, and
 * otherwise adds the current marker as a waypoint.
 */
package fakegps.fakelocation.gpsfaker.ui.route

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import com.blankj.utilcode.util.ToastUtils
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PointOfInterest

import app.databinding.RoutePlanningBinding
import app.mock.PathWay

import fakegps.fakelocation.gpsfaker.controller.VIPFeatureController.RewardedAdListener
import fakegps.fakelocation.gpsfaker.server.RouteService
import fakegps.fakelocation.mocklocation.gpsfaker.R

class RouteCallbacks(val activity: RouteActivity, val index: Int) :
        GoogleMap.OnMapClickListener, GoogleMap.OnPoiClickListener, GoogleMap.OnMapLoadedCallback,
        ActivityResultCallback<ActivityResult>, RewardedAdListener {

    override fun onMapClick(lng: LatLng) = RouteActivity.mapClickedAtMarker(activity, lng)

    override fun onPoiClick(interest: PointOfInterest) = RouteActivity.handlePoiClick(activity, interest)

    override fun onMapLoaded(): Unit = RouteActivity.updateDraggableMarkerPosition(activity)

    override fun onActivityResult(obj: ActivityResult) {
        // Index 3 goes to the permission check; every other index reports through
        // onActivityResultReceived.
        when (this.index) {
            3 -> {
                RouteActivity.onStartPermissionCheck(this.activity)
            }
            else -> {
                RouteActivity.onActivityResultReceived(this.activity)
            }
        }
    }

    override fun getRewarded() {
        when (index) {
            7 -> {
                RouteActivity.startRoutingFromUi(activity)
            }
            6 -> {
                RouteActivity.setCycleMode(activity)
            }
            5 -> {
                RouteActivity.openWaypointSearch(activity)
            }

            8 -> {
                val oneWayMode = RouteActivity.ONE_WAY_MODE
                // Toggles RouteService's shared paused flag and sets the pause icon to match; a
                // null value counts as not paused, so the first toggle pauses.
                if (RouteService.isPausedData.value == true) {
                    RouteService.isPausedData.postValue(false)
                    (activity.dataBinding as RoutePlanningBinding).pauseIcon.setImageResource(R.mipmap.ic_mock_pause)
                } else {
                    RouteService.isPausedData.postValue(true)
                    (activity.dataBinding as RoutePlanningBinding).pauseIcon.setImageResource(R.mipmap.icon_mock_start_z)
                }
            }

            else -> {
                // Once three waypoints are held, the add stops with a toast.
                if (activity.locations.size == 3) {
                    ToastUtils.showShort(activity.getString(R.string.maximum_location_selection_is_reached))
                    return
                }
                // A marker whose title is null or empty is refused, since the title becomes the
                // waypoint name.
                if (activity.currentMarker?.title == null || activity.currentMarker?.title
                        ?.isEmpty() == true
                ) {
                    ToastUtils.showShort(activity.getString(R.string.cannot_resolve_address))
                    return
                }
                activity.currentMarker?.let {
                    val newPath = PathWay(it.position, it.title ?: "Unknown")
                    // contains relies on PathWay equality, so a duplicate point is neither added
                    // nor redrawn, while checkPathWay still runs.
                    if (!activity.locations.contains(newPath)) {
                        activity.locations.add(newPath)
                        RouteActivity.setPolyline_drawn(activity)
                    }
                }
                activity.checkPathWay()
            }
        }
    }
}
