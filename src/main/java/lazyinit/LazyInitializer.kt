package lazyinit

import fakegps.fakelocation.gpsfaker.ui.route.MapServiceProvider

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Initializer for MapServiceProvider's lazy values: kind 1 builds the Directions Retrofit (Gson
 * converter, base URL from MapServiceProvider.DIRECTIONS_BASE_URL), any other kind creates the
 * GoogleMapService from it.
 */
class LazyInitializer(private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            1 -> Retrofit.Builder()
                .baseUrl(MapServiceProvider.DIRECTIONS_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()

            else -> MapServiceProvider.createGoogleMapService()
        }
    }
}
