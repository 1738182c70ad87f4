// Stand-in for the Google Mobile Ads SDK (not served by the registry): AdLoader and its Builder for native ads, loading without network.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final Context context;
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
    private final AdListener adListener;

    AdLoader(Builder builder) {
        this.context = builder.context;
        this.adUnitId = builder.adUnitId;
        this.nativeAdLoadedListener = builder.nativeAdLoadedListener;
        this.adListener = builder.adListener;
    }

    /**
     * On the main looper: hands a native ad to the forNativeAd listener, then calls the ad
     * listener's onAdLoaded; an invalid call reports onAdFailedToLoad instead.
     */
    public void loadAd(AdRequest adRequest) {
        final LoadAdError error = StandInAdSupport.checkLoad(context, adUnitId, adRequest);
        StandInAdSupport.post(() -> {
            if (error != null) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(error);
                }
                return;
            }
            if (nativeAdLoadedListener != null) {
                // Instead of fetching an ad over the network as the SDK does, this stub builds a
                // fixed ad for each valid load, with a set headline, body and call to action and a
                // solid-colour icon.
                nativeAdLoadedListener.onNativeAdLoaded(new LoadedNativeAd(adUnitId));
            }
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    public static class Builder {
        private final Context context;
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
        private AdListener adListener;
        private NativeAdOptions nativeAdOptions;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdLoadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        /**
         * The options are stored but never read in this stub, unlike the Google Mobile Ads SDK,
         * which applies them to the native ads it loads.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            this.nativeAdOptions = options;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }

    /** A native ad with plain text assets, a solid-colour icon and empty media content. */
    private static final class LoadedNativeAd extends NativeAd {
        private final String adUnitId;
        private final ResponseInfo responseInfo = StandInAdSupport.responseInfo();
        private final NativeAd.Image icon = new ColorImage(Color.rgb(66, 133, 244));
        private final MediaContent mediaContent = new MediaContent() {
        };

        LoadedNativeAd(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        @Override
        public String getHeadline() {
            return "Sponsored";
        }

        @Override
        public String getBody() {
            return "Native ad for unit " + adUnitId;
        }

        @Override
        public String getCallToAction() {
            return "Open";
        }

        @Override
        public NativeAd.Image getIcon() {
            return icon;
        }

        @Override
        public MediaContent getMediaContent() {
            return mediaContent;
        }

        @Override
        public ResponseInfo getResponseInfo() {
            return responseInfo;
        }
    }

    private static final class ColorImage extends NativeAd.Image {
        private final int color;

        ColorImage(int color) {
            this.color = color;
        }

        @Override
        public Drawable getDrawable() {
            // A fresh drawable each call, as each view holding it may change its bounds.
            return new ColorDrawable(color);
        }
    }
}
