// Stand-in for Firebase Remote Config (not served by the registry): no server, so fetches bring nothing and values come from the in-app defaults.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Answers every getter from the defaults given to setDefaultsAsync alone; a missing key or an
 * unparseable default gives the static value.
 */
public class FirebaseRemoteConfig {

    private static final String STATIC_STRING = "";
    private static final long STATIC_LONG = 0L;
    private static final double STATIC_DOUBLE = 0D;
    private static final boolean STATIC_BOOLEAN = false;

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private volatile FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    /**
     * Needs no FirebaseApp, unlike the SDK, whose getInstance throws IllegalStateException when
     * the default app is not initialised.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // Kept but never read, so the minimum fetch interval has no effect here, unlike the SDK,
        // where it throttles fetches.
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Replaces the in-app defaults; values are kept as strings (byte[] as UTF-8 text). */
    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        Map<String, String> converted = new HashMap<>();
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            Object value = entry.getValue();
            converted.put(entry.getKey(), value instanceof byte[]
                    ? new String((byte[]) value, StandardCharsets.UTF_8)
                    : String.valueOf(value));
        }
        synchronized (this.defaults) {
            this.defaults.clear();
            this.defaults.putAll(converted);
        }
        return Tasks.forResult(null);
    }

    /** There is no server to fetch from: completes successfully with false (nothing new activated). */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        synchronized (defaults) {
            for (Map.Entry<String, String> entry : defaults.entrySet()) {
                all.put(entry.getKey(), new StringConfigValue(entry.getValue()));
            }
        }
        return all;
    }

    private String defaultFor(String key) {
        synchronized (defaults) {
            return defaults.get(key);
        }
    }

    public String getString(String key) {
        String value = defaultFor(key);
        return value == null ? STATIC_STRING : value;
    }

    public boolean getBoolean(String key) {
        String value = defaultFor(key);
        if (value == null) {
            return STATIC_BOOLEAN;
        }
        try {
            return new StringConfigValue(value).asBoolean();
        } catch (IllegalArgumentException e) {
            return STATIC_BOOLEAN;
        }
    }

    public long getLong(String key) {
        String value = defaultFor(key);
        if (value == null) {
            return STATIC_LONG;
        }
        try {
            return new StringConfigValue(value).asLong();
        } catch (IllegalArgumentException e) {
            return STATIC_LONG;
        }
    }

    public double getDouble(String key) {
        String value = defaultFor(key);
        if (value == null) {
            return STATIC_DOUBLE;
        }
        try {
            return new StringConfigValue(value).asDouble();
        } catch (IllegalArgumentException e) {
            return STATIC_DOUBLE;
        }
    }
}
