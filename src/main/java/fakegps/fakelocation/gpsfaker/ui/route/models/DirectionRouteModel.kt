/*
 * Holds one parsed route with its "legs", "overview_polyline" and "summary" keys; any absent key
 * leaves its field null.
 */
package fakegps.fakelocation.gpsfaker.ui.route.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DirectionRouteModel(
    @SerializedName(value = "legs", alternate = [])
    var legs: List<DirectionLegModel>? = null,
    @SerializedName(value = "overview_polyline", alternate = [])
    var polylineModel: DirectionPolylineModel? = null,
    @SerializedName(value = "summary", alternate = [])
    var summary: String? = null
)  : Serializable
