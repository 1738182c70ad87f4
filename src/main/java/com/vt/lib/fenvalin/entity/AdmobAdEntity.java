package com.vt.lib.fenvalin.entity;

/**
 * A loaded entry held by the manager for an AdMob rewarded ad.
 */
public class AdmobAdEntity extends AdEntity {
}
