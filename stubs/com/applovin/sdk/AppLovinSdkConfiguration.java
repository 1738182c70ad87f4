// Stand-in for the AppLovin SDK (not served by the registry): AppLovinSdkConfiguration reported at initialisation (no member is called).
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
