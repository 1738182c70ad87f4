package com.android.volley;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A cached response entry.
 */
public final class a_2 {

    /**
     * The data returned from cache.
     */
    public byte[] data;

    /**
     * ETag for cache coherence.
     */
    public String etag;

    /**
     * Date of this response as reported by the server.
     */
    public long serverDate;

    /**
     * The last modified date for the requested object.
     */
    public long lastModified;

    /**
     * TTL for this record.
     */
    public long ttl;

    /**
     * Soft TTL for this record.
     */
    public long softTtl;

    /**
     * Immutable response headers as received from server; must be non-null.
     */
    public Map<String, String> responseHeaders = Collections.emptyMap();

    /**
     * Unlike responseHeaders, this has no default and may be null.
     */
    public List<Header> allResponseHeaders;
}
