package fakegps.fakelocation.gpsfaker.geocoding;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The geocoding server's geocode call, as GeocodingDispatcher names it (GeocodingFromServer, the
 * older version that nests it, stays out of the build).
 */
public interface GeocodingFromServer$GeocodingService {
    @POST("/vkships-gpsfaker-geocoding")
    Call<ResponseBody> query(@Body RequestBody file);
}
