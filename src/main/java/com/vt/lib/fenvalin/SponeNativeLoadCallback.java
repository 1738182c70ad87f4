/*
 * Handles the outcome of one AdMob interstitial-native load for the Spone rewarded cache. Success
 * wraps the load in a new AdmobInterstitialNativeAdEntity carrying the constructor's type and
 * caches it quietly, with no listener call. Failure moves that type on to its next Spone position.
 */
package com.vt.lib.fenvalin;

import com.vt.lib.fenvalin.admob.InterstitialNativeAdLoader;
import com.vt.lib.fenvalin.entity.AdEntity;
import com.vt.lib.fenvalin.entity.AdmobInterstitialNativeAdEntity;

import app.log.MapUtils;

public final class SponeNativeLoadCallback implements InterstitialNativeAdLoader.InterstitialNativeLoadCallback {
    final String rewardedType;
    final FenvaLinManager manager;

    public SponeNativeLoadCallback(FenvaLinManager manager, String rewardedType) {
        this.manager = manager;
        this.rewardedType = rewardedType;
    }

    @Override
    public void onLoadedSuccess() {
        MapUtils.log("centermanager  loadRewardedSponeAdPosition  InterstitialNativeAdLoader onLoadedSuccess");
        AdEntity entity = new AdmobInterstitialNativeAdEntity();
        entity.setRewardedType(rewardedType);
        FenvaLinManager.cacheRewardedSponeAd(manager, entity.getRewardedType(), entity);
    }

    @Override
    public void onLoadedFailed() {
        // The retry goes through the getInstance() singleton rather than the manager field held
        // here.
        FenvaLinManager.getInstance().loadNextRewardedSponeAdPosition(rewardedType);
    }
}
