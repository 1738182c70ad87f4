/*
 * Receives the NativeAd from an AdMob interstitial native request and caches it on the owning
 * InterstitialNativeAdLoader. It logs the mediation adapter, stores the ad and runs the loader's
 * finish step. It then either hands control to the timeout handler, or notifies the load callback,
 * tints the layout white and reports success to the loader's callback with that layout.
 */
package com.vt.lib.fenvalin.admob;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;
import com.vt.lib.fenvalin.FenvaLinManager;
import com.vt.lib.fenvalin.utils.AdConstants;

import app.log.MapUtils;

public final class InterstitialNativeLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    final InterstitialNativeAdLoader owner;

    public InterstitialNativeLoadedListener(InterstitialNativeAdLoader loader) {
        this.owner = loader;
    }

    @Override
    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {

        // The first ad wins: if the loader already holds one, later deliveries are dropped with no
        // logging, finish step or callbacks.
        if (owner.nativeAd != null) return;

        String adapterClassName = nativeAd.getResponseInfo().getMediationAdapterClassName();
        if (TextUtils.isEmpty(adapterClassName)) {
            MapUtils.log("admob interstitial native adapter onAdLoaded getMediationAdapterClassName = " + "null" + " , " + "id = " + owner.nativeAdIdOne);
        } else {
            MapUtils.log("admob interstitial native adapter onAdLoaded getMediationAdapterClassName = " + adapterClassName + ", " + "id = " + owner.nativeAdIdOne);
        }

        // The ad is cached before the timeout check, so it stays on the loader whether or not the
        // request timed out.
        owner.nativeAd = nativeAd;

        MapUtils.log("admob interstitial native onAdLoaded isTimeOut=" + owner.isTimeOut + ",nativeAdIdOne=" + owner.nativeAdIdOne);
        MapUtils.log("admob interstitial native cache, onNativeAdLoaded success");

        InterstitialNativeAdLoader.onLoadFinished(owner);
        // After a timeout the success callbacks are skipped and onTimeOutLoaded takes over.
        if (owner.isTimeOut) {
            InterstitialNativeAdLoader.onTimeOutLoaded(owner);
            return;
        }

        try {
            if (owner.mInterstitialNativeLoadCallback != null) {
                owner.mInterstitialNativeLoadCallback.onLoadedSuccess();
            }
            if (owner.getLayout() != null) {
                owner.getLayout().setBackgroundColor(FenvaLinManager.getInstance().getWhiteColor());
            }
            if (owner.getCallback() != null) {
                owner.getCallback().loadSuccess(owner.getLayout());
            }

        } catch (Exception e) {
            // An exception from the callbacks or the layout update sets the state to FAILURE, but
            // nativeAd stays cached.
            owner.nativeAdLoadState = AdConstants.NativeAdLoadState.FAILURE;
        }
    }

}
