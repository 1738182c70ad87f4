// Stand-in for the AppLovin MAX SDK (not served by the registry): MaxInterstitialAd, in the older form built with an Activity, loaded and shown without network.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.StandInMaxSupport;

public class MaxInterstitialAd {
    private final StandInMaxSupport.FullScreenSession session;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.session = new StandInMaxSupport.FullScreenSession(adUnitId, "INTER", false, activity);
    }

    public void setListener(MaxAdListener listener) {
        session.setListener(listener);
    }

    /** Reports onAdLoaded on the main looper, or onAdLoadFailed for an empty ad unit id or no activity. */
    public void loadAd() {
        session.loadAd();
    }

    /** True once a load has been reported and until the ad is shown. */
    public boolean isReady() {
        return session.isReady();
    }

    /** Displayed, then hidden; when not ready, reports onAdDisplayFailed. */
    public void showAd() {
        session.showAd(null);
    }

    public void showAd(String placement) {
        session.showAd(placement);
    }

    /** No callback is delivered after this. */
    public void destroy() {
        session.destroy();
    }
}
