/*
 * Holds a point's "lat" and "lng" as nullable Doubles, so a missing coordinate reads as null, not
 * 0.0.
 */
package fakegps.fakelocation.gpsfaker.ui.route.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class EndLocationModel(
    @SerializedName(value = "lat", alternate = [])
    var lat: Double? = null,
    @SerializedName(value = "lng", alternate = [])
    var lng: Double? = null
) : Serializable
