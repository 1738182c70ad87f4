/*
 * Holds a JSON object's display text and numeric value, filled by Gson through the SerializedName
 * keys; either stays null when absent.
 */
package fakegps.fakelocation.gpsfaker.ui.route.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class DirectionDistanceModel(

    @SerializedName("text")
    var text: String? = null,

    @SerializedName("value")
    var value: Int? = null

) : Serializable {
    override fun toString(): String {
        return "DirectionDistanceModel(text=$text, value=$value)"
    }
}
