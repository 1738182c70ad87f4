/*
 * Receives native ad load outcomes and location fixes for RouteActivity: ad failure hides adLayout
 * and success shows it, while a fix has its coordinates passed through wgs84ToGcj02 in place and
 * is handed to showLocationSuccess.
 */
package fakegps.fakelocation.gpsfaker.ui.route

import android.location.Location
import android.view.View
import android.widget.LinearLayout

import com.vt.lib.fenvalin.FenvaLinManager.NativeAdCallback

import fakegps.fakelocation.gpsfaker.locationmanager.LocationUtilsV2.LocationCallBack

import app.databinding.RoutePlanningBinding
import app.location.LocationHelper
import app.log.wgs84ToGcj02

class RouteLocationListener(private val activity: RouteActivity) : NativeAdCallback, LocationCallBack {

    override fun loadFail(linearLayout: LinearLayout) {
        val oneWayMode = RouteActivity.ONE_WAY_MODE
        (activity.dataBinding as RoutePlanningBinding).adLayout.setVisibility(View.GONE)
    }

    override fun loadSuccess(linearLayout: LinearLayout) {
        val oneWayMode = RouteActivity.ONE_WAY_MODE
        (activity.dataBinding as RoutePlanningBinding).adLayout.setVisibility(View.VISIBLE)
    }

    override fun setAddress(str: String?) {
        throw NotImplementedError()
    }

    override fun setLocation(location: Location?) {
        // A null location skips the update, yet stop is still requested on the helper below.
        location?.let {
            val wgs84ToGcj02: kotlin.DoubleArray =
                wgs84ToGcj02(it.longitude, it.latitude)
            // Index 0 is taken as longitude and 1 as latitude, the same order as the arguments.
            it.longitude = wgs84ToGcj02[0]
            it.latitude = wgs84ToGcj02[1]
            activity.showLocationSuccess(it)
        }
        LocationHelper.getInstance(activity)?.stop()
    }
}
