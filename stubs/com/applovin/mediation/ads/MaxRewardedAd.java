// Stand-in for the AppLovin MAX SDK (not served by the registry): MaxRewardedAd, one instance per ad unit id (older getInstance form with an Activity), loaded and shown without network.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.StandInMaxSupport;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();

    private final StandInMaxSupport.FullScreenSession session;

    private MaxRewardedAd(String adUnitId, Activity activity) {
        this.session = new StandInMaxSupport.FullScreenSession(adUnitId, "REWARDED", true, activity);
    }

    /** The same object for the same ad unit id; the latest activity is the one loads use. */
    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd ad = INSTANCES.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId, activity);
            INSTANCES.put(adUnitId, ad);
        } else if (activity != null) {
            ad.session.setActivity(activity);
        }
        return ad;
    }

    public void setListener(MaxRewardedAdListener listener) {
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

    /** Displayed, video started, video completed, rewarded (amount 1), hidden; when not ready, onAdDisplayFailed. */
    public void showAd() {
        session.showAd(null);
    }

    public void showAd(String placement) {
        session.showAd(placement);
    }
}
