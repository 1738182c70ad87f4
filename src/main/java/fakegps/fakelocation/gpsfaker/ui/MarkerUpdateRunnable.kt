/*
 * Carries a map update onto the UI thread, with the action chosen by context. A context of 0 hands
 * the position to MockLocationActivity.onMapLongPress, and any other value redraws the fluctuation
 * marker at the new position.
 */
package fakegps.fakelocation.gpsfaker.ui

import android.util.Log

import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import fakegps.fakelocation.mocklocation.gpsfaker.R

class MarkerUpdateRunnable(
    private val activity: MockLocationActivity,
    private val newPosition: LatLng,
    private val context: Int
) : Runnable {
    override fun run() {
        when (context) {
            0  -> MockLocationActivity.onMapLongPress(activity, newPosition)

            else -> {
                // Fluctuate context
                Log.e("TIMER", "--------------------------UPDATED")
                // The previous fluctuation marker is removed first so only one exists at a time.
                // If mMap is null, no marker is added and fluctuateMarker becomes null.
                activity.fluctuateMarker?.remove()
                activity.fluctuateMarker = activity.mMap?.addMarker(
                    MarkerOptions()
                        .title(activity.getString(R.string.mock_loaction_fluctuaction))
                        .position(newPosition)
                        .icon(
                            BitmapDescriptorFactory.fromResource(R.mipmap.fluctuation_gps_marker)
                        )
                )
                activity.currentMarker?.showInfoWindow()
            }
        }
    }
}
