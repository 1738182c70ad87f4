/*
 * Mirrors one leg JSON object: its distance, duration, start and end addresses and locations, and
 * its steps, mapped by Gson from snake_case keys to camelCase fields.
 */
package fakegps.fakelocation.gpsfaker.ui.route.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class DirectionLegModel(

    @SerializedName("distance")
    val distance: DirectionDistanceModel? = null,

    @SerializedName("duration")
    val duration: DirectionDurationModel? = null,

    @SerializedName("end_address")
    val endAddress: String? = null,

    @SerializedName("end_location")
    val endLocation: EndLocationModel? = null,

    @SerializedName("start_address")
    val startAddress: String? = null,

    @SerializedName("start_location")
    val startLocation: StartLocationModel? = null,

    @SerializedName("steps")
    val steps: List<DirectionStepModel>? = null

) : Serializable {
    /**
     * Nested models and the steps list print through their own toString, so output grows with the
     * number of steps.
     */
    override fun toString(): String {
        return "DirectionLegModel(distance=$distance, duration=$duration, endAddress=$endAddress, endLocation=$endLocation, startAddress=$startAddress, startLocation=$startLocation, steps=$steps)"
    }
}
