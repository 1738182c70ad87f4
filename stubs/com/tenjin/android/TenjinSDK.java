// Stand-in for the Tenjin SDK (not served by the registry): TenjinSDK singleton with opt-in / opt-out, connect and events; nothing is sent anywhere.
package com.tenjin.android;

import android.content.Context;

public class TenjinSDK {
    private static TenjinSDK instance;

    private final String apiKey;
    private boolean optedIn;

    private TenjinSDK(String apiKey) {
        this.apiKey = apiKey;
    }

    /** One object per process; the key of the first call is kept. */
    public static synchronized TenjinSDK getInstance(Context context, String apiKey) {
        if (instance == null) {
            instance = new TenjinSDK(apiKey);
        }
        return instance;
    }

    public void optIn() {
        optedIn = true;
    }

    public void optOut() {
        optedIn = false;
    }

    /** No network: there is no attribution server to reach. */
    public void connect() {
    }

    /** Events are not recorded or sent (no network). */
    public void eventWithName(String name) {
    }

    public void eventWithNameAndValue(String name, int value) {
    }

    @Override
    public String toString() {
        return "TenjinSDK{apiKey=" + apiKey + ", optedIn=" + optedIn + "}";
    }
}
