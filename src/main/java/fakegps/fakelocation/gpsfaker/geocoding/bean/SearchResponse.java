package fakegps.fakelocation.gpsfaker.geocoding.bean;

import java.util.List;

/**
 * The geocoding server's answer to a search or a geocode: result 0 means success, and data holds
 * the places found (a geocode answers with one).
 */
public class SearchResponse {
    public int result;
    public List<LocationResult> data;

    public boolean success() {
        return result == 0 && data != null && !data.isEmpty();
    }
}
