package com.vt.lib.fenvalin.admob;

public interface AppOpenAdsManager$OpenAdsListener {
    /**
     * It is a single-method interface, so a lambda can implement it.
     */
    void closeAds(boolean isCallShowAppOpen);
}
