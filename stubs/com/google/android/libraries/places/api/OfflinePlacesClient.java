// Stand-in for the Google Places SDK (not served by the registry): the PlacesClient that Places.createClient returns.
package com.google.android.libraries.places.api;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

/**
 * No Places service can be reached from this build, so a fetch answers from a small table of places
 * shipped here (the place ids the geocoding stand-in hands out); an unknown id answers with a failed
 * Task (an ApiException with the Places status NOT_FOUND). Listeners run on the main looper.
 */
final class OfflinePlacesClient implements PlacesClient {
    /** place id, name, latitude, longitude */
    private static final Object[][] PLACES = {
            {"ChIJu46S-ZZhLxMROG5lkwZ3D7k", "Rome", 41.9027835, 12.4963655},
            {"ChIJ674hC6Y_WBQRujtC6Jay33k", "Cairo", 30.0444196, 31.2357116},
            {"ChIJP3Sa8ziYEmsRUKgyFmh9AQM", "Sydney", -33.8688197, 151.2092955},
    };

    @Override
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        for (Object[] place : PLACES) {
            if (place[0].equals(request.getPlaceId())) {
                return Tasks.forResult(FetchPlaceResponse.newInstance(Place.builder().setId((String) place[0])
                        .setName((String) place[1]).setLatLng(new LatLng((double) place[2], (double) place[3])).build()));
            }
        }
        // 9013: PlacesStatusCodes.NOT_FOUND
        return Tasks.forException(new ApiException(new Status(9013, "Place " + request.getPlaceId() + " was not found")));
    }
}
