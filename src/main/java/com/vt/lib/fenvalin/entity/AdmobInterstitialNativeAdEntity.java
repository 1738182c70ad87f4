package com.vt.lib.fenvalin.entity;

/**
 * A loaded entry held by the manager for an AdMob native ad shown full screen as a reward.
 */
public class AdmobInterstitialNativeAdEntity extends AdEntity {
}
