// Stand-in for the Facebook Audience Network SDK (not served by the registry): NativeAd with its load-config builder, loaded without network.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAd implements Ad {
    /** Error code for a load call that cannot be made (no context or no placement id). */
    static final int ERROR_CODE_INVALID_REQUEST = 1001;

    private final Context context;
    private final String placementId;
    private boolean loaded;

    public NativeAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new ConfigBuilder();
    }

    /** Reports onAdLoaded on the main looper, or onError for a missing context or placement id. */
    public void loadAd(NativeLoadAdConfig config) {
        final NativeAdListener listener = config != null ? ((Config) config).listener : null;
        final AdError error;
        if (context == null) {
            error = new AdError(ERROR_CODE_INVALID_REQUEST, "Context is null.");
        } else if (placementId == null || placementId.isEmpty()) {
            error = new AdError(ERROR_CODE_INVALID_REQUEST, "Placement id is null or empty.");
        } else {
            error = null;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) {
                loaded = true;
            }
            if (listener == null) {
                return;
            }
            if (error != null) {
                listener.onError(this, error);
            } else {
                listener.onAdLoaded(this);
            }
        });
    }

    @Override
    public String toString() {
        return "NativeAd{placementId=" + placementId + ", loaded=" + loaded + "}";
    }

    public interface NativeLoadAdConfig {
    }

    public interface NativeAdLoadConfigBuilder {
        NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener);

        NativeLoadAdConfig build();
    }

    private static final class Config implements NativeLoadAdConfig {
        private final NativeAdListener listener;

        Config(NativeAdListener listener) {
            this.listener = listener;
        }
    }

    private static final class ConfigBuilder implements NativeAdLoadConfigBuilder {
        private NativeAdListener listener;

        @Override
        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public NativeLoadAdConfig build() {
            return new Config(listener);
        }
    }
}
