// Stand-in for the ipinfo.io lookup service (a web service, not reachable here): a small HTTP server on this machine that answers GET /json about the caller's own address from a small table of address ranges and their countries. The app is pointed at it with the system property "gpsfaker.ipinfo.url".
package ipinfo;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import standin.LoopbackServer;

public final class IpInfoServer extends LoopbackServer {

    /**
     * The table shipped with the server, one "CIDR COUNTRY" entry a line: this machine's own
     * (loopback) callers count as in the United States.
     */
    public static final List<String> DEFAULT_TABLE = Collections.unmodifiableList(Arrays.asList(
            "127.0.0.0/8 US"
    ));

    private final List<Range> ranges = new ArrayList<>();

    /** A server answering from DEFAULT_TABLE. */
    public IpInfoServer() {
        this(DEFAULT_TABLE);
    }

    /** A server answering from the given table ("CIDR COUNTRY" entries; IPv4 only). */
    public IpInfoServer(List<String> table) {
        super("/json");
        for (String line : table) {
            String entry = line.trim();
            if (entry.isEmpty() || entry.startsWith("#")) {
                continue;
            }
            String[] parts = entry.split("\\s+");
            if (parts.length != 2) {
                throw new IllegalArgumentException("not \"CIDR COUNTRY\": " + line);
            }
            ranges.add(Range.parse(parts[0], parts[1].toUpperCase(Locale.ROOT)));
        }
    }

    /** The country of an address by the table, or null when no range holds it. */
    public String countryOf(InetAddress address) {
        if (!(address instanceof Inet4Address)) {
            return null;
        }
        long value = toLong(address.getAddress());
        for (Range range : ranges) {
            if (range.contains(value)) {
                return range.country;
            }
        }
        return null;
    }

    @Override
    protected void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"GET".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            InetAddress caller = exchange.getRemoteAddress().getAddress();
            String ip = caller.getHostAddress();
            String country = countryOf(caller);
            // Like the real service, an address in no country's range is answered as a bogon.
            String json = country == null
                    ? "{\"ip\":\"" + ip + "\",\"bogon\":true}"
                    : "{\"ip\":\"" + ip + "\",\"country\":\"" + country + "\"}";
            send(exchange, 200, json);
        } finally {
            exchange.close();
        }
    }

    private static long toLong(byte[] bytes) {
        long value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    private static final class Range {
        final long first;
        final long last;
        final String country;

        private Range(long first, long last, String country) {
            this.first = first;
            this.last = last;
            this.country = country;
        }

        static Range parse(String cidr, String country) {
            String[] parts = cidr.split("/");
            int prefix = parts.length == 2 ? Integer.parseInt(parts[1]) : 32;
            if (prefix < 0 || prefix > 32) {
                throw new IllegalArgumentException("bad prefix: " + cidr);
            }
            String[] octets = parts[0].split("\\.");
            if (octets.length != 4) {
                throw new IllegalArgumentException("not an IPv4 range: " + cidr);
            }
            long base = 0;
            for (String octet : octets) {
                int v = Integer.parseInt(octet);
                if (v < 0 || v > 255) {
                    throw new IllegalArgumentException("bad address: " + cidr);
                }
                base = (base << 8) | v;
            }
            long size = 1L << (32 - prefix);
            long first = base & ~(size - 1) & 0xFFFFFFFFL;
            return new Range(first, first + size - 1, country);
        }

        boolean contains(long value) {
            return value >= first && value <= last;
        }
    }

    /** Runs the server until the process ends; prints its base URL. */
    public static void main(String[] args) throws IOException {
        IpInfoServer server = new IpInfoServer();
        server.start();
        System.out.println(server.baseUrl());
    }
}
