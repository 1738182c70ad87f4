/*
 * Retrofit interface with one suspend call that fetches a directions response from a URL given at
 * call time, resolved against the base URL when relative.
 */
package fakegps.fakelocation.gpsfaker.ui.route

import fakegps.fakelocation.gpsfaker.ui.route.models.DirectionResponseModel

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface GoogleMapService {

    @GET
    suspend fun getDirection(@Url url: String): Response<DirectionResponseModel>

}
