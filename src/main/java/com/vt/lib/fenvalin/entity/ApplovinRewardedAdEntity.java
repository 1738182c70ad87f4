package com.vt.lib.fenvalin.entity;

/**
 * A loaded entry held by the manager for an AppLovin rewarded ad.
 */
public class ApplovinRewardedAdEntity extends AdEntity {
}
