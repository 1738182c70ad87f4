package com.vt.lib.fenvalin.listener;

import com.vt.lib.fenvalin.entity.AdEntity;

/**
 * What a rewarded-ad manager reports back to FenvaLinManager (through FenvaLinCallback): loading
 * started, loaded (with the entity to cache), failed after the last id, shown, reward earned and
 * closed. rewardedType is the reward group key the ad was loaded for.
 */
public interface RewardedListener {
    void onAdShow();

    void onUserEarnedReward(int earnedReward, String rewardedType);

    void onRewardedAdLoading();

    void onRewardedAdFailedToLoad();

    void onRewardedAdLoaded(AdEntity adEntity);

    void onRewardedAdClosed(String rewardedType);
}
