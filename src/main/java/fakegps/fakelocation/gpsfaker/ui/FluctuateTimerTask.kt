/*
 * Moves a fluctuation marker a little each time the timer fires, so the shown position drifts
 * around the activity's oldLatLng. Each run projects a destination from oldLatLng along the
 * current bearing and distance and takes 8% of the way there. It then picks a fresh random bearing
 * and distance for the next run and posts the marker redraw to the UI thread. The two Ref holders
 * are the state carried from one run to the next.
 */
package fakegps.fakelocation.gpsfaker.ui

import com.google.android.gms.maps.model.LatLng

import java.util.TimerTask

import kotlin.jvm.internal.Ref
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

class FluctuateTimerTask(private val activity: MockLocationActivity, private val distance: Ref.DoubleRef, private val bearing: Ref.DoubleRef) : TimerTask() {

    override fun run() {
        val currentPoint = activity.oldLatLng
        val startPoint = activity.oldLatLng
        // angular distance, with the Earth's radius in km
        val finalRadius = distance.element / 6371

        val lat1 = Math.toRadians(startPoint.latitude)
        val lon1 = Math.toRadians(startPoint.longitude)
        val angle = Math.toRadians(bearing.element)

        // Great-circle destination formula: with lat1 at 0, bearing 0 and a distance of 1 km, the
        // angular distance is about 0.000157 rad, so lat2 is about 0.009 degrees north.
        val lat2 = asin(sin(lat1) * cos(finalRadius) + cos(lat1) * sin(finalRadius) * cos(angle))
        val lon2 = lon1 + atan2(sin(angle) * sin(finalRadius) * cos(lat1), cos(finalRadius) - sin(lat1) * sin(lat2))

        val endPoint = LatLng(Math.toDegrees(lat2), Math.toDegrees(lon2))
        // move only a small step from the current point towards the computed destination
        val finalLatLng = LatLng(
            currentPoint.latitude + 0.08f * (endPoint.latitude - currentPoint.latitude),
            currentPoint.longitude + 0.08f * (endPoint.longitude - currentPoint.longitude)
        )

        // With the 8% step, a 3 km leg moves the marker about 240 m and a 0.1 km leg about 8 m.
        val random = Random.Default
        // Bearings run from -360 to 360 degrees. Since only the sine and cosine of the angle are
        // used, values outside 0..360 give the same directions as their wrapped equivalents.
        bearing.element = (-360..360).random(random).toDouble()
        // The next distance is 0.1 to 3.0 km in 0.1 km steps.
        distance.element = (1..30).random(random) / 10.0

        // Marker changes go through runOnUiThread because run is called on the Timer's own thread.
        activity.runOnUiThread(
            MarkerUpdateRunnable(activity, finalLatLng, 1) // Fluctuate context
        )
    }
}
