package fakegps.fakelocation.gpsfaker.geocoding;

import fakegps.fakelocation.gpsfaker.geocoding.bean.LocationResult;

import java.io.Serializable;

/**
 * Body of a geocode: Gson sends it as {"locationResult":{...}}.
 */
public class GeocodingFromServer$GeocodingRequestBody implements Serializable {
    public LocationResult locationResult;

    public GeocodingFromServer$GeocodingRequestBody(LocationResult locationResult) {
        this.locationResult = locationResult;
    }
}
