// Stand-in for the AppLovin SDK (not served by the registry): AppLovinSdkSettings (verbose logging flag).
package com.applovin.sdk;

public final class AppLovinSdkSettings {
    private boolean verboseLogging;

    AppLovinSdkSettings() {
    }

    public void setVerboseLogging(boolean verboseLogging) {
        this.verboseLogging = verboseLogging;
    }

    boolean isVerboseLogging() {
        return verboseLogging;
    }
}
