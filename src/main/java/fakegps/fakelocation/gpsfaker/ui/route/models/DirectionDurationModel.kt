/*
 * Same text and value shape as the distance model, kept as its own type for duration JSON; missing
 * keys leave null.
 */
package fakegps.fakelocation.gpsfaker.ui.route.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class DirectionDurationModel(

    @SerializedName("text")
    var text: String? = null,

    @SerializedName("value")
    var value: Int? = null

) : Serializable {
    override fun toString(): String {
        return "DirectionDurationModel(text=$text, value=$value)"
    }
}
