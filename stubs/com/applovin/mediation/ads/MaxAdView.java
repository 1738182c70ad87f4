// Stand-in for the AppLovin MAX SDK (not served by the registry): MaxAdView (a FrameLayout) for banners and MRECs, loaded without network.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.StandInMaxSupport;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private final String format;
    private MaxAdViewAdListener listener;
    private String placement;

    /** A banner. */
    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
        this.format = "BANNER";
    }

    public MaxAdView(String adUnitId, MaxAdFormat adFormat, Context context) {
        super(context);
        this.adUnitId = adUnitId;
        this.format = adFormat == MaxAdFormat.MREC ? "MREC" : "BANNER";
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    /**
     * On the main looper: onAdLoaded, then onAdDisplayed as the view shows the ad at once; an
     * empty ad unit id reports onAdLoadFailed instead.
     */
    public void loadAd() {
        final MaxError error = StandInMaxSupport.checkLoad(adUnitId, getContext());
        final MaxAd ad = StandInMaxSupport.newAd(adUnitId, format, placement);
        StandInMaxSupport.post(() -> {
            MaxAdViewAdListener l = listener;
            if (l == null) {
                return;
            }
            if (error != null) {
                l.onAdLoadFailed(adUnitId, error);
            } else {
                l.onAdLoaded(ad);
            }
        });
        if (error == null) {
            StandInMaxSupport.post(() -> {
                MaxAdViewAdListener l = listener;
                if (l != null) {
                    l.onAdDisplayed(ad);
                }
            });
        }
    }
}
