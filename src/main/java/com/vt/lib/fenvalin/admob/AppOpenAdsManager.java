package com.vt.lib.fenvalin.admob;

/**
 * Holds the listener the app-open flow reports its end to. The managing itself is done by
 * app.ads.AppOpenAdManager and FenvaLinManager.startInterOrOpenAdsForMultiple.
 */
public final class AppOpenAdsManager {

    public interface OpenAdsListener {
        /**
         * It is a single-method interface, so a lambda can implement it.
         */
        void closeAds(boolean isCallShowAppOpen);
    }
}
