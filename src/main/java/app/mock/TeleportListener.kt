/*
 * Routes TeleportActivity callbacks to static actions chosen by the integer given at construction,
 * so one class can serve several registrations. Map and POI clicks ignore that integer, while
 * activity results and rewarded-ad completions branch on it. Any value without its own branch
 * falls through to a default action.
 */
package app.mock

import android.os.CountDownTimer
import androidx.activity.result.ActivityResultCallback
import app.databinding.MapScreenBinding
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PointOfInterest
import fakegps.fakelocation.gpsfaker.controller.VIPFeatureController.RewardedAdListener
import fakegps.fakelocation.gpsfaker.server.TeleportService
import fakegps.fakelocation.gpsfaker.ui.teleport.TeleportActivity
import fakegps.fakelocation.mocklocation.gpsfaker.R

/**
 * Shared listener for [TeleportActivity]: activity results, map and POI clicks
 * and rewarded-ad callbacks. [type] selects which action a callback runs.
 */
class TeleportListener(private val activity: TeleportActivity, private val type: Int) : ActivityResultCallback<Any?>, GoogleMap.OnMapClickListener, GoogleMap.OnPoiClickListener, RewardedAdListener {
    /**
     * Activity results: 0 runs checkBatteryAndStart, 1 runs onMockPermissionGranted, and any other
     * value, including 5 to 7, runs onBatteryPermissionResult.
     */
    override fun onActivityResult(result: Any?) {
        when (type) {
            0 -> {
                TeleportActivity.checkBatteryAndStart(activity)
            }

            1 -> {
                TeleportActivity.onMockPermissionGranted(activity)
            }

            else -> {
                TeleportActivity.onBatteryPermissionResult(activity)
            }
        }
    }

    override fun onMapClick(latLng: LatLng) {
        TeleportActivity.onMapClicked(activity, latLng)
    }

    override fun onPoiClick(poi: PointOfInterest) {
        TeleportActivity.onPoiClicked(activity, poi)
    }

    /**
     * Rewarded completions: 5 and 6 have their own actions, 7 toggles pause, and any other type,
     * including 0 and 1, runs incrementCounter.
     */
    override fun getRewarded() {
        when (type) {
            5 -> {
                TeleportActivity.backPermStacktrace(activity)
            }

            6 -> {
                TeleportActivity.startRoutingAction(activity)
            }

            7 -> {
                // Toggle pause: resume and restart the timer when paused, otherwise pause and cancel it
                if (TeleportService.pauseState.value == true) {
                    // postValue applies later on the main thread, so reading pauseState right
                    // after this call still sees the old value.
                    TeleportService.pauseState.postValue(false)
                    (activity.dataBinding as MapScreenBinding).pauseIcon.setImageResource(R.mipmap.ic_mock_pause)
                    TeleportService.startTimer()
                } else {
                    TeleportService.pauseState.postValue(true)
                    (activity.dataBinding as MapScreenBinding).pauseIcon.setImageResource(R.mipmap.ic_mock_resume)
                    val timer: CountDownTimer? = TeleportService.timer
                    // The timer may be null if none was started; then only the state and the icon
                    // change.
                    timer?.cancel()
                }
            }

            else -> {
                TeleportActivity.incrementCounter(activity)
            }
        }
    }
}
