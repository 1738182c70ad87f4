/*
 * Rebuilds a PathWay by reading the name string and then the LatLng with LatLng's own class
 * loader, matching PathWay's write order.
 */
package app.mock

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

class PathWayCreator : Parcelable.Creator<PathWay> {
    override fun createFromParcel(parcel: Parcel): PathWay {
        val name = parcel.readString()
        val latLng: LatLng? = parcel.readParcelable(LatLng::class.java.classLoader)
        return PathWay(latLng, name)
    }

    override fun newArray(size: Int): Array<PathWay?> {
        return arrayOfNulls(size)
    }
}
