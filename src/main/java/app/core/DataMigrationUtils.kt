/*
 * Rewrites stored location records from an older JSON layout with single-letter keys into the
 * layout Gson produces for MockMessageModel. It also provides checks for whether services are
 * running and geodesic helpers. runMigration is the entry point: it reads a completion flag from
 * the "user_data" preferences, converts three list entries and the current-location entry, then
 * sets the flag so later runs return at once. hasLegacyKeys decides for each record whether the
 * single-letter parser or plain Gson handles it, and results are written back under the same key.
 * The geometry methods share A2R and one lock.
 */
package app.core

import android.app.ActivityManager
import android.content.Context
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import fakegps.fakelocation.gpsfaker.model.MockMessageModel
import fakegps.fakelocation.gpsfaker.model.PoiInfoModel
import fakegps.fakelocation.gpsfaker.server.GpsAndFloatingService
import fakegps.fakelocation.gpsfaker.server.RouteService
import fakegps.fakelocation.gpsfaker.server.TeleportService
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

abstract class DataMigrationUtils {

    companion object {
        /**
         * Maps the single-letter keys to MockMessageModel constructor positions. "b" holds the
         * nested point, and "e" through "o" fill the remaining positions in order, using the
         * defaults shown when a key is missing; the second and third positions are always null.
         * Gson returns a JsonNull element, not null, for a key stored as null. Its asInt or
         * asString then throws, and the whole record becomes null.
         */
        private fun parseLegacyMockMessage(jsonObject: JsonObject): MockMessageModel? {
            try {
                // A missing "b" gives null here, which parseLegacyPoiInfo turns into a null
                // PoiInfoModel instead of an error.
                val legacyPoiInfo = jsonObject.getAsJsonObject("b")
                val poiInfoModel = parseLegacyPoiInfo(legacyPoiInfo)

                return MockMessageModel(
                    poiInfoModel,
                    null,
                    null,
                    jsonObject.get("e")?.asInt ?: 0,
                    jsonObject.get("f")?.asInt ?: 0,
                    jsonObject.get("g")?.asInt ?: 60,
                    jsonObject.get("h")?.asString ?: "",
                    jsonObject.get("i")?.asString ?: "",
                    jsonObject.get("j")?.asString ?: "gcj02",
                    jsonObject.get("k")?.asString ?: "",
                    jsonObject.get("l")?.asString ?: "",
                    jsonObject.get("m")?.asInt ?: 0,
                    jsonObject.get("n")?.asInt ?: -1,
                    jsonObject.get("o")?.asInt ?: 1
                )
            } catch (e: Exception) {
                android.util.Log.e("DataMigrationUtils", "Error converting obfuscated data", e)
                return null
            }
        }

        private fun parseLegacyPoiInfo(legacyPoiInfo: JsonObject?): PoiInfoModel? {
            if (legacyPoiInfo == null) return null
            
            try {
                // "latitude" and "longitude" inside "b" are both required; if either is absent,
                // the elvis returns null from the whole function. A missing "b" fails when calling
                // get on the null object; the catch turns that into the same null result.
                val legacyLatLng = legacyPoiInfo.getAsJsonObject("b")
                val latLng = LatLng(
                    legacyLatLng.get("latitude")?.asDouble ?: return null,
                    legacyLatLng.get("longitude")?.asDouble ?: return null
                )

                return PoiInfoModel(
                    latLng,
                    legacyPoiInfo.get("c")?.asString ?: "",
                    legacyPoiInfo.get("d")?.asString ?: "",
                    legacyPoiInfo.get("e")?.asInt ?: 0
                )
            } catch (e: Exception) {
                android.util.Log.e("DataMigrationUtils", "Error parsing obfuscated PoiInfoModel", e)
                return null
            }
        }

        /**
         * Any one listed key marks the object as the old layout. Top-level "c" and "d" are not
         * checked, so an object carrying only those goes through plain Gson.
         */
        private fun hasLegacyKeys(jsonObject: JsonObject): Boolean {
            return jsonObject.has("b") ||
                   jsonObject.has("e") ||
                   jsonObject.has("f") ||
                   jsonObject.has("g") ||
                   jsonObject.has("h") ||
                   jsonObject.has("i") ||
                   jsonObject.has("j") ||
                   jsonObject.has("k") ||
                   jsonObject.has("l") ||
                   jsonObject.has("m") ||
                   jsonObject.has("n") ||
                   jsonObject.has("o")
        }

        /**
         * Scans the running-service list for an entry whose component class name equals
         * RouteService's. Int.MAX_VALUE asks for no cap on the list length. A null or empty list
         * returns false.
         */
        @JvmStatic
        fun isRouteServiceRunning(context: Context): Boolean {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningServices = activityManager.getRunningServices(Int.MAX_VALUE)
            if (runningServices == null || runningServices.size == 0) {
                return false
            }
            for (i in 0 until runningServices.size) {
                if (runningServices[i].service.className == RouteService::class.java.name) {
                    return true
                }
            }
            return false
        }

        /**
         * Same scan as isRouteServiceRunning, matching GpsAndFloatingService's class name.
         */
        @JvmStatic
        fun isGpsAndFloatingServiceRunning(context: Context): Boolean {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningServices = activityManager.getRunningServices(Int.MAX_VALUE)
            if (runningServices == null || runningServices.size == 0) {
                return false
            }
            for (i in 0 until runningServices.size) {
                if (runningServices[i].service.className == GpsAndFloatingService::class.java.name) {
                    return true
                }
            }
            return false
        }

        /**
         * Same scan as isRouteServiceRunning, matching TeleportService's class name.
         */
        @JvmStatic
        fun isTeleportServiceRunning(context: Context): Boolean {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningServices = activityManager.getRunningServices(Int.MAX_VALUE)
            if (runningServices == null || runningServices.size == 0) {
                return false
            }
            for (i in 0 until runningServices.size) {
                if (runningServices[i].service.className == TeleportService::class.java.name) {
                    return true
                }
            }
            return false
        }

        /**
         * Converts the single stored current-location object in place. The entry is rewritten only
         * when it has old keys and parses; otherwise it stays as stored. Text that is not a JSON
         * object throws inside the try and is only logged.
         */
        private fun migrateCurrentMockLocation(context: Context) {
            val sharedPreference = context.getSharedPreferences("user_data", Context.MODE_PRIVATE)
            val jsonString = sharedPreference.getString("KEY_CURRENT_MOCK_LOCATION", "")

            if (jsonString.isNullOrEmpty()) {
                return
            }

            try {
                val jsonObject = JsonParser.parseString(jsonString).asJsonObject
                
                if (hasLegacyKeys(jsonObject)) {
                    val normalObject = parseLegacyMockMessage(jsonObject)
                    if (normalObject != null) {
                        val normalJsonString = Gson().toJson(normalObject)
                        sharedPreference.edit().putString("KEY_CURRENT_MOCK_LOCATION", normalJsonString).apply()
                        android.util.Log.d("DataMigrationUtils", "Migrated current mock location data")
                    }
                }
            } catch (e: Exception) {
                android.util.Log.e("DataMigrationUtils", "Error migrating current mock location", e)
            }
        }

        /**
         * Rebuilds the JSON array under key one item at a time. Old-layout items are converted,
         * other items are read back through Gson, and items that fail either path are dropped.
         * Example: a stored [old A, new B, unparseable C] is written back as [A converted, B].
         */
        private fun migrateListForKey(context: Context, key: String) {
            val sharedPreference = context.getSharedPreferences("user_data", Context.MODE_PRIVATE)
            val jsonString = sharedPreference.getString(key, "")

            if (jsonString.isNullOrEmpty()) {
                android.util.Log.d("DataMigrationUtils", "No data to migrate for key: $key")
                return
            }

            try {
                val jsonArray = JsonParser.parseString(jsonString).asJsonArray
                val migratedList = mutableListOf<MockMessageModel>()

                for (jsonElement in jsonArray) {
                    // This call sits outside the inner try. An element that is not an object
                    // aborts the whole key through the outer catch, so nothing is written for that
                    // key.
                    val jsonObject = jsonElement.asJsonObject
                    
                    if (hasLegacyKeys(jsonObject)) {
                        val normalObject = parseLegacyMockMessage(jsonObject)
                        if (normalObject != null) {
                            migratedList.add(normalObject)
                        }
                    } else {
                        try {
                            val normalObject = Gson().fromJson(jsonElement, MockMessageModel::class.java)!!
                            migratedList.add(normalObject)
                        } catch (e: Exception) {
                            android.util.Log.w("DataMigrationUtils", "Failed to parse normal format data", e)
                        }
                    }
                }

                // An empty result leaves the stored string untouched, so a list in which every
                // item failed is not replaced by []. A non-empty result is written even when no
                // item used the old layout, re-serialising the list as it stands.
                if (migratedList.isNotEmpty()) {
                    val normalJsonString = Gson().toJson(migratedList)
                    sharedPreference.edit().putString(key, normalJsonString).apply()
                    android.util.Log.d("DataMigrationUtils", "Migrated ${migratedList.size} items for key: $key")
                }
            } catch (e: Exception) {
                android.util.Log.e("DataMigrationUtils", "Error migrating data for key: $key", e)
            }
        }

        /**
         * Does the conversions only while KEY_DATA_MIGRATED is false or absent; once it is true,
         * this returns immediately.
         */
        @JvmStatic
        fun runMigration(context: Context) {
            val sharedPreference = context.getSharedPreferences("user_data", Context.MODE_PRIVATE)
            val migrationCompleted = sharedPreference.getBoolean("KEY_DATA_MIGRATED", false)
            
            if (migrationCompleted) {
                android.util.Log.d("DataMigrationUtils", "Data migration not needed, skipping")
                return
            }
            
            android.util.Log.d("DataMigrationUtils", "Starting data migration...")
            
            // Each migrate step catches its own exceptions. The completion flag is therefore still
            // written when a key fails to parse, and that key is not tried again on later runs.
            try {
                migrateListForKey(context, "LOCATION_LIST_KEY")
                migrateListForKey(context, "LOCATION_FAV_LIST_KEY")
                migrateListForKey(context, "NAVI_LIST_KEY")
                
                // Each step reads and writes only its own preference entry, so the order of the
                // steps does not change the results.
                migrateCurrentMockLocation(context)
                
                // Mark migration as completed
                sharedPreference.edit().putBoolean("KEY_DATA_MIGRATED", true).apply()
                android.util.Log.d("DataMigrationUtils", "Data migration marked as completed")
                
                android.util.Log.d("DataMigrationUtils", "Data migration completed successfully")
            } catch (e: Exception) {
                android.util.Log.e("DataMigrationUtils", "Error during data migration", e)
            }
        }

        /**
         * Exposed to Java as a static field. Because it is a var, callers can replace the whole
         * array as well as change its elements.
         */
        @JvmField
        var NAMED_EASING = arrayOf("standard", "accelerate", "decelerate", "linear")

        /**
         * Degrees to radians: 180.0 gives π and 90.0 gives π/2.
         */
        @JvmStatic
        fun A2R(degrees: Double): Double {
            return (degrees * Math.PI) / 180.0
        }

        @JvmStatic
        @Synchronized
        fun getDistance(latLng: LatLng, latLng2: LatLng): Double {
            val lat1Rad = A2R(latLng.latitude)
            val lat2Rad = A2R(latLng2.latitude)
            val deltaLonRad = A2R(latLng.longitude) - A2R(latLng2.longitude)
            return Math.asin(sqrt((cos(lat1Rad) * cos(lat2Rad) * sin(deltaLonRad / 2.0).pow(2.0)) + sin((lat1Rad - lat2Rad) / 2.0).pow(2.0))) * 2.0 * 6371000.0
        }

        /**
         * bearing is in degrees, clockwise from north. Worked case: from (0, 0) with bearing 90
         * and distance 100000, tanU1 and sinU1 are 0, and cosAlphaSq and uSq are 0. That makes
         * bigA 1 and bigB 0, so sigma is about 0.0157313, latitude stays 0, and the result is
         * about (0, 0.8983).
         */
        @JvmStatic
        @Synchronized
        fun getNextLonLat(latLng: LatLng, bearing: Double, distance: Double): LatLng {
            // Vincenty's direct formula on the WGS-84 ellipsoid

            val radians = A2R(bearing)
            val sin1 = sin(radians)
            val cos1 = cos(radians)

            // tanU1 scales the tangent of the start latitude by 0.9966471893356684. cosU1 and
            // sinU1 are derived from it without another trig call.
            val tanU1 = 0.9966471893356684 * tan(A2R(latLng.latitude))
            val cosU1 = 1.0 / sqrt((1.0 + tanU1 * tanU1))
            val sinU1 =  tanU1 * cosU1

            val tanSig1 = atan2(tanU1, cos1)
            val sinAlpha = cosU1 * sin1
            val sinAlphaSq = sinAlpha * sinAlpha
            val cosAlphaSq = 1.0 - sinAlphaSq

            // uSq, and through it bigA and bigB, depend only on cosAlphaSq. That value is 0 only
            // when starting on the equator and heading due east or west.
            val uSq = cosAlphaSq * 2.723316066819453E11 / 4.0408299984087055E13

            val bigA =
                1.0 + (uSq / 16384.0) * (4096.0 + uSq * (-768.0 + uSq * (320.0 - 175.0 * uSq)))
            val bigB = (uSq / 1024.0) * (256.0 + uSq * (-128.0 + uSq * (74.0 - 47.0 * uSq)))

            // Fixed-point iteration on sigma. Each pass recomputes deltaSigma from the current
            // sigma and stops when two successive values differ by at most 1e-12. lastSigma starts
            // at 2π, so the first pass runs unless sigma starts at exactly 2π. With distance 0,
            // sigma and deltaSigma stay 0 and the loop ends after one pass, leaving lambda 0 and
            // the longitude unchanged.
            var sigma = distance / (6356752.3142 * bigA)
            var lastSigma   = 2.0 * PI
            var cosSig2     = 0.0
            var sinSigma    = 0.0
            var cosSigma    = 0.0

            var deltaSigma  = 0.0

            while (abs(sigma - lastSigma) > 0.000000000001) {
                cosSig2 = cos(2.0 * tanSig1 + sigma)
                sinSigma = sin(sigma)
                cosSigma = cos(sigma)

                deltaSigma =
                    bigB * sinSigma * (cosSig2 + (bigB / 4.0) * (cosSigma *
                    (-1.0 + 2.0 * cosSig2 * cosSig2) - (bigB / 6.0) * cosSig2 *
                    (-3.0 + 4.0 * sinSigma * sinSigma) * (-3.0 + 4.0 * cosSig2 * cosSig2)))

                lastSigma = sigma
                sigma = distance / (6356752.3142 * bigA) + deltaSigma
            }

            val phi = atan2((sinU1 * cosSigma + cosU1 * sinSigma * cos1),
                    0.9966471893356684 * sqrt((sinAlphaSq + (sinU1 * sinSigma - cosU1 *
                    cosSigma * cos1).pow(2))))

            val lambda = atan2((sinSigma * sin1), (cosU1 * cosSigma -
                    sinU1 * sinSigma * cos1))

            // c and lambda2 turn lambda into the longitude difference in radians. In the equator
            // example c is 0 and sinAlpha is 1, so lambda2 is sigma minus 0.0033528106643315515
            // times sigma.
            val c = (0.0033528106643315515 / 16.0) * cosAlphaSq * (4.0 + 0.0033528106643315515 * (4.0 - 3.0 * cosAlphaSq))

            val lambda2 = lambda - ((1.0 - c) * 0.0033528106643315515 * sinAlpha) * (sigma +
                    c * sinSigma * (cosSig2 + c * cosSigma * (-1.0 + 2.0 * cosSig2 * cosSig2)))

            // Added to the start longitude without wrapping. A path across the 180th meridian
            // therefore gives a value above 180 or below -180; for example, 179.5 plus 0.8983
            // gives about 180.3983.
            val lo = latLng.longitude + lambda2 / PI * 180

            // Latitude comes out of atan2 in radians and is converted with the same /PI*180 used
            // for the longitude difference.
            return LatLng(phi / PI * 180, lo)
        }

        @JvmStatic
        @Synchronized
        fun getYaw(latLng: LatLng, latLng2: LatLng): Double {
            // Coordinates are multiplied by 360000, have 0.5 added and are converted with toInt,
            // and the comparisons below use these integers. The largest magnitude, 180 * 360000 =
            // 64800000, fits in an Int. Points whose scaled values all match fall through to the
            // final 0.0.
            val lat1Scaled = (latLng.latitude * 360000.0 + 0.5).toInt()
            val lat2Scaled = (latLng2.latitude * 360000.0 + 0.5).toInt()
            val lon1Scaled = (latLng.longitude * 360000.0 + 0.5).toInt()
            val lon2Scaled = (latLng2.longitude * 360000.0 + 0.5).toInt()
            val lat1Rad = A2R(latLng.latitude)
            val lon1Rad = A2R(latLng.longitude)
            val lat2Rad = A2R(latLng2.latitude)
            val lon2Rad = A2R(latLng2.longitude)
            if (lat1Scaled != lat2Scaled || lon1Scaled != lon2Scaled) {
                // Same scaled longitude: the heading is 0.0 when the target's scaled latitude is
                // not smaller, otherwise 180.0, and no trig is used.
                if (lon1Scaled == lon2Scaled) {
                    return if (lat1Scaled <= lat2Scaled) 0.0 else 180.0
                } else {
                    // For arguments in [-1, 1], asin gives an angle in [-90, 90] degrees; the
                    // following step chooses the quadrant. The denominator is the sine of the
                    // central angle between the two points.
                    val asin = Math.asin(
                        (cos(lat2Rad) * sin(lon2Rad - lon1Rad)) /
                                sin(
                                    Math.acos(
                                        (cos(lat2Rad) * cos(lat1Rad) * cos(lon2Rad - lon1Rad)) + (sin(lat2Rad) * sin(
                                            lat1Rad
                                        ))
                                    )
                                )
                    ) / PI * 180.0
                    // Traced cases: (0,0) to (0,1) gives asin 90, and with equal latitudes it
                    // stays 90 (east). (0,1) to (0,0) gives -90, which passes through here and
                    // becomes 270 (west) at the wrap below. Any target with a smaller scaled
                    // latitude uses 180 - asin.
                    val yaw = if (lat2Scaled <= lat1Scaled || lon2Scaled <= lon1Scaled) {
                        if ((lat2Scaled < lat1Scaled && lon2Scaled < lon1Scaled) || lat2Scaled < lat1Scaled) 180.0 - asin else if (lat2Scaled > lat1Scaled) asin + 360.0 else asin
                    } else {
                        asin
                    }
                    // Every branch above stays within one turn of [0, 360], since 180 - asin lies
                    // in [90, 270] and asin + 360 in [270, 450]. A single addition or subtraction
                    // therefore brings it into range.
                    return if (yaw < 0.0) (yaw + 360.0) else if (yaw > 360.0) (yaw - 360.0) else yaw
                }
            }
            return 0.0
        }
    }

    abstract fun onMigrationFinished()
}
