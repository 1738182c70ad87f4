/*
 * Keeps a polyline's points as the single string found under the points key; nothing here turns it
 * into coordinates.
 */
package fakegps.fakelocation.gpsfaker.ui.route.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class DirectionPolylineModel(

    @SerializedName("points")
    var points: String? = null

) : Serializable {
    override fun toString(): String {
        return "DirectionPolylineModel(points=$points)"
    }
}
