/*
 * Handles a location fix for MockLocationActivity. The fix is converted in place from WGS-84 to
 * GCJ-02 coordinates before being shown, and the shared LocationHelper is then stopped whether or
 * not a location arrived.
 */
package fakegps.fakelocation.gpsfaker.ui

import android.location.Location

import fakegps.fakelocation.gpsfaker.locationmanager.LocationUtilsV2

import app.location.LocationHelper
import app.log.wgs84ToGcj02

class MockLocationCallback(private val activity: MockLocationActivity) : LocationUtilsV2.LocationCallBack {

    override fun setLocation(location: Location?) {
        if (location != null) {
            // wgs84ToGcj02 takes longitude first, and its result is read as longitude at index 0
            // and latitude at index 1.
            val latLng = wgs84ToGcj02(location.longitude, location.latitude)
            location.longitude = latLng[0]
            location.latitude = latLng[1]
            activity.showLocationSuccess(location)
        }
        // stop the shared location helper once a result has arrived
        if (LocationHelper.instance == null) {
            // If no helper exists yet, one is created for this activity so there is an instance to
            // stop.
            LocationHelper.instance = LocationHelper(activity)
        }
        val finalLocationHelper = LocationHelper.instance
        if (finalLocationHelper != null) {
            finalLocationHelper.stop()
        }
    }

    override fun setAddress(address: String?) {
        TODO()
    }
}
