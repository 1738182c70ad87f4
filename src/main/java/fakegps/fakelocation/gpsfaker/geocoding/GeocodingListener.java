package fakegps.fakelocation.gpsfaker.geocoding;

import fakegps.fakelocation.gpsfaker.geocoding.bean.LocationResult;

/**
 * Told the place GeocodingFromServer.geocode resolved.
 */
public interface GeocodingListener {
    void onResult(LocationResult locationResult);
}
