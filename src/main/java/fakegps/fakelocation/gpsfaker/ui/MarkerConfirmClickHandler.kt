/*
 * Runs one of three actions on MockLocationActivity once its ConfirmableClickListener base reports
 * a confirmed click on the button. `mode` picks the action: 0 reports the event and copies the
 * location, 1 marks the location, and any other value reports the device's mocking state and then
 * toggles mocking. The confirmed marker is passed in but none of the branches read it; they all go
 * through the activity's static helpers.
 */
package fakegps.fakelocation.gpsfaker.ui

import android.provider.Settings
import android.widget.ImageButton
import app.core.DataMigrationUtils
import app.history.ConfirmableClickListener
import app.permission.GpsFakerUtils
import app.report.ReportManager
import com.google.android.gms.maps.model.Marker
import org.json.JSONObject

internal class MarkerConfirmClickHandler(
    private val activity: MockLocationActivity,
    button: ImageButton,
    val mode: Int,
) : ConfirmableClickListener(button) {
    override fun onClickConfirmed(marker: Marker) {
        when (mode) {
            0 -> {
                ReportManager.getInstance().reportAllPlatform(
                    "ClickCopylocation",
                    JSONObject().put("source", activity.source),
                )
                MockLocationActivity.copy(activity)
            }

            1 -> {
                MockLocationActivity.mark(activity)
            }

            else -> {
                // The event records whether mock location is enabled, whether developer options
                // are on, and whether the route service is running. `development_settings_enabled`
                // is read with a default of 0, so a missing setting counts as off. It is sent
                // before changeMock, so the values show the state before the toggle.
                ReportManager.getInstance().reportAllPlatform(
                    "Clickstartpositioning",
                    JSONObject().put(
                        "Mock",
                        GpsFakerUtils.isMockLocationEnabled(activity),
                    ).put("mocking", true).put(
                        "developerOptions",
                        Settings.Secure.getInt(
                            activity.applicationContext.contentResolver,
                            "development_settings_enabled",
                            0,
                        ) != 0,
                    ).put(
                        "MockingRoute",
                        DataMigrationUtils.isRouteServiceRunning(activity),
                    ),
                )
                MockLocationActivity.changeMock(activity)
            }
        }
    }
}
