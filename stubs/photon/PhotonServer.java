// Stand-in for Photon's reverse geocoding (photon.komoot.io, a web service that can't be reached here): a small HTTP server on this machine that answers GET /reverse?lon=..&lat=..&limit=.. with the places of a table it ships nearest to the point. The app is pointed at it with the system property "gpsfaker.photon.url" (read in PhotonGeocoder).
package photon;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;
import com.sun.net.httpserver.HttpExchange;

import geocodingserver.GeocodingServer;
import standin.LoopbackServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * GET /reverse?lon=..&lat=..&limit=.. answers a GeoJSON FeatureCollection of the places within
 * {@link #RADIUS_KM} km of the point, nearest first, at most limit (default 1) of them: properties
 * name, city, state, country, countrycode; geometry a Point at [lon, lat]. A point farther from every
 * place answers an empty collection; a missing or bad lon or lat answers HTTP 400.
 */
public final class PhotonServer extends LoopbackServer {
    public static final double RADIUS_KM = 50;

    /**
     * name, city, state, country, country code, latitude, longitude: some sights and districts inside
     * a few cities (so two taps in one city can get different addresses), then the cities of
     * GeocodingServer's table (a city is its own city).
     */
    private static final List<Object[]> PLACES = new ArrayList<>(Arrays.asList(new Object[][]{
            {"Eiffel Tower", "Paris", "Ile-de-France", "France", "FR", 48.8584, 2.2945},
            {"Louvre Museum", "Paris", "Ile-de-France", "France", "FR", 48.8606, 2.3376},
            {"Notre-Dame de Paris", "Paris", "Ile-de-France", "France", "FR", 48.8530, 2.3499},
            {"Montmartre", "Paris", "Ile-de-France", "France", "FR", 48.8867, 2.3431},
            {"Tiananmen Square", "Beijing", "Beijing", "China", "CN", 39.9055, 116.3976},
            {"Temple of Heaven", "Beijing", "Beijing", "China", "CN", 39.8822, 116.4066},
            {"Shibuya", "Tokyo", "Tokyo", "Japan", "JP", 35.6580, 139.7016},
            {"Shinjuku", "Tokyo", "Tokyo", "Japan", "JP", 35.6938, 139.7034},
            {"Asakusa", "Tokyo", "Tokyo", "Japan", "JP", 35.7148, 139.7967},
            {"Times Square", "New York", "New York", "United States", "US", 40.7580, -73.9855},
            {"Central Park", "New York", "New York", "United States", "US", 40.7829, -73.9654},
            {"Brooklyn Bridge", "New York", "New York", "United States", "US", 40.7061, -73.9969},
    }));

    static {
        for (Object[] city : GeocodingServer.PLACES) {
            PLACES.add(new Object[]{city[0], city[0], city[1], city[2], city[3], city[4], city[5]});
        }
    }

    public PhotonServer() {
        super("/reverse");
    }

    @Override
    protected void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
            double lon;
            double lat;
            int limit;
            try {
                lon = Double.parseDouble(query.get("lon"));
                lat = Double.parseDouble(query.get("lat"));
                limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : 1;
            } catch (RuntimeException e) {
                send(exchange, 400, "{\"message\":\"lon and lat must be numbers\"}");
                return;
            }
            List<Object[]> near = new ArrayList<>();
            for (Object[] place : PLACES) {
                if (km(lat, lon, (double) place[5], (double) place[6]) <= RADIUS_KM) {
                    near.add(place);
                }
            }
            near.sort(Comparator.comparingDouble(place -> km(lat, lon, (double) place[5], (double) place[6])));
            StringBuilder json = new StringBuilder("{\"type\":\"FeatureCollection\",\"features\":[");
            for (int i = 0; i < near.size() && i < limit; i++) {
                Object[] place = near.get(i);
                json.append(i == 0 ? "" : ",").append(String.format(Locale.ROOT,
                        "{\"type\":\"Feature\",\"geometry\":{\"type\":\"Point\",\"coordinates\":[%s,%s]},\"properties\":"
                                + "{\"name\":\"%s\",\"city\":\"%s\",\"state\":\"%s\",\"country\":\"%s\",\"countrycode\":\"%s\"}}",
                        place[6], place[5], place[0], place[1], place[2], place[3], place[4]));
            }
            send(exchange, 200, json.append("]}").toString());
        } finally {
            exchange.close();
        }
    }

    /** Distance in km. */
    private static double km(double lat1, double lon1, double lat2, double lon2) {
        return SphericalUtil.computeDistanceBetween(new LatLng(lat1, lon1), new LatLng(lat2, lon2)) / 1000;
    }

    /** Runs the server until the process ends; prints its base URL. */
    public static void main(String[] args) throws IOException {
        PhotonServer server = new PhotonServer();
        server.start();
        System.out.println(server.baseUrl());
    }
}
