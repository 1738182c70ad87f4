/*
 * Records the outcome of an AdMob interstitial native request in the owning
 * InterstitialNativeAdLoader's fields. On failure it sets the load state to FAILURE, notifies the
 * loader's load callback and runs the loader's finish step. If the request had already timed out,
 * it then runs the timeout step. On load it only sets the state to SUCCESS.
 */
package com.vt.lib.fenvalin.admob;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.vt.lib.fenvalin.utils.AdConstants;

import app.log.MapUtils;

import app.tracking.AdTracker;

public final class InterstitialNativeAdCallback extends AdListener {

    final InterstitialNativeAdLoader owner;

    public InterstitialNativeAdCallback(InterstitialNativeAdLoader loader) {
        this.owner = loader;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {

        // The state is written before the callback runs, so the callback already sees FAILURE.
        owner.nativeAdLoadState = AdConstants.NativeAdLoadState.FAILURE;

        if (owner.mInterstitialNativeLoadCallback != null) {
            owner.mInterstitialNativeLoadCallback.onLoadedFailed();
        }

        MapUtils.log("admob interstitial native adapter onAdFailedToLoad getMediationAdapterClassName = " + "null" + " , " + "id=" + owner.nativeAdIdOne + ",error = " + loadAdError.toString());

        MapUtils.log("admob interstitial native onAdFailedToLoad isTimeOut=" + owner.isTimeOut + ",loadAdError=" + loadAdError.toString());

        // Finish handling runs whether or not the request timed out; only the timeout branch below
        // is extra.
        InterstitialNativeAdLoader.onLoadFinished(owner);

        if (owner.isTimeOut) {
            InterstitialNativeAdLoader.onTimeOutLoaded(owner);
            return;
        }

        AdTracker.getInstance();
    }

    @Override
    public void onAdLoaded() {
        // Only the load state is recorded here, because this callback does not receive the
        // NativeAd object.
        owner.nativeAdLoadState = AdConstants.NativeAdLoadState.SUCCESS;
        AdTracker.getInstance();
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        AdTracker.getInstance();
    }
}
