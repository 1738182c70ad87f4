// Stand-in for the AppLovin MAX SDK (not served by the registry): MaxRewardedAdListener, in the older form with the video started / completed callbacks.
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onRewardedVideoStarted(MaxAd ad);

    void onRewardedVideoCompleted(MaxAd ad);

    void onUserRewarded(MaxAd ad, MaxReward reward);
}
