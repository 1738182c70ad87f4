/*
 * Receives location fixes and native-ad load results for TeleportActivity. A non-null fix is
 * converted from WGS-84 to GCJ-02 in place before the activity shows it. After every fix, null or
 * not, the shared LocationHelper is created if missing and then stopped. Ad load outcomes show or
 * hide the map screen's ad container.
 */
package app.mock

import android.location.Location
import android.view.View
import android.widget.LinearLayout
import app.databinding.MapScreenBinding
import app.location.LocationHelper
import app.log.wgs84ToGcj02
import com.vt.lib.fenvalin.FenvaLinManager.NativeAdCallback
import fakegps.fakelocation.gpsfaker.locationmanager.LocationUtilsV2.LocationCallBack
import fakegps.fakelocation.gpsfaker.ui.teleport.TeleportActivity

class TeleportLocationCallback(private val activity: TeleportActivity) : NativeAdCallback, LocationCallBack {
    override fun setAddress(address: String) {
        throw NotImplementedError()
    }

    override fun setLocation(newLocation: Location?) {
        if (newLocation != null) {
            // wgs84ToGcj02 takes longitude first; index 0 of its result is stored back as
            // longitude and index 1 as latitude on the same Location.
            val fixed = wgs84ToGcj02(
                newLocation.longitude,
                newLocation.latitude
            )
            newLocation.longitude = fixed[0]
            newLocation.latitude = fixed[1]
            activity.showLocationSuccess(newLocation)
        }

        // The helper is created here only so that stop can be called even when none existed yet.
        if (LocationHelper.instance == null) {
            LocationHelper.instance = LocationHelper(activity)
        }
        LocationHelper.instance?.stop()
    }

    override fun loadFail(linearLayout: LinearLayout) {
        (activity.dataBinding as MapScreenBinding).adLayout.setVisibility(View.GONE)
    }

    override fun loadSuccess(linearLayout: LinearLayout) {
        (activity.dataBinding as MapScreenBinding).adLayout.setVisibility(View.VISIBLE)
    }
}
