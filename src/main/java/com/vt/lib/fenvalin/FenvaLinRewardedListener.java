package com.vt.lib.fenvalin;

import com.vt.lib.fenvalin.listener.RewardedListener;

/**
 * The rewarded listener as the interstitial-as-reward and some rewarded managers take it; the
 * object passed is always a FenvaLinCallback.
 */
public interface FenvaLinRewardedListener extends RewardedListener {
}
