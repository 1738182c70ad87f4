/*
 * Receives AdMob AdListener events for an AppopenNativeAdLoader request and writes the outcome
 * into that loader's package-private fields. The ad object itself is stored by the loader's
 * forNativeAd lambda; onAdLoaded here only marks the state SUCCESS. On failure it sets the state,
 * notifies the loader's current callback, marks the load finished and clears a pending timeout
 * flag.
 */
package com.vt.lib.fenvalin.admob;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.vt.lib.fenvalin.utils.AdConstants;

import app.log.MapUtils;

import app.tracking.AdTracker;

public final class AppopenNativeAdListener extends AdListener
{
    final AppopenNativeAdLoader loader;

    public AppopenNativeAdListener(AppopenNativeAdLoader loader)
    {
        this.loader = loader;
    }

    @Override
    public final void onAdClicked()
    {
        super.onAdClicked();
        AdTracker.getInstance();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError)
    {
        AppopenNativeAdLoader adLoader = loader;
        // FAILURE rather than LOADING lets the loader's next loadAd start a fresh request, because
        // loadAd skips only while LOADING.
        adLoader.nativeAdLoadState = AdConstants.NativeAdLoadState.FAILURE;

        if (loader.mAppopenNativeLoadCallback != null)
        {
            loader.mAppopenNativeLoadCallback.onLoadedFailed();
        }

        MapUtils.log("admob native adapter onAdFailedToLoad getMediationAdapterClassName = null" + " , id=" + loader.nativeAdIdOne + ",error = " + loadAdError.toString());

        MapUtils.log("admob native onAdFailedToLoad isTimeOut=" + loader.isTimeOut + ",loadAdError=" + loadAdError.toString());
        loader.isLoadFinish = true;
        // When the caller had already timed out, the flag is reset and the method returns early.
        // The load callback above has still been told of the failure.
        if (loader.isTimeOut)
        {
            loader.isTimeOut = false;
            return;
        }

        AdTracker.getInstance();
    }

    @Override
    public final void onAdLoaded()
    {
        AppopenNativeAdLoader adLoader = loader;
        adLoader.nativeAdLoadState = AdConstants.NativeAdLoadState.SUCCESS;
        AdTracker.getInstance();
    }
}
