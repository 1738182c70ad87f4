package fakegps.fakelocation.gpsfaker.geocoding;

import fakegps.fakelocation.gpsfaker.geocoding.bean.LocationResult;

import java.util.List;

/**
 * Told the outcome of a place search.
 */
public interface GeocodingSearchCallback {
    void onSearchSuccess(List<LocationResult> list);

    void onSearchFail();
}
