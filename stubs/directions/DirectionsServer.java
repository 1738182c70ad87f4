// Stand-in for the Google Directions API (maps/api/directions/json, a web service not reachable here): a small
// HTTP server on this machine that answers with a road through the request's origin, waypoints and destination
// in that order, straight along each leg with a point about every 100 m. The app is pointed at it with the
// system property "gpsfaker.directions.url" (read in ui/route/MapServiceProvider.kt).
// Run: java -cp target/classes:<gson jar>:<android-maps-utils classes> directions.DirectionsServer
package directions;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.maps.android.PolyUtil;
import com.google.maps.android.SphericalUtil;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.LoopbackServer;

/**
 * GET /maps/api/directions/json?origin=lat,lng&destination=lat,lng[&waypoints=lat,lng|lat,lng...] answers
 * {"routes":[{"legs":[...],"overview_polyline":{"points":...},"summary":""}],"status":"OK"}: one leg a pair of
 * consecutive points (distance, start_location, end_location), the road as an encoded polyline. Without origin
 * or destination it answers status INVALID_REQUEST with an error_message and no routes, as the real API does.
 */
public final class DirectionsServer extends LoopbackServer {
    /** Longest stretch between two points of the road, in metres. */
    public static final double STEP = 100;

    private final Gson gson = new Gson();

    public DirectionsServer() {
        super("/maps/api/directions/json");
    }

    @Override
    protected void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                int eq = pair.indexOf('=');
                query.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            String origin = query.getOrDefault("origin", "");
            String destination = query.getOrDefault("destination", "");
            if (origin.isEmpty() || destination.isEmpty()) {
                answer.put("error_message", "Invalid request. Missing the '" + (origin.isEmpty() ? "origin" : "destination") + "' parameter.");
                answer.put("routes", Collections.emptyList());
                answer.put("status", "INVALID_REQUEST");
            } else {
                List<String> stops = new ArrayList<>();
                stops.add(origin);
                String waypoints = query.getOrDefault("waypoints", "");
                if (!waypoints.isEmpty()) {
                    Collections.addAll(stops, waypoints.split("\\|"));
                }
                stops.add(destination);
                answer.put("routes", Collections.singletonList(route(stops)));
                answer.put("status", "OK");
            }
            send(exchange, 200, gson.toJson(answer));
        } finally {
            exchange.close();
        }
    }

    /** The route through the "lat,lng" stops in order: each leg cut into equal stretches of at most STEP. */
    private static Map<String, Object> route(List<String> stops) {
        List<LatLng> points = new ArrayList<>();
        for (String stop : stops) {
            String[] parts = stop.split(",");
            points.add(new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())));
        }
        List<LatLng> road = new ArrayList<>(Collections.singletonList(points.get(0)));
        List<Map<String, Object>> legs = new ArrayList<>();
        for (int i = 1; i < points.size(); i++) {
            LatLng from = points.get(i - 1);
            LatLng to = points.get(i);
            double metres = SphericalUtil.computeDistanceBetween(from, to);
            int stretches = Math.max(1, (int) Math.ceil(metres / STEP));
            for (int k = 1; k < stretches; k++) {
                road.add(SphericalUtil.interpolate(from, to, (double) k / stretches));
            }
            road.add(to);
            Map<String, Object> distance = new LinkedHashMap<>();
            distance.put("text", String.format(Locale.ROOT, "%.1f km", metres / 1000));
            distance.put("value", Math.round(metres));
            Map<String, Object> leg = new LinkedHashMap<>();
            leg.put("distance", distance);
            leg.put("start_location", location(from));
            leg.put("end_location", location(to));
            legs.add(leg);
        }
        Map<String, Object> route = new LinkedHashMap<>();
        route.put("legs", legs);
        route.put("overview_polyline", Collections.singletonMap("points", PolyUtil.encode(road)));
        route.put("summary", "");
        return route;
    }

    private static Map<String, Object> location(LatLng point) {
        Map<String, Object> location = new LinkedHashMap<>();
        location.put("lat", point.latitude);
        location.put("lng", point.longitude);
        return location;
    }

    /** Runs the server until the process ends; prints its base URL. */
    public static void main(String[] args) throws IOException {
        DirectionsServer server = new DirectionsServer();
        server.start();
        System.out.println(server.baseUrl());
    }
}
