// Stand-in for the AppLovin MAX SDK (not served by the registry): MaxAdViewAdListener for banners and MRECs.
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
