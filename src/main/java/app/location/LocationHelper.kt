/*
 * Gets the device location through the platform LocationManager, preferring GPS and falling back
 * to the network provider. getLocation stores the caller's callback, then registers the single
 * LocationEventListener built in init; that listener passes each fix to mLocationCallBack and
 * calls netWorkLocation if GPS is later disabled. stop removes that listener's updates, and before
 * any request the manager is null, so stop does nothing. A companion keeps one shared instance and
 * starts address lookups on a background executor.
 */
package app.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import app.core.SafeExecutor
import fakegps.fakelocation.gpsfaker.locationmanager.LocationUtilsV2.LocationCallBack

/**
 * Use LocationHelper to get current location
 */
class LocationHelper(private val mContext: Context) {
    private val mLocationListener: LocationEventListener
    /**
     * Read by LocationEventListener on every fix and replaced on each getLocation call.
     */
    var mLocationCallBack: LocationCallBack? = null

    /**
     * LocationManager to get location by gps or networks
     */
    private var mLocationManager: LocationManager? = null
    /**
     * Zero minimum time and distance ask for updates as often as the network provider delivers
     * them.
     */
    @SuppressLint("MissingPermission")
    fun netWorkLocation() {
        if (mLocationManager == null) {
            mLocationManager =
                mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        }
        mLocationManager!!.requestLocationUpdates(
            LocationManager.NETWORK_PROVIDER, 0, 0f, mLocationListener
        )
    }

    /**
     * Picks GPS if the device has that provider, otherwise network, and otherwise reports null to
     * the callback at once.
     */
    fun getLocation(callBack: LocationCallBack?) {
        mLocationCallBack = callBack
        mLocationManager =
            mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val isGPSProvider =
            mLocationManager!!.getProvider(LocationManager.GPS_PROVIDER)

        val isNetworkProvider =
            mLocationManager!!.getProvider(LocationManager.NETWORK_PROVIDER)
        val provider = mLocationManager!!.allProviders
        if (isGPSProvider != null) {
            if (mLocationManager == null) {
                mLocationManager =
                    mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            }
            mLocationManager!!.requestLocationUpdates(
                LocationManager.GPS_PROVIDER, 0, 0f,
                mLocationListener
            )
        } else if (isNetworkProvider != null) {
            netWorkLocation()
        } else {
            mLocationCallBack!!.setLocation(null)
        }
    }

    fun stop() {
        mLocationManager?.removeUpdates(mLocationListener)
    }

    companion object {
        @JvmField
        var instance: LocationHelper? = null

        /** The shared helper, created on first use. */
        @JvmStatic
        fun getInstance(context: Context): LocationHelper? {
            if (instance == null) {
                instance = LocationHelper(context)
            }
            return instance
        }

        @JvmStatic
        fun asyncGetAddressFromPhoton(
            lat: Double, lng: Double,
            back: LocationCallBack
        ) {
            // The address lookup task receives the coordinates in reversed order
            SafeExecutor.executeInBackground(PhotonAddressTask(lng, lat, back))
        }
    }

    init {
        mLocationListener = LocationEventListener(this)
    }
}
