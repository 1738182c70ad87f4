/*
 * Supplies the custom info window for markers on the mock location map. getInfoWindow fills one
 * shared view owned by the activity with the marker's title and coordinates, points the info,
 * favourite and change-mock button listeners at this marker, and sets the favourite icon. It also
 * decides whether the change-mock button is offered before handing the view and marker to
 * mapWrapperLayout. Because getInfoWindow returns a view, the map does not use getInfoContents.
 */
package fakegps.fakelocation.gpsfaker.ui

import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.gson.Gson

import fakegps.fakelocation.gpsfaker.model.MockMessageModel
import fakegps.fakelocation.mocklocation.gpsfaker.R

import app.log.isMarkerFavorite

class MockInfoWindowAdapter(private val activity: MockLocationActivity): GoogleMap.InfoWindowAdapter {

    override fun getInfoWindow(marker: Marker): View? {
        if (marker.title.isNullOrEmpty()) {
            activity.infoTitle.text = activity.getString(R.string.cannot_resolve_address)
        } else {
            activity.infoTitle.text = marker.title
        }

        activity.latText.text = "${marker.position.latitude}"
        activity.lonText.text = "${marker.position.longitude}"

        // The listeners keep the marker so that later button presses act on the marker whose
        // window is open.
        activity.infoButtonListener.marker = marker
        activity.favButtonListener.marker = marker
        activity.changeMockButtonListener.marker = marker

        if (isMarkerFavorite(marker, activity)) {
            activity.markView.setImageResource(R.mipmap.icon_mock_favorite_sel_z)
        } else {
            activity.markView.setImageResource(R.mipmap.icon_mock_favorite_z)
        }

        // The change-mock button is offered only while the services run and the marker is not the
        // user's own location. Even then, it is hidden if the marker already is the stored mock
        // location.
        if (activity.isGpsAndFloatingServiceRunning && !activity.myLocation) {
            val data = activity
                .getSharedPreferences("user_data", AppCompatActivity.MODE_PRIVATE)
                .getString("KEY_CURRENT_MOCK_LOCATION", null)
            // Malformed JSON yields null here, and a missing preference also ends as null, so in
            // both cases the button is shown.
            val finalData = try {
                Gson().fromJson(data, MockMessageModel::class.java)
            } catch (e: Exception) {
                null
            }
            val mockLocation = finalData?.locationModel?.latLng
            // Exact double comparison: a marker at the stored mock coordinates hides the button,
            // while one differing in any digit shows it.
            if (mockLocation != null && mockLocation.latitude == marker.position.latitude && mockLocation.longitude == marker.position.longitude) {
                activity.changeMock.visibility = View.INVISIBLE
            } else {
                activity.changeMock.visibility = View.VISIBLE
            }
        } else {
            activity.changeMock.visibility = View.INVISIBLE
        }

        activity.mapWrapperLayout.setMarkerWithInfoWindow(
            activity.infoWindow,
            marker
        )
        return activity.infoWindow
    }

    override fun getInfoContents(marker: Marker): View? {
        return null
    }
}
