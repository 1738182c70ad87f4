package com.vt.lib.fenvalin.entity;

/**
 * A loaded entry held by the manager for a Facebook ad.
 */
public class FacebookAdEntity extends AdEntity {
}
