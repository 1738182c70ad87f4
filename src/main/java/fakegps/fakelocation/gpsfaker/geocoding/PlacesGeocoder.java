/*
 * Resolves a clicked Google Map result to coordinates through the Google Places SDK, serving as
 * GeocodingDispatcher's local geocoding path. The constructor initializes Places only if it is not
 * yet initialized and then creates a client. onclick stores the click callback and fetches the
 * place by its ID. The static handlers report back only while that callback is set, so release()
 * silences fetches still pending.
 */
package fakegps.fakelocation.gpsfaker.geocoding;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import apikey.ApiKeyProvider;

import fakegps.fakelocation.gpsfaker.geocoding.bean.LocationResult;
import fakegps.fakelocation.gpsfaker.ui.SearchCityCallback;

import java.util.Arrays;
import java.util.List;

public final class PlacesGeocoder {
    private final PlacesClient placesClient;
    /**
     * Only the callback of the latest click is kept, so an earlier fetch that finishes later
     * reports to the newer callback.
     */
    private GeocodingClickCallback geocodingClickCallback;

    public PlacesGeocoder(Context context) {
        if (!Places.isInitialized()) {
            String apiKey = null;
            try {
                // If the key lookup throws, the error is printed and initialize receives null.
                apiKey = ApiKeyProvider.getApiKey();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Places.initialize(context, apiKey);
        }
        placesClient = Places.createClient(context);
    }

    public void onclick(LocationResult bean, SearchCityCallback geocodingClickCallback) {
        this.geocodingClickCallback = geocodingClickCallback;
        // ID, NAME and LAT_LNG are requested, but handlePlaceSuccess reads only LAT_LNG.
        List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG);

        FetchPlaceRequest request = FetchPlaceRequest.builder(bean.placeIdOfGoogleMap, placeFields)
                .setSessionToken(null)
                .build();


        placesClient.fetchPlace(request)
                .addOnSuccessListener( new androidx.privacysandbox.ads.adservices.java.internal.a_2(16, this, bean))
                .addOnFailureListener(e -> handlePlaceFailure(this));
    }

    public void release() {
        this.geocodingClickCallback = null;
    }

    /**
     * The coordinates are written into the given LocationResult itself, and that same object goes
     * to onSuccess; a place without a LatLng counts as a failure.
     */
    public static void handlePlaceSuccess(PlacesGeocoder geocoder, LocationResult result, FetchPlaceResponse response) {
        // After release() nobody waits for the answer.
        if (geocoder.geocodingClickCallback == null) return;
        if (response.getPlace().getLatLng()==null){
            geocoder.geocodingClickCallback.onFailed();
        }else {
            LatLng latLng = response.getPlace().getLatLng();
            result.latitude = latLng.latitude;
            result.longitude = latLng.longitude;
            geocoder.geocodingClickCallback.onSuccess(result);
        }

    }

    /**
     * Fires the failure method only while a callback is set; the onclick failure listener calls
     * it.
     */
    public static void handlePlaceFailure(PlacesGeocoder geocoder) {
        if (geocoder.geocodingClickCallback == null) return;
        geocoder.geocodingClickCallback.onFailed();
    }
}
