/*
 * Sends JSON POST requests through Retrofit to two server endpoints: one geocodes a
 * LocationResult, the other searches places by text. Both serialize a small wrapper object with
 * Gson, store the pending request in the shared call field and enqueue it asynchronously. Search
 * answers reach the stored searchListener, cast to SearchCityActivity.SearchCityListener; an empty
 * query, an unsuccessful response, a read error or a non-matching answer all end as onNoResults.
 * geocode does nothing until search has stored a listener, so search must run first.
 */
package fakegps.fakelocation.gpsfaker.geocoding;

import android.text.TextUtils;

import fakegps.fakelocation.gpsfaker.geocoding.bean.LocationResult;
import fakegps.fakelocation.gpsfaker.geocoding.bean.SearchResponse;
import fakegps.fakelocation.gpsfaker.ui.SearchCityActivity;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Serializable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class GeocodingFromServer {
    /**
     * Holds the latest request from either geocode or search; each new request overwrites it.
     */
    public Call<ResponseBody> call;
    public SearchListener searchListener;
    public GeocodingListener geocodeListener;

    public interface GeocodingService {
        @POST("/vkships-gpsfaker-geocoding")
        Call<ResponseBody> query(@Body RequestBody file);
    }

    public static class GeocodingRequestBody implements Serializable {
        public LocationResult locationResult;

        public GeocodingRequestBody(LocationResult locationResult) {
            this.locationResult = locationResult;
        }
    }

    public final void geocode(LocationResult locationResult, GeocodingListener listener) {
        // A null searchListener makes geocode return without calling its own listener, so nothing
        // is reported back.
        if(searchListener == null) return;
        geocodeListener = listener;
        // When no geocoding is needed, the listener receives the same object synchronously and no
        // request is sent.
        if(!locationResult.needGeocoding()) {
            geocodeListener.onResult(locationResult);
            return;
        }
        GeocodingService retrofitService = RetrofitFactory.build().create(GeocodingService.class);
        GeocodingRequestBody requestBody = new GeocodingRequestBody(locationResult);
        // The wrapper makes the JSON carry a top-level locationResult field holding the serialized
        // LocationResult.
        RequestBody rBody = RequestBody.create(new Gson().toJson(requestBody), MediaType.parse("application/json"));
        call = retrofitService.query(rBody);
        // The callback gets this instance, through which it can reach geocodeListener set above.
        call.enqueue(new GeocodingCallback(this));
    }

    public interface GeocodingSearchService {
        @POST("/vkships-gpsfaker-geocodingsearch")
        Call<ResponseBody> query(@Body RequestBody file);
    }

    public static class GeocodingSearchRequestBody implements Serializable {
        /**
         * Always sent, so the body looks like {"canAutoComplete":true,"search":"Paris"} for the
         * query Paris.
         */
        public boolean canAutoComplete = true;
        public String search;

        public GeocodingSearchRequestBody(String search) {
            this.search = search;
        }
    }

    public final void search(String query, SearchListener listener) {
        searchListener = listener;
        // TextUtils.isEmpty is true for both null and "", so neither sends a request.
        if (TextUtils.isEmpty(query)) {
            ((SearchCityActivity.SearchCityListener) searchListener).onNoResults();
            return;
        }
        GeocodingSearchService retrofitService = RetrofitFactory.build().create(GeocodingSearchService.class);
        GeocodingSearchRequestBody requestBody = new GeocodingSearchRequestBody(query);
        RequestBody rBody = RequestBody.create(new Gson().toJson(requestBody), MediaType.parse("application/json"));
        call = retrofitService.query(rBody);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // searchListener is public and may be cleared while the request is in flight; the
                // answer is then dropped.
                if (searchListener == null) return;
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        // The body stream can be read only once, so the whole text is taken here
                        // before parsing.
                        String res = response.body().string();
                        SearchResponse searchResponse = new Gson().fromJson(res, SearchResponse.class);
                        // A match needs result code 0 and a non-empty data list; for example
                        // result 0 with an empty list still reports no results.
                        boolean isMatched = searchResponse.result == 0
                                && searchResponse.data != null
                                && !searchResponse.data.isEmpty();
                        if (isMatched) {
                            ((SearchCityActivity.SearchCityListener) searchListener).onResults(searchResponse.data);
                        } else {
                            ((SearchCityActivity.SearchCityListener) searchListener).onNoResults();
                        }
                    } catch (IOException e) {
                        // A failure to read the body is reported as no results.
                        onFailure(call, e);
                    }
                } else {
                    // Non-2xx answers and empty bodies go through the same path as network
                    // failures.
                    onFailure(call, new Exception("response is not successful"));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Same guard as in onResponse, so a cleared listener gets no callback.
                if (searchListener == null) return;
                ((SearchCityActivity.SearchCityListener) searchListener).onNoResults();
            }
        });
    }
}
