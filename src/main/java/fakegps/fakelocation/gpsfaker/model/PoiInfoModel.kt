/*
 * Carries a map point with its name, uid and type across a Parcel. writeToParcel writes latLng,
 * name, uid and poiInfoType in that order, and CREATOR reads them back in the same order, so the
 * two must change together.
 */
package fakegps.fakelocation.gpsfaker.model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

/**
 * A point picked on the map or found by search. poiInfoType 1 marks a route's start, 2 its end.
 */
class PoiInfoModel(
    var latLng: LatLng? = null,
    var name: String = "",
    var uid: String = "",
    var poiInfoType: Int = 0
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(latLng, flags)
        dest.writeString(name)
        dest.writeString(uid)
        dest.writeInt(poiInfoType)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PoiInfoModel> {
            // A null name or uid read back becomes an empty string, while latLng may stay null.
            // LatLng's class loader is passed so the nested Parcelable can be rebuilt.
            override fun createFromParcel(source: Parcel) = PoiInfoModel(
                source.readParcelable(LatLng::class.java.classLoader),
                source.readString() ?: "",
                source.readString() ?: "",
                source.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<PoiInfoModel>(size)
        }
    }
}
