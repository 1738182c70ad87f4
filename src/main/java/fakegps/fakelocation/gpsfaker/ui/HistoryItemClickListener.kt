/*
 * Handles clicks on rows of HistoryActivity, which lists either favorites or history depending on
 * `isFavorite`. A row click opens the screen that matches the item's naviType and passes the model
 * as an Intent extra with "history" set to true. The delete button toggles the favorite state in
 * favorites mode. In history mode it removes the entry from the JSON list stored under
 * LOCATION_LIST_KEY in "user_data" prefs and asks the activity to reload. A long click is not
 * consumed.
 */
package fakegps.fakelocation.gpsfaker.ui

import android.content.Intent
import app.log.addFavorite
import app.log.loadList
import app.log.removeFavorite
import app.report.ReportManager
import com.google.android.libraries.places.api.model.Place
import com.google.gson.Gson
import fakegps.fakelocation.gpsfaker.adaper.OnItemClickListener
import fakegps.fakelocation.gpsfaker.model.MockMessageModel
import fakegps.fakelocation.gpsfaker.model.TYPE_FAVORITE_SEL
import fakegps.fakelocation.gpsfaker.ui.route.RouteActivity
import fakegps.fakelocation.gpsfaker.ui.teleport.TeleportActivity
import org.json.JSONObject

internal class HistoryItemClickListener(private val activity: HistoryActivity) :
    OnItemClickListener {
    override fun onItemClick(mockMessageModel: MockMessageModel) {
        // Only naviType 0, 1 and 3 open a screen; any other value does nothing.
        when (mockMessageModel.naviType) {
            0 -> {
                val placeBuilder =
                    Place.builder().setLatLng(mockMessageModel.locationModel!!.latLng).setName(
                        mockMessageModel.locationModel!!.name,
                    )
                // The model travels under the "place" key; `source` is "MyFavorite" in favorites
                // mode and "SettingsMyFavorite" otherwise.
                activity.startActivity(
                    Intent(
                        activity,
                        MockLocationActivity::class.java,
                    ).putExtra("place", mockMessageModel).putExtra(
                        "source",
                        if (activity.isFavorite) "MyFavorite" else "SettingsMyFavorite",
                    ).putExtra("history", true),
                )
                ReportManager.getInstance().reportAllPlatform(
                    if (activity.isFavorite) "ClickFavoriteLocation" else "ClickHistoricalLocation",
                    JSONObject().put("type", "FakeLocation"),
                )
            }

            1 -> {
                activity.startActivity(
                    Intent(
                        activity,
                        RouteActivity::class.java,
                    ).putExtra("model", mockMessageModel).putExtra("history", true),
                )
                ReportManager.getInstance().reportAllPlatform(
                    if (activity.isFavorite) "ClickFavoriteLocation" else "ClickHistoricalLocation",
                    JSONObject().put("type", "MockRoute"),
                )
            }

            3 -> {
                // Teleport items open without any analytics event, unlike types 0 and 1.
                activity.startActivity(
                    Intent(
                        activity,
                        TeleportActivity::class.java,
                    ).putExtra("model", mockMessageModel).putExtra("history", true),
                )
            }
        }
    }

    override fun onItemDelClick(mockMessageModel: MockMessageModel) {
        // In favorites mode the button flips the favorite flag and only refreshes the adapter, so
        // the row stays in the list with its new state.
        if (activity.isFavorite) {
            if (mockMessageModel.favorite == TYPE_FAVORITE_SEL) {
                mockMessageModel.favorite = 0
                removeFavorite(activity, mockMessageModel)
            } else {
                mockMessageModel.favorite = TYPE_FAVORITE_SEL
                addFavorite(activity, mockMessageModel)
            }
            activity.adapter.notifyDataSetChanged()
            return
        }
        // naviType 1 is reported as "MockRoute"; every other type, teleport included, counts as
        // "FakeLocation".
        ReportManager.getInstance().reportAllPlatform(
            "DeleteHistoricalLocation",
            JSONObject().put(
                "type",
                if (mockMessageModel.naviType == 1) "MockRoute" else "FakeLocation",
            ),
        )
        val sharedPreferences = activity.getSharedPreferences("user_data", 0)
        val loadList = loadList(activity, "LOCATION_LIST_KEY")
        if (loadList != null) {
            // Only the first entry with a matching uid is removed. The loop breaks right after
            // `remove`, because calling `next` on this iterator after changing the list would
            // throw ConcurrentModificationException.
            val it = loadList.iterator()
            while (true) {
                if (!it.hasNext()) {
                    break
                } else {
                    val next = it.next()
                    if (mockMessageModel.uid == next.uid) {
                        loadList.remove(next)
                        break
                    }
                }
            }

            // Only the first 100 entries are written: 150 stored entries become 149 after the
            // removal, and 100 of them are saved.
            sharedPreferences.edit().putString(
                "LOCATION_LIST_KEY",
                Gson().toJson(if (loadList.size > 100) loadList.subList(0, 100) else loadList),
            ).apply()
        } else {
            // When loadList returns null, the key is rewritten as an empty JSON array.
            sharedPreferences.edit().putString(
                "LOCATION_LIST_KEY",
                Gson().toJson(arrayListOf<MockMessageModel>()),
            ).apply()
        }
        // Reloads so the list shows what was just saved.
        activity.getHistoryData()
    }

    override fun onItemLongClick(mockMessageModel: MockMessageModel) = false
}
