/*
 * Parcelable value that pairs an optional place name with an optional map coordinate. Equality and
 * hashing use both fields, nulls included. The parcel is written as the name and then the
 * coordinate, and PathWayCreator reads them back in that order.
 */
package app.mock

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

class PathWay : Parcelable {
    var name: String?
    val latLng: LatLng?


    constructor(latLng: LatLng?, name: String?) {
        this.latLng = latLng
        this.name = name
    }

    override fun toString(): String {
        return "PathWay(name=$name, latLng=$latLng)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PathWay) {
            return false
        }
        val p: PathWay = other as PathWay
        if (name != p.name) {
            return false
        }
        if (latLng != p.latLng) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null field hashes to 0, so a PathWay with a null name and a null position hashes to 31
        // * 0 + 0 = 0.
        val name: Int = if (this.name == null) 0 else this.name.hashCode()
        val latLng: Int = if (this.latLng != null) this.latLng.hashCode() else 0
        return 31 * name + latLng
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeParcelable(latLng, flags)
    }

    companion object {
        @JvmField
        val CREATOR = PathWayCreator()
    }
}
