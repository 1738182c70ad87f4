// Stand-in for the AppLovin MAX SDK (not served by the registry): MaxNativeAdLoader, loading native ads without network.
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.StandInMaxSupport;

import java.util.ArrayList;
import java.util.List;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private final List<MaxAd> liveAds = new ArrayList<>();
    private MaxNativeAdListener listener;
    private String placement;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * On the main looper: a new MaxNativeAdView and its ad go to onNativeAdLoaded; an empty ad
     * unit id or no context reports onNativeAdLoadFailed instead.
     */
    public void loadAd() {
        final MaxError error = StandInMaxSupport.checkLoad(adUnitId, context);
        StandInMaxSupport.post(() -> {
            MaxNativeAdListener l = listener;
            if (error != null) {
                if (l != null) {
                    l.onNativeAdLoadFailed(adUnitId, error);
                }
                return;
            }
            MaxAd ad = StandInMaxSupport.newAd(adUnitId, "NATIVE", placement);
            liveAds.add(ad);
            if (l != null) {
                l.onNativeAdLoaded(new MaxNativeAdView(context), ad);
            }
        });
    }

    /** Releases an ad this loader delivered. */
    public void destroy(MaxAd ad) {
        liveAds.remove(ad);
    }

    /** Releases this loader: its ads are let go and a load still under way reports nothing. */
    public void destroy() {
        liveAds.clear();
        listener = null;
    }
}
