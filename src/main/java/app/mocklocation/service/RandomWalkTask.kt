/*
 * Moves a mock position by a small random step each time a Timer runs it: it projects a point from
 * the fixed start along the shared bearing and distance, keeps a tenth of that offset and posts
 * it, then draws new random values for the next run.
 */
package app.mocklocation.service

import com.google.android.gms.maps.model.LatLng

import fakegps.fakelocation.gpsfaker.server.GpsAndFloatingService

import java.util.TimerTask

import kotlin.jvm.internal.Ref
import kotlin.random.Random

class RandomWalkTask(
    private val oldLatLng: LatLng,
    private val service: GpsAndFloatingService,
    private val distance: Ref.DoubleRef,
    private val bearing: Ref.DoubleRef
) : TimerTask() {
    override fun run() {
        val latLng = oldLatLng
        val dRatio = 0.1f
        val degrees: Double = this.bearing.element
        val bearing = Math.toRadians(degrees)
        val radius = 6371 // Radius of the earth

        var distanceCoverage = distance.element
        // The radius is in kilometres, so distance is read as kilometres and becomes an angle in
        // radians here.
        distanceCoverage /= radius
        val lat1 = Math.toRadians(latLng.latitude)
        val lng1 = Math.toRadians(latLng.longitude)
        val lat2 = Math.asin(
            Math.sin(lat1) * Math.cos(distanceCoverage) +
                    Math.cos(lat1) * Math.sin(distanceCoverage) * Math.cos(bearing)
        )
        val lng2 = lng1 + Math.atan2(
            Math.sin(bearing) * Math.sin(distanceCoverage) * Math.cos(lat1),
            Math.cos(distanceCoverage) - Math.sin(lat1) * Math.sin(lat2)
        )
        val latLngNew =
            LatLng(
                Math.toDegrees(lat2),
                Math.toDegrees(lng2)
            )
        // With distance 1.0 and bearing 0 the projection lies about 0.009 degrees north; a tenth
        // of that offset is about 0.0009 degrees.
        val lat = (latLngNew.latitude - latLng.latitude) * dRatio + latLng.latitude
        val lon = (latLngNew.longitude - latLng.longitude) * dRatio + latLng.longitude
        val latLngNew2 =
            LatLng(
                lat.toDouble(),
                lon.toDouble()
            )
        // Both ranges are inclusive: bearing is a whole number from -360 to 360, and distance is
        // 0.1 to 3.0 in steps of 0.1.
        this.bearing.element =
            (-360..360).random(Random).toDouble()
         distance.element = ((1..30).random(Random) / 10.0)
        // run() is on the Timer's thread, so the value is posted to the main thread.
        GpsAndFloatingService.currentLocation.postValue(latLngNew2)
    }
}
