package fakegps.fakelocation.gpsfaker.geocoding.bean;

import java.util.List;

/**
 * The GeoJSON answer of Photon's reverse geocoding: features with a point geometry
 * ([longitude, latitude]) and the place's properties.
 */
public class PhotonReverseGeocodingResponse {
    public List<Feature> features;

    public static class Feature {
        public Geometry geometry;
        public Properties properties;
    }

    public static class Geometry {
        public double[] coordinates;
    }

    public static class Properties {
        public String name;
        public String city;
        public String state;
        public String country;
        public String countrycode;
    }
}
