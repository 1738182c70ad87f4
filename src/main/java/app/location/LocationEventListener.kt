/*
 * Forwards each location fix to the helper's current callback and, when GPS is switched off, moves
 * the helper onto network-based updates.
 */
package app.location

import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle

/**
 * Monitors location events from GPS or the network
 */
class LocationEventListener(private val helper: LocationHelper) : LocationListener {
    override fun onLocationChanged(location: Location) {
        if (helper.mLocationCallBack != null) {
            helper.mLocationCallBack!!.setLocation(location)
        }
    }

    /**
     * Only GPS being disabled starts the fallback; the network provider being disabled is ignored.
     */
    override fun onProviderDisabled(provider: String) {
        if (provider == LocationManager.GPS_PROVIDER) {
            helper.netWorkLocation()
        }
    }

    override fun onProviderEnabled(provider: String) {}
    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {}
}
