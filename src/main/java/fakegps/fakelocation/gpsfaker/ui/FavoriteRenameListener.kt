/*
 * Handles the Save and Cancel buttons of the favorite-rename dialog for the activity's current
 * marker. Save sets a "fav" flag in private prefs, reports whether the title was changed, and
 * builds a model from the marker's position and name. It then toggles the marker: an existing
 * favorite is removed, otherwise one is added. currentMarker must be non-null while the dialog is
 * open, because every access uses `!!`.
 */
package fakegps.fakelocation.gpsfaker.ui

import android.widget.Toast
import app.log.addFavorite
import app.log.isMarkerFavorite
import app.log.removeFavorite
import fakegps.fakelocation.gpsfaker.model.MockMessageModel
import fakegps.fakelocation.gpsfaker.model.PoiInfoModel
import fakegps.fakelocation.gpsfaker.model.TYPE_FAVORITE_SEL
import fakegps.fakelocation.gpsfaker.widget.FavoriteRenamePop
import fakegps.fakelocation.mocklocation.gpsfaker.R

internal class FavoriteRenameListener(private val activity: MockLocationActivity) :
    FavoriteRenamePop.DialogClickListener {
    override fun allowClick(title: String?) {
        activity.getSharedPreferences(
            "flag",
            android.content.Context.MODE_PRIVATE,
        ).edit().putBoolean("fav", true).apply()
        // The second argument is true when the entered title differs from the marker's title, so a
        // null entry counts as changed unless the marker title is also null.
        activity.reportFavDialog(
            "Save",
            title != activity.currentMarker!!.title,
        )
        val poiInfoModel = PoiInfoModel()
        poiInfoModel.latLng = activity.currentMarker!!.position
        // An empty or null entry falls back to the marker's title, and to "" when the marker has
        // none.
        if (!title.isNullOrEmpty()) {
            poiInfoModel.name = title
        } else {
            poiInfoModel.name = activity.currentMarker!!.title ?: ""
        }
        poiInfoModel.uid = System.currentTimeMillis().toString()
        val mockModel = MockMessageModel(poiInfoModel)
        // The id is the latitude and longitude joined as text, for example 48.8566 and 2.3522 give
        // "48.85662.3522".
        mockModel.uid =
            "${poiInfoModel.latLng!!.latitude}${poiInfoModel.latLng!!.longitude}"
        if (isMarkerFavorite(activity.currentMarker!!, activity)) {
            removeFavorite(activity, mockModel)
        } else {
            mockModel.favorite = TYPE_FAVORITE_SEL
            addFavorite(activity, mockModel)
            Toast.makeText(
                activity,
                activity.getString(R.string.this_location_has_been_favorited),
                Toast.LENGTH_SHORT,
            ).show()
        }
        // Shown again so the info window reflects the new favorite state.
        activity.currentMarker!!.showInfoWindow()
    }

    override fun denyClick() {
        activity.reportFavDialog("Cancel", false)
    }
}
