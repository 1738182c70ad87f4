/*
 * Holds a parsed JSON reply: its "routes" list and its "error_message" text, each left null when
 * the key is absent.
 */
package fakegps.fakelocation.gpsfaker.ui.route.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DirectionResponseModel(
    @SerializedName(value = "routes", alternate = [])
    var directionRouteModels: List<DirectionRouteModel>? = null,
    @SerializedName(value = "error_message", alternate = [])
    val error: String? = null
) : Serializable
