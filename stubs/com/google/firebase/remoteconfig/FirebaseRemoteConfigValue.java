// Stand-in for Firebase Remote Config (not served by the registry): one config value, read as string, long, double or boolean.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {

    /** @throws IllegalArgumentException if the value is not a long */
    long asLong() throws IllegalArgumentException;

    /** @throws IllegalArgumentException if the value is not a double */
    double asDouble() throws IllegalArgumentException;

    String asString();

    /** @throws IllegalArgumentException if the value is not a boolean */
    boolean asBoolean() throws IllegalArgumentException;
}
