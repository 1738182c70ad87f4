// Stand-in for the AppLovin MAX SDK (not served by the registry): MaxAd, the ad a MAX callback reports.
package com.applovin.mediation;

public interface MaxAd {
    String getNetworkName();

    String getPlacement();

    String getNetworkPlacement();
}
