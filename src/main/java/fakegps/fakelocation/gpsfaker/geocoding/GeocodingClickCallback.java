package fakegps.fakelocation.gpsfaker.geocoding;

import fakegps.fakelocation.gpsfaker.geocoding.bean.LocationResult;

/**
 * Told the outcome of resolving a picked place to coordinates.
 */
public interface GeocodingClickCallback {
    void onSuccess(LocationResult locationResult);

    void onFailed();
}
