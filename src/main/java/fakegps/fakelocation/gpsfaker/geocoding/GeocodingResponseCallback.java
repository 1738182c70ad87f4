/*
 * Turns Retrofit answers for GeocodingDispatcher requests into calls on that dispatcher's search
 * or click callback, chosen by mode. The callbacks are looked up on the dispatcher when the answer
 * arrives rather than captured, so clearing them there makes a late answer do nothing. An
 * unsuccessful HTTP status, a missing body or a body read error all end in onFailure, which fires
 * the failure method of the current mode. A parsed body whose success() is false fires that same
 * failure method directly.
 */
package fakegps.fakelocation.gpsfaker.geocoding;

import com.google.gson.Gson;

import fakegps.fakelocation.gpsfaker.geocoding.bean.SearchResponse;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class GeocodingResponseCallback implements Callback {
    /**
     * The dispatcher whose fields hold the callbacks; it is read again on every answer.
     */
    final GeocodingDispatcher dispatcher;
    // 0: search request, otherwise: geocoding request for a clicked item
    public final  int mode;

    public GeocodingResponseCallback(GeocodingDispatcher geocodingDispatcher,int mode) {
        this.mode=mode;
        dispatcher = geocodingDispatcher;
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        // Each mode reports failure through its own callback, and only when one is set.
        switch (mode){
            case 0:
                if (GeocodingDispatcher.getGeocodingSearchCallback(dispatcher) != null) {
                    GeocodingDispatcher.getGeocodingSearchCallback(dispatcher).onSearchFail();
                }
                break;

            default:
                if (GeocodingDispatcher.getGeocodingClickCallback(dispatcher) != null) {
                    GeocodingDispatcher.getGeocodingClickCallback(dispatcher).onFailed();
                }
                break;
        }

    }

    @Override
    public final void onResponse(Call call, Response response) {

        // The body is read and parsed only when a callback is set; otherwise the answer is dropped
        // without being touched.
        switch (mode){
            case 0:
                if (GeocodingDispatcher.getGeocodingSearchCallback(dispatcher) != null) {
                    if (!response.isSuccessful() || response.body() == null) {
                        onFailure(call, new Exception("response is not successful"));
                        return;
                    }
                    try {
                        // string() reads the whole body at once, and Gson maps it to
                        // SearchResponse; for a search, the full data list goes to
                        // onSearchSuccess.
                        String json = ((ResponseBody) response.body()).string();
                        SearchResponse searchResponse = new Gson().fromJson(json, SearchResponse.class);
                        if (searchResponse.success()) {
                            GeocodingDispatcher.getGeocodingSearchCallback(dispatcher).onSearchSuccess(searchResponse.data);
                        } else {
                            GeocodingDispatcher.getGeocodingSearchCallback(dispatcher).onSearchFail();
                        }
                        return;
                    } catch (IOException e) {
                        // A read error is reported as a search failure.
                        onFailure(call, e);
                    }

                }
                break;

            // The click path reads its callback from the click slot rather than the search slot.
            default: if (GeocodingDispatcher.getGeocodingClickCallback(dispatcher) != null) {
                if (!response.isSuccessful() || response.body() == null) {
                    onFailure(call, new Exception("response is not successful"));
                    return;
                }
                try {
                    String json = ((ResponseBody) response.body()).string();
                    SearchResponse searchResponse = new Gson().fromJson(json, SearchResponse.class);
                    if (searchResponse.success()) {
                        // Geocoding a click uses only the first entry of data, so a list of three
                        // matches yields the first one.
                        GeocodingDispatcher.getGeocodingClickCallback(dispatcher).onSuccess(searchResponse.data.get(0));
                    } else {
                        GeocodingDispatcher.getGeocodingClickCallback(dispatcher).onFailed();
                    }
                    return;
                } catch (IOException e) {
                    // A read error here is also reported as a click failure.
                    onFailure(call, e);
                }
            }
                break;
        }

    }
}
