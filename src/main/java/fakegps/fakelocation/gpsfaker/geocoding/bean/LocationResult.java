package fakegps.fakelocation.gpsfaker.geocoding.bean;

/**
 * One place from the geocoding server (a search hit or a geocoded point), from Photon, or kept in
 * the search history. Gson reads and writes it by field name. A hit that still lacks coordinates
 * has needGeocoding set; a Google Map hit carries its place id for a Places lookup.
 */
public class LocationResult {
    public static final String SOURCE_GOOGLE_MAP = "googlemap";

    public String search;
    public double latitude;
    public double longitude;
    public String address;
    public String city;
    public String region;
    public String country;
    public String countryCode;
    public String source;
    public String placeIdOfGoogleMap;
    public boolean geocodingOnLocal;
    public boolean needGeocoding;

    public boolean needGeocoding() {
        return needGeocoding;
    }

    public boolean fromGoogleMap() {
        return SOURCE_GOOGLE_MAP.equalsIgnoreCase(source);
    }

    @Override
    public String toString() {
        return "LocationResult{search=" + search + ", latitude=" + latitude + ", longitude=" + longitude
                + ", address=" + address + ", city=" + city + ", region=" + region + ", country=" + country
                + ", countryCode=" + countryCode + ", source=" + source + ", placeIdOfGoogleMap=" + placeIdOfGoogleMap
                + ", geocodingOnLocal=" + geocodingOnLocal + ", needGeocoding=" + needGeocoding + "}";
    }
}
