package com.vt.lib.fenvalin;

import com.vt.lib.fenvalin.entity.AdEntity;

/**
 * Like the plain rewarded listener, but the load callback receives the loaded AdEntity.
 */
public interface FenvaLinManager$FenvaLinRewardedSpecificAdListener {
	void onAdShow();
	void onRewardedAdLoaded(AdEntity ad);
	void onRewardedAdFailedToLoad();
	void onUserEarnedReward();
	void onRewardedAdClosed();
	void onRewardedAdLoading();

}
