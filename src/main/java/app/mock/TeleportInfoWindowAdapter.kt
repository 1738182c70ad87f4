/*
 * Supplies the marker info window for TeleportActivity's map. It fills the activity's own info
 * view with the marker's title and coordinates, then registers that view with the map wrapper
 * layout.
 */
package app.mock

import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import fakegps.fakelocation.gpsfaker.ui.teleport.TeleportActivity
import fakegps.fakelocation.mocklocation.gpsfaker.R

class TeleportInfoWindowAdapter(private val activity: TeleportActivity) : GoogleMap.InfoWindowAdapter {
    override fun getInfoWindow(marker: Marker): View {
        // A null or empty title falls back to the cannot-resolve-address string.
        if (marker.title != null && marker.title!!.length > 0) {
            activity.infoTitle.text = marker.title
        } else {
            activity.infoTitle.text = activity.getString(R.string.cannot_resolve_address)
        }
        activity.latText.text = marker.position.latitude.toString()
        activity.lonText.text = marker.position.longitude.toString()
        activity.mapWrapperLayout.setMarkerWithInfoWindow(activity.infoWindow, marker)
        return activity.infoWindow
    }

    /**
     * getInfoWindow always returns a view, so the map uses that view for the whole window and this
     * null is not used.
     */
    override fun getInfoContents(marker: Marker): View? {
        return null
    }
}
