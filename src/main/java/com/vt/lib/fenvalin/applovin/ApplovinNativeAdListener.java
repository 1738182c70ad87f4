/*
 * Handles AppLovin MAX native ad results for an ApplovinNativeAdLoader and drives its waterfall of
 * ad unit ids. On success it destroys an ad that came in after a timeout. Otherwise it destroys
 * the ad held before, stores the new one, notifies the listener and callback, and puts the ad view
 * into the layout. On failure it either retries with the loader's next queued id or, once the
 * queue is empty, passes the slot to FenvaLinManager.loadNextNativeAd. Both paths set
 * isLoadFinish, and a late result also resets isTimeOut.
 */
package com.vt.lib.fenvalin.applovin;

import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.vt.lib.fenvalin.FenvaLinManager;

import fakegps.fakelocation.mocklocation.gpsfaker.R;

import app.log.MapUtils;

import app.tracking.AdTracker;

public final class ApplovinNativeAdListener extends MaxNativeAdListener {

    final ApplovinNativeAdLoader owner;

    public ApplovinNativeAdListener(ApplovinNativeAdLoader loader) {
        this.owner = loader;
    }

    @Override
    public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {

        // The network name lookup is wrapped so that a failure here, such as a null ad, only
        // prints a trace and load handling goes on.
        try {
            String adapterClassName = ad.getNetworkName();
            if (TextUtils.isEmpty(adapterClassName)) {
                MapUtils.log("ApplovinNativeAdLoader adapter " + "onNativeAdLoaded getNetworkName = " + "null" + " , " + "id = " + owner.currentAdId);
            } else {
                MapUtils.log("ApplovinNativeAdLoader adapter " + "onNativeAdLoaded getNetworkName = " + adapterClassName + ", " + "id = " + owner.currentAdId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        MapUtils.log("ApplovinNativeAdLoader onNativeAdLoaded isTimeOut = " + owner.isTimeOut);
        // The request is marked finished before the timeout check, so both the late path and the
        // normal path leave isLoadFinish true.
        owner.isLoadFinish = true;

        if (owner.isTimeOut) {
            // A late result uses up the timeout flag: the flag is reset and the ad is destroyed
            // instead of shown.
            owner.isTimeOut = false;
            if (ad != null) {
                owner.nativeAdLoader.destroy(ad);
            }
            return;
        }

        // Only one MaxAd is kept. For example, with ad A held and ad B arriving, A is destroyed
        // through the loader and B is stored.
        if (owner.nativeAd != null) {
            owner.nativeAdLoader.destroy(owner.nativeAd);
        }
        owner.nativeAd = ad;

        if (owner.nativeAd != null) {
            if (!TextUtils.isEmpty(owner.nativeAd.getPlacement())) {
                MapUtils.log("ApplovinNativeAdLoader onNativeAdLoaded nativeAd getPlacement = " + owner.nativeAd.getPlacement());
            }
            if (!TextUtils.isEmpty(owner.nativeAd.getNetworkPlacement())) {
                MapUtils.log("ApplovinNativeAdLoader onNativeAdLoaded nativeAd getNetworkPlacement = " + owner.nativeAd.getNetworkPlacement());
            }
        }

        // Exceptions from the listener or callback are swallowed, so the ad view is still attached
        // below.
        try {
            if (owner.localNativeAdListener != null) {
                owner.localNativeAdListener.onNativeAdLoaded(nativeAdView);
            }
            if (owner.getCallback() != null) {
                owner.getCallback().loadSuccess(owner.getLayout());
            }
        } catch (Exception e) {
        }

        if (owner.getLayout() != null) {
            // The layout is emptied first so that only the new ad view remains in it.
            owner.getLayout().removeAllViews();
            owner.getLayout().addView(nativeAdView);

            // The white background is applied only while the activity is alive, since its
            // resources are read.
            if (owner.mActivity != null && !owner.mActivity.isFinishing()) {
                owner.getLayout().setBackgroundColor(owner.mActivity.getResources().getColor(R.color.white_color));
            }
        }
    }

    @Override
    public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
        // Failed to load.

        MapUtils.log("ApplovinNativeAdLoader onNativeAdLoadFailed isTimeOut=" + owner.isTimeOut + ",errorCode=" + error.getCode() + ",errorMsg=" + error.getMessage());

        owner.isLoadFinish = true;
        // A failure after a timeout only resets the flag; no retry or fallback starts.
        if (owner.isTimeOut) {
            owner.isTimeOut = false;
            return;
        }

        MapUtils.log("ApplovinNativeAdLoader adapter onNativeAdLoadFailed id=" + owner.currentAdId + ",error = " + error.toString());
        AdTracker.getInstance();
        // Waterfall step: with ids left, initNativeAd takes the next one; with none left, the slot
        // moves to the manager. For example, with ids [a, b], a failure on a tries b, and a
        // failure on b calls loadNextNativeAd.
        if (MapUtils.isNullOrEmpty(owner.mLoadIdList)) {
            FenvaLinManager.getInstance().loadNextNativeAd(owner.getType(), owner.getLayout(), owner.getCallback());
        } else {
            owner.initNativeAd(owner.mActivity);
        }

    }

    @Override
    public void onNativeAdClicked(final MaxAd ad) {
        // Clicks are not handled here.
    }
}
