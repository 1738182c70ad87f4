// Stand-in for the AppLovin MAX SDK (not served by the registry): MaxReward granted by rewarded ads.
package com.applovin.mediation;

public interface MaxReward {
    int getAmount();
}
