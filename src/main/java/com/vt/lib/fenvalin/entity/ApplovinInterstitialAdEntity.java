package com.vt.lib.fenvalin.entity;

/**
 * A loaded entry held by the manager for an AppLovin interstitial shown as a reward.
 */
public class ApplovinInterstitialAdEntity extends AdEntity {
}
