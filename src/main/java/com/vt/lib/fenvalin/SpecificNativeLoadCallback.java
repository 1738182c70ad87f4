/*
 * Turns a successful AdMob interstitial-native load into a fresh entity tagged with the type given
 * at construction and stores it through the manager's specific cache before passing it on. A
 * failed load asks the getInstance() singleton, not the stored manager, to try the next specific
 * position for that same type. No entity is built on failure.
 */
package com.vt.lib.fenvalin;

import com.vt.lib.fenvalin.admob.InterstitialNativeAdLoader;
import com.vt.lib.fenvalin.entity.AdEntity;
import com.vt.lib.fenvalin.entity.AdmobInterstitialNativeAdEntity;

import app.log.MapUtils;

/**
 * Same as the standard callback, but success also tells the specific-slot listener, matching slot
 * 4 in FenvaLinCallback.
 */
public final class SpecificNativeLoadCallback implements InterstitialNativeAdLoader.InterstitialNativeLoadCallback {
    final String rewardedType;
    final FenvaLinManager manager;

    public SpecificNativeLoadCallback(FenvaLinManager manager, String rewardedType) {
        this.manager = manager;
        this.rewardedType = rewardedType;
    }

    @Override
    public void onLoadedSuccess() {
        MapUtils.log("centermanager  loadRewardedSpecificAdPosition  InterstitialNativeAdLoader onLoadedSuccess");
        AdEntity entity = new AdmobInterstitialNativeAdEntity();
        // The type is set first, because the cache call reads it back from the entity through
        // getRewardedType().
        entity.setRewardedType(rewardedType);
        FenvaLinManager.cacheRewardedSpecificAd(manager, entity.getRewardedType(), entity);
        if (manager.fenvaLinRewardedSpecificAdListener != null) {
            manager.fenvaLinRewardedSpecificAdListener.onRewardedAdLoaded(entity);
        }
    }

    @Override
    public void onLoadedFailed() {
        FenvaLinManager.getInstance().loadNextRewardedSpecificAdPosition(rewardedType);
    }
}
