/*
 * Turns a broadcast that carries a start and an end point into a simulated route. onReceive first
 * checks the action, the overlay permission and that both points are present. It then parses each
 * point into a GCJ-02 LatLng and wraps both, with a speed read from preferences, in a
 * MockMessageModel. Only when mock location is enabled is the model handed to a service as a
 * Parcelable under "info".
 */
package app.permission

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.widget.Toast

import app.log.bd09ToGcj02
import app.log.wgs84ToGcj02

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.gms.maps.model.LatLng

import fakegps.fakelocation.gpsfaker.model.MockMessageModel
import fakegps.fakelocation.gpsfaker.model.PoiInfoModel
import fakegps.fakelocation.gpsfaker.server.GpsAndFloatingService
import fakegps.fakelocation.gpsfaker.server.RouteService

class MockLocationReceiver : BroadcastReceiver() {

    /**
     * Only broadcasts whose action equals this string are handled; any other action returns at
     * once.
     */
    private var MOCK_ACTION = "fakegps.fakelocation.gpsfaker"

    override fun onReceive(context: Context?, intent: Intent) {
        context ?: return

        val action = intent.action
        if (MOCK_ACTION != action) {
            return
        }

        // The "start" and "end" extras are "lng,lat" strings, and "type" names their coordinate
        // system, defaulting to "gcj02" when absent.
        val startParam = intent.getStringExtra("start")
        val endParam = intent.getStringExtra("end")
        val typeParam = intent.getStringExtra("type") ?: "gcj02"
        LogUtils.dTag(
            "mockGps接收到模拟定位广播-> start=$startParam , end=$endParam , type=$typeParam"
        )

        // The overlay permission is checked only on API 23 and above; older devices skip this
        // check.
        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(context.applicationContext)) {
            ToastUtils.showShort("Please grant the floating window permission")
            return
        }

        // A null or empty start or end ends handling silently, with no toast.
        if (TextUtils.isEmpty(startParam) || TextUtils.isEmpty(endParam)) {
            return
        }

        // Points arrive as "lng,lat" and are converted to GCJ-02 when given as bd09 or gps84
        var startLatLng: LatLng? = null
        var endLatLng: LatLng? = null
        try {
            // Parsing "116.40,39.90" as gcj02 splits it into ["116.40","39.90"] and builds
            // LatLng(39.90, 116.40), so latitude comes from the second field; any type other than
            // bd09 or gps84 takes this unconverted path.
            startLatLng = with(startParam!!.split(",")) {
                if (typeParam == "bd09") {
                    val gcj =
                        bd09ToGcj02(this[0].toDouble(), this[1].toDouble())
                    // The converted array is read with index 1 as latitude and index 0 as
                    // longitude.
                    LatLng(gcj[1], gcj[0])
                } else if (typeParam == "gps84") {
                    val gcj =
                        wgs84ToGcj02(this[0].toDouble(), this[1].toDouble())
                    LatLng(gcj[1], gcj[0])
                }
                else {
                    LatLng(this[1].toDouble(), this[0].toDouble())
                }
            }
            endLatLng = with(endParam!!.split(",")) {
                if (typeParam == "bd09") {
                    val gcj =
                        bd09ToGcj02(this[0].toDouble(), this[1].toDouble())
                    LatLng(gcj[1], gcj[0])
                } else if (typeParam == "gps84") {
                    val gcj =
                        wgs84ToGcj02(this[0].toDouble(), this[1].toDouble())
                    LatLng(gcj[1], gcj[0])
                }
                else {
                    LatLng(this[1].toDouble(), this[0].toDouble())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // If the start parses but the end fails, start is set and end stays null, so this check
        // still stops handling.
        if (startLatLng == null || endLatLng == null) {
            return
        }
        val startPoi = PoiInfoModel()
        startPoi.poiInfoType = 1
        startPoi.uid = ""
        startPoi.name = ""
        startPoi.latLng = startLatLng
        val endPoi = PoiInfoModel()
        endPoi.poiInfoType = 2
        endPoi.uid = ""
        endPoi.name = ""
        endPoi.latLng = endLatLng
        val sharedPreferences =
            context.getSharedPreferences("user_data", Context.MODE_PRIVATE)
        // The speed falls back to 60 when the preference has never been stored.
        val speed = sharedPreferences.getInt("NAVI_SPEED_KEY", 60)
        val mockMessageModel = MockMessageModel(
            startPoi = startPoi,
            endPoi = endPoi,
            naviType = 1,
            speed = speed,
            routeName = ""
        )
        if (!GpsFakerUtils.isMockLocationEnabled(context)) {
            Toast.makeText(
                context,
                "Please enable mock location in developer options",
                Toast.LENGTH_SHORT
            ).show()

        } else {
            val it = Intent(
                context,
                if (mockMessageModel.naviType == 1) RouteService::class.java else GpsAndFloatingService::class.java
            )
            val bundle = Bundle()
            bundle.putParcelable("info", mockMessageModel)
            it.putExtras(bundle)
            context.startService(it)
        }
    }
}
