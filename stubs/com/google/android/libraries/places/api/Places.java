// Stand-in for the Google Places SDK (not served by the registry): initialisation and client factory.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

/**
 * Remembers that Places was initialised (and with which key); like the SDK, a null or empty key is
 * refused. createClient refuses before that. The key is only kept: there is no Places server to
 * present it to.
 */
public final class Places {
    private static volatile boolean initialized;
    private static volatile String apiKey;

    private Places() {
    }

    public static void initialize(Context context, String apiKey) {
        if (apiKey == null || apiKey.isEmpty()) {
            throw new IllegalArgumentException("API Key must not be null or empty.");
        }
        Places.apiKey = apiKey;
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static PlacesClient createClient(Context context) {
        if (!initialized) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new OfflinePlacesClient();
    }
}
