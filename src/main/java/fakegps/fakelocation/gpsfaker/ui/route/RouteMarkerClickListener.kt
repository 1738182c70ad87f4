/*
 * Handles a confirmed click for one of three route actions chosen by kind: set the end point, set
 * the begin point, or ask for a waypoint. Each action reads the activity's currentMarker and
 * writes straight into RouteActivity's shared fields and bound views. Nothing happens while the
 * route service is running. The begin and end branches mirror each other, so a change to one
 * branch normally needs the same change in the other.
 */
package fakegps.fakelocation.gpsfaker.ui.route

import android.view.View
import android.widget.TextView
import app.core.DataMigrationUtils
import app.history.ConfirmableClickListener
import com.blankj.utilcode.util.ToastUtils
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import fakegps.fakelocation.mocklocation.gpsfaker.R

class RouteMarkerClickListener(
    private val activity: RouteActivity,
    view: TextView?,
    /**
     * 0 end marker, 1 begin marker, anything else adds a waypoint
     */
    private val kind: Int
) : ConfirmableClickListener(
    view
) {
    override fun onClickConfirmed(v: Marker?) {
        when (kind) {
            0 -> {
                // While the route service runs, the click is dropped without a toast, so endpoints
                // cannot change during a route.
                if (!DataMigrationUtils.isRouteServiceRunning(activity)) {
                    // A null currentMarker also gives a null title here, so this one check covers
                    // both a missing marker and an unresolved address.
                    if (activity.currentMarker?.title.isNullOrEmpty()) {
                        ToastUtils.showShort(activity.getString(R.string.cannot_resolve_address))
                        return
                    } else {
                        // This cannot be null after the check above; the elvis only yields a
                        // non-null local.
                        val currentMarker = activity.currentMarker ?: return
                        activity.clickRouteReport("FillRouteEnd")
                        // Removing the old end marker first keeps at most one on the map; if mMap
                        // is null the field becomes null while endLatLng below still updates.
                        activity.endMarker?.remove()
                        activity.endMarker = activity.mMap?.addMarker(
                            MarkerOptions()
                                .position(currentMarker.position)
                                .title(currentMarker.title)
                                .icon(
                                    BitmapDescriptorFactory.fromResource(
                                        R.mipmap.end_marker
                                    )
                                )
                        )
                        // Reset because the endpoint has just moved.
                        activity.polyline_drawn = false
                        activity.dataBinding.endText.setText(currentMarker.title)
                        activity.dataBinding.settingEndName.setText(currentMarker.title)
                        activity.dataBinding.endClose.visibility = View.VISIBLE
                        activity.endLatLng = currentMarker.position
                        // The start image switches only once the other endpoint has a nonzero
                        // latitude, so whichever of begin or end is set second triggers it.
                        if (activity.beginLatLng.latitude != 0.0) {
                            activity.dataBinding.startImage.setImageResource(R.mipmap.icon_mock_start_z)
                        }
                    }
                }
            }

            // Mirror of the end branch with begin fields and the begin_marker icon; it checks
            // endLatLng instead.
            1 -> {
                if (!DataMigrationUtils.isRouteServiceRunning(activity)) {
                    if (activity.currentMarker?.title.isNullOrEmpty()) {
                        ToastUtils.showShort(activity.getString(R.string.cannot_resolve_address))
                        return
                    } else {
                        val currentMarker = activity.currentMarker ?: return
                        activity.clickRouteReport("FillRouteBegin")
                        activity.beginMarker?.remove()
                        activity.beginMarker = activity.mMap?.addMarker(
                            MarkerOptions()
                                .position(currentMarker.position)
                                .title(currentMarker.title)
                                .icon(
                                    BitmapDescriptorFactory.fromResource(
                                        R.mipmap.begin_marker
                                    )
                                )
                        )
                        activity.polyline_drawn = false
                        activity.dataBinding.beginClose.visibility = View.VISIBLE
                        activity.dataBinding.beginText.setText(
                            currentMarker.title
                        )
                        activity.dataBinding.settingBeginName.setText(currentMarker.title)
                        activity.beginLatLng = currentMarker.position
                        if (activity.endLatLng.latitude != 0.0) {
                            activity.dataBinding.startImage.setImageResource(R.mipmap.icon_mock_start_z)
                        }
                    }
                }
            }

            else -> {
                // No waypoint is placed here; the request goes through tryRewarded with the
                // route_waypoint key and a RouteCallbacks built with 9, which decides what
                // follows.
                if (!DataMigrationUtils.isRouteServiceRunning(activity)) {
                    activity.vipFeatureController.tryRewarded(
                        activity,
                        "route_waypoint",
                        RouteCallbacks(activity, 9)
                    )
                }
            }
        }
    }
}
