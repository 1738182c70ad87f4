package com.vt.lib.fenvalin;

/**
 * Listener for one rewarded ad's load, show, reward and close events.
 */
public interface FenvaLinManager$FenvaLinRewardedAdListener {

	void onAdShow();
	void onRewardedAdLoaded();
	void onRewardedAdFailedToLoad();
	void onUserEarnedReward();
	void onRewardedAdClosed();
	void onRewardedAdLoading();

}
