package com.vt.lib.fenvalin.entity;

/**
 * Common base of every native-list entry (the native loaders, AdMob adaptive banners, AppLovin
 * banners and MRECs). It carries no state; FenvaLinManager keeps the entries in one list and picks
 * the work by subclass.
 */
public abstract class AdData {
}
