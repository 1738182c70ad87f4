package com.vt.lib.fenvalin.entity;

/**
 * A loaded entry held by the manager for an AdMob interstitial shown as a reward.
 */
public class AdmobNormalInterstitialAdEntity extends AdEntity {
}
