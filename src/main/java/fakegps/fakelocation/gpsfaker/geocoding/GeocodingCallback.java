package fakegps.fakelocation.gpsfaker.geocoding;

import com.google.gson.Gson;

import fakegps.fakelocation.gpsfaker.geocoding.bean.SearchResponse;
import fakegps.fakelocation.gpsfaker.ui.SearchCityActivity;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer of GeocodingFromServer.geocode: the first place found goes to its geocode listener; a
 * failed request or an answer with no place is reported as no results to its search listener.
 */
public final class GeocodingCallback implements Callback<ResponseBody> {
    final GeocodingFromServer server;

    public GeocodingCallback(GeocodingFromServer server) {
        this.server = server;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (!response.isSuccessful() || response.body() == null) {
            onFailure(call, new Exception("response is not successful"));
            return;
        }
        try {
            SearchResponse searchResponse = new Gson().fromJson(response.body().string(), SearchResponse.class);
            if (searchResponse.success()) {
                server.geocodeListener.onResult(searchResponse.data.get(0));
            } else {
                onFailure(call, new Exception("no place found"));
            }
        } catch (IOException e) {
            onFailure(call, e);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        ((SearchCityActivity.SearchCityListener) server.searchListener).onNoResults();
    }
}
