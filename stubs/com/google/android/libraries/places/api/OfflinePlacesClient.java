// Stand-in for the Google Places SDK (not served by the registry): the PlacesClient that Places.createClient returns.
package com.google.android.libraries.places.api;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

/**
 * No Places service can be reached from this build, so every fetch answers with a failed Task
 * (an ApiException with status NETWORK_ERROR); its failure listeners run on the main looper.
 */
final class OfflinePlacesClient implements PlacesClient {
    @Override
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        String message = "No Places service is reachable: place " + request.getPlaceId() + " was not fetched";
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.NETWORK_ERROR, message)));
    }
}
