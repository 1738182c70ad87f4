/*
 * Reverse geocoder for a Photon service. reverseGeocode builds a reverse query URL and runs a
 * blocking OkHttp call with 5-second timeouts. parseResponse turns the returned GeoJSON features
 * into LocationResult objects, and the first usable result is returned, or null otherwise. Because
 * the network call blocks, it cannot run on Android's main thread.
 */
package fakegps.fakelocation.gpsfaker.geocoding

import android.text.TextUtils

import com.google.gson.Gson

import fakegps.fakelocation.gpsfaker.geocoding.bean.LocationResult
import fakegps.fakelocation.gpsfaker.geocoding.bean.PhotonReverseGeocodingResponse

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Photon 反向地址解析
 */
object PhotonGeocoder {
    /**
     * Gson gives null for null or empty input, and that becomes an empty list; malformed JSON
     * throws and is caught in reverseGeocode.
     */
    private fun parseResponse(json: String?): ArrayList<LocationResult>  {
        val resultList: ArrayList<LocationResult> = ArrayList()
        val photonReverseGeocodingResponse = Gson().fromJson(json, PhotonReverseGeocodingResponse::class.java)
        if (photonReverseGeocodingResponse == null || photonReverseGeocodingResponse.features == null) {
            return resultList
        }
        for (photonReverseGeocoding in photonReverseGeocodingResponse.features) {
            // A feature is skipped unless it has exactly two coordinates, a nonzero first
            // coordinate, a properties object, a name and a country code.
            if (photonReverseGeocoding.geometry == null || photonReverseGeocoding.geometry.coordinates == null || photonReverseGeocoding.geometry.coordinates.size != 2 || photonReverseGeocoding.geometry.coordinates[0] == 0.0 || photonReverseGeocoding.properties == null || TextUtils.isEmpty(photonReverseGeocoding.properties.name) || TextUtils.isEmpty(
                    photonReverseGeocoding.properties.countrycode
                )
            ) {
                continue
            }
            val locationResult: LocationResult = LocationResult()
            locationResult.source = "photon"
            locationResult.search = ""
            // GeoJSON stores coordinates as [longitude, latitude], so index 1 is the latitude; for
            // example, [13.4, 52.5] gives latitude 52.5 and longitude 13.4.
            locationResult.latitude = photonReverseGeocoding.geometry.coordinates[1]
            locationResult.longitude = photonReverseGeocoding.geometry.coordinates[0]
            locationResult.city =
                if (TextUtils.isEmpty(photonReverseGeocoding.properties.city)) "" else photonReverseGeocoding.properties.city
            // region falls back to the raw city value when state is empty, so it is null when both
            // are missing.
            locationResult.region =
                if (TextUtils.isEmpty(photonReverseGeocoding.properties.state)) photonReverseGeocoding.properties.city else photonReverseGeocoding.properties.state
            locationResult.country = photonReverseGeocoding.properties.country
            locationResult.countryCode = photonReverseGeocoding.properties.countrycode
            // Example: name Mitte, city Berlin and an empty state give region Berlin and the
            // address "Mitte, Berlin, Berlin,  DE". There are two spaces before the code because
            // every part adds ", " and then a further " " is added.
            locationResult.address =
                (if (TextUtils.isEmpty(photonReverseGeocoding.properties.name)) "" else photonReverseGeocoding.properties.name + ", ") +
                    (if (TextUtils.isEmpty(locationResult.city)) "" else locationResult.city + ", ") +
                    (if (TextUtils.isEmpty(locationResult.region)) "" else locationResult.region + ", ") +
                    " " + locationResult.countryCode
            resultList.add(locationResult)
        }
        return resultList
    }

    @JvmStatic
    fun reverseGeocode(longitude: Double, latitude: Double): LocationResult? {
        // %s formats each Double through toString, so the decimal point stays a dot in any locale.
        // At most 7 features are requested. The system property gpsfaker.photon.url points the host
        // elsewhere; it must end with a slash.
        val url = String.format("%sreverse?lon=%s&lat=%s&limit=7", System.getProperty("gpsfaker.photon.url", "https://photon.komoot.io/"), longitude, latitude)
        val request: Request = Request.Builder()
            .url(url)
            .get()
            .build()
        // A new client is built on every call, with connect, read and write timeouts of 5 seconds
        // each.
        val client: OkHttpClient = OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.SECONDS).writeTimeout(5, TimeUnit.SECONDS).build()
        var response: Response? = null
        try {
            response = client.newCall(request).execute()
            // string() reads the whole body into memory; a response that is not successful only
            // logs the URL.
            if (response.isSuccessful && response.body != null) {
                val locationList = parseResponse(response.body!!.string())
                if (locationList.size > 0) {
                    println("[GPSFAKER_LOG]: PhotonGeocoding reverseGeoCoding result: " + locationList.size)
                    for (locationResult in locationList) {
                        println("[GPSFAKER_LOG]: PhotonGeocoding reverseGeoCoding result: $locationResult")
                    }
                    // All valid results are printed, but only the first one in the service's order
                    // is returned.
                    return locationList[0]
                } else {
                    println("[GPSFAKER_LOG]: PhotonGeocoding reverseGeoCoding result: null")
                }
            } else {
                println("[GPSFAKER_LOG]: PhotonGeocoding reverseGeoCoding request failed: $url")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // finally closes the response on every path, including the early return, which
            // releases the connection.
            response?.close()
        }
        // null covers network errors, HTTP failures, malformed JSON and responses with no valid
        // feature.
        return null
    }
}
