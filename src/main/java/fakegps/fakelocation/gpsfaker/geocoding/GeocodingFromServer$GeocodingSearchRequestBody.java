package fakegps.fakelocation.gpsfaker.geocoding;

import java.io.Serializable;

/**
 * Body of a search: Gson sends it as {"canAutoComplete":true,"search":"<query>"}.
 */
public class GeocodingFromServer$GeocodingSearchRequestBody implements Serializable {
    public boolean canAutoComplete = true;
    public String search;

    public GeocodingFromServer$GeocodingSearchRequestBody(String search) {
        this.search = search;
    }
}
