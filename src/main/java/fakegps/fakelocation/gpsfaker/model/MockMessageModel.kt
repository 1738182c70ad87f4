package fakegps.fakelocation.gpsfaker.model

import android.os.Parcel
import android.os.Parcelable

/** favorite value of an entry that is in the favorites list. */
const val TYPE_FAVORITE_SEL = 1

/**
 * One mocking job as stored in history and favorites and handed to the services: naviType 0 is a
 * single point (locationModel), 1 a route from startNavi to endNavi at speed km/h, 3 a teleport
 * path (markers: JSON list of PathWay).
 */
class MockMessageModel(
    var locationModel: PoiInfoModel? = null,
    startPoi: PoiInfoModel? = null,
    endPoi: PoiInfoModel? = null,
    var naviType: Int = 0,
    var favorite: Int = 0,
    var speed: Int = 60,
    var uid: String = "",
    var routeName: String = "",
    var pointType: String = "gcj02",
    var locations: String = "",
    var markers: String? = null,
    var frequency: Int = 0,
    var mode: Int = -1,
    var manual: Int = 1
) : Parcelable {
    var startNavi: PoiInfoModel? = startPoi
    var endNavi: PoiInfoModel? = endPoi

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(locationModel, flags)
        dest.writeParcelable(startNavi, flags)
        dest.writeParcelable(endNavi, flags)
        dest.writeInt(naviType)
        dest.writeInt(favorite)
        dest.writeInt(speed)
        dest.writeString(uid)
        dest.writeString(routeName)
        dest.writeString(pointType)
        dest.writeString(locations)
        dest.writeString(markers)
        dest.writeInt(frequency)
        dest.writeInt(mode)
        dest.writeInt(manual)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MockMessageModel> {
            override fun createFromParcel(source: Parcel): MockMessageModel {
                val loader = PoiInfoModel::class.java.classLoader
                return MockMessageModel(
                    source.readParcelable(loader),
                    source.readParcelable(loader),
                    source.readParcelable(loader),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readString() ?: "",
                    source.readString() ?: "",
                    source.readString() ?: "gcj02",
                    source.readString() ?: "",
                    source.readString(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<MockMessageModel>(size)
        }
    }
}
