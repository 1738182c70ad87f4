/*
 * Fills the activity's one shared info window with a marker's title and coordinates, then hands
 * that same view to the map, so every marker reuses one view.
 */
package fakegps.fakelocation.gpsfaker.ui.route

import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import fakegps.fakelocation.mocklocation.gpsfaker.R

class RouteInfoWindowAdapter(private val activity: RouteActivity) : GoogleMap.InfoWindowAdapter {
    override fun getInfoWindow(marker: Marker): View {
        // A null or empty title shows the cannot_resolve_address string instead, so the title view
        // is never left with an old marker's text.
        if (marker.title != null && !marker.title!!.isEmpty()) {
            activity.infoTitle.text = marker.title
        } else {
            activity.infoTitle.text = activity.getString(R.string.cannot_resolve_address)
        }
        activity.latText.text = marker.position.latitude.toString()
        activity.lonText.text = marker.position.longitude.toString()
        val wrapper = activity.mapWrapperLayout
        wrapper.setMarkerWithInfoWindow(activity.infoWindow, marker)
        return activity.infoWindow
    }

    override fun getInfoContents(marker: Marker): View? {
        return null
    }
}
