/*
 * Same shape as EndLocationModel, filled from the step's "start_location" key; absent coordinates
 * stay null rather than 0.0.
 */
package fakegps.fakelocation.gpsfaker.ui.route.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class StartLocationModel(
    @SerializedName(value = "lat", alternate = [])
    var lat: Double? = null,
    @SerializedName(value = "lng", alternate = [])
    var lng: Double? = null
) : Serializable
