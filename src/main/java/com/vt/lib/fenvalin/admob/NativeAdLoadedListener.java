/*
 * Stores the NativeAd from an AdMob native request on the owning NativeAdLoader and reports the
 * result. After logging the mediation adapter and caching the ad, it runs the loader's finish
 * step. A timed-out request goes to onTimeOutLoaded. Otherwise the ad goes to the registered
 * nativeAdListener, the layout is tinted white and the callback gets loadSuccess with that layout.
 */
package com.vt.lib.fenvalin.admob;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;
import com.vt.lib.fenvalin.FenvaLinManager;
import com.vt.lib.fenvalin.utils.AdConstants;

import app.log.MapUtils;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    final NativeAdLoader owner;

    public NativeAdLoadedListener(NativeAdLoader loader) {
        this.owner = loader;
    }

    @Override
    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {

        // Only the first ad delivered is used; any later one returns at once without touching the
        // loader.
        if (owner.nativeAd != null) return;

        String adapterClassName = nativeAd.getResponseInfo().getMediationAdapterClassName();
        if (TextUtils.isEmpty(adapterClassName)) {
            MapUtils.log("admob native adapter onAdLoaded getMediationAdapterClassName = " + "null" + " , " + "id = " + owner.nativeAdIdOne);
        } else {
            MapUtils.log("admob native adapter onAdLoaded getMediationAdapterClassName = " + adapterClassName + ", " + "id = " + owner.nativeAdIdOne);
        }

        // Caching comes before the timeout check, so even a late ad is kept on the loader.
        owner.nativeAd = nativeAd;

        MapUtils.log("admob native onAdLoaded isTimeOut=" + owner.isTimeOut + ",nativeAdIdOne=" + owner.nativeAdIdOne);
        MapUtils.log("admob native cache, onNativeAdLoaded success");

        NativeAdLoader.onLoadFinished(owner);
        // When the request already timed out, none of the success notifications below run.
        if (owner.isTimeOut) {
            NativeAdLoader.onTimeOutLoaded(owner);
            return;
        }

        try {
            if (owner.nativeAdListener != null) {
                // The listener receives the cached ad itself, not a view; laying it out is left to
                // that listener.
                owner.nativeAdListener.onNativeAdLoaded(owner.nativeAd);
            }
            if (owner.getLayout() != null) {
                owner.getLayout().setBackgroundColor(FenvaLinManager.getInstance().getWhiteColor());
            }
            if (owner.getCallback() != null) {
                owner.getCallback().loadSuccess(owner.getLayout());
            }

        } catch (Exception e) {
            // Any exception in the notifications marks the state FAILURE, while nativeAd remains
            // set.
            owner.nativeAdLoadState = AdConstants.NativeAdLoadState.FAILURE;
        }
    }

}
