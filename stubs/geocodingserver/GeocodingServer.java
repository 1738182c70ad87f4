// Stand-in for the app's own geocoding search server (its real host can't be reached): answers the two
// calls of fakegps.fakelocation.gpsfaker.geocoding.GeocodingDispatcher from a small table of places it
// ships. Point the app at it with the system property "gpsfaker.geocoding.url" (read in
// RetrofitFactory). Run: java -cp target/classes:<gson jar> geocodingserver.GeocodingServer [port [host]]
package geocodingserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import fakegps.fakelocation.gpsfaker.geocoding.bean.LocationResult;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * POST /vkships-gpsfaker-geocodingsearch {"canAutoComplete":bool,"search":text} finds the places whose
 * name, region, country or country code match every word of the text, best match first (at most
 * {@link #MAX_RESULTS}). With canAutoComplete the hits are suggestions without coordinates
 * (needGeocoding true); without it they carry their coordinates. Like the app's own server, a
 * suggestion of a place that carries a Google Maps place id is a Google Map hit (source "googlemap",
 * placeIdOfGoogleMap, geocodingOnLocal true), which the app resolves through Places.
 * <p>
 * POST /vkships-gpsfaker-geocoding {"locationResult":{...}} looks the given place up (city and country
 * code, or else its address) and answers it with its coordinates.
 * <p>
 * Both answer {"result":0,"data":[...]} when something was found, {"result":1,"data":[]} when nothing
 * was, and HTTP 400 for a body that isn't the expected JSON.
 */
public final class GeocodingServer {
    public static final String SEARCH_PATH = "/vkships-gpsfaker-geocodingsearch";
    public static final String GEOCODE_PATH = "/vkships-gpsfaker-geocoding";
    public static final String SOURCE = "geocodingserver";
    public static final int MAX_RESULTS = 10;

    /** name, region, country, country code, latitude, longitude[, Google Maps place id] */
    public static final Object[][] PLACES = {
            {"Tokyo", "Tokyo", "Japan", "JP", 35.6895, 139.6917},
            {"Osaka", "Osaka", "Japan", "JP", 34.6937, 135.5023},
            {"Beijing", "Beijing", "China", "CN", 39.9042, 116.4074},
            {"Shanghai", "Shanghai", "China", "CN", 31.2304, 121.4737},
            {"Hong Kong", "Hong Kong", "China", "HK", 22.3193, 114.1694},
            {"Seoul", "Seoul", "South Korea", "KR", 37.5665, 126.9780},
            {"Singapore", "Singapore", "Singapore", "SG", 1.3521, 103.8198},
            {"Bangkok", "Bangkok", "Thailand", "TH", 13.7563, 100.5018},
            {"Mumbai", "Maharashtra", "India", "IN", 19.0760, 72.8777},
            {"New Delhi", "Delhi", "India", "IN", 28.6139, 77.2090},
            {"Dubai", "Dubai", "United Arab Emirates", "AE", 25.2048, 55.2708},
            {"Istanbul", "Istanbul", "Turkey", "TR", 41.0082, 28.9784},
            {"Moscow", "Moscow", "Russia", "RU", 55.7558, 37.6173},
            {"Paris", "Ile-de-France", "France", "FR", 48.8566, 2.3522},
            {"London", "England", "United Kingdom", "GB", 51.5074, -0.1278},
            {"Berlin", "Berlin", "Germany", "DE", 52.5200, 13.4050},
            {"Munich", "Bavaria", "Germany", "DE", 48.1351, 11.5820},
            {"Madrid", "Community of Madrid", "Spain", "ES", 40.4168, -3.7038},
            {"Barcelona", "Catalonia", "Spain", "ES", 41.3851, 2.1734},
            {"Rome", "Lazio", "Italy", "IT", 41.9028, 12.4964, "ChIJu46S-ZZhLxMROG5lkwZ3D7k"},
            {"Amsterdam", "North Holland", "Netherlands", "NL", 52.3676, 4.9041},
            {"Vienna", "Vienna", "Austria", "AT", 48.2082, 16.3738},
            {"Zurich", "Zurich", "Switzerland", "CH", 47.3769, 8.5417},
            {"Stockholm", "Stockholm", "Sweden", "SE", 59.3293, 18.0686},
            {"Cairo", "Cairo", "Egypt", "EG", 30.0444, 31.2357, "ChIJ674hC6Y_WBQRujtC6Jay33k"},
            {"Lagos", "Lagos", "Nigeria", "NG", 6.5244, 3.3792},
            {"Nairobi", "Nairobi", "Kenya", "KE", -1.2921, 36.8219},
            {"Cape Town", "Western Cape", "South Africa", "ZA", -33.9249, 18.4241},
            {"New York", "New York", "United States", "US", 40.7128, -74.0060},
            {"Los Angeles", "California", "United States", "US", 34.0522, -118.2437},
            {"San Francisco", "California", "United States", "US", 37.7749, -122.4194},
            {"Chicago", "Illinois", "United States", "US", 41.8781, -87.6298},
            {"Toronto", "Ontario", "Canada", "CA", 43.6532, -79.3832},
            {"Mexico City", "Mexico City", "Mexico", "MX", 19.4326, -99.1332},
            {"Sao Paulo", "Sao Paulo", "Brazil", "BR", -23.5505, -46.6333},
            {"Rio de Janeiro", "Rio de Janeiro", "Brazil", "BR", -22.9068, -43.1729},
            {"Buenos Aires", "Buenos Aires", "Argentina", "AR", -34.6037, -58.3816},
            {"Lima", "Lima", "Peru", "PE", -12.0464, -77.0428},
            {"Sydney", "New South Wales", "Australia", "AU", -33.8688, 151.2093, "ChIJP3Sa8ziYEmsRUKgyFmh9AQM"},
            {"Melbourne", "Victoria", "Australia", "AU", -37.8136, 144.9631},
            {"Auckland", "Auckland", "New Zealand", "NZ", -36.8485, 174.7633},
    };

    private final HttpServer server;
    private final Gson gson = new Gson();

    private GeocodingServer(HttpServer server) {
        this.server = server;
    }

    /** Starts listening on host:port (port 0 picks a free port; a null host listens on every address). */
    public static GeocodingServer start(String host, int port) throws IOException {
        InetSocketAddress address = host == null ? new InetSocketAddress(port) : new InetSocketAddress(host, port);
        HttpServer httpServer = HttpServer.create(address, 0);
        GeocodingServer geocodingServer = new GeocodingServer(httpServer);
        httpServer.createContext("/", geocodingServer::handle);
        httpServer.setExecutor(Executors.newCachedThreadPool());
        httpServer.start();
        return geocodingServer;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String host = args.length > 1 ? args[1] : null;
        GeocodingServer geocodingServer = start(host, port);
        System.out.println("Geocoding server listening on port " + geocodingServer.getPort());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (!SEARCH_PATH.equals(path) && !GEOCODE_PATH.equals(path)) {
                send(exchange, 404, "{\"error\":\"not found\"}");
                return;
            }
            if (!"POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                send(exchange, 405, "{\"error\":\"POST only\"}");
                return;
            }
            JsonObject body;
            try (InputStream in = exchange.getRequestBody()) {
                JsonElement element = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                body = element.isJsonObject() ? element.getAsJsonObject() : null;
            } catch (RuntimeException e) {
                body = null;
            }
            List<Map<String, Object>> data;
            if (SEARCH_PATH.equals(path)) {
                if (body == null || !body.has("search") || !body.get("search").isJsonPrimitive()) {
                    send(exchange, 400, "{\"error\":\"expected {\\\"search\\\":...}\"}");
                    return;
                }
                boolean autoComplete = !body.has("canAutoComplete") || body.get("canAutoComplete").getAsBoolean();
                data = search(body.get("search").getAsString(), autoComplete);
            } else {
                if (body == null || !body.has("locationResult") || !body.get("locationResult").isJsonObject()) {
                    send(exchange, 400, "{\"error\":\"expected {\\\"locationResult\\\":{...}}\"}");
                    return;
                }
                data = geocode(body.getAsJsonObject("locationResult"));
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("result", data.isEmpty() ? 1 : 0);
            answer.put("data", data);
            send(exchange, 200, gson.toJson(answer));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Places matching every word of the text, best first; none for a blank text. */
    static List<Map<String, Object>> search(String text, boolean autoComplete) {
        String query = fold(text);
        List<String> words = new ArrayList<>();
        for (String word : query.split("[\\s,]+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        List<Object[]> hits = new ArrayList<>();
        for (Object[] place : PLACES) {
            int score = score(place, query, words);
            if (score > 0) {
                hits.add(new Object[]{score, place});
            }
        }
        hits.sort(Comparator.comparingInt((Object[] hit) -> -(int) hit[0]).thenComparing(hit -> (String) ((Object[]) hit[1])[0]));
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = 0; i < hits.size() && i < MAX_RESULTS; i++) {
            data.add(toResult((Object[]) hits.get(i)[1], text, !autoComplete));
        }
        return data;
    }

    /**
     * 0 unless every word matches the place. A word scores most as the whole name, then as the start
     * of a word of the name, then inside the name, then as the region, country or country code.
     */
    private static int score(Object[] place, String query, List<String> words) {
        if (words.isEmpty()) {
            return 0;
        }
        String name = fold((String) place[0]);
        String region = fold((String) place[1]);
        String country = fold((String) place[2]);
        String code = fold((String) place[3]);
        int total = name.equals(query) ? 100 : 0;
        for (String word : words) {
            int best = 0;
            if (name.equals(word)) {
                best = 60;
            } else if (name.startsWith(word) || name.contains(" " + word)) {
                best = 40;
            } else if (name.contains(word)) {
                best = 25;
            }
            if (best == 0 && (region.equals(word) || region.startsWith(word))) {
                best = 15;
            }
            if (best == 0 && (country.equals(word) || country.startsWith(word) || country.contains(" " + word))) {
                best = 10;
            }
            if (best == 0 && code.equals(word)) {
                best = 10;
            }
            if (best == 0) {
                return 0;
            }
            total += best;
        }
        return total;
    }

    /** Answers the place given by city and country code (or else by address), with coordinates. */
    static List<Map<String, Object>> geocode(JsonObject locationResult) {
        String city = fold(string(locationResult, "city"));
        String code = fold(string(locationResult, "countryCode"));
        String address = fold(string(locationResult, "address"));
        List<Map<String, Object>> data = new ArrayList<>();
        for (Object[] place : PLACES) {
            boolean byCity = !city.isEmpty() && city.equals(fold((String) place[0])) && (code.isEmpty() || code.equals(fold((String) place[3])));
            boolean byAddress = !address.isEmpty() && address.equals(fold(address(place)));
            if (byCity || byAddress) {
                data.add(toResult(place, string(locationResult, "search"), true));
                break;
            }
        }
        return data;
    }

    private static Map<String, Object> toResult(Object[] place, String search, boolean withCoordinates) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("search", search);
        if (withCoordinates) {
            result.put("latitude", place[4]);
            result.put("longitude", place[5]);
        }
        result.put("address", address(place));
        result.put("city", place[0]);
        result.put("region", place[1]);
        result.put("country", place[2]);
        result.put("countryCode", place[3]);
        boolean googleMap = !withCoordinates && place.length > 6;
        result.put("source", googleMap ? LocationResult.SOURCE_GOOGLE_MAP : SOURCE);
        if (googleMap) {
            result.put("placeIdOfGoogleMap", place[6]);
        }
        result.put("geocodingOnLocal", googleMap);
        result.put("needGeocoding", !withCoordinates);
        return result;
    }

    private static String address(Object[] place) {
        return place[0].equals(place[1]) ? place[0] + ", " + place[2] : place[0] + ", " + place[1] + ", " + place[2];
    }

    private static String string(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    /** Lower case without accents, so "São Paulo" finds Sao Paulo. */
    private static String fold(String text) {
        if (text == null) {
            return "";
        }
        String decomposed = Normalizer.normalize(text.trim(), Normalizer.Form.NFD);
        return decomposed.replaceAll("\\p{M}+", "").toLowerCase(Locale.ROOT);
    }
}
