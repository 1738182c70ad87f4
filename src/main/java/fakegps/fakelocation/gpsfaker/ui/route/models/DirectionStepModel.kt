/*
 * Holds one parsed step: nested distance, duration, start and end location and polyline objects,
 * plus three plain strings taken as given.
 */
package fakegps.fakelocation.gpsfaker.ui.route.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Each field is nullable with a null default, and alternate = [] makes Gson match only the exact
 * key named, so a missing or differently named key leaves the field null.
 */
data class DirectionStepModel(
    @SerializedName(value = "distance", alternate = [])
    var distance: DirectionDistanceModel? = null,
    @SerializedName(value = "duration", alternate = [])
    var duration: DirectionDurationModel? = null,
    @SerializedName(value = "end_location", alternate = [])
    var endLocation: EndLocationModel? = null,
    @SerializedName(value = "html_instructions", alternate = [])
    var htmlInstructions: String? = null,
    @SerializedName(value = "polyline", alternate = [])
    var polyline: DirectionPolylineModel? = null,
    @SerializedName(value = "start_location", alternate = [])
    var startLocation: StartLocationModel? = null,
    @SerializedName(value = "travel_mode", alternate = [])
    var travelMode: String? = null,
    @SerializedName(value = "maneuver", alternate = [])
    var maneuver: String? = null
) : Serializable
