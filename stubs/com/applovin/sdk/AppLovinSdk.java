// Stand-in for the AppLovin SDK (not served by the registry): AppLovinSdk singleton with settings, mediation provider and the older static initializeSdk.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AppLovinSdk {
    private static AppLovinSdk instance;

    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    private String mediationProvider;
    private boolean initialized;

    private AppLovinSdk() {
    }

    /** One SDK object per process. */
    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public void setMediationProvider(String mediationProvider) {
        this.mediationProvider = mediationProvider;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    /** Marks the SDK initialised and reports its configuration on the main looper. */
    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        final AppLovinSdk sdk = getInstance(context);
        new Handler(Looper.getMainLooper()).post(() -> {
            sdk.initialized = true;
            if (listener != null) {
                listener.onSdkInitialized(sdk.new Configuration());
            }
        });
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private final class Configuration implements AppLovinSdkConfiguration {
        @Override
        public String toString() {
            return "AppLovinSdkConfiguration{initialized=" + initialized + ", mediationProvider="
                    + mediationProvider + ", verboseLogging=" + settings.isVerboseLogging() + "}";
        }
    }
}
