package fakegps.fakelocation.gpsfaker.geocoding;

/**
 * Receiver of GeocodingFromServer's search results; GeocodingFromServer talks to it as a
 * SearchCityActivity.SearchCityListener.
 */
public interface SearchListener {
}
