// Stand-in for the Google Mobile Ads SDK (not served by the registry): MobileAds initialisation and request configuration.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MobileAds {
    /** Key of the adapter status entry for the Google network itself. */
    static final String GOOGLE_ADAPTER_KEY = "com.google.android.gms.ads.MobileAds";

    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    private MobileAds() {
    }

    /** Reports completion on the main looper, with the Google adapter READY. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Map<String, AdapterStatus> map = new HashMap<>();
        map.put(GOOGLE_ADAPTER_KEY, new Status(AdapterStatus.State.READY, "Initialized (no network)."));
        final Map<String, AdapterStatus> statusMap = Collections.unmodifiableMap(map);
        StandInAdSupport.post(() -> {
            if (listener != null) {
                listener.onInitializationComplete(() -> statusMap);
            }
        });
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    private static final class Status implements AdapterStatus {
        private final State state;
        private final String description;

        Status(State state, String description) {
            this.state = state;
            this.description = description;
        }

        @Override
        public State getInitializationState() {
            return state;
        }

        @Override
        public String getDescription() {
            return description;
        }
    }
}
