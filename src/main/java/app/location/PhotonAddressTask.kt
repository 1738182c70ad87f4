package app.location

import fakegps.fakelocation.gpsfaker.geocoding.PhotonGeocoder
import fakegps.fakelocation.gpsfaker.locationmanager.LocationUtilsV2.LocationCallBack

/**
 * Looks up the address of (longitude, latitude) through Photon, off the main thread, and hands it
 * to the callback: null when nothing was found. The callback runs on the background thread.
 */
class PhotonAddressTask(
    private val longitude: Double,
    private val latitude: Double,
    private val callBack: LocationCallBack
) : BackgroundTask {
    override fun run() {
        callBack.setAddress(PhotonGeocoder.reverseGeocode(longitude, latitude)?.address)
    }
}
