// Stand-in for the Google Mobile Ads SDK (not served by the registry): banner AdView (a FrameLayout) that loads without network.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Reports onAdLoaded on the main looper, or onAdFailedToLoad when unit id, size or request is missing. */
    public void loadAd(AdRequest adRequest) {
        LoadAdError error = StandInAdSupport.checkLoad(getContext(), adUnitId, adRequest);
        if (error == null && adSize == null) {
            error = new LoadAdError(StandInAdSupport.ERROR_CODE_INVALID_REQUEST, "Ad size is not set.",
                    StandInAdSupport.DOMAIN);
        }
        final LoadAdError failure = error;
        StandInAdSupport.post(() -> {
            AdListener listener = adListener;
            if (listener == null) {
                return;
            }
            if (failure != null) {
                listener.onAdFailedToLoad(failure);
            } else {
                listener.onAdLoaded();
            }
        });
    }
}
