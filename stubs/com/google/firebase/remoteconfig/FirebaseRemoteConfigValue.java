// Stand-in for Firebase Remote Config (not served by the registry): one config value, read as a string.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {

    String asString();
}
