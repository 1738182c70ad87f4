package fakegps.fakelocation.gpsfaker.ui.route

import lazyinit.LazyInitializer

import retrofit2.Retrofit

object MapServiceProvider {

    const val DEFAULT_INDEX = 0

    /**
     * Host of the Directions API, for the Retrofit base URL and the URLs RouteActivity builds, read
     * at each use. The system property gpsfaker.directions.url points it elsewhere; it must end
     * with a slash.
     */
    val DIRECTIONS_BASE_URL: String get() = System.getProperty("gpsfaker.directions.url", "https://maps.googleapis.com/")

    /**
     * Built on first access, then reused for the life of the process.
     */
    private val retrofit: Retrofit by lazy(LazyInitializer(1) as () -> Retrofit)

    private val googleMapServices: GoogleMapService by lazy(LazyInitializer(2) as () -> GoogleMapService)

    /**
     * Creates a fresh service proxy on each call, unlike getGoogleMapService.
     */
    fun createGoogleMapService(): GoogleMapService {
        return retrofit.create(GoogleMapService::class.java)
    }

    fun getGoogleMapService(): GoogleMapService = googleMapServices
}
